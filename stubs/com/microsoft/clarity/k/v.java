// Stand-in for a Microsoft Clarity internal (not served here) that the project's k/w.java builds: a capture step's error side.
package com.microsoft.clarity.k;

public final class v {
    public v(x host) {
    }
}
