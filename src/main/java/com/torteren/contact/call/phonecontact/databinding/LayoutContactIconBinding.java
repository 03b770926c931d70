/*
 * Binds the contact icon layout, whose root is a ConstraintLayout holding three image views and a
 * letter text view. The inflate methods create the tree from R.layout.layout_contact_icon and call
 * bind, which checks each child by id and builds the object only when all are present. The
 * overview binding also calls bind on an included copy of this layout.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torteren.contact.call.phonecontact.R;

public final class LayoutContactIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContactIcon;

  @NonNull
  public final ImageView imgContactImage;

  @NonNull
  public final ShapeableImageView imgContactSelected;

  /**
   * Same object as the root: bind assigns it from rootView instead of looking it up, so getRoot
   * and this field return one view.
   */
  @NonNull
  public final ConstraintLayout layoutContactIcon;

  @NonNull
  public final TextView tvContactLetter;

  private LayoutContactIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgContactIcon, @NonNull ImageView imgContactImage,
      @NonNull ShapeableImageView imgContactSelected, @NonNull ConstraintLayout layoutContactIcon,
      @NonNull TextView tvContactLetter) {
    this.rootView = rootView;
    this.imgContactIcon = imgContactIcon;
    this.imgContactImage = imgContactImage;
    this.imgContactSelected = imgContactSelected;
    this.layoutContactIcon = layoutContactIcon;
    this.tvContactLetter = tvContactLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast twice, once for this field and once
   * for the root.
   */
  @NonNull
  public static LayoutContactIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_contact_icon;
      ImageView imgContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgContactIcon == null) {
        break missingId;
      }

      id = R.id.img_contact_image;
      ImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.img_contact_selected;
      ShapeableImageView imgContactSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgContactSelected == null) {
        break missingId;
      }

      // No id is set before this cast, so if it fails, the ClassCastException is thrown directly
      // and the missing-view message is not used. findChildViewById would not find the root by its
      // own id, as it searches only descendants.
      ConstraintLayout layoutContactIcon = (ConstraintLayout) rootView;

      id = R.id.tv_contact_letter;
      TextView tvContactLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLetter == null) {
        break missingId;
      }

      return new LayoutContactIconBinding((ConstraintLayout) rootView, imgContactIcon,
          imgContactImage, imgContactSelected, layoutContactIcon, tvContactLetter);
    }
    // id holds the id assigned just before the failing lookup; for example, it is
    // R.id.tv_contact_letter when only the letter view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
