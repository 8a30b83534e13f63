// Stand-in for com.google.firebase.FirebaseApp (firebase-common; the served one needs AndroidX, which this
// support-library app cannot mix): initializeApp makes the one default app and keeps it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // No options are read from resources; the library returns null from this call when none
        // are found.
        if (defaultApp == null) defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }
}
