// Stand-in for the AdMob InMobi mediation adapter (not served here): consent is logged only.
package com.google.ads.mediation.inmobi;

import android.util.Log;

import org.json.JSONObject;

public final class InMobiConsent {
    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consent) {
        Log.i("InMobiConsent", "updateGDPRConsent " + consent);
    }
}
