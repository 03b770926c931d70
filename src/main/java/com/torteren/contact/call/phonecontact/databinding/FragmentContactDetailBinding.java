/*
 * Exposes the contact-detail screen's views as typed fields: a container group for ads with a
 * Lottie loading animation, plus two included layouts for the overview and a collapsing toolbar,
 * each wrapped in its own binding. inflate creates the layout and passes the root to bind. bind
 * resolves the five IDs in the order listed and throws, naming the first ID it cannot find, before
 * any instance is built.
 */
package com.torteren.contact.call.phonecontact.databinding;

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
import com.torteren.contact.call.phonecontact.R;

/**
 * getRoot returns the private root, while the public fields give direct access to its named
 * descendants.
 */
public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdsLayout;

  @NonNull
  public final FrameLayout flAdsContainer;

  /**
   * Typed as the Lottie view, so callers can control the animation through this field without a
   * cast.
   */
  @NonNull
  public final LottieAnimationView imgLottieAdsLoading;

  /**
   * Holds the included overview layout's binding, not its root view, so its inner views are one
   * field access away.
   */
  @NonNull
  public final LayoutContactDetailOverviewBinding includeContactDetailOverview;

  @NonNull
  public final LayoutCollapsingToolbarBinding includeToolbarContactInformation;

  /**
   * Reached only from bind, once all five views have been found.
   */
  private FragmentContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdsLayout, @NonNull FrameLayout flAdsContainer,
      @NonNull LottieAnimationView imgLottieAdsLoading,
      @NonNull LayoutContactDetailOverviewBinding includeContactDetailOverview,
      @NonNull LayoutCollapsingToolbarBinding includeToolbarContactInformation) {
    this.rootView = rootView;
    this.clAdsLayout = clAdsLayout;
    this.flAdsContainer = flAdsContainer;
    this.imgLottieAdsLoading = imgLottieAdsLoading;
    this.includeContactDetailOverview = includeContactDetailOverview;
    this.includeToolbarContactInformation = includeToolbarContactInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching it is left to
    // the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null, and id holds the ID that failed.
    missingId: {
      id = R.id.cl_ads_layout;
      // A null result is tested after the cast, which is fine because casting null does not throw;
      // a view of a different type does throw a ClassCastException.
      ConstraintLayout clAdsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdsLayout == null) {
        break missingId;
      }

      id = R.id.fl_ads_container;
      FrameLayout flAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdsContainer == null) {
        break missingId;
      }

      id = R.id.img_lottie_ads_loading;
      LottieAnimationView imgLottieAdsLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imgLottieAdsLoading == null) {
        break missingId;
      }

      id = R.id.include_contact_detail_overview;
      View includeContactDetailOverview = ViewBindings.findChildViewById(rootView, id);
      if (includeContactDetailOverview == null) {
        break missingId;
      }
      // The found view is handed to the overview layout's binding class, which exposes the views
      // inside it.
      LayoutContactDetailOverviewBinding binding_includeContactDetailOverview = LayoutContactDetailOverviewBinding.bind(includeContactDetailOverview);

      id = R.id.include_toolbar_contact_information;
      View includeToolbarContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarContactInformation == null) {
        break missingId;
      }
      LayoutCollapsingToolbarBinding binding_includeToolbarContactInformation = LayoutCollapsingToolbarBinding.bind(includeToolbarContactInformation);

      // rootView must be a ConstraintLayout, or this cast throws before the binding is created.
      return new FragmentContactDetailBinding((ConstraintLayout) rootView, clAdsLayout,
          flAdsContainer, imgLottieAdsLoading, binding_includeContactDetailOverview,
          binding_includeToolbarContactInformation);
    }
    // For example, if include_toolbar_contact_information were absent, the message would end with
    // id/include_toolbar_contact_information.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
