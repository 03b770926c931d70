// Stand-in for the AppLovin SDK (not served here): what initialisation reports.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
