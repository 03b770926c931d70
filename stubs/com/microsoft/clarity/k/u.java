// Stand-in for a Microsoft Clarity internal (not served here) that the project's k/w.java builds: a capture step's arguments.
package com.microsoft.clarity.k;

import android.view.Window;

import com.microsoft.clarity.models.observers.ScreenMetadata;

public final class u {
    public u(x host, ScreenMetadata screenMetadata, Window window, int i, w task) {
    }
}
