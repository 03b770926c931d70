/*
 * Bundles the two views of the layout_item_theme layout, a radio button and a text view under a
 * CardView root, into one object. inflate builds the views and hands the root to bind. bind
 * resolves each child by id and calls the private constructor only after both are found, so
 * neither field is null.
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

public final class LayoutItemThemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton selectThemeRadioButton;

  @NonNull
  public final TextView selectThemeText;

  private LayoutItemThemeBinding(@NonNull CardView rootView,
      @NonNull RadioButton selectThemeRadioButton, @NonNull TextView selectThemeText) {
    this.rootView = rootView;
    this.selectThemeRadioButton = selectThemeRadioButton;
    this.selectThemeText = selectThemeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the root layout parameters for that parent. parent must
    // be non-null if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemThemeBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // On the first lookup that returns null, control leaves the block with id still set to that
    // view's id. The lines after the block turn it into a resource name for the message.
    missingId: {
      id = R.id.select_theme_radio_button;
      RadioButton selectThemeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeRadioButton == null) {
        break missingId;
      }

      id = R.id.select_theme_text;
      TextView selectThemeText = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeText == null) {
        break missingId;
      }

      return new LayoutItemThemeBinding((CardView) rootView, selectThemeRadioButton,
          selectThemeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
