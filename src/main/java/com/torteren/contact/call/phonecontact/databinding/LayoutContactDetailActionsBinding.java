/*
 * Binds a row of four contact-detail action controls, each a TextView, under a LinearLayout root.
 * inflate creates R.layout.layout_contact_detail_actions and passes it to bind. bind finds call,
 * email, message and video-call by id in that order and returns a binding only when all four
 * exist. The private constructor is reached only from bind, so every instance holds non-null
 * references.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutContactDetailActionsBinding implements ViewBinding {
  /**
   * Private root, cast to LinearLayout in bind; returned by getRoot for adding the row to a
   * hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContactDetailActionCall;

  @NonNull
  public final TextView btnContactDetailActionEmail;

  @NonNull
  public final TextView btnContactDetailActionMessage;

  @NonNull
  public final TextView btnContactDetailActionVideoCall;

  private LayoutContactDetailActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContactDetailActionCall,
      @NonNull TextView btnContactDetailActionEmail,
      @NonNull TextView btnContactDetailActionMessage,
      @NonNull TextView btnContactDetailActionVideoCall) {
    this.rootView = rootView;
    this.btnContactDetailActionCall = btnContactDetailActionCall;
    this.btnContactDetailActionEmail = btnContactDetailActionEmail;
    this.btnContactDetailActionMessage = btnContactDetailActionMessage;
    this.btnContactDetailActionVideoCall = btnContactDetailActionVideoCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactDetailActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactDetailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens only below, and only when requested with a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_detail_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactDetailActionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Every id is required. The first one missing ends the block, so later ids are not searched at
    // all.
    missingId: {
      id = R.id.btn_contact_detail_action_call;
      // findChildViewById returns whatever view carries the id, and the assignment to TextView
      // casts it. A different widget type under this id therefore throws ClassCastException in
      // bind rather than NullPointerException.
      TextView btnContactDetailActionCall = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailActionCall == null) {
        break missingId;
      }

      id = R.id.btn_contact_detail_action_email;
      TextView btnContactDetailActionEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailActionEmail == null) {
        break missingId;
      }

      id = R.id.btn_contact_detail_action_message;
      TextView btnContactDetailActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailActionMessage == null) {
        break missingId;
      }

      id = R.id.btn_contact_detail_action_video_call;
      TextView btnContactDetailActionVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailActionVideoCall == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all four children were found.
      return new LayoutContactDetailActionsBinding((LinearLayout) rootView,
          btnContactDetailActionCall, btnContactDetailActionEmail, btnContactDetailActionMessage,
          btnContactDetailActionVideoCall);
    }
    // The message carries the resource name of the first absent id, for example the email id when
    // call was found but email was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
