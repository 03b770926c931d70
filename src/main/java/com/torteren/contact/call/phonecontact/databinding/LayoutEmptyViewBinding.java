/*
 * Gives typed, non-null access to the views of the layout_empty_view layout: a button, an image
 * and two text views inside a LinearLayout root. Both inflate overloads build the tree and pass
 * its root to bind, which looks up each child by id and feeds the results to the private
 * constructor. bind can also wrap a tree that already exists. An instance exists only after every
 * lookup has succeeded.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddContact;

  @NonNull
  public final ImageView imgEmptyIcon;

  /**
   * Same object as rootView, because bind takes it from the root itself instead of searching the
   * children.
   */
  @NonNull
  public final LinearLayout layoutEmptyData;

  @NonNull
  public final TextView tvDescriptionEmptyData;

  @NonNull
  public final TextView tvTitleEmptyData;

  private LayoutEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddContact, @NonNull ImageView imgEmptyIcon,
      @NonNull LinearLayout layoutEmptyData, @NonNull TextView tvDescriptionEmptyData,
      @NonNull TextView tvTitleEmptyData) {
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.imgEmptyIcon = imgEmptyIcon;
    this.layoutEmptyData = layoutEmptyData;
    this.tvDescriptionEmptyData = tvDescriptionEmptyData;
    this.tvTitleEmptyData = tvTitleEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach off so the inflater can still derive layout parameters from
    // it, and attaching is done by hand below. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id is set before each one, so after a break it names the
    // view that failed. If both the icon and the title are absent, the message reports
    // img_empty_icon because it is checked first.
    missingId: {
      id = R.id.btn_add_contact;
      AppCompatButton btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.img_empty_icon;
      ImageView imgEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyIcon == null) {
        break missingId;
      }

      LinearLayout layoutEmptyData = (LinearLayout) rootView;

      id = R.id.tv_description_empty_Data;
      TextView tvDescriptionEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_title_empty_Data;
      TextView tvTitleEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmptyData == null) {
        break missingId;
      }

      return new LayoutEmptyViewBinding((LinearLayout) rootView, btnAddContact, imgEmptyIcon,
          layoutEmptyData, tvDescriptionEmptyData, tvTitleEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
