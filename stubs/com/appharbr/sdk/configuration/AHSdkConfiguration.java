// Stand-in for the AppHarbr ad-quality SDK (not served here): its configuration (accepted, unused).
package com.appharbr.sdk.configuration;

import com.appharbr.sdk.engine.AdSdk;

public final class AHSdkConfiguration {
    private AHSdkConfiguration() {
    }

    public static final class Builder {
        /**
         * The key and every option below are dropped, so the built configuration carries nothing.
         */
        public Builder(String apiKey) {
        }

        public Builder withDebugConfig(AHSdkDebug debug) {
            return this;
        }

        public Builder withTargetedNetworks(AdSdk[] networks) {
            return this;
        }

        public Builder withInterstitialAdTimeLimit(int seconds) {
            return this;
        }

        public Builder withMuteAd(boolean mute) {
            return this;
        }

        public AHSdkConfiguration build() {
            return new AHSdkConfiguration();
        }
    }
}
