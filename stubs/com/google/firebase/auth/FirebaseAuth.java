// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here). The
// app signs nobody in with Firebase: there is never a current user, so no token is fetched.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/**
 * Stand-in for FirebaseAuth: one instance per FirebaseApp, with no signed-in user.
 */
public final class FirebaseAuth {

    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return new FirebaseAuth(app);
    }

    public final FirebaseApp getApp() {
        return app;
    }

    /** The signed-in user: none here. */
    public final Object getCurrentUser() {
        return null;
    }

    /** The current user's ID token: fails, as no user is signed in. */
    public final Task<Object> getAccessToken(boolean forceRefresh) {
        return Tasks.forException(new IllegalStateException("No user is signed in"));
    }
}
