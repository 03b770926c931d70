/*
 * Provides typed access to the layout_item_sort_criteria views: a CardView root with one radio
 * button and one text view. Callers either inflate, which builds the tree and passes its root on,
 * or call bind on an existing view. In both cases the two children are found by id, and an
 * instance is made only when both exist.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutItemSortCriteriaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton selectCriteriaRadioButton;

  @NonNull
  public final TextView selectCriteriaText;

  private LayoutItemSortCriteriaBinding(@NonNull CardView rootView,
      @NonNull RadioButton selectCriteriaRadioButton, @NonNull TextView selectCriteriaText) {
    this.rootView = rootView;
    this.selectCriteriaRadioButton = selectCriteriaRadioButton;
    this.selectCriteriaText = selectCriteriaText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSortCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSortCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since the root is added to it
    // with addView.
    View root = inflater.inflate(R.layout.layout_item_sort_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSortCriteriaBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id always holds the last id tried. So if the radio button was found but the text lookup
    // breaks out, the message reports select_criteria_text.
    missingId: {
      id = R.id.select_criteria_radio_button;
      RadioButton selectCriteriaRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCriteriaRadioButton == null) {
        break missingId;
      }

      id = R.id.select_criteria_text;
      TextView selectCriteriaText = ViewBindings.findChildViewById(rootView, id);
      if (selectCriteriaText == null) {
        break missingId;
      }

      return new LayoutItemSortCriteriaBinding((CardView) rootView, selectCriteriaRadioButton,
          selectCriteriaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
