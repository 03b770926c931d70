// Stand-in for Yandex Mobile Ads (not served here): a native ad (none is ever loaded here).
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    void setNativeAdEventListener(NativeAdEventListener listener);
}
