// Stand-in for Google Mobile Ads (not served here): initialisation completes, every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("MobileAds", "initialize (stand-in: ads answer no fill)");
        AdapterStatus ready = () -> AdapterStatus.State.READY;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                () -> Collections.singletonMap(MobileAds.class.getName(), ready)));
    }

    /**
     * Reports an error at once instead of opening the inspector, which Google closes with a null
     * error.
     */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(
                new AdInspectorError(0, "Ad inspector is not available here", ERROR_DOMAIN)));
    }
}
