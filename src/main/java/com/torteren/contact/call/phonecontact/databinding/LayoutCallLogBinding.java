/*
 * Holds typed references to the views of the call-log row layout, so callers can reach them
 * without looking each one up. An instance is created only through bind. Callers either pass bind
 * an existing view or call inflate, which builds R.layout.layout_call_log and then binds it. bind
 * resolves each required child by id in a fixed order and wraps the included contact icon in a
 * LayoutContactIconBinding. It throws at the first view that is absent, so a returned instance
 * always has every field set.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutCallLogBinding implements ViewBinding {
  /**
   * The top-level view, typed as ConstraintLayout because bind casts the root to that type; it is
   * private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCallLogCallAction;

  @NonNull
  public final ConstraintLayout clCallLogInformation;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCallLogCallType;

  /**
   * A nested binding for the included contact icon, so its children are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final LayoutContactIconBinding layoutContactIcon;

  @NonNull
  public final TextView tvCallLogContactName;

  @NonNull
  public final TextView tvCallLogInfo;

  @NonNull
  public final TextView tvCallTimeInfo;

  private LayoutCallLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCallLogCallAction, @NonNull ConstraintLayout clCallLogInformation,
      @NonNull View divider, @NonNull ImageView imgCallLogCallType,
      @NonNull LayoutContactIconBinding layoutContactIcon,
      @NonNull TextView tvCallLogContactName, @NonNull TextView tvCallLogInfo,
      @NonNull TextView tvCallTimeInfo) {
    this.rootView = rootView;
    this.btnCallLogCallAction = btnCallLogCallAction;
    this.clCallLogInformation = clCallLogInformation;
    this.divider = divider;
    this.imgCallLogCallType = imgCallLogCallType;
    this.layoutContactIcon = layoutContactIcon;
    this.tvCallLogContactName = tvCallLogContactName;
    this.tvCallLogInfo = tvCallLogInfo;
    this.tvCallTimeInfo = tvCallTimeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving attachment to the next step. When attachToParent is true, parent must
    // not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallLogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // The lookups stop at the first null. If both divider and tv_call_log_info were absent, the
    // message would name only divider, because divider is checked first.
    missingId: {
      id = R.id.btn_call_log_call_action;
      ImageView btnCallLogCallAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCallLogCallAction == null) {
        break missingId;
      }

      id = R.id.cl_call_log_information;
      ConstraintLayout clCallLogInformation = ViewBindings.findChildViewById(rootView, id);
      if (clCallLogInformation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_call_log_call_type;
      ImageView imgCallLogCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallLogCallType == null) {
        break missingId;
      }

      id = R.id.layout_contact_icon;
      View layoutContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactIcon == null) {
        break missingId;
      }
      // The include is first found as a plain View and only then wrapped. A missing include
      // therefore breaks out before any nested binding is built.
      LayoutContactIconBinding binding_layoutContactIcon = LayoutContactIconBinding.bind(layoutContactIcon);

      id = R.id.tv_call_log_contact_name;
      TextView tvCallLogContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLogContactName == null) {
        break missingId;
      }

      id = R.id.tv_call_log_info;
      TextView tvCallLogInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLogInfo == null) {
        break missingId;
      }

      id = R.id.tv_call_time_info;
      TextView tvCallTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTimeInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here even when every child was found.
      return new LayoutCallLogBinding((ConstraintLayout) rootView, btnCallLogCallAction,
          clCallLogInformation, divider, imgCallLogCallType, binding_layoutContactIcon,
          tvCallLogContactName, tvCallLogInfo, tvCallTimeInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
