// Stand-in for the Yandex AdMob mediation adapter (not served here): maps a Yandex native ad for AdMob.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface YandexNativeAdMappersFactory {
    UnifiedNativeAdMapper createAdMapper(Context context, NativeAd nativeAd, Bundle extras);
}
