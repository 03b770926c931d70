/*
 * Binds the overlay permission layout: two ImageViews and two TextViews found by id, plus
 * layoutOverlay, which is the root view itself. inflate builds the tree without attaching it, adds
 * it to parent on request and hands the root to bind. bind tries the ids in a fixed order, and the
 * first absent one ends the search with a NullPointerException whose message is that id's resource
 * name.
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

public final class ActivityPermisionOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ConstraintLayout layoutOverlay;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtTitleOverlayPermission;

  private ActivityPermisionOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView imgSwitch,
      @NonNull ConstraintLayout layoutOverlay, @NonNull TextView txtContact,
      @NonNull TextView txtTitleOverlayPermission) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgSwitch = imgSwitch;
    this.layoutOverlay = layoutOverlay;
    this.txtContact = txtContact;
    this.txtTitleOverlayPermission = txtTitleOverlayPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermisionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermisionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permision_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermisionOverlayBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it holds the id that found nothing; for example, with
    // img_icon present and img_switch absent it is R.id.img_switch.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      // Not a lookup: layoutOverlay is the same object as rootView, so id stays unchanged and this
      // step cannot break out, but a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout layoutOverlay = (ConstraintLayout) rootView;

      id = R.id.txt_contact;
      TextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_title_overlay_permission;
      TextView txtTitleOverlayPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOverlayPermission == null) {
        break missingId;
      }

      // rootView and layoutOverlay are passed as one object, so getRoot() and layoutOverlay refer
      // to the same view.
      return new ActivityPermisionOverlayBinding((ConstraintLayout) rootView, imgIcon, imgSwitch,
          layoutOverlay, txtContact, txtTitleOverlayPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
