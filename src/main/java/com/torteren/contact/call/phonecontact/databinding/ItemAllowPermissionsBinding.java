/*
 * Binds the item_allow_permissions layout: a ConstraintLayout root holding an AppCompatImageView,
 * two AppCompatTextView fields and a plain divider View. Both inflate overloads finish in bind.
 * bind looks up the four children in the order image, subtitle, title, divider and stops at the
 * first one that is absent with a NullPointerException carrying its resource name. The constructor
 * is private and runs only after each check passes, so all four public fields are non-null on any
 * instance.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemAllowPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAllowLanguage;

  @NonNull
  public final AppCompatTextView txtAllowSubtitle;

  @NonNull
  public final AppCompatTextView txtAllowTitle;

  /**
   * Typed as a plain View, so only View methods are available through it.
   */
  @NonNull
  public final View viewDivider;

  private ItemAllowPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAllowLanguage, @NonNull AppCompatTextView txtAllowSubtitle,
      @NonNull AppCompatTextView txtAllowTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgAllowLanguage = imgAllowLanguage;
    this.txtAllowSubtitle = txtAllowSubtitle;
    this.txtAllowTitle = txtAllowTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllowPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the item gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllowPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_allow_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllowPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_allow_language;
      AppCompatImageView imgAllowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgAllowLanguage == null) {
        break missingId;
      }

      // Subtitle is looked up before title, so if both are missing the message names
      // txt_allow_subtitle.
      id = R.id.txt_allow_subtitle;
      AppCompatTextView txtAllowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_allow_title;
      AppCompatTextView txtAllowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowTitle == null) {
        break missingId;
      }

      // Last lookup; reaching it means the image and both text views were found.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ItemAllowPermissionsBinding((ConstraintLayout) rootView, imgAllowLanguage,
          txtAllowSubtitle, txtAllowTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
