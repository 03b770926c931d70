// Stand-in for the TikTok Business SDK (not served here): event names.
package com.tiktok.appevents.base;

public enum EventName { IN_APP_AD_IMPR, IN_APP_AD_CLICK }
