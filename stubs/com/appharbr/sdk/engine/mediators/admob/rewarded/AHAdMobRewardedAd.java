// Stand-in for the AppHarbr ad-quality SDK (not served here): holds the AdMob rewarded ad it watches.
package com.appharbr.sdk.engine.mediators.admob.rewarded;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AHAdMobRewardedAd {
    private RewardedAd rewardedAd;

    public void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    public RewardedAd getAdMobRewardedAd() {
        return rewardedAd;
    }
}
