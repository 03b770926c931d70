// Stand-in for Unity Ads (not served here): metadata entries are kept and logged on commit.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public void commit() {
        // Unity Ads itself hands these entries to its SDK.
        Log.i("UnityAds", "MetaData commit " + entries);
    }
}
