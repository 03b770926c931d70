// Stand-in for the AppHarbr ad-quality SDK (not served here): an analysed ad.
package com.appharbr.sdk.engine.listeners;

import com.appharbr.sdk.engine.AdStateResult;

public final class AdAnalyzedInfo {
    private final String unitId;
    private final AdStateResult analyzedResult;

    public AdAnalyzedInfo(String unitId, AdStateResult analyzedResult) {
        this.unitId = unitId;
        this.analyzedResult = analyzedResult;
    }

    public String getUnitId() {
        return unitId;
    }

    public AdStateResult getAnalyzedResult() {
        return analyzedResult;
    }
}
