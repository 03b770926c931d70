// Stand-in for the BidMachine SDK (not served here): a bid request error.
package io.bidmachine.utils;

public final class BMError {
    public static final BMError NO_CONNECTION = new BMError("No connection (no bid server here)");

    private final String message;

    private BMError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
