// Stand-in for Firebase Sessions' SessionEvent (firebase-sessions is not served here).
package sessions;

/**
 * A session event to send: its type and its session id.
 */
public class SessionEvent {

    public final String eventType;
    public final String sessionId;

    public SessionEvent(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
