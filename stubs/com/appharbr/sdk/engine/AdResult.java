// Stand-in for the AppHarbr ad-quality SDK (not served here): the verdict on one ad.
package com.appharbr.sdk.engine;

public final class AdResult {
    private final AdStateResult adStateResult;

    public AdResult(AdStateResult adStateResult) {
        this.adStateResult = adStateResult;
    }

    public AdStateResult getAdStateResult() {
        return adStateResult;
    }
}
