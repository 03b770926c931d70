// Stand-in for Google Mobile Ads (not served here): one adapter's initialisation state.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    State getInitializationState();

    enum State { NOT_READY, READY }
}
