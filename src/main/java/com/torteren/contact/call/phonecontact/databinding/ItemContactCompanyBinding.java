/*
 * Builds a typed view holder for the item_contact_company layout: two AppCompatTextViews and three
 * EditText fields under a ConstraintLayout root. The inflate overloads inflate the layout and pass
 * the root to bind, and bind can also take a view inflated elsewhere. bind looks up the five
 * children by ID in a fixed order. Only when all are found does it call the private constructor,
 * so every public field is non-null on any instance.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemContactCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView companyMore;

  @NonNull
  public final AppCompatTextView companyTitle;

  @NonNull
  public final EditText edtCompanyName;

  @NonNull
  public final EditText edtDepartment;

  @NonNull
  public final EditText edtJobTitle;

  private ItemContactCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView companyMore, @NonNull AppCompatTextView companyTitle,
      @NonNull EditText edtCompanyName, @NonNull EditText edtDepartment,
      @NonNull EditText edtJobTitle) {
    this.rootView = rootView;
    this.companyMore = companyMore;
    this.companyTitle = companyTitle;
    this.edtCompanyName = edtCompanyName;
    this.edtDepartment = edtDepartment;
    this.edtJobTitle = edtJobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so root stays the inflated layout, which bind needs. The manual
    // addView that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCompanyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that child's ID, so the
    // exception below names the first missing view. The remaining children are not searched.
    missingId: {
      id = R.id.company_more;
      AppCompatTextView companyMore = ViewBindings.findChildViewById(rootView, id);
      if (companyMore == null) {
        break missingId;
      }

      id = R.id.company_title;
      AppCompatTextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.edt_company_name;
      EditText edtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyName == null) {
        break missingId;
      }

      id = R.id.edt_department;
      EditText edtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (edtDepartment == null) {
        break missingId;
      }

      id = R.id.edt_job_title;
      EditText edtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtJobTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemContactCompanyBinding((ConstraintLayout) rootView, companyMore, companyTitle,
          edtCompanyName, edtDepartment, edtJobTitle);
    }
    // For example: "Missing required view with ID:
    // com.torteren.contact.call.phonecontact:id/edt_job_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
