/*
 * Binds the item_call_log layout: a CardView root that holds a LinearLayoutCompat and two included
 * layouts, one bound through LayoutCallLogActionsBinding and one through LayoutCallLogBinding.
 * bind first takes the root itself as layoutCallLog. It then resolves the actions include, the
 * card container and the contact include in that order, wrapping each include in its own binding.
 * A child missing at this level ends binding with a NullPointerException naming its id.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemCallLogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final CardView layoutCallLog;

  @NonNull
  public final LayoutCallLogActionsBinding layoutCallLogActions;

  @NonNull
  public final LinearLayoutCompat layoutCallLogCard;

  @NonNull
  public final LayoutCallLogBinding layoutCallLogContact;

  private ItemCallLogBinding(@NonNull CardView rootView, @NonNull CardView layoutCallLog,
      @NonNull LayoutCallLogActionsBinding layoutCallLogActions,
      @NonNull LinearLayoutCompat layoutCallLogCard,
      @NonNull LayoutCallLogBinding layoutCallLogContact) {
    this.rootView = rootView;
    this.layoutCallLog = layoutCallLog;
    this.layoutCallLogActions = layoutCallLogActions;
    this.layoutCallLogCard = layoutCallLogCard;
    this.layoutCallLogContact = layoutCallLogContact;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing-view check; id is still unassigned here, but no
      // break can happen before the first lookup assigns it.
      CardView layoutCallLog = (CardView) rootView;

      id = R.id.layout_call_log_actions;
      View layoutCallLogActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallLogActions == null) {
        break missingId;
      }
      // The actions include is wrapped in its own binding, whose fields reach the views inside it.
      LayoutCallLogActionsBinding binding_layoutCallLogActions = LayoutCallLogActionsBinding.bind(layoutCallLogActions);

      id = R.id.layout_call_log_card;
      LinearLayoutCompat layoutCallLogCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallLogCard == null) {
        break missingId;
      }

      id = R.id.layout_call_log_contact;
      View layoutCallLogContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallLogContact == null) {
        break missingId;
      }
      // The contact include is bound the same way, only after the card container was found.
      LayoutCallLogBinding binding_layoutCallLogContact = LayoutCallLogBinding.bind(layoutCallLogContact);

      return new ItemCallLogBinding((CardView) rootView, layoutCallLog, binding_layoutCallLogActions,
          layoutCallLogCard, binding_layoutCallLogContact);
    }
    // For example, if layout_call_log_card is absent after the actions include was bound, id is
    // R.id.layout_call_log_card here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
