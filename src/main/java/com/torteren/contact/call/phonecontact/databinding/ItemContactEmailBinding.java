/*
 * Builds a typed view holder for the item_contact_email layout: a type picker, add and delete
 * buttons, an email input and a LinearLayoutCompat, all under a ConstraintLayout root. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds each child by ID in a fixed
 * order and calls the private constructor only when all five are present.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemContactEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actEmailType;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final EditText edtEmail;

  /**
   * Filled by bind from the view with ID layout, not from an ID matching the field name.
   */
  @NonNull
  public final LinearLayoutCompat layout_2;

  private ItemContactEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actEmailType, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnDelete, @NonNull EditText edtEmail,
      @NonNull LinearLayoutCompat layout_2) {
    this.rootView = rootView;
    this.actEmailType = actEmailType;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.edtEmail = edtEmail;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the inflated layout rather than the parent. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_contact_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactEmailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so a break leaves it at the first missing
    // child. For example, if act_email_type and btn_add are found but btn_delete is not, the
    // message names btn_delete and neither edt_email nor layout is searched.
    missingId: {
      id = R.id.act_email_type;
      AutoCompleteTextView actEmailType = ViewBindings.findChildViewById(rootView, id);
      if (actEmailType == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ItemContactEmailBinding((ConstraintLayout) rootView, actEmailType, btnAdd, btnDelete,
          edtEmail, layout);
    }
    // For example: "Missing required view with ID:
    // com.torteren.contact.call.phonecontact:id/edt_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
