/*
 * Stores a host, screen metadata, a window and an int. When run, it passes g_2.a a u built from
 * all four plus this runnable, a v built from the host, null and 26.
 */
package com.microsoft.clarity.k;

import android.view.Window;

import com.microsoft.clarity.models.observers.ScreenMetadata;

public final class w implements Runnable {
    public final x a;
    public final ScreenMetadata b;
    public final Window c;
    public final int d;

    public w(x host, ScreenMetadata screenMetadata, Window window, int i) {
        this.a = host;
        this.b = screenMetadata;
        this.c = window;
        this.d = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.microsoft.clarity.q.g_2.a(new u(this.a, this.b, this.c, this.d, this), new v(this.a), null, 26);
    }
}
