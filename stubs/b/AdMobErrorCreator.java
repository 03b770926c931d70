// Stand-in for the Yandex AdMob mediation adapter's error mapper (not served here): Yandex error to AdMob AdError.
package b;

import com.google.android.gms.ads.AdError;
import com.yandex.mobile.ads.common.AdRequestError;

public class AdMobErrorCreator {
    public AdError createAdError(AdRequestError error) {
        return new AdError(error.getCode(), error.getDescription(), "com.yandex.mobile.ads");
    }
}
