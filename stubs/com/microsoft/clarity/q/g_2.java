// Stand-in for a Microsoft Clarity internal (not served here) that the project's k/w.java calls: accepts the step, records nothing.
package com.microsoft.clarity.q;

import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    public static void a(Object block, Object onError, Object extra, int flags) {
        Log.d("Clarity", "capture step skipped (stand-in)");
    }
}
