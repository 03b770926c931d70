// Stand-in for Firebase Crashlytics (no Firebase project here): calls are logged only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Firebase itself would switch crash report collection on or off here.
        Log.i("FirebaseCrashlytics", "setCrashlyticsCollectionEnabled(" + enabled + ")");
    }
}
