/*
 * Binds the item_account_selected layout: a LinearLayout root with a MaterialCardView, a text view
 * and an included account row bound through ItemAccountBinding. bind checks the card first, then
 * the included row, then the text view. The nested ItemAccountBinding.bind performs its own four
 * lookups inside the included row. A missing view at either level ends in a NullPointerException
 * naming the missing id, so callers get either a fully bound object or an exception.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torteren.contact.call.phonecontact.R;

public final class ItemAccountSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvSelectedAccount;

  /**
   * Reuses the ItemAccountBinding structure, so the row's divider, icon and text views are reached
   * through this field rather than directly.
   */
  @NonNull
  public final ItemAccountBinding selectedAccount;

  @NonNull
  public final TextView textView4;

  private ItemAccountSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvSelectedAccount, @NonNull ItemAccountBinding selectedAccount,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cvSelectedAccount = cvSelectedAccount;
    this.selectedAccount = selectedAccount;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_selected, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_selected_account;
      MaterialCardView cvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectedAccount == null) {
        break missingId;
      }

      id = R.id.selected_account;
      View selectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (selectedAccount == null) {
        break missingId;
      }
      // The included row's root is bound with ItemAccountBinding.bind, which searches under that
      // row rather than under rootView; its NullPointerException for a missing inner view
      // propagates out of this method.
      ItemAccountBinding binding_selectedAccount = ItemAccountBinding.bind(selectedAccount);

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ItemAccountSelectedBinding((LinearLayout) rootView, cvSelectedAccount,
          binding_selectedAccount, textView4);
    }
    // id is the one assigned just before the failing lookup, for example R.id.textView4 if only
    // the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
