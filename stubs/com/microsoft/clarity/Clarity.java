// Stand-in for Microsoft Clarity (not served here): initialisation is logged, nothing is recorded.
package com.microsoft.clarity;

import android.content.Context;
import android.util.Log;

public final class Clarity {
    private Clarity() {
    }

    public static boolean initialize(Context context, ClarityConfig config) {
        Log.i("Clarity", "initialize projectId=" + config.getProjectId() + " logLevel=" + config.getLogLevel());
        return true;
    }
}
