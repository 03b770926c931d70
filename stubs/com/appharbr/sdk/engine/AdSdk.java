// Stand-in for the AppHarbr ad-quality SDK (not served here): the ad networks it can watch.
package com.appharbr.sdk.engine;

public enum AdSdk { ADMOB, CHARTBOOST }
