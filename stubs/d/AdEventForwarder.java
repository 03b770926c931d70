// Stand-in for the Yandex AdMob mediation adapter's event forwarder (not served here): holds the AdMob callback.
package d;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;

public class AdEventForwarder implements NativeAdEventListener {
    private final MediationNativeAdCallback callback;

    public AdEventForwarder(MediationNativeAdCallback callback) {
        this.callback = callback;
    }
}
