/*
 * Binds the contact selection layout: a ConstraintLayout root with close, delete and share image
 * views and a total-selected text view. bind checks the three image views and the text view by id
 * in that order, reuses the root for layoutContactsSelection, and constructs the object only after
 * every lookup succeeds. inflate builds the tree from R.layout.layout_contact_selection and calls
 * bind.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutContactSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnShare;

  /**
   * Refers to the root itself, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutContactsSelection;

  @NonNull
  public final TextView tvTotalSelected;

  private LayoutContactSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnDelete, @NonNull ImageView btnShare,
      @NonNull ConstraintLayout layoutContactsSelection, @NonNull TextView tvTotalSelected) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.layoutContactsSelection = layoutContactsSelection;
    this.tvTotalSelected = tvTotalSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added to it after inflation,
   * and bind still receives the inflated root.
   */
  @NonNull
  public static LayoutContactSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Cast without updating id, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout layoutContactsSelection = (ConstraintLayout) rootView;

      id = R.id.tv_total_selected;
      TextView tvTotalSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSelected == null) {
        break missingId;
      }

      return new LayoutContactSelectionBinding((ConstraintLayout) rootView, btnClose, btnDelete,
          btnShare, layoutContactsSelection, tvTotalSelected);
    }
    // For example, with btn_delete absent, id is R.id.btn_delete, and btn_share and
    // tv_total_selected are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
