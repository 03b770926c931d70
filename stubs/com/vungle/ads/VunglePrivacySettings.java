// Stand-in for the Vungle (Liftoff) SDK (not served here): privacy settings are logged only.
package com.vungle.ads;

import android.util.Log;

public final class VunglePrivacySettings {
    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {
        // Vungle itself stores this consent for ad requests.
        Log.i("VunglePrivacySettings", "setGDPRStatus(" + optedIn + ", " + consentMessageVersion + ")");
    }

    public static void setCCPAStatus(boolean optedIn) {
        Log.i("VunglePrivacySettings", "setCCPAStatus(" + optedIn + ")");
    }
}
