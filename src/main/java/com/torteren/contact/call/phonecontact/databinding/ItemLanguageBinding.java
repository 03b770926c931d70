/*
 * Binds the item_language layout, whose root is a CardView holding an ImageView, a RadioButton and
 * a TextView. inflate builds the view tree and hands it to bind; bind is also the entry point for
 * a root that already exists. The three children are resolved in a fixed order, and the first one
 * missing stops the build with a NullPointerException that names its id.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgSelectLanguage;

  @NonNull
  public final RadioButton selectLanguageRadioButton;

  @NonNull
  public final TextView txtSelectLanguage;

  private ItemLanguageBinding(@NonNull CardView rootView, @NonNull ImageView imgSelectLanguage,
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
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    // Inflation itself never attaches, so the returned view is always the CardView root.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.img_select_language;
      ImageView imgSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectLanguage == null) {
        break missingId;
      }

      id = R.id.select_language_radio_button;
      // The RadioButton is fetched with the same typed lookup as the other views; a view with this
      // id but another class would fail at assignment rather than report it as missing.
      RadioButton selectLanguageRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageRadioButton == null) {
        break missingId;
      }

      id = R.id.txt_select_language;
      TextView txtSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectLanguage == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout must keep a CardView at its top level for bind
      // to return.
      return new ItemLanguageBinding((CardView) rootView, imgSelectLanguage,
          selectLanguageRadioButton, txtSelectLanguage);
    }
    // The id here is the last one assigned, which is the lookup that returned null, so the message
    // points at one specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
