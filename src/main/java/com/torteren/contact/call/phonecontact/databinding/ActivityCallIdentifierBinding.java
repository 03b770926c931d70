/*
 * Binds the call identifier layout: inflate builds the tree detached from parent, adds it to
 * parent when asked and passes the root to bind. bind looks up fifteen child views by resource id
 * and stores them in public final fields. The lookups run in a fixed order, and the first one that
 * finds nothing stops the search; id still holds that view's id, which becomes the message of a
 * NullPointerException. The layout_contact_icon view is wrapped in its own
 * LayoutContactIconBinding instead of being kept as a raw View.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ActivityCallIdentifierBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the view it was given, not through an id
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCallIdentifierClose;

  @NonNull
  public final ConstraintLayout clCallIdentifier;

  @NonNull
  public final ConstraintLayout clCallIdentifierContact;

  @NonNull
  public final ConstraintLayout clCallIdentifierLastCallInformation;

  @NonNull
  public final ConstraintLayout clCallIdentifierLastCallTime;

  @NonNull
  public final ConstraintLayout clCardBottom;

  @NonNull
  public final ConstraintLayout clCardTop;

  @NonNull
  public final CardView cvCallIdentifier;

  @NonNull
  public final ImageView imgCallLogCallType;

  /**
   * Wrapper for the contact icon layout, built by LayoutContactIconBinding.bind partway through
   * the lookups here; any exception thrown there leaves this bind directly.
   */
  @NonNull
  public final LayoutContactIconBinding layoutContactIcon;

  @NonNull
  public final TextView tvCallIdentifierAppTitle;

  @NonNull
  public final TextView tvCallIdentifierLastCallDate;

  @NonNull
  public final TextView tvCallIdentifierLastCallDuration;

  @NonNull
  public final TextView tvCallIdentifierNumber;

  @NonNull
  public final TextView tvCallIdentifierTitle;

  private ActivityCallIdentifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCallIdentifierClose, @NonNull ConstraintLayout clCallIdentifier,
      @NonNull ConstraintLayout clCallIdentifierContact,
      @NonNull ConstraintLayout clCallIdentifierLastCallInformation,
      @NonNull ConstraintLayout clCallIdentifierLastCallTime,
      @NonNull ConstraintLayout clCardBottom, @NonNull ConstraintLayout clCardTop,
      @NonNull CardView cvCallIdentifier, @NonNull ImageView imgCallLogCallType,
      @NonNull LayoutContactIconBinding layoutContactIcon,
      @NonNull TextView tvCallIdentifierAppTitle, @NonNull TextView tvCallIdentifierLastCallDate,
      @NonNull TextView tvCallIdentifierLastCallDuration,
      @NonNull TextView tvCallIdentifierNumber, @NonNull TextView tvCallIdentifierTitle) {
    this.rootView = rootView;
    this.btnCallIdentifierClose = btnCallIdentifierClose;
    this.clCallIdentifier = clCallIdentifier;
    this.clCallIdentifierContact = clCallIdentifierContact;
    this.clCallIdentifierLastCallInformation = clCallIdentifierLastCallInformation;
    this.clCallIdentifierLastCallTime = clCallIdentifierLastCallTime;
    this.clCardBottom = clCardBottom;
    this.clCardTop = clCardTop;
    this.cvCallIdentifier = cvCallIdentifier;
    this.imgCallLogCallType = imgCallLogCallType;
    this.layoutContactIcon = layoutContactIcon;
    this.tvCallIdentifierAppTitle = tvCallIdentifierAppTitle;
    this.tvCallIdentifierLastCallDate = tvCallIdentifierLastCallDate;
    this.tvCallIdentifierLastCallDuration = tvCallIdentifierLastCallDuration;
    this.tvCallIdentifierNumber = tvCallIdentifierNumber;
    this.tvCallIdentifierTitle = tvCallIdentifierTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and parent only
    // supplies layout params; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_call_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallIdentifierBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the view that was absent rather
    // than the last one found.
    int id;
    // Labeled block: every break jumps past the return to the error path below, so a binding is
    // returned only when all fifteen lookups have succeeded.
    missingId: {
      id = R.id.btn_call_identifier_close;
      // The result is typed by inference, so a view of another class under this id fails with
      // ClassCastException on this assignment. A null result means no view under rootView has the
      // id. For example, if the close button is found but cl_call_identifier is not, id equals
      // R.id.cl_call_identifier at the break, and that resource name ends up in the exception.
      ImageView btnCallIdentifierClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCallIdentifierClose == null) {
        break missingId;
      }

      id = R.id.cl_call_identifier;
      ConstraintLayout clCallIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (clCallIdentifier == null) {
        break missingId;
      }

      id = R.id.cl_call_identifier_contact;
      ConstraintLayout clCallIdentifierContact = ViewBindings.findChildViewById(rootView, id);
      if (clCallIdentifierContact == null) {
        break missingId;
      }

      id = R.id.cl_call_identifier_last_call_information;
      ConstraintLayout clCallIdentifierLastCallInformation = ViewBindings.findChildViewById(rootView, id);
      if (clCallIdentifierLastCallInformation == null) {
        break missingId;
      }

      id = R.id.cl_call_identifier_last_call_time;
      ConstraintLayout clCallIdentifierLastCallTime = ViewBindings.findChildViewById(rootView, id);
      if (clCallIdentifierLastCallTime == null) {
        break missingId;
      }

      id = R.id.cl_card_bottom;
      ConstraintLayout clCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (clCardBottom == null) {
        break missingId;
      }

      id = R.id.cl_card_top;
      ConstraintLayout clCardTop = ViewBindings.findChildViewById(rootView, id);
      if (clCardTop == null) {
        break missingId;
      }

      id = R.id.cv_call_identifier;
      CardView cvCallIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (cvCallIdentifier == null) {
        break missingId;
      }

      id = R.id.img_call_log_call_type;
      ImageView imgCallLogCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallLogCallType == null) {
        break missingId;
      }

      id = R.id.layout_contact_icon;
      // Kept as a plain View because only its nested binding is stored; the null check must come
      // before the bind call so that a missing view is reported by id like the others.
      View layoutContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactIcon == null) {
        break missingId;
      }
      LayoutContactIconBinding binding_layoutContactIcon = LayoutContactIconBinding.bind(layoutContactIcon);

      id = R.id.tv_call_identifier_app_title;
      TextView tvCallIdentifierAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIdentifierAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_call_identifier_last_call_date;
      TextView tvCallIdentifierLastCallDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIdentifierLastCallDate == null) {
        break missingId;
      }

      id = R.id.tv_call_identifier_last_call_duration;
      TextView tvCallIdentifierLastCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIdentifierLastCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_call_identifier_number;
      TextView tvCallIdentifierNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIdentifierNumber == null) {
        break missingId;
      }

      id = R.id.tv_call_identifier_title;
      TextView tvCallIdentifierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIdentifierTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even after every child was found.
      return new ActivityCallIdentifierBinding((ConstraintLayout) rootView,
          btnCallIdentifierClose, clCallIdentifier, clCallIdentifierContact,
          clCallIdentifierLastCallInformation, clCallIdentifierLastCallTime, clCardBottom,
          clCardTop, cvCallIdentifier, imgCallLogCallType, binding_layoutContactIcon,
          tvCallIdentifierAppTitle, tvCallIdentifierLastCallDate, tvCallIdentifierLastCallDuration,
          tvCallIdentifierNumber, tvCallIdentifierTitle);
    }
    // Only reached through a break; the full resource name reads like
    // "com.torteren.contact.call.phonecontact:id/cl_card_top".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view; later ids are never checked, because the search stops
    // at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
