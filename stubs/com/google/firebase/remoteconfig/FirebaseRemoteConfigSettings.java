// Stand-in for Firebase Remote Config settings (not served here): the builder takes the fetch interval, which nothing reads.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public long getMinimumFetchIntervalInSeconds() {
            return minimumFetchIntervalInSeconds;
        }

        public FirebaseRemoteConfigSettings build() {
            // The result carries no fetch interval, unlike Firebase's built settings.
            return new FirebaseRemoteConfigSettings();
        }
    }
}
