/*
 * Exposes the views of the layout_suggestions_actions layout: three LinearLayouts, three
 * ImageViews and a TextView below a LinearLayout root, which is also held as
 * layoutSuggestionsActions. inflate builds the tree and calls bind, which resolves the seven
 * children by id in turn. bind creates the instance through the private constructor once all are
 * found. If any one is absent, bind ends with an exception naming it.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutSuggestionsActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContact;

  @NonNull
  public final LinearLayout actionMessage;

  @NonNull
  public final LinearLayout actionVideoCall;

  @NonNull
  public final ImageView imgActionContactIcon;

  @NonNull
  public final ImageView imgActionMessageIcon;

  @NonNull
  public final ImageView imgActionVideoCallIcon;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by looking it up.
   */
  @NonNull
  public final LinearLayout layoutSuggestionsActions;

  @NonNull
  public final TextView tvActionContact;

  private LayoutSuggestionsActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContact, @NonNull LinearLayout actionMessage,
      @NonNull LinearLayout actionVideoCall, @NonNull ImageView imgActionContactIcon,
      @NonNull ImageView imgActionMessageIcon, @NonNull ImageView imgActionVideoCallIcon,
      @NonNull LinearLayout layoutSuggestionsActions, @NonNull TextView tvActionContact) {
    this.rootView = rootView;
    this.actionContact = actionContact;
    this.actionMessage = actionMessage;
    this.actionVideoCall = actionVideoCall;
    this.imgActionContactIcon = imgActionContactIcon;
    this.imgActionMessageIcon = imgActionMessageIcon;
    this.imgActionVideoCallIcon = imgActionVideoCallIcon;
    this.layoutSuggestionsActions = layoutSuggestionsActions;
    this.tvActionContact = tvActionContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attaching later lets the inflater size the root for that parent. If
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_suggestions_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionsActionsBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // The seven lookups run in declaration order, so the text view is checked last. If only
    // tv_action_contact were absent, all six earlier lookups would succeed and the message would
    // name it.
    missingId: {
      id = R.id.action_contact;
      // A view found with this id that is not a LinearLayout fails the implicit cast with a
      // ClassCastException, not with the missing-view message.
      LinearLayout actionContact = ViewBindings.findChildViewById(rootView, id);
      if (actionContact == null) {
        break missingId;
      }

      id = R.id.action_message;
      LinearLayout actionMessage = ViewBindings.findChildViewById(rootView, id);
      if (actionMessage == null) {
        break missingId;
      }

      id = R.id.action_video_call;
      LinearLayout actionVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (actionVideoCall == null) {
        break missingId;
      }

      id = R.id.img_action_contact_icon;
      ImageView imgActionContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgActionContactIcon == null) {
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

      // Taking the root here, between lookups, does not change which id is reported. A root that
      // is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout layoutSuggestionsActions = (LinearLayout) rootView;

      id = R.id.tv_action_contact;
      TextView tvActionContact = ViewBindings.findChildViewById(rootView, id);
      if (tvActionContact == null) {
        break missingId;
      }

      return new LayoutSuggestionsActionsBinding((LinearLayout) rootView, actionContact,
          actionMessage, actionVideoCall, imgActionContactIcon, imgActionMessageIcon,
          imgActionVideoCallIcon, layoutSuggestionsActions, tvActionContact);
    }
    // getResourceName turns the failing numeric id into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
