// Stand-in for the BidMachine SDK (not served here): a won auction (none is won here).
package io.bidmachine.models;

public interface AuctionResult {
}
