// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served here).
// A local in-memory store: documents added to a collection are kept, in order, for the life of the
// process, and can be read back with documents(collection).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for FirebaseFirestore: one process-wide instance holding named collections in memory.
 */
public final class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, CollectionReference> collections = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** The collection at this path; created empty on first use. */
    public final synchronized CollectionReference collection(String collectionPath) {
        CollectionReference ref = collections.get(collectionPath);
        if (ref == null) {
            ref = new CollectionReference(this, collectionPath);
            collections.put(collectionPath, ref);
        }
        return ref;
    }

    /** A copy of the documents added so far to the named collection (empty when none). */
    public static List<Map<String, Object>> documents(String collectionPath) {
        return new ArrayList<>(getInstance().collection(collectionPath).documents());
    }

    /** Drops every stored collection (for tests that start from an empty store). */
    public static synchronized void clearAll() {
        getInstance().collections.clear();
    }
}
