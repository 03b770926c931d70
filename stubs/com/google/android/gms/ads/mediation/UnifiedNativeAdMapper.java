// Stand-in for Google Mobile Ads mediation (not served here): a mediated native ad mapped for AdMob.
package com.google.android.gms.ads.mediation;

public abstract class UnifiedNativeAdMapper {
}
