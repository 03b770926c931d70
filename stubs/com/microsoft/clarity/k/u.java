// Stand-in for a Microsoft Clarity internal (not served here) that the project's k/w.java builds: a capture step's arguments.
package com.microsoft.clarity.k;

import android.view.Window;

import com.microsoft.clarity.models.observers.ScreenMetadata;

public final class u {
    public final x a;
    public final ScreenMetadata b;
    public final Window c;
    public final int d;
    public final w e;

    public u(x host, ScreenMetadata screenMetadata, Window window, int i, w task) {
        this.a = host;
        this.b = screenMetadata;
        this.c = window;
        this.d = i;
        this.e = task;
    }
}
