// Stand-in for the AppHarbr ad-quality SDK (not served here): analyses nothing, blocks nothing, passes callbacks through.
package com.appharbr.sdk.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appharbr.sdk.configuration.AHSdkConfiguration;
import com.appharbr.sdk.engine.listeners.AHAnalyze;
import com.appharbr.sdk.engine.listeners.OnAppHarbrInitializationCompleteListener;
import com.appharbr.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd;
import com.appharbr.sdk.engine.mediators.admob.rewarded.AHAdMobRewardedAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AppHarbr {
    private AppHarbr() {
    }

    public static void initialize(Context context, AHSdkConfiguration configuration,
            OnAppHarbrInitializationCompleteListener listener) {
        // This always reports failure, posted to the main thread, so nothing is ever set up,
        // unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(
                new InitializationFailureReason("AppHarbr is not available here")));
    }

    public static InterstitialAdLoadCallback addInterstitial(AdSdk adSdk, AHAdMobInterstitialAd ad,
            InterstitialAdLoadCallback callback, AHAnalyze listener) {
        // The caller's callback comes back unwrapped, so load results reach it with no analysis.
        return callback;
    }

    public static RewardedAdLoadCallback addRewardedAd(AdSdk adSdk, AHAdMobRewardedAd ad,
            RewardedAdLoadCallback callback, AHAnalyze listener) {
        return callback;
    }

    public static void addBannerView(AdSdk adSdk, AdView adView, AHAnalyze listener) {
        Log.i("AppHarbr", "addBannerView (stand-in: not analysed)");
    }

    public static AdResult getInterstitialResult(AHAdMobInterstitialAd ad) {
        return new AdResult(AdStateResult.UNKNOWN);
    }

    public static AdResult getRewardedResult(AHAdMobRewardedAd ad) {
        return new AdResult(AdStateResult.UNKNOWN);
    }

    public static AdResult shouldBlockNativeAd(AdSdk adSdk, NativeAd nativeAd, String unitId) {
        return new AdResult(AdStateResult.UNKNOWN);
    }
}
