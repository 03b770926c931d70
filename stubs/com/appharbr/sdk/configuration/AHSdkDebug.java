// Stand-in for the AppHarbr ad-quality SDK (not served here): its debug settings (accepted, unused).
package com.appharbr.sdk.configuration;

public final class AHSdkDebug {
    public AHSdkDebug(boolean debug) {
    }

    public AHSdkDebug withBlockAll(boolean blockAll) {
        return this;
    }
}
