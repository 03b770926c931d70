// Stand-in for Google Mobile Ads mediation (not served here): native ad events reported by an adapter.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
}
