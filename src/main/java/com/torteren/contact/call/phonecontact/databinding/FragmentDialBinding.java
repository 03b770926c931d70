/*
 * Gives typed, non-null access to the views of the fragment_dial layout so callers need no lookups
 * of their own. Either inflate overload creates the layout and passes its root to bind. bind finds
 * each required child by id and wraps the two included sub-layouts in their own binding objects.
 * It builds the instance only when every lookup succeeds, and otherwise throws an exception naming
 * the first view it could not find. Once built, the instance holds only final references and never
 * changes them.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;
import com.torteren.contact.call.phonecontact.presentation.commons.views.DialPadView;

public final class FragmentDialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialPadView dialPad;

  @NonNull
  public final SuggestedToolbarBinding dialToolbar;

  @NonNull
  public final TextView emptyData;

  @NonNull
  public final EditText etDialPadInput;

  @NonNull
  public final LayoutSuggestionsActionsBinding includeLayoutSuggestionsActions;

  @NonNull
  public final ConstraintLayout ltDialInputPhone;

  @NonNull
  public final RecyclerView rcvDialSuggested;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentDialBinding(@NonNull ConstraintLayout rootView, @NonNull DialPadView dialPad,
      @NonNull SuggestedToolbarBinding dialToolbar, @NonNull TextView emptyData,
      @NonNull EditText etDialPadInput,
      @NonNull LayoutSuggestionsActionsBinding includeLayoutSuggestionsActions,
      @NonNull ConstraintLayout ltDialInputPhone, @NonNull RecyclerView rcvDialSuggested) {
    this.rootView = rootView;
    this.dialPad = dialPad;
    this.dialToolbar = dialToolbar;
    this.emptyData = emptyData;
    this.etDialPadInput = etDialPadInput;
    this.includeLayoutSuggestionsActions = includeLayoutSuggestionsActions;
    this.ltDialInputPhone = ltDialInputPhone;
    this.rcvDialSuggested = rcvDialSuggested;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root that bind received and cast, not the parent it may have been added
    // to.
    return rootView;
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes get no params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the layout root that bind needs. Passing parent still lets the
    // inflater create layout params for the root that suit the parent's type.
    final View view = inflater.inflate(R.layout.fragment_dial, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentDialBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first failure, and id always holds the id last
    // tried, so it names the view that failed. Example: if dial_pad is found but dial_toolbar is
    // not, the block is left with id set to dial_toolbar, and the five lookups after it never run.
    missingId: {
      id = R.id.dial_pad;
      DialPadView dialPad = ViewBindings.findChildViewById(rootView, id);
      if (dialPad == null) {
        break missingId;
      }

      id = R.id.dial_toolbar;
      View dialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialToolbar == null) {
        break missingId;
      }
      // The toolbar field keeps this nested binding built from the found view, not the view
      // itself.
      SuggestedToolbarBinding binding_dialToolbar = SuggestedToolbarBinding.bind(dialToolbar);

      id = R.id.empty_data;
      TextView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.et_dial_pad_input;
      EditText etDialPadInput = ViewBindings.findChildViewById(rootView, id);
      if (etDialPadInput == null) {
        break missingId;
      }

      id = R.id.include_layout_suggestions_actions;
      View includeLayoutSuggestionsActions = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutSuggestionsActions == null) {
        break missingId;
      }
      // As with the toolbar, the include is stored as its own binding object rather than as a
      // plain View.
      LayoutSuggestionsActionsBinding binding_includeLayoutSuggestionsActions = LayoutSuggestionsActionsBinding.bind(includeLayoutSuggestionsActions);

      id = R.id.lt_dial_input_phone;
      ConstraintLayout ltDialInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (ltDialInputPhone == null) {
        break missingId;
      }

      id = R.id.rcv_dial_suggested;
      RecyclerView rcvDialSuggested = ViewBindings.findChildViewById(rootView, id);
      if (rcvDialSuggested == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after every lookup has passed.
      return new FragmentDialBinding((ConstraintLayout) rootView, dialPad, binding_dialToolbar,
          emptyData, etDialPadInput, binding_includeLayoutSuggestionsActions, ltDialInputPhone,
          rcvDialSuggested);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so code that catches it
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
