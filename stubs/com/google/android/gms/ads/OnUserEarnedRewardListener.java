// Stand-in for Google Mobile Ads (not served here): reward callback (never called: no rewarded ad loads here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
