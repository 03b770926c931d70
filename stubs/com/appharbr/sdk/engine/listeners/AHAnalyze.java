// Stand-in for the AppHarbr ad-quality SDK (not served here): analysis events (never sent here).
package com.appharbr.sdk.engine.listeners;

public abstract class AHAnalyze {
    public abstract void onAdBlocked(AdIncidentInfo adIncidentInfo);

    public abstract void onAdIncident(AdIncidentInfo adIncidentInfo);

    public abstract void onAdAnalyzed(AdAnalyzedInfo adAnalyzedInfo);
}
