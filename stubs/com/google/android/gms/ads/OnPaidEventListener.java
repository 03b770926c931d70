// Stand-in for Google Mobile Ads (not served here): paid-impression callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
