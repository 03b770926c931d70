/*
 * Binds the contact detail overview screen, whose tree includes three sub-layouts that have their
 * own binding classes. The inflate methods create the tree from
 * R.layout.layout_contact_detail_overview and pass its root to bind. bind finds the app bar,
 * constraint layout, collapsing toolbar and title directly. For each include, it finds the
 * included root and hands it to that sub-layout's bind. The object is constructed only after every
 * lookup, including the nested ones, has succeeded, and it exposes the nested bindings as fields.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torteren.contact.call.phonecontact.R;

public final class LayoutContactDetailOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarContactDetailOverview;

  @NonNull
  public final ConstraintLayout clContactDetailOverview;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LayoutContactDetailActionsBinding includeContactDetailActions;

  /**
   * Bound by LayoutContactDetailContentBinding.bind on the included root, so its getRoot returns
   * that included LinearLayout and its fields reach the content views.
   */
  @NonNull
  public final LayoutContactDetailContentBinding includeContactDetailContent;

  @NonNull
  public final LayoutContactIconBinding includeLayoutContactDetailIcon;

  @NonNull
  public final TextView tvContactDetailOverviewTitle;

  private LayoutContactDetailOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarContactDetailOverview,
      @NonNull ConstraintLayout clContactDetailOverview,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LayoutContactDetailActionsBinding includeContactDetailActions,
      @NonNull LayoutContactDetailContentBinding includeContactDetailContent,
      @NonNull LayoutContactIconBinding includeLayoutContactDetailIcon,
      @NonNull TextView tvContactDetailOverviewTitle) {
    this.rootView = rootView;
    this.appBarContactDetailOverview = appBarContactDetailOverview;
    this.clContactDetailOverview = clContactDetailOverview;
    this.collapsingToolbar = collapsingToolbar;
    this.includeContactDetailActions = includeContactDetailActions;
    this.includeContactDetailContent = includeContactDetailContent;
    this.includeLayoutContactDetailIcon = includeLayoutContactDetailIcon;
    this.tvContactDetailOverviewTitle = tvContactDetailOverviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactDetailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Follows the same steps as the other bindings: inflate without attaching, add to parent when
   * attachToParent is true (which requires a non-null parent), then bind.
   */
  @NonNull
  public static LayoutContactDetailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_detail_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the direct views and include roots in declaration order; the first null ends the
   * block, and the exception names that id.
   */
  @NonNull
  public static LayoutContactDetailOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_contact_detail_overview;
      AppBarLayout appBarContactDetailOverview = ViewBindings.findChildViewById(rootView, id);
      if (appBarContactDetailOverview == null) {
        break missingId;
      }

      id = R.id.cl_contact_detail_overview;
      ConstraintLayout clContactDetailOverview = ViewBindings.findChildViewById(rootView, id);
      if (clContactDetailOverview == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.include_contact_detail_actions;
      // The include is found as a plain View and only then bound, so the ids inside it are checked
      // by the nested bind rather than here.
      View includeContactDetailActions = ViewBindings.findChildViewById(rootView, id);
      if (includeContactDetailActions == null) {
        break missingId;
      }
      // If a view inside the include is missing, the nested bind throws its own
      // NullPointerException naming that inner id, before the content and icon includes are even
      // looked up.
      LayoutContactDetailActionsBinding binding_includeContactDetailActions = LayoutContactDetailActionsBinding.bind(includeContactDetailActions);

      id = R.id.include_contact_detail_content;
      View includeContactDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContactDetailContent == null) {
        break missingId;
      }
      // LayoutContactDetailContentBinding.bind casts the included root to LinearLayout, so this
      // include must resolve to a LinearLayout or a ClassCastException is thrown.
      LayoutContactDetailContentBinding binding_includeContactDetailContent = LayoutContactDetailContentBinding.bind(includeContactDetailContent);

      id = R.id.include_layout_contact_detail_icon;
      View includeLayoutContactDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutContactDetailIcon == null) {
        break missingId;
      }
      LayoutContactIconBinding binding_includeLayoutContactDetailIcon = LayoutContactIconBinding.bind(includeLayoutContactDetailIcon);

      id = R.id.tv_contact_detail_overview_title;
      TextView tvContactDetailOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailOverviewTitle == null) {
        break missingId;
      }

      return new LayoutContactDetailOverviewBinding((LinearLayout) rootView,
          appBarContactDetailOverview, clContactDetailOverview, collapsingToolbar,
          binding_includeContactDetailActions, binding_includeContactDetailContent,
          binding_includeLayoutContactDetailIcon, tvContactDetailOverviewTitle);
    }
    // Reached only through a break in this method; failures inside nested binds throw from those
    // binds and skip this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
