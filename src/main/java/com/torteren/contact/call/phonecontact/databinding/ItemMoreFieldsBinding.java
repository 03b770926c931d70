/*
 * Binds the item_more_fields layout: a ConstraintLayout root with EditTexts for notes and a
 * website and two AppCompatTextView titles. Both inflate paths end in bind, which looks up the two
 * EditTexts and then the two titles. If any of the four views is missing, bind throws a
 * NullPointerException naming that id.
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

public final class ItemMoreFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtNotes;

  @NonNull
  public final EditText edtWebsite;

  @NonNull
  public final AppCompatTextView notesTitle;

  @NonNull
  public final AppCompatTextView websiteTitle;

  private ItemMoreFieldsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtNotes,
      @NonNull EditText edtWebsite, @NonNull AppCompatTextView notesTitle,
      @NonNull AppCompatTextView websiteTitle) {
    this.rootView = rootView;
    this.edtNotes = edtNotes;
    this.edtWebsite = edtWebsite;
    this.notesTitle = notesTitle;
    this.websiteTitle = websiteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is this layout's root even when a
    // parent is given; the parent then receives it through addView, which requires the parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_more_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFieldsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.edt_notes;
      EditText edtNotes = ViewBindings.findChildViewById(rootView, id);
      if (edtNotes == null) {
        break missingId;
      }

      id = R.id.edt_website;
      EditText edtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (edtWebsite == null) {
        break missingId;
      }

      // The titles are looked up after both EditTexts, so a layout missing a title and an EditText
      // reports the EditText.
      id = R.id.notes_title;
      AppCompatTextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      id = R.id.website_title;
      AppCompatTextView websiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (websiteTitle == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned views; the cast still requires a
      // ConstraintLayout root.
      return new ItemMoreFieldsBinding((ConstraintLayout) rootView, edtNotes, edtWebsite,
          notesTitle, websiteTitle);
    }
    // The resource name gives the full package:type/entry form of the absent id, not just the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
