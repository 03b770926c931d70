/*
 * Gives typed access to the views of the R.layout.layout_call_log_new row: a nested contact-icon
 * binding and two text views for the name and phone number. inflate creates the layout and passes
 * it to bind. bind resolves the three required ids in order and wraps the include. It either
 * returns a fully populated instance or throws, naming the first missing id.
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

public final class LayoutCallLogNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutContactIconBinding layoutContactIcon;

  @NonNull
  public final TextView tvCallLogContactName;

  @NonNull
  public final TextView tvCallLogPhoneNumber;

  private LayoutCallLogNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutContactIconBinding layoutContactIcon,
      @NonNull TextView tvCallLogContactName, @NonNull TextView tvCallLogPhoneNumber) {
    this.rootView = rootView;
    this.layoutContactIcon = layoutContactIcon;
    this.tvCallLogContactName = tvCallLogContactName;
    this.tvCallLogPhoneNumber = tvCallLogPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallLogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root's layout params are not resolved and the view is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_call_log_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallLogNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Order affects only the error message. The include is checked first, so it is the one
    // reported when it and later views are all absent.
    missingId: {
      id = R.id.layout_contact_icon;
      View layoutContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactIcon == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested binding is never built on a missing
      // view.
      LayoutContactIconBinding binding_layoutContactIcon = LayoutContactIconBinding.bind(layoutContactIcon);

      id = R.id.tv_call_log_contact_name;
      TextView tvCallLogContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLogContactName == null) {
        break missingId;
      }

      id = R.id.tv_call_log_phone_number;
      TextView tvCallLogPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLogPhoneNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown even though all three children were found.
      return new LayoutCallLogNewBinding((ConstraintLayout) rootView, binding_layoutContactIcon,
          tvCallLogContactName, tvCallLogPhoneNumber);
    }
    // Only the id of the failed lookup is reported, since id still holds the value set just before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
