/*
 * Binds the language selection screen, which has a toolbar holding a title and a check button, an
 * ad area with its loading animation, and the language list. inflate creates the tree and calls
 * bind. bind resolves each required view in field order and throws, naming the first absent id.
 * Once all are found it builds the instance through the private constructor, whose fields are then
 * never reassigned.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torteren.contact.call.phonecontact.R;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnToolbarCheck;

  @NonNull
  public final ConstraintLayout clAdsLayout;

  @NonNull
  public final FrameLayout flAdsContainer;

  @NonNull
  public final LottieAnimationView imgLottieAdsLoading;

  @NonNull
  public final RecyclerView rvSelectLanguage;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final ConstraintLayout viewToolbarSelectLanguage;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnToolbarCheck, @NonNull ConstraintLayout clAdsLayout,
      @NonNull FrameLayout flAdsContainer, @NonNull LottieAnimationView imgLottieAdsLoading,
      @NonNull RecyclerView rvSelectLanguage, @NonNull AppCompatTextView tvToolbarTitle,
      @NonNull ConstraintLayout viewToolbarSelectLanguage) {
    this.rootView = rootView;
    this.btnToolbarCheck = btnToolbarCheck;
    this.clAdsLayout = clAdsLayout;
    this.flAdsContainer = flAdsContainer;
    this.imgLottieAdsLoading = imgLottieAdsLoading;
    this.rvSelectLanguage = rvSelectLanguage;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewToolbarSelectLanguage = viewToolbarSelectLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attachment, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the layout root as the inflated result; attaching is manual below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup first sets id, so a break leaves the missing view's id behind. For example, if
    // the toolbar title is absent, the error names tv_toolbar_title even when later views exist.
    missingId: {
      id = R.id.btn_toolbar_check;
      AppCompatButton btnToolbarCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarCheck == null) {
        break missingId;
      }

      id = R.id.cl_ads_layout;
      ConstraintLayout clAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdsLayout == null) {
        break missingId;
      }

      id = R.id.fl_ads_container;
      FrameLayout flAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdsContainer == null) {
        break missingId;
      }

      id = R.id.img_lottie_ads_loading;
      LottieAnimationView imgLottieAdsLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLottieAdsLoading == null) {
        break missingId;
      }

      // This id is written as rvSelectLanguage, not in snake case like its neighbours, so the
      // reference must match that exact spelling in the layout.
      id = R.id.rvSelectLanguage;
      RecyclerView rvSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar_select_language;
      ConstraintLayout viewToolbarSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarSelectLanguage == null) {
        break missingId;
      }

      // Reached only with every view found; the cast expects the layout's top view to be a
      // ConstraintLayout.
      return new FragmentSelectLanguageBinding((ConstraintLayout) rootView, btnToolbarCheck,
          clAdsLayout, flAdsContainer, imgLottieAdsLoading, rvSelectLanguage, tvToolbarTitle,
          viewToolbarSelectLanguage);
    }
    // Resolving the resource name makes the exception message name the absent view rather than
    // show its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
