// Stand-in for Firebase Sessions' event encoder lambda (firebase-sessions is not served here) under
// the renamed name bridge.TaskAdapter the code uses; the Transformer interface is the real
// datatransport one.
package bridge;

import com.google.android.datatransport.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import sessions.SessionEvent;

/**
 * Kind 11: turns a session event into the JSON bytes the transport sends (owner: the logger that
 * schedules it).
 */
public final class TaskAdapter implements Transformer<SessionEvent, byte[]> {

    public final Object owner;
    public final int kind;

    public TaskAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public byte[] apply(SessionEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("event_type", event.eventType);
            json.put("session_id", event.sessionId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
