// Stand-in for the BidMachine SDK (not served here): a bid request, which fails (no bid server here).
package io.bidmachine.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

public final class BannerRequest {
    private final AdRequestListener listener;

    private BannerRequest(AdRequestListener listener) {
        this.listener = listener;
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRequestFailed(this, BMError.NO_CONNECTION);
        });
    }

    public interface AdRequestListener {
        void onRequestSuccess(BannerRequest request, AuctionResult auctionResult);

        void onRequestFailed(BannerRequest request, BMError error);

        void onRequestExpired(BannerRequest request);
    }

    public static final class Builder {
        private AdRequestListener listener;

        public Builder setSize(BannerSize size) {
            // The size is dropped, unlike BidMachine, which needs it for the bid.
            return this;
        }

        public Builder setListener(AdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public BannerRequest build() {
            return new BannerRequest(listener);
        }
    }
}
