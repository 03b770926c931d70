/*
 * Binds the item_more_options layout, a ConstraintLayout root with an AppCompatImageView and an
 * AppCompatTextView. The root is exposed twice, as the private root returned by getRoot() and as
 * the public clMoreOptions. inflate creates the views and calls bind, which looks up only the two
 * children by id.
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

public final class ItemMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMoreOptions;

  @NonNull
  public final AppCompatImageView imgMoreOptions;

  @NonNull
  public final AppCompatTextView txtTitleMoreOptions;

  private ItemMoreOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMoreOptions, @NonNull AppCompatImageView imgMoreOptions,
      @NonNull AppCompatTextView txtTitleMoreOptions) {
    this.rootView = rootView;
    this.clMoreOptions = clMoreOptions;
    this.imgMoreOptions = imgMoreOptions;
    this.txtTitleMoreOptions = txtTitleMoreOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that its root reaches bind, and it is added to the parent
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreOptionsBinding bind(@NonNull View rootView) {
    // The root layout itself is also exposed as clMoreOptions.
    ConstraintLayout clMoreOptions = (ConstraintLayout) rootView;
    int id;
    // Because clMoreOptions is cast before this block, a root that is not a ConstraintLayout
    // throws ClassCastException before any child lookup. In the other bindings shown here the cast
    // comes only after every lookup.
    missingId: {
      id = R.id.img_more_options;
      AppCompatImageView imgMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreOptions == null) {
        break missingId;
      }

      id = R.id.txt_title_more_options;
      AppCompatTextView txtTitleMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMoreOptions == null) {
        break missingId;
      }

      // The same object is passed as both rootView and clMoreOptions, so the two fields always
      // refer to one view.
      return new ItemMoreOptionsBinding((ConstraintLayout) rootView, clMoreOptions, imgMoreOptions,
          txtTitleMoreOptions);
    }
    // Only the two child lookups can reach this point; clMoreOptions is never searched for by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
