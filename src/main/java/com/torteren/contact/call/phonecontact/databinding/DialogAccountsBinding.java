/*
 * Binds the accounts dialog layout to typed fields, including a nested binding for the currently
 * selected account row. inflate builds the layout with the optional parent used only for layout
 * parameters, attaches it manually when asked, and then calls bind. bind looks up nine ids in a
 * fixed order, delegates the selected-account view to ItemAccountBinding.bind, and casts the root
 * to FrameLayout. The first id that cannot be found is reported by its resource name in a
 * NullPointerException.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torteren.contact.call.phonecontact.R;

public final class DialogAccountsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it receives, so the layout's root must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final MaterialCardView cvOtherAccounts;

  @NonNull
  public final MaterialCardView cvSelectedAccount;

  @NonNull
  public final RecyclerView rvAccounts;

  /**
   * A binding object for the included row rather than a view; its own children are reached through
   * it.
   */
  @NonNull
  public final ItemAccountBinding selectedAccount;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtOtherAccounts;

  @NonNull
  public final TextView txtSelectedAccount;

  /**
   * Only bind calls this, after every view and the nested binding have been resolved.
   */
  private DialogAccountsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnClose,
      @NonNull MaterialCardView cvOtherAccounts, @NonNull MaterialCardView cvSelectedAccount,
      @NonNull RecyclerView rvAccounts, @NonNull ItemAccountBinding selectedAccount,
      @NonNull View spacer, @NonNull TextView txtContact, @NonNull TextView txtOtherAccounts,
      @NonNull TextView txtSelectedAccount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cvOtherAccounts = cvOtherAccounts;
    this.cvSelectedAccount = cvSelectedAccount;
    this.rvAccounts = rvAccounts;
    this.selectedAccount = selectedAccount;
    this.spacer = spacer;
    this.txtContact = txtContact;
    this.txtOtherAccounts = txtOtherAccounts;
    this.txtSelectedAccount = txtSelectedAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the root view itself, as a
   * dialog does with its content view.
   */
  @NonNull
  public static DialogAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent is still used to produce
    // suitable layout parameters for root.
    View root = inflater.inflate(R.layout.dialog_accounts, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a FrameLayout once all ids are found, and
   * NullPointerException if any id is absent.
   */
  @NonNull
  public static DialogAccountsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cv_other_accounts;
      MaterialCardView cvOtherAccounts = ViewBindings.findChildViewById(rootView, id);
      if (cvOtherAccounts == null) {
        break missingId;
      }

      id = R.id.cv_selected_account;
      MaterialCardView cvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectedAccount == null) {
        break missingId;
      }

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.selected_account;
      View selectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (selectedAccount == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining ids are
      // checked; it then resolves its own required children.
      ItemAccountBinding binding_selectedAccount = ItemAccountBinding.bind(selectedAccount);

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txt_contact;
      TextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_other_accounts;
      TextView txtOtherAccounts = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherAccounts == null) {
        break missingId;
      }

      id = R.id.txt_selected_account;
      TextView txtSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedAccount == null) {
        break missingId;
      }

      return new DialogAccountsBinding((FrameLayout) rootView, btnClose, cvOtherAccounts,
          cvSelectedAccount, rvAccounts, binding_selectedAccount, spacer, txtContact,
          txtOtherAccounts, txtSelectedAccount);
    }
    // The resource name of the failing id, such as "package:id/rv_accounts", is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
