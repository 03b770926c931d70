// Stand-in for the AppHarbr ad-quality SDK (not served here): a blocked or reported ad.
package com.appharbr.sdk.engine.listeners;

import java.util.List;

public final class AdIncidentInfo {
    private final String unitId;
    private final List<String> blockReasons;
    private final List<String> reportReasons;
    private final boolean shouldLoadNewAd;

    public AdIncidentInfo(String unitId, List<String> blockReasons, List<String> reportReasons, boolean shouldLoadNewAd) {
        this.unitId = unitId;
        this.blockReasons = blockReasons;
        this.reportReasons = reportReasons;
        this.shouldLoadNewAd = shouldLoadNewAd;
    }

    public String getUnitId() {
        return unitId;
    }

    public List<String> getBlockReasons() {
        return blockReasons;
    }

    public List<String> getReportReasons() {
        return reportReasons;
    }

    public boolean getShouldLoadNewAd() {
        return shouldLoadNewAd;
    }
}
