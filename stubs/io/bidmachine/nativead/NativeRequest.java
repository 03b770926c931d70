// Stand-in for the BidMachine SDK (not served here): a bid request, which fails (no bid server here).
package io.bidmachine.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/**
 * Native bid request; request only posts a NO_CONNECTION failure on the main thread, where
 * BidMachine runs a real auction.
 */
public final class NativeRequest {
    private final AdRequestListener listener;

    private NativeRequest(AdRequestListener listener) {
        this.listener = listener;
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRequestFailed(this, BMError.NO_CONNECTION);
        });
    }

    public interface AdRequestListener {
        void onRequestSuccess(NativeRequest request, AuctionResult auctionResult);

        void onRequestFailed(NativeRequest request, BMError error);

        void onRequestExpired(NativeRequest request);
    }

    public static final class Builder {
        private AdRequestListener listener;
        public Builder setListener(AdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeRequest build() {
            return new NativeRequest(listener);
        }
    }
}
