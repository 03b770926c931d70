/*
 * Binds the image selection dialog layout to typed fields for its header, close button, content
 * container and three option rows. inflate produces the root, attaches it only when asked, and
 * passes it to bind. bind looks up the six ids in order, stops at the first one that is absent and
 * reports its resource name, and casts the root to FrameLayout before building the binding.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class DialogImageSelectionBinding implements ViewBinding {
  /**
   * Comes from the cast in bind, so this layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView header;

  /**
   * The three option rows are held as LinearLayoutCompat containers, not buttons, so click
   * handling is attached to the whole row.
   */
  @NonNull
  public final LinearLayoutCompat removePhoto;

  @NonNull
  public final LinearLayoutCompat selectPhoto;

  @NonNull
  public final LinearLayoutCompat takePhoto;

  /**
   * Private; only bind constructs it, once every lookup has returned a view.
   */
  private DialogImageSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton close, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView header, @NonNull LinearLayoutCompat removePhoto,
      @NonNull LinearLayoutCompat selectPhoto, @NonNull LinearLayoutCompat takePhoto) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.header = header;
    this.removePhoto = removePhoto;
    this.selectPhoto = selectPhoto;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static DialogImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while leaving the attachment
    // decision to the check below.
    View root = inflater.inflate(R.layout.dialog_image_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if rootView is
   * not a FrameLayout.
   */
  @NonNull
  public static DialogImageSelectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order fixes the report: with both header and take_photo missing, only header is
    // named.
    missingId: {
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.remove_photo;
      LinearLayoutCompat removePhoto = ViewBindings.findChildViewById(rootView, id);
      if (removePhoto == null) {
        break missingId;
      }

      id = R.id.select_photo;
      LinearLayoutCompat selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.take_photo;
      LinearLayoutCompat takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // Reached only when all six views were found, so no field is null.
      return new DialogImageSelectionBinding((FrameLayout) rootView, close, contentLayout, header,
          removePhoto, selectPhoto, takePhoto);
    }
    // getResourceName gives the full "package:id/name" form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
