// Stand-in for the AppHarbr ad-quality SDK (not served here): why initialisation failed.
package com.appharbr.sdk.engine;

public final class InitializationFailureReason {
    private final String readableHumanReason;

    public InitializationFailureReason(String readableHumanReason) {
        this.readableHumanReason = readableHumanReason;
    }

    public String getReadableHumanReason() {
        return readableHumanReason;
    }
}
