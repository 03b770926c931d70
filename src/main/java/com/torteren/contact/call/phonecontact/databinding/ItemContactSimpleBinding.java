/*
 * Wraps the item_contact_simple layout, a ConstraintLayout root that holds a nested icon layout
 * and a name TextView. inflate creates the view tree and calls bind. bind finds the nested
 * layout's root by id and binds it through LayoutContactIconBinding, then finds the TextView. Each
 * instance therefore exposes the nested layout's views through layoutContactIcon, not as direct
 * fields.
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

public final class ItemContactSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutContactIconBinding layoutContactIcon;

  @NonNull
  public final TextView txtContactName;

  private ItemContactSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutContactIconBinding layoutContactIcon, @NonNull TextView txtContactName) {
    this.rootView = rootView;
    this.layoutContactIcon = layoutContactIcon;
    this.txtContactName = txtContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactSimpleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_contact_icon;
      // This is kept as a plain View because it only serves as the root handed to the nested
      // binding below.
      View layoutContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactIcon == null) {
        break missingId;
      }
      // The nested binding is built before txt_contact_name is checked, so any failure raised
      // inside this call surfaces before a missing name view would be reported.
      LayoutContactIconBinding binding_layoutContactIcon = LayoutContactIconBinding.bind(layoutContactIcon);

      id = R.id.txt_contact_name;
      TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      // The nested binding object is stored instead of the found view; its own getRoot() gives
      // that view back.
      return new ItemContactSimpleBinding((ConstraintLayout) rootView, binding_layoutContactIcon,
          txtContactName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
