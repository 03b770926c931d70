/*
 * Builds a typed view holder for the item_contact_personal_data layout: five EditText name fields
 * and two AppCompatTextViews under a ConstraintLayout root. The inflate overloads inflate the
 * layout and give the root to bind, which can also wrap a view inflated elsewhere. bind looks up
 * the seven children by ID in the fields' declared order. It calls the private constructor only if
 * all are found, so every public field is non-null on a built instance.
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

public final class ItemContactPersonalDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtMiddleName;

  @NonNull
  public final EditText edtNamePrefix;

  @NonNull
  public final EditText edtNameSuffix;

  @NonNull
  public final EditText edtSurname;

  @NonNull
  public final AppCompatTextView personalDataMore;

  @NonNull
  public final AppCompatTextView personalDataTitle;

  private ItemContactPersonalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtFirstName, @NonNull EditText edtMiddleName,
      @NonNull EditText edtNamePrefix, @NonNull EditText edtNameSuffix, @NonNull EditText edtSurname,
      @NonNull AppCompatTextView personalDataMore, @NonNull AppCompatTextView personalDataTitle) {
    this.rootView = rootView;
    this.edtFirstName = edtFirstName;
    this.edtMiddleName = edtMiddleName;
    this.edtNamePrefix = edtNamePrefix;
    this.edtNameSuffix = edtNameSuffix;
    this.edtSurname = edtSurname;
    this.personalDataMore = personalDataMore;
    this.personalDataTitle = personalDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated layout instead of the parent an attaching inflate
    // would return. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before testing the result, so a break leaves id at the
    // first missing child. For example, with edt_first_name found and edt_middle_name missing,
    // edt_middle_name is reported and the five later IDs are never searched.
    missingId: {
      id = R.id.edt_first_name;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_middle_name;
      EditText edtMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (edtMiddleName == null) {
        break missingId;
      }

      id = R.id.edt_name_prefix;
      EditText edtNamePrefix = ViewBindings.findChildViewById(rootView, id);
      if (edtNamePrefix == null) {
        break missingId;
      }

      id = R.id.edt_name_suffix;
      EditText edtNameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (edtNameSuffix == null) {
        break missingId;
      }

      id = R.id.edt_surname;
      EditText edtSurname = ViewBindings.findChildViewById(rootView, id);
      if (edtSurname == null) {
        break missingId;
      }

      id = R.id.personal_data_more;
      AppCompatTextView personalDataMore = ViewBindings.findChildViewById(rootView, id);
      if (personalDataMore == null) {
        break missingId;
      }

      id = R.id.personal_data_title;
      AppCompatTextView personalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalDataTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other type raises
      // ClassCastException rather than the missing-view error.
      return new ItemContactPersonalDataBinding((ConstraintLayout) rootView, edtFirstName,
          edtMiddleName, edtNamePrefix, edtNameSuffix, edtSurname, personalDataMore,
          personalDataTitle);
    }
    // For example: "Missing required view with ID:
    // com.torteren.contact.call.phonecontact:id/edt_surname".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
