// Stand-in for Google Mobile Ads (not served here): a load error; noFill() is what every load reports here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill (no ad network here)", MobileAds.ERROR_DOMAIN);
    }
}
