/*
 * Gives typed access to the ad section's root container, its inner ad frame and its Lottie loading
 * animation. bind looks up the three children in order and builds the binding only when all are
 * present. The first absent id is reported by resource name. inflate is a thin wrapper that
 * inflates the layout and then calls bind.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.milavia.aftercall.R;

/**
 * Binding for ac_banner_after_call: the ad area of the after-call screen and its loading view.
 */
public final class AcBannerAfterCallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The ConstraintLayout and the FrameLayout are distinct views under the same root, each with
     * its own id.
     */
    @NonNull
    public final ConstraintLayout acAdAfterCallLayout;

    @NonNull
    public final FrameLayout acAdLayout;

    /**
     * The loading animation view comes from the Lottie library, so the layout must declare that
     * class for the cast in the lookup to hold.
     */
    @NonNull
    public final LottieAnimationView acImgLottieAdsLoading;

    /**
     * The constructor is private; bind supplies only views it has found.
     */
    private AcBannerAfterCallBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout acAdAfterCallLayout, @NonNull FrameLayout acAdLayout,
            @NonNull LottieAnimationView acImgLottieAdsLoading) {
        this.rootView = rootView;
        this.acAdAfterCallLayout = acAdAfterCallLayout;
        this.acAdLayout = acAdLayout;
        this.acImgLottieAdsLoading = acImgLottieAdsLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcBannerAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcBannerAfterCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_banner_after_call, parent, false);
        // Manual attach keeps the returned root this layout's FrameLayout rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcBannerAfterCallBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null jumps past the return to the error path.
        missingId: {
            id = R.id.ac_ad_after_call_layout;
            ConstraintLayout acAdAfterCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (acAdAfterCallLayout == null) {
                break missingId;
            }

            id = R.id.ac_ad_layout;
            FrameLayout acAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (acAdLayout == null) {
                break missingId;
            }

            id = R.id.ac_img_lottie_ads_loading;
            // findChildViewById's result is assigned to the declared type, so a view of another
            // class under this id fails with a ClassCastException.
            LottieAnimationView acImgLottieAdsLoading = ViewBindings.findChildViewById(rootView, id);
            if (acImgLottieAdsLoading == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout for this cast.
            return new AcBannerAfterCallBinding((FrameLayout) rootView, acAdAfterCallLayout,
                    acAdLayout, acImgLottieAdsLoading);
        }
        // id still holds the failed lookup's id, which is turned into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
