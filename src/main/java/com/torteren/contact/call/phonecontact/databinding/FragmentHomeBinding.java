/*
 * Wraps the home screen layout so its views are reached through typed final fields instead of
 * repeated lookups. Callers either use one of the two inflate methods, both of which end in bind,
 * or pass an already inflated root straight to bind. bind looks up every required view in a fixed
 * order and wraps the two nested sections in their own binding objects. Only then does it call the
 * private constructor, so an instance exists only when the whole tree was found. The fields are
 * never reassigned and stay tied to that one inflated tree.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torteren.contact.call.phonecontact.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and exposed only through getRoot; bind casts whatever
   * root it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnActionDialer;

  @NonNull
  public final ConstraintLayout clAdsLayout;

  /**
   * Holds a binding object rather than a view; the views inside the included selection section are
   * reached through that object's own fields.
   */
  @NonNull
  public final LayoutContactSelectionBinding contentSelectionHome;

  @NonNull
  public final LinearLayout customBottomNav;

  @NonNull
  public final FrameLayout flAdsContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LottieAnimationView imgLottieAdsLoading;

  @NonNull
  public final ConstraintLayout layoutHeaderActions;

  @NonNull
  public final LinearLayout navContacts;

  @NonNull
  public final ImageView navContactsIcon;

  @NonNull
  public final TextView navContactsText;

  @NonNull
  public final LinearLayout navFavourite;

  @NonNull
  public final ImageView navFavouriteIcon;

  @NonNull
  public final TextView navFavouriteText;

  @NonNull
  public final LinearLayout navHistory;

  @NonNull
  public final ImageView navHistoryIcon;

  @NonNull
  public final TextView navHistoryText;

  /**
   * Also a nested binding, built from the view found under search_home, so the search section's
   * views come from its fields and not from lookups here.
   */
  @NonNull
  public final LayoutSearchBinding searchHome;

  /**
   * Private, so bind is the only way to create an instance, and it passes only references it has
   * already checked for null; the constructor just stores them.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnActionDialer, @NonNull ConstraintLayout clAdsLayout,
      @NonNull LayoutContactSelectionBinding contentSelectionHome,
      @NonNull LinearLayout customBottomNav, @NonNull FrameLayout flAdsContainer,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull LottieAnimationView imgLottieAdsLoading,
      @NonNull ConstraintLayout layoutHeaderActions, @NonNull LinearLayout navContacts,
      @NonNull ImageView navContactsIcon, @NonNull TextView navContactsText,
      @NonNull LinearLayout navFavourite, @NonNull ImageView navFavouriteIcon,
      @NonNull TextView navFavouriteText, @NonNull LinearLayout navHistory,
      @NonNull ImageView navHistoryIcon, @NonNull TextView navHistoryText,
      @NonNull LayoutSearchBinding searchHome) {
    this.rootView = rootView;
    this.btnActionDialer = btnActionDialer;
    this.clAdsLayout = clAdsLayout;
    this.contentSelectionHome = contentSelectionHome;
    this.customBottomNav = customBottomNav;
    this.flAdsContainer = flAdsContainer;
    this.fragmentContainer = fragmentContainer;
    this.imgLottieAdsLoading = imgLottieAdsLoading;
    this.layoutHeaderActions = layoutHeaderActions;
    this.navContacts = navContacts;
    this.navContactsIcon = navContactsIcon;
    this.navContactsText = navContactsText;
    this.navFavourite = navFavourite;
    this.navFavouriteIcon = navFavouriteIcon;
    this.navFavouriteText = navFavouriteText;
    this.navHistory = navHistory;
    this.navHistoryIcon = navHistoryIcon;
    this.navHistoryText = navHistoryText;
    this.searchHome = searchHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that inflate created or that was handed to bind, not the parent it may
    // have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere,
    // so the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching during inflate would return the parent
    // instead of the layout root. The parent only supplies layout params, and attaching is done
    // separately below so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // view that was missing. For example, if nav_favourite_icon is absent, every check through
    // nav_favourite passes and the error names nav_favourite_icon; later views are never searched.
    missingId: {
      id = R.id.btn_action_dialer;
      ImageView btnActionDialer = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDialer == null) {
        break missingId;
      }

      id = R.id.cl_ads_layout;
      ConstraintLayout clAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdsLayout == null) {
        break missingId;
      }

      id = R.id.content_selection_home;
      // The included section is fetched as a plain View and handed to its own binding's bind,
      // which checks the views inside it; a failure there surfaces before any of the checks below
      // run.
      View contentSelectionHome = ViewBindings.findChildViewById(rootView, id);
      if (contentSelectionHome == null) {
        break missingId;
      }
      LayoutContactSelectionBinding binding_contentSelectionHome = LayoutContactSelectionBinding.bind(contentSelectionHome);

      id = R.id.custom_bottom_nav;
      LinearLayout customBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (customBottomNav == null) {
        break missingId;
      }

      id = R.id.fl_ads_container;
      FrameLayout flAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_lottie_ads_loading;
      LottieAnimationView imgLottieAdsLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLottieAdsLoading == null) {
        break missingId;
      }

      id = R.id.layout_header_actions;
      ConstraintLayout layoutHeaderActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderActions == null) {
        break missingId;
      }

      id = R.id.nav_contacts;
      LinearLayout navContacts = ViewBindings.findChildViewById(rootView, id);
      if (navContacts == null) {
        break missingId;
      }

      id = R.id.nav_contacts_icon;
      ImageView navContactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (navContactsIcon == null) {
        break missingId;
      }

      id = R.id.nav_contacts_text;
      TextView navContactsText = ViewBindings.findChildViewById(rootView, id);
      if (navContactsText == null) {
        break missingId;
      }

      id = R.id.nav_favourite;
      LinearLayout navFavourite = ViewBindings.findChildViewById(rootView, id);
      if (navFavourite == null) {
        break missingId;
      }

      id = R.id.nav_favourite_icon;
      ImageView navFavouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (navFavouriteIcon == null) {
        break missingId;
      }

      id = R.id.nav_favourite_text;
      TextView navFavouriteText = ViewBindings.findChildViewById(rootView, id);
      if (navFavouriteText == null) {
        break missingId;
      }

      id = R.id.nav_history;
      LinearLayout navHistory = ViewBindings.findChildViewById(rootView, id);
      if (navHistory == null) {
        break missingId;
      }

      id = R.id.nav_history_icon;
      ImageView navHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (navHistoryIcon == null) {
        break missingId;
      }

      id = R.id.nav_history_text;
      TextView navHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (navHistoryText == null) {
        break missingId;
      }

      id = R.id.search_home;
      View searchHome = ViewBindings.findChildViewById(rootView, id);
      if (searchHome == null) {
        break missingId;
      }
      // Same pattern as the selection section: the view is found here and its inner views are
      // resolved by the search layout's binding.
      LayoutSearchBinding binding_searchHome = LayoutSearchBinding.bind(searchHome);

      // Reached only when every lookup succeeded; the cast assumes the layout's top view is a
      // ConstraintLayout and fails with ClassCastException otherwise.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnActionDialer, clAdsLayout,
          binding_contentSelectionHome, customBottomNav, flAdsContainer, fragmentContainer,
          imgLottieAdsLoading, layoutHeaderActions, navContacts, navContactsIcon, navContactsText,
          navFavourite, navFavouriteIcon, navFavouriteText, navHistory, navHistoryIcon,
          navHistoryText, binding_searchHome);
    }
    // Converts the numeric id into its full resource name, such as one ending in
    // id/nav_history_text, so the message says which view is absent instead of showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a layout that lacks a required view at binding time, before any field
    // could be used as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
