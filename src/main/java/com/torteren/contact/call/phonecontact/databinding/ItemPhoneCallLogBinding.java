/*
 * Gives typed access to the item_phone_call_log layout: a ConstraintLayout root with a nested
 * ConstraintLayout, an ImageView inside a FrameLayout container, and three TextViews. Either
 * inflate overload creates the views and passes them to bind; bind can also be called directly
 * with an inflated root. bind checks all six ids in order and builds the binding only when each is
 * present; otherwise it throws with the name of the first id that is missing.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemPhoneCallLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested ConstraintLayout is a separate view from the private rootView, found by its own
   * id.
   */
  @NonNull
  public final ConstraintLayout clCallLogInformation;

  @NonNull
  public final ImageView imgCallLogCallType;

  /**
   * Both the ImageView and its FrameLayout container are kept, so the container can be changed
   * independently of the image.
   */
  @NonNull
  public final FrameLayout imgCallLogCallTypeContainer;

  @NonNull
  public final TextView tvCallLogDate;

  @NonNull
  public final TextView tvCallLogDuration;

  @NonNull
  public final TextView tvCallLogType;

  private ItemPhoneCallLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCallLogInformation, @NonNull ImageView imgCallLogCallType,
      @NonNull FrameLayout imgCallLogCallTypeContainer, @NonNull TextView tvCallLogDate,
      @NonNull TextView tvCallLogDuration, @NonNull TextView tvCallLogType) {
    this.rootView = rootView;
    this.clCallLogInformation = clCallLogInformation;
    this.imgCallLogCallType = imgCallLogCallType;
    this.imgCallLogCallTypeContainer = imgCallLogCallTypeContainer;
    this.tvCallLogDate = tvCallLogDate;
    this.tvCallLogDuration = tvCallLogDuration;
    this.tvCallLogType = tvCallLogType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that its root is the view returned; attaching
    // afterwards through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneCallLogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups go from the information layout, through the icon and its container, to the
      // three TextViews. If, say, both tv_call_log_date and tv_call_log_type were absent, only
      // tv_call_log_date would be reported.
      id = R.id.cl_call_log_information;
      ConstraintLayout clCallLogInformation = ViewBindings.findChildViewById(rootView, id);
      if (clCallLogInformation == null) {
        break missingId;
      }

      // Each lookup searches the whole tree beneath rootView, so the ImageView is found even
      // though it sits inside its container.
      id = R.id.img_call_log_call_type;
      ImageView imgCallLogCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallLogCallType == null) {
        break missingId;
      }

      id = R.id.img_call_log_call_type_container;
      FrameLayout imgCallLogCallTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgCallLogCallTypeContainer == null) {
        break missingId;
      }

      id = R.id.tv_call_log_date;
      TextView tvCallLogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLogDate == null) {
        break missingId;
      }

      id = R.id.tv_call_log_duration;
      TextView tvCallLogDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLogDuration == null) {
        break missingId;
      }

      id = R.id.tv_call_log_type;
      TextView tvCallLogType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLogType == null) {
        break missingId;
      }

      // All six views are non-null here; the one remaining failure is the cast, which needs a
      // ConstraintLayout root.
      return new ItemPhoneCallLogBinding((ConstraintLayout) rootView, clCallLogInformation,
          imgCallLogCallType, imgCallLogCallTypeContainer, tvCallLogDate, tvCallLogDuration,
          tvCallLogType);
    }
    // The id holds the id of the last lookup attempted, which is the one that returned null, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
