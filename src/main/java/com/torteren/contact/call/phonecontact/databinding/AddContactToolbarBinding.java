/*
 * Binds the add-contact toolbar layout: an AppCompatButton back button and two AppCompatTextViews,
 * one of them under the btn_save_contact id, are looked up by id under a ConstraintLayout root.
 * inflate inflates without attaching, adds the root to parent when asked and calls bind. bind
 * returns a binding only if all three ids resolve; otherwise it throws a NullPointerException
 * naming the first missing one, checked in the order save, back, title.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class AddContactToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSaveContact;

  @NonNull
  public final AppCompatButton btnToolbarBack;

  @NonNull
  public final AppCompatTextView tvSaveContactTitle;

  private AddContactToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSaveContact, @NonNull AppCompatButton btnToolbarBack,
      @NonNull AppCompatTextView tvSaveContactTitle) {
    this.rootView = rootView;
    this.btnSaveContact = btnSaveContact;
    this.btnToolbarBack = btnToolbarBack;
    this.tvSaveContactTitle = tvSaveContactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContactToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes this call return the toolbar root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.add_contact_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save_contact;
      // The field is typed as AppCompatTextView, so the view under this id must be assignable to
      // it; any other class fails the inferred cast with ClassCastException.
      AppCompatTextView btnSaveContact = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveContact == null) {
        break missingId;
      }

      id = R.id.btn_toolbar_back;
      AppCompatButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_save_contact_title;
      AppCompatTextView tvSaveContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveContactTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups have succeeded.
      return new AddContactToolbarBinding((ConstraintLayout) rootView, btnSaveContact,
          btnToolbarBack, tvSaveContactTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
