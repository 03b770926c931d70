/*
 * Gives typed access to the item_account layout: a LinearLayoutCompat root holding a divider view,
 * two text views and an included icon layout bound through LayoutContactIconBinding. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves the children in a fixed
 * order: divider, icon, account text, name text. The first lookup that returns null ends the
 * search and raises a NullPointerException carrying that view's resource name, so a returned
 * instance has every field set. ItemAccountSelectedBinding reuses this binding for its nested
 * account row.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LayoutContactIconBinding layoutAccountIcon;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtName;

  private ItemAccountBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull LayoutContactIconBinding layoutAccountIcon, @NonNull TextView txtAccount,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutAccountIcon = layoutAccountIcon;
    this.txtAccount = txtAccount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if the divider is found but layout_account_icon is not, id still
    // holds R.id.layout_account_icon when the block is left, and that name goes into the
    // exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_account_icon;
      View layoutAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountIcon == null) {
        break missingId;
      }
      // The icon is an included layout, so its root is wrapped in a LayoutContactIconBinding that
      // exposes the views inside it.
      LayoutContactIconBinding binding_layoutAccountIcon = LayoutContactIconBinding.bind(layoutAccountIcon);

      id = R.id.txt_account;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat; a root of another type throws ClassCastException
      // here instead of the missing-view error.
      return new ItemAccountBinding((LinearLayoutCompat) rootView, divider, binding_layoutAccountIcon,
          txtAccount, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
