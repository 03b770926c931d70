/*
 * Binds a dial-pad button layout that is inflated straight into a caller-supplied parent, so the
 * parent itself serves as root and holds the letters and number TextViews. inflate rejects a null
 * parent, inflates into it, then runs bind on the parent.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class DialPadButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView letters;

  @NonNull
  public final TextView number;

  private DialPadButtonLayoutBinding(@NonNull View rootView, @NonNull TextView letters,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.letters = letters;
    this.number = number;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialPadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so the layout's views become children of
    // parent, and bind must search parent rather than a separate root.
    inflater.inflate(R.layout.dial_pad_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DialPadButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.letters;
      TextView letters = ViewBindings.findChildViewById(rootView, id);
      if (letters == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // rootView stays uncast as View, so any view holding both ids can be bound.
      return new DialPadButtonLayoutBinding(rootView, letters, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
