/*
 * Builds a typed view holder for the item_contact_detail_info layout, exposing an image button, a
 * nested ConstraintLayout, a divider view and two TextViews. The inflate overloads inflate the
 * layout and hand its root to bind. bind searches the root's descendants for each child by ID in
 * the order of the fields and passes them to the private constructor. An instance exists only if
 * all five children were found.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemContactDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnItemActionSecondary;

  @NonNull
  public final ConstraintLayout clActionInformation;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvItemInformationSubtitle;

  @NonNull
  public final TextView tvItemInformationTitle;

  private ItemContactDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnItemActionSecondary, @NonNull ConstraintLayout clActionInformation,
      @NonNull View divider, @NonNull TextView tvItemInformationSubtitle,
      @NonNull TextView tvItemInformationTitle) {
    this.rootView = rootView;
    this.btnItemActionSecondary = btnItemActionSecondary;
    this.clActionInformation = clActionInformation;
    this.divider = divider;
    this.tvItemInformationSubtitle = tvItemInformationSubtitle;
    this.tvItemInformationTitle = tvItemInformationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout instead of the parent the inflater would
    // return on attach. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out leaves id at the
    // first child not found. For example, if the first three children are found but
    // tv_item_information_subtitle is not, the message names it and tv_item_information_title is
    // never searched.
    missingId: {
      id = R.id.btn_item_action_secondary;
      ImageView btnItemActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnItemActionSecondary == null) {
        break missingId;
      }

      id = R.id.cl_action_information;
      ConstraintLayout clActionInformation = ViewBindings.findChildViewById(rootView, id);
      if (clActionInformation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_item_information_subtitle;
      TextView tvItemInformationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInformationSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_information_title;
      TextView tvItemInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInformationTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemContactDetailInfoBinding((ConstraintLayout) rootView, btnItemActionSecondary,
          clActionInformation, divider, tvItemInformationSubtitle, tvItemInformationTitle);
    }
    // For example: "Missing required view with ID:
    // com.torteren.contact.call.phonecontact:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
