/*
 * Binds the item_action layout, whose ConstraintLayout root holds one required image view. bind
 * looks up only that image. The second ConstraintLayout field is the root itself, so getRoot() and
 * layoutAction return the same object.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActionIcon;

  @NonNull
  public final ConstraintLayout layoutAction;

  private ItemActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgActionIcon,
      @NonNull ConstraintLayout layoutAction) {
    this.rootView = rootView;
    this.imgActionIcon = imgActionIcon;
    this.layoutAction = layoutAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    int id;
    // Only img_action_icon is searched for, so it is the only id that can appear in the exception
    // below.
    missingId: {
      id = R.id.img_action_icon;
      ImageView imgActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgActionIcon == null) {
        break missingId;
      }

      // No lookup is needed here: the root view is itself this view, so it is cast and kept in a
      // second field alongside rootView.
      ConstraintLayout layoutAction = (ConstraintLayout) rootView;

      return new ItemActionBinding((ConstraintLayout) rootView, imgActionIcon, layoutAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
