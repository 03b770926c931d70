// Stand-in for Google Mobile Ads (not served here): the status map given to the initialisation callback.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
