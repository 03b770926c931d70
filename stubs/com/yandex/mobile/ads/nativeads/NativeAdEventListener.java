// Stand-in for Yandex Mobile Ads (not served here): native ad event listener.
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
}
