// Stand-in for Firebase Sessions' schedule callback lambda (firebase-sessions is not served here)
// under the renamed name handlers.ResultHandler the code uses; TransportScheduleCallback is the
// real datatransport interface.
package handlers;

import android.util.Log;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Kind 21: logs whether the session event was handed to the transport.
 */
public final class ResultHandler implements TransportScheduleCallback {

    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSchedule(Exception error) {
        if (error != null) {
            Log.e("EventGDTLogger", "Failed to send session event", error);
        } else {
            Log.d("EventGDTLogger", "Successfully logged Session event");
        }
    }
}
