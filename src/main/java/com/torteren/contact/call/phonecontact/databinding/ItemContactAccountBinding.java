/*
 * Builds a typed view holder for the item_contact_account layout. Both inflate overloads inflate
 * the layout and hand its root to bind, which can also be called on a view inflated elsewhere.
 * bind finds each required child by ID in a fixed order and passes them to the private
 * constructor. The resulting fields are final, and getRoot returns the same view bind received.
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

public final class ItemContactAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView accountContactName;

  /**
   * Holds the binding that LayoutContactIconBinding.bind built from the layout_account_icon child,
   * not the child view itself.
   */
  @NonNull
  public final LayoutContactIconBinding layoutAccountIcon;

  @NonNull
  public final TextView txtSaveTo;

  private ItemContactAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView accountContactName, @NonNull LayoutContactIconBinding layoutAccountIcon,
      @NonNull TextView txtSaveTo) {
    this.rootView = rootView;
    this.accountContactName = accountContactName;
    this.layoutAccountIcon = layoutAccountIcon;
    this.txtSaveTo = txtSaveTo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root as the inflated layout, because an
    // attaching inflate would return the parent instead. As a result, attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_contact_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing child. For example,
    // if account_contact_name is found but layout_account_icon is not, the message names
    // layout_account_icon and txt_save_to is never searched.
    missingId: {
      id = R.id.account_contact_name;
      TextView accountContactName = ViewBindings.findChildViewById(rootView, id);
      if (accountContactName == null) {
        break missingId;
      }

      id = R.id.layout_account_icon;
      View layoutAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountIcon == null) {
        break missingId;
      }
      LayoutContactIconBinding binding_layoutAccountIcon = LayoutContactIconBinding.bind(layoutAccountIcon);

      id = R.id.txt_save_to;
      TextView txtSaveTo = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveTo == null) {
        break missingId;
      }

      return new ItemContactAccountBinding((LinearLayoutCompat) rootView, accountContactName,
          binding_layoutAccountIcon, txtSaveTo);
    }
    // For example, the message reads "Missing required view with ID:
    // com.torteren.contact.call.phonecontact:id/txt_save_to".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
