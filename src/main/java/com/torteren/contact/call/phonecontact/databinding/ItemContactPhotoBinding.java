/*
 * Binds the item_contact_photo layout, a FrameLayout root with three ImageViews, to final fields.
 * The inflate overloads create the view tree and hand it to bind, which resolves the three
 * children in order and only builds the binding once all are found. A missing child ends in a
 * NullPointerException that carries its resource name.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemContactPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgContactImage;

  @NonNull
  public final ImageView imgContactImageEmpty;

  @NonNull
  public final ImageView imgContactTakePhoto;

  private ItemContactPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgContactImage,
      @NonNull ImageView imgContactImageEmpty, @NonNull ImageView imgContactTakePhoto) {
    this.rootView = rootView;
    this.imgContactImage = imgContactImage;
    this.imgContactImageEmpty = imgContactImageEmpty;
    this.imgContactTakePhoto = imgContactTakePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root; it is
    // attached afterwards only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactPhotoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups run in this order, so if both this view and a later one are absent, only this
      // id is reported.
      id = R.id.img_contact_image;
      ImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.img_contact_image_empty;
      ImageView imgContactImageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImageEmpty == null) {
        break missingId;
      }

      id = R.id.img_contact_take_photo;
      ImageView imgContactTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgContactTakePhoto == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the three ImageViews may be any
      // depth beneath it.
      return new ItemContactPhotoBinding((FrameLayout) rootView, imgContactImage,
          imgContactImageEmpty, imgContactTakePhoto);
    }
    // The id still holds the value of the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
