// Stand-in for Google Mobile Ads (not served here): ad inspector callback.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
