// Stand-in for the Mintegral (MBridge) SDK (not served here): privacy settings are logged only.
package com.mbridge.msdk.system;

import android.content.Context;
import android.util.Log;

public class MBridgeSDKImpl {
    public void setConsentStatus(Context context, int status) {
        // Mintegral itself records this consent status.
        Log.i("MBridgeSDK", "setConsentStatus(" + status + ")");
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
        Log.i("MBridgeSDK", "setDoNotTrackStatus(" + doNotTrack + ")");
    }
}
