// Stand-in for the BidMachine SDK (not served here): initialisation is logged; every bid request fails.
package io.bidmachine;

import android.content.Context;
import android.util.Log;

public final class BidMachine {
    private BidMachine() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        Log.i("BidMachine", "setLoggingEnabled(" + enabled + ")");
    }

    public static void initialize(Context context, String sourceId) {
        // sourceId is ignored; BidMachine's SDK starts with it.
        Log.i("BidMachine", "initialize (stand-in: bid requests fail)");
    }
}
