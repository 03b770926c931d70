/*
 * Binds the layout_item_language layout, whose CardView root holds an image, a radio button and a
 * text view, into one object with a field per view. inflate builds the tree and forwards its root
 * to bind. bind checks the three children by id and only then calls the private constructor, so no
 * field is ever null.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutItemLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgSelectLanguage;

  @NonNull
  public final RadioButton selectLanguageRadioButton;

  @NonNull
  public final TextView txtSelectLanguage;

  private LayoutItemLanguageBinding(@NonNull CardView rootView,
      @NonNull ImageView imgSelectLanguage,
      @NonNull RadioButton selectLanguageRadioButton, @NonNull TextView txtSelectLanguage) {
    this.rootView = rootView;
    this.imgSelectLanguage = imgSelectLanguage;
    this.selectLanguageRadioButton = selectLanguageRadioButton;
    this.txtSelectLanguage = txtSelectLanguage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent has to be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLanguageBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Checks run image, radio button, then text, and the first id not found stays in id and is
    // named in the exception. A root that is not a CardView passes these checks but fails the cast
    // below with a ClassCastException.
    missingId: {
      id = R.id.img_select_language;
      ImageView imgSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectLanguage == null) {
        break missingId;
      }

      id = R.id.select_language_radio_button;
      RadioButton selectLanguageRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageRadioButton == null) {
        break missingId;
      }

      id = R.id.txt_select_language;
      TextView txtSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectLanguage == null) {
        break missingId;
      }

      return new LayoutItemLanguageBinding((CardView) rootView, imgSelectLanguage,
          selectLanguageRadioButton, txtSelectLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
