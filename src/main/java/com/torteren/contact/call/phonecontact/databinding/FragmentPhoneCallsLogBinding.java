/*
 * Binds the call log screen, which has a toolbar with a back button, an ad area with a loading
 * animation, the call list and its frame, a progress bar, and two included sections. The included
 * sections are wrapped in their own binding classes. inflate builds the tree without attaching and
 * calls bind. bind checks each required view in a fixed order, stopping at the first absent one
 * and throwing with its resource name. Only a fully resolved tree reaches the private constructor,
 * so every field refers to a found view for the life of the instance.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torteren.contact.call.phonecontact.R;

public final class FragmentPhoneCallsLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnToolbarBack;

  @NonNull
  public final ConstraintLayout clAdsLayout;

  @NonNull
  public final LinearLayout clToolbar;

  @NonNull
  public final FrameLayout flAdsContainer;

  @NonNull
  public final LottieAnimationView imgLottieAdsLoading;

  /**
   * A nested binding, not a view; the actions section's inner views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutPhoneCallsLogActionsBinding layoutPhoneCallLogActions;

  /**
   * Also a nested binding, built by LayoutCallLogNewBinding from the view found under
   * layout_toolbar_contact_details.
   */
  @NonNull
  public final LayoutCallLogNewBinding layoutToolbarContactDetails;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvCallsLog;

  @NonNull
  public final FrameLayout rvCallsLogLayout;

  /**
   * Private, so bind is the only way to create an instance; the constructor only stores references
   * bind has already checked for null.
   */
  private FragmentPhoneCallsLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnToolbarBack, @NonNull ConstraintLayout clAdsLayout,
      @NonNull LinearLayout clToolbar, @NonNull FrameLayout flAdsContainer,
      @NonNull LottieAnimationView imgLottieAdsLoading,
      @NonNull LayoutPhoneCallsLogActionsBinding layoutPhoneCallLogActions,
      @NonNull LayoutCallLogNewBinding layoutToolbarContactDetails, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvCallsLog, @NonNull FrameLayout rvCallsLogLayout) {
    this.rootView = rootView;
    this.btnToolbarBack = btnToolbarBack;
    this.clAdsLayout = clAdsLayout;
    this.clToolbar = clToolbar;
    this.flAdsContainer = flAdsContainer;
    this.imgLottieAdsLoading = imgLottieAdsLoading;
    this.layoutPhoneCallLogActions = layoutPhoneCallLogActions;
    this.layoutToolbarContactDetails = layoutToolbarContactDetails;
    this.loading = loading;
    this.rvCallsLog = rvCallsLog;
    this.rvCallsLogLayout = rvCallsLogLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root itself, even when inflate also added it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCallsLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCallsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since that would return the parent instead of the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_phone_calls_log, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCallsLogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it holds the first missing view. For
    // example, if loading is absent, the checks from btn_toolbar_back through
    // layout_toolbar_contact_details pass and the error names loading.
    missingId: {
      id = R.id.btn_toolbar_back;
      AppCompatButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.cl_ads_layout;
      ConstraintLayout clAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdsLayout == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      LinearLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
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

      id = R.id.layout_phone_call_log_actions;
      // The included section is looked up as a plain View first so a missing include is reported
      // by this method's own message.
      View layoutPhoneCallLogActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneCallLogActions == null) {
        break missingId;
      }
      // The nested bind checks the section's inner views, and a failure there is thrown before the
      // remaining lookups here run.
      LayoutPhoneCallsLogActionsBinding binding_layoutPhoneCallLogActions = LayoutPhoneCallsLogActionsBinding.bind(layoutPhoneCallLogActions);

      id = R.id.layout_toolbar_contact_details;
      View layoutToolbarContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarContactDetails == null) {
        break missingId;
      }
      // Same two-step pattern for the second included section.
      LayoutCallLogNewBinding binding_layoutToolbarContactDetails = LayoutCallLogNewBinding.bind(layoutToolbarContactDetails);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_calls_log;
      RecyclerView rvCallsLog = ViewBindings.findChildViewById(rootView, id);
      if (rvCallsLog == null) {
        break missingId;
      }

      id = R.id.rv_calls_log_layout;
      FrameLayout rvCallsLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvCallsLogLayout == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast assumes the layout's top view is a
      // ConstraintLayout.
      return new FragmentPhoneCallsLogBinding((ConstraintLayout) rootView, btnToolbarBack,
          clAdsLayout, clToolbar, flAdsContainer, imgLottieAdsLoading,
          binding_layoutPhoneCallLogActions, binding_layoutToolbarContactDetails, loading,
          rvCallsLog, rvCallsLogLayout);
    }
    // The resource name replaces the bare numeric id in the message, so the failure points to the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
