// Stand-in for the BidMachine SDK (not served here): banner sizes.
package io.bidmachine.banner;

public enum BannerSize { Size_320x50 }
