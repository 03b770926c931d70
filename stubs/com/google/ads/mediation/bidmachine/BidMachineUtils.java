// Stand-in for the AdMob BidMachine mediation adapter (not served here): no bid is won here, so nothing is appended.
package com.google.ads.mediation.bidmachine;

import com.google.android.gms.ads.AdRequest;

import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.nativead.NativeRequest;

public final class BidMachineUtils {
    private BidMachineUtils() {
    }

    public static AdRequest.Builder appendRequest(AdRequest.Builder builder, InterstitialRequest request) {
        return builder;
    }

    public static AdRequest.Builder appendRequest(AdRequest.Builder builder, NativeRequest request) {
        return builder;
    }
}
