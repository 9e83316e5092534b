// Stand-in for Firebase Firestore's DocumentReference (firebase-firestore is not served here).
package com.google.firebase.firestore;

/**
 * Stand-in for DocumentReference: the path and id of a stored document.
 */
public final class DocumentReference {

    private final String path;
    private final String id;

    DocumentReference(String path, String id) {
        this.path = path;
        this.id = id;
    }

    public final String getPath() {
        return path;
    }

    public final String getId() {
        return id;
    }
}
