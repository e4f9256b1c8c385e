/*
 * Stand-in for Firebase's FirebaseApp (no registry serves Firebase): only what the app calls.
 * There is no Firebase project behind it; the database stand-in reads a local file.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp app;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (app == null) {
            app = new FirebaseApp();
        }
        return app;
    }
}
