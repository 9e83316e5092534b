// Stand-in for Firebase Cloud Messaging's RemoteMessage (push delivery is not available here).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for RemoteMessage: a sender and a data map, built like the real one from a Bundle whose
 * "from" key is the sender and whose other keys (except "google.*" and "gcm.*") are the data.
 */
public final class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> map = new LinkedHashMap<>();
        String sender = null;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if ("from".equals(key)) {
                    sender = value == null ? null : String.valueOf(value);
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
        }
        this.from = sender;
        this.data = Collections.unmodifiableMap(map);
    }

    public final String getFrom() {
        return from;
    }

    public final Map<String, String> getData() {
        return data;
    }

    @Override
    public final String toString() {
        return "RemoteMessage{from=" + from + ", data=" + data + "}";
    }
}
