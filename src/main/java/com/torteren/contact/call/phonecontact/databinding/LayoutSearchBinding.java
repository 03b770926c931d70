/*
 * Binds the layout_search layout: a LinearLayout root containing a text view, a button, a
 * SearchLayout and an included icon layout. bind finds each child by id, wraps the icon view with
 * LayoutContactIconBinding.bind, and passes everything to the private constructor. inflate builds
 * the tree and then calls bind.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;
import com.torteren.contact.call.phonecontact.presentation.commons.views.SearchLayout;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountContactName;

  @NonNull
  public final AppCompatButton btnBottomSheetMenu;

  @NonNull
  public final SearchLayout edtSearchContact;

  /**
   * Holds a nested binding object rather than a plain view, built from the view found under
   * layout_account_icon.
   */
  @NonNull
  public final LayoutContactIconBinding layoutAccountIcon;

  @NonNull
  public final LinearLayout layoutSearch;

  private LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView accountContactName,
      @NonNull AppCompatButton btnBottomSheetMenu, @NonNull SearchLayout edtSearchContact,
      @NonNull LayoutContactIconBinding layoutAccountIcon, @NonNull LinearLayout layoutSearch) {
    this.rootView = rootView;
    this.accountContactName = accountContactName;
    this.btnBottomSheetMenu = btnBottomSheetMenu;
    this.edtSearchContact = edtSearchContact;
    this.layoutAccountIcon = layoutAccountIcon;
    this.layoutSearch = layoutSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. With attachToParent true the root is added
    // to parent afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups go name, menu button, search field, then icon, and the first absent id is the one
    // reported.
    missingId: {
      id = R.id.account_contact_name;
      TextView accountContactName = ViewBindings.findChildViewById(rootView, id);
      if (accountContactName == null) {
        break missingId;
      }

      id = R.id.btn_bottom_sheet_menu;
      AppCompatButton btnBottomSheetMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomSheetMenu == null) {
        break missingId;
      }

      id = R.id.edt_search_contact;
      // The lookup result is typed as SearchLayout, so a view with this id of another type fails
      // with a ClassCastException at this assignment.
      SearchLayout edtSearchContact = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchContact == null) {
        break missingId;
      }

      id = R.id.layout_account_icon;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // resolved by the nested bind call below.
      View layoutAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountIcon == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      LayoutContactIconBinding binding_layoutAccountIcon = LayoutContactIconBinding.bind(layoutAccountIcon);

      LinearLayout layoutSearch = (LinearLayout) rootView;

      return new LayoutSearchBinding((LinearLayout) rootView, accountContactName, btnBottomSheetMenu,
          edtSearchContact, binding_layoutAccountIcon, layoutSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
