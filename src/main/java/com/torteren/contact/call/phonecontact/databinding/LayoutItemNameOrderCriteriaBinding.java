/*
 * Wraps the layout_item_name_order_criteria layout, a CardView holding a radio button and a text
 * view, in an object that exposes both views as fields. inflate creates the views and delegates to
 * bind, which finds the two children by id before calling the private constructor. bind also works
 * on a tree that is already inflated.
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

public final class LayoutItemNameOrderCriteriaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton orderCriteriaRadioButton;

  @NonNull
  public final TextView orderCriteriaText;

  private LayoutItemNameOrderCriteriaBinding(@NonNull CardView rootView,
      @NonNull RadioButton orderCriteriaRadioButton, @NonNull TextView orderCriteriaText) {
    this.rootView = rootView;
    this.orderCriteriaRadioButton = orderCriteriaRadioButton;
    this.orderCriteriaText = orderCriteriaText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNameOrderCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNameOrderCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters suited to
    // it. Attachment happens only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_name_order_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNameOrderCriteriaBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // The radio button is looked up before the text, so when both are absent the exception names
    // order_criteria_radio_button.
    missingId: {
      id = R.id.order_criteria_radio_button;
      RadioButton orderCriteriaRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCriteriaRadioButton == null) {
        break missingId;
      }

      id = R.id.order_criteria_text;
      TextView orderCriteriaText = ViewBindings.findChildViewById(rootView, id);
      if (orderCriteriaText == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if bind is given a root of another type.
      return new LayoutItemNameOrderCriteriaBinding((CardView) rootView, orderCriteriaRadioButton,
          orderCriteriaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
