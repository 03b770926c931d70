// Stand-in for the AppHarbr ad-quality SDK (not served here): holds the AdMob interstitial it watches.
package com.appharbr.sdk.engine.mediators.admob.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AHAdMobInterstitialAd {
    private InterstitialAd interstitialAd;

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public InterstitialAd getAdMobInterstitialAd() {
        return interstitialAd;
    }
}
