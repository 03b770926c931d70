/*
 * Binds the item_after_call_home_info layout, whose CardView root contains a ConstraintLayout, an
 * ImageView, a FrameLayout and two text views. bind resolves five children by id in field order.
 * It takes the sixth view, layoutAfterCallHomeInfoItem, straight from the root, so that field and
 * getRoot() hold the same CardView. A child that cannot be found stops binding with a
 * NullPointerException naming its id. Otherwise the constructor receives all seven references at
 * once.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemAfterCallHomeInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCallLogInformation;

  @NonNull
  public final ImageView ivItemInfoIcon;

  @NonNull
  public final FrameLayout ivItemInfoIconContainer;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final CardView layoutAfterCallHomeInfoItem;

  @NonNull
  public final TextView tvItemInfoSubtitle;

  @NonNull
  public final TextView tvItemInfoTitle;

  private ItemAfterCallHomeInfoBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCallLogInformation, @NonNull ImageView ivItemInfoIcon,
      @NonNull FrameLayout ivItemInfoIconContainer, @NonNull CardView layoutAfterCallHomeInfoItem,
      @NonNull TextView tvItemInfoSubtitle, @NonNull TextView tvItemInfoTitle) {
    this.rootView = rootView;
    this.clCallLogInformation = clCallLogInformation;
    this.ivItemInfoIcon = ivItemInfoIcon;
    this.ivItemInfoIconContainer = ivItemInfoIconContainer;
    this.layoutAfterCallHomeInfoItem = layoutAfterCallHomeInfoItem;
    this.tvItemInfoSubtitle = tvItemInfoSubtitle;
    this.tvItemInfoTitle = tvItemInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAfterCallHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAfterCallHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the item's own CardView; when attaching,
    // it is added to parent explicitly just below.
    View root = inflater.inflate(R.layout.item_after_call_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAfterCallHomeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order; on the first null, id already holds that lookup's id, for
      // example R.id.ivItemInfoIconContainer when only that view is missing.
      id = R.id.cl_call_log_information;
      ConstraintLayout clCallLogInformation = ViewBindings.findChildViewById(rootView, id);
      if (clCallLogInformation == null) {
        break missingId;
      }

      id = R.id.ivItemInfoIcon;
      ImageView ivItemInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemInfoIcon == null) {
        break missingId;
      }

      id = R.id.ivItemInfoIconContainer;
      FrameLayout ivItemInfoIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivItemInfoIconContainer == null) {
        break missingId;
      }

      // The root is itself this card, so it is cast instead of looked up, since the lookups search
      // below the root; a root that is not a CardView throws ClassCastException here, after the
      // first three lookups and before the last two.
      CardView layoutAfterCallHomeInfoItem = (CardView) rootView;

      id = R.id.tvItemInfoSubtitle;
      TextView tvItemInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemInfoTitle;
      TextView tvItemInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInfoTitle == null) {
        break missingId;
      }

      // The same root object goes in twice: once as rootView and once, already cast, as
      // layoutAfterCallHomeInfoItem.
      return new ItemAfterCallHomeInfoBinding((CardView) rootView, clCallLogInformation, ivItemInfoIcon,
          ivItemInfoIconContainer, layoutAfterCallHomeInfoItem, tvItemInfoSubtitle, tvItemInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
