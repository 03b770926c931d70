// Stand-in for the Mintegral (MBridge) SDK (not served here): gives the one SDK object.
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.MBridgeSDKImpl;

public final class MBridgeSDKFactory {
    private static final MBridgeSDKImpl SDK = new MBridgeSDKImpl();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDKImpl getMBridgeSDK() {
        return SDK;
    }
}
