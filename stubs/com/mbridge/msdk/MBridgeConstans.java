// Stand-in for the Mintegral (MBridge) SDK (not served here): its switch constants.
package com.mbridge.msdk;

public final class MBridgeConstans {
    public static final int IS_SWITCH_ON = 1;

    private MBridgeConstans() {
    }
}
