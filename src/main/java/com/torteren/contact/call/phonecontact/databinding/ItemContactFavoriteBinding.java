/*
 * Builds a typed view holder for the item_contact_favorite layout, with the same fields as
 * ItemContactBinding: an icon sub-layout and a name TextView under a ConstraintLayout root. The
 * inflate overloads inflate the layout and pass its root to bind. bind wraps the icon child in a
 * LayoutContactIconBinding, finds the name view and builds the instance, with
 * layoutItemContactFavorite and rootView referring to the same view.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemContactFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutContactIconBinding layoutContactIcon;

  @NonNull
  public final ConstraintLayout layoutItemContactFavorite;

  @NonNull
  public final TextView tvContactName;

  private ItemContactFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutContactIconBinding layoutContactIcon,
      @NonNull ConstraintLayout layoutItemContactFavorite, @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.layoutContactIcon = layoutContactIcon;
    this.layoutItemContactFavorite = layoutItemContactFavorite;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so root is the inflated layout rather than the parent. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_contact_icon;
      View layoutContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactIcon == null) {
        break missingId;
      }
      LayoutContactIconBinding binding_layoutContactIcon = LayoutContactIconBinding.bind(layoutContactIcon);

      // No lookup is made: this field is the root itself, cast to ConstraintLayout, which fails if
      // the layout's root has another type.
      ConstraintLayout layoutItemContactFavorite = (ConstraintLayout) rootView;

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      return new ItemContactFavoriteBinding((ConstraintLayout) rootView, binding_layoutContactIcon,
          layoutItemContactFavorite, tvContactName);
    }
    // Reached only after a break, so id holds the first missing child's ID, either
    // layout_contact_icon or tv_contact_name. getResourceName turns it into the package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
