/*
 * Maps the layout_phone_calls_log_actions layout onto fields: five ConstraintLayouts and three
 * ImageViews found among the children, plus the ConstraintLayout root. The root is exposed both
 * through getRoot and as layoutPhoneCallLogActions. inflate builds the tree and calls bind, which
 * looks up the eight children in turn and stops at the first one that is absent. Once all are
 * found, bind passes them to the private constructor, and it can also be called on an existing
 * root.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutPhoneCallsLogActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionCall;

  @NonNull
  public final ConstraintLayout actionMessage;

  @NonNull
  public final ConstraintLayout actionMessageIcon;

  @NonNull
  public final ConstraintLayout actionVideoCall;

  @NonNull
  public final ConstraintLayout actionVideoCallIcon;

  @NonNull
  public final ImageView imgActionMessageIcon;

  @NonNull
  public final ImageView imgActionVideoCallIcon;

  @NonNull
  public final ImageView imgCall;

  /**
   * Holds the same object as rootView, since bind reads it from the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout layoutPhoneCallLogActions;

  private LayoutPhoneCallsLogActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionCall, @NonNull ConstraintLayout actionMessage,
      @NonNull ConstraintLayout actionMessageIcon, @NonNull ConstraintLayout actionVideoCall,
      @NonNull ConstraintLayout actionVideoCallIcon, @NonNull ImageView imgActionMessageIcon,
      @NonNull ImageView imgActionVideoCallIcon, @NonNull ImageView imgCall,
      @NonNull ConstraintLayout layoutPhoneCallLogActions) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionMessage = actionMessage;
    this.actionMessageIcon = actionMessageIcon;
    this.actionVideoCall = actionVideoCall;
    this.actionVideoCallIcon = actionVideoCallIcon;
    this.imgActionMessageIcon = imgActionMessageIcon;
    this.imgActionVideoCallIcon = imgActionVideoCallIcon;
    this.imgCall = imgCall;
    this.layoutPhoneCallLogActions = layoutPhoneCallLogActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneCallsLogActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneCallsLogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters while attach stays off. attachToParent then decides
    // whether addView is called, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_calls_log_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneCallsLogActionsBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // The eight lookups run in the order the fields are declared, and id is reassigned before each
    // one. If both action_call and img_call were absent, the message would name action_call
    // because it is tried first.
    missingId: {
      id = R.id.action_call;
      // findChildViewById returns its result typed to the variable. A view with this id that is
      // not a ConstraintLayout therefore fails with a ClassCastException here, not with the
      // missing-view message.
      ConstraintLayout actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.action_message;
      ConstraintLayout actionMessage = ViewBindings.findChildViewById(rootView, id);
      if (actionMessage == null) {
        break missingId;
      }

      id = R.id.action_message_icon;
      ConstraintLayout actionMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionMessageIcon == null) {
        break missingId;
      }

      id = R.id.action_video_call;
      ConstraintLayout actionVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (actionVideoCall == null) {
        break missingId;
      }

      id = R.id.action_video_call_icon;
      ConstraintLayout actionVideoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionVideoCallIcon == null) {
        break missingId;
      }

      id = R.id.img_action_message_icon;
      ImageView imgActionMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgActionMessageIcon == null) {
        break missingId;
      }

      id = R.id.img_action_video_call_icon;
      ImageView imgActionVideoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgActionVideoCallIcon == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      // Taken only after all child lookups succeed; a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      ConstraintLayout layoutPhoneCallLogActions = (ConstraintLayout) rootView;

      return new LayoutPhoneCallsLogActionsBinding((ConstraintLayout) rootView, actionCall,
          actionMessage, actionMessageIcon, actionVideoCall, actionVideoCallIcon,
          imgActionMessageIcon, imgActionVideoCallIcon, imgCall, layoutPhoneCallLogActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
