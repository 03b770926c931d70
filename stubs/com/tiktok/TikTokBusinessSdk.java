// Stand-in for the TikTok Business SDK (not served here): set-up and events are logged with android.util.Log.
package com.tiktok;

import android.content.Context;
import android.util.Log;

import com.tiktok.appevents.base.EventName;

public final class TikTokBusinessSdk {
    private static final String TAG = "TikTokBusinessSdk";

    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig config) {
        Log.i(TAG, "initializeSdk appId=" + config.appId + " ttAppId=" + config.ttAppId + " autoIapTrack=" + config.autoIapTrack);
    }

    public static void startTrack() {
        Log.i(TAG, "startTrack");
    }

    public static void trackTTEvent(EventName event) {
        Log.i(TAG, "trackTTEvent " + event);
    }

    public static class TTConfig {
        private String appId;
        private String ttAppId;
        private boolean autoIapTrack;

        /**
         * The context is ignored here, while TikTok's config keeps it.
         */
        public TTConfig(Context context) {
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig enableAutoIapTrack() {
            autoIapTrack = true;
            return this;
        }
    }
}
