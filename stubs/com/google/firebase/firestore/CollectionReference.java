// Stand-in for Firebase Firestore's CollectionReference (firebase-firestore is not served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for CollectionReference: add() stores a copy of the data under a new random id.
 */
public final class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;
    private final List<Map<String, Object>> documents = new ArrayList<>();

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public final String getPath() {
        return path;
    }

    public final FirebaseFirestore getFirestore() {
        return firestore;
    }

    /** Stores the document and returns a completed task with its reference. */
    public final Task<DocumentReference> add(Object data) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                copy.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (documents) {
            documents.add(Collections.unmodifiableMap(copy));
        }
        return Tasks.forResult(new DocumentReference(path + "/" + id, id));
    }

    /** The documents added so far, oldest first. */
    public final List<Map<String, Object>> documents() {
        synchronized (documents) {
            return Collections.unmodifiableList(new ArrayList<>(documents));
        }
    }
}
