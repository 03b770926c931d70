/*
 * Binds the custom-message entry layout: a Material text field, a TextInputLayout, a send button,
 * a counter label, a title label and a divider. inflate creates the layout and passes its root to
 * bind; bind can also be called on an already inflated root. Each of the six children is looked up
 * by ID in a fixed order, and any absent one stops binding with an exception naming it. The
 * binding only gathers references; text handling, counting and sending are set up by whoever holds
 * it.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.milavia.aftercall.R;

public final class AcNewItemMessageCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText acEdtCustomMessage;

  @NonNull
  public final TextInputLayout acTlCustomMessage;

  @NonNull
  public final View breakline;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * A plain TextView with no link to the text field here, so it changes only when some code sets
   * its text.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCustomMessage;

  /**
   * Private so that instances exist only after bind has found all six children.
   */
  private AcNewItemMessageCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText acEdtCustomMessage,
      @NonNull TextInputLayout acTlCustomMessage, @NonNull View breakline,
      @NonNull AppCompatButton btnSend, @NonNull TextView tvCount,
      @NonNull TextView tvCustomMessage) {
    this.rootView = rootView;
    this.acEdtCustomMessage = acEdtCustomMessage;
    this.acTlCustomMessage = acTlCustomMessage;
    this.breakline = breakline;
    this.btnSend = btnSend;
    this.tvCount = tvCount;
    this.tvCustomMessage = tvCustomMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against any container, and the
   * caller must attach the root itself.
   */
  @NonNull
  public static AcNewItemMessageCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcNewItemMessageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout params while still
    // returning the root instead of the parent.
    View root = inflater.inflate(R.layout.ac_new_item_message_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcNewItemMessageCustomBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // For example, a layout with ac_edt_custom_message but no ac_tl_custom_message breaks on the
    // second lookup, so id names ac_tl_custom_message and the remaining four are never searched.
    missingId: {
      id = R.id.ac_edt_custom_message;
      TextInputEditText acEdtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (acEdtCustomMessage == null) {
        break missingId;
      }

      id = R.id.ac_tl_custom_message;
      TextInputLayout acTlCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (acTlCustomMessage == null) {
        break missingId;
      }

      id = R.id.breakline;
      View breakline = ViewBindings.findChildViewById(rootView, id);
      if (breakline == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCustomMessage;
      TextView tvCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new AcNewItemMessageCustomBinding((ConstraintLayout) rootView, acEdtCustomMessage,
          acTlCustomMessage, breakline, btnSend, tvCount, tvCustomMessage);
    }
    // The numeric ID is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
