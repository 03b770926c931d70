/*
 * Binds the item_add_account layout: a ConstraintLayout root with an image view and a text view.
 * inflate forwards to bind, which finds the image first and the text second. It throws a
 * NullPointerException naming the first absent id, so a constructed instance never holds a null
 * view.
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

public final class ItemAddAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddIcon;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so instances come only from bind after each view has been checked for null.
   */
  private ItemAddAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAddIcon,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAddIcon = imgAddIcon;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as a source of layout params here; attaching during inflate would make it
    // return parent instead of the item's root.
    View root = inflater.inflate(R.layout.item_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_add_icon;
      ImageView imgAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAddIcon == null) {
        break missingId;
      }

      // item_account uses the same txt_name id, but each lookup only searches beneath the rootView
      // passed in, so the two layouts do not collide.
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemAddAccountBinding((ConstraintLayout) rootView, imgAddIcon, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
