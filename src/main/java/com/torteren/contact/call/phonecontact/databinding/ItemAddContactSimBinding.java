/*
 * Binds the item_add_contact_sim layout, a ConstraintLayout root with two EditText fields, looked
 * up as edt_name_sim and edt_phone_sim. Callers inflate through either inflate overload or bind an
 * existing root. bind checks the name field before the phone field and throws a
 * NullPointerException with the resource name of whichever is missing first.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemAddContactSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The editors are the view objects found in the tree, so text read or set through them is the
   * live content of the layout.
   */
  @NonNull
  public final EditText edtNameSim;

  @NonNull
  public final EditText edtPhoneSim;

  private ItemAddContactSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtNameSim, @NonNull EditText edtPhoneSim) {
    this.rootView = rootView;
    this.edtNameSim = edtNameSim;
    this.edtPhoneSim = edtPhoneSim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddContactSimBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddContactSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_contact_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddContactSimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_name_sim;
      EditText edtNameSim = ViewBindings.findChildViewById(rootView, id);
      if (edtNameSim == null) {
        break missingId;
      }

      id = R.id.edt_phone_sim;
      // Reached only after the name field was found; if this lookup fails, id already holds
      // R.id.edt_phone_sim for the message below.
      EditText edtPhoneSim = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneSim == null) {
        break missingId;
      }

      return new ItemAddContactSimBinding((ConstraintLayout) rootView, edtNameSim, edtPhoneSim);
    }
    // Reached only through a break, and each break follows an assignment to id, so id names the
    // view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
