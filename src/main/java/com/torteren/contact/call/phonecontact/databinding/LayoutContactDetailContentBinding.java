/*
 * Holds direct references to the views of the contact detail content layout, so callers can reach
 * them without repeated id lookups. The static inflate methods create the view tree from
 * R.layout.layout_contact_detail_content and hand its root to bind. bind can also be called alone
 * on a tree that already exists, such as one included inside another layout. It looks up all
 * twenty-six child views by id in a fixed order and calls the private constructor only once every
 * one is found, so a built instance never holds a null field. A missing view ends the lookup with
 * a NullPointerException naming that view's resource.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutContactDetailContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is not looked up by id, and getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and is non-null for any
   * instance, because bind leaves its labeled block before construction if the lookup returns
   * null.
   */
  @NonNull
  public final CardView cvContactDetailCompany;

  @NonNull
  public final CardView cvContactDetailEmail;

  @NonNull
  public final CardView cvContactDetailEvent;

  @NonNull
  public final CardView cvContactDetailLink;

  @NonNull
  public final CardView cvContactDetailNote;

  @NonNull
  public final CardView cvContactDetailPhoneNumber;

  /**
   * Declared as plain View, so bind applies no subtype cast to this lookup and a view of any class
   * under this id is accepted.
   */
  @NonNull
  public final View dividerContactDetailCompanyDepartment;

  @NonNull
  public final View dividerContactDetailCompanyName;

  /**
   * Typed as the appcompat LinearLayoutCompat, not the framework LinearLayout used for the root. A
   * view of another class under this id would fail with ClassCastException during bind, not with
   * the missing-view message.
   */
  @NonNull
  public final LinearLayoutCompat llContactDetailCompany;

  @NonNull
  public final LinearLayoutCompat llContactDetailCompanyDepartment;

  @NonNull
  public final LinearLayoutCompat llContactDetailCompanyName;

  @NonNull
  public final LinearLayoutCompat llContactDetailCompanyTitle;

  /**
   * bind only locates this list and sets no adapter or layout manager here, so the caller must
   * attach both before it shows items.
   */
  @NonNull
  public final RecyclerView rcvContactDetailEmail;

  @NonNull
  public final RecyclerView rcvContactDetailEvent;

  @NonNull
  public final RecyclerView rcvContactDetailLink;

  @NonNull
  public final RecyclerView rcvContactDetailNote;

  @NonNull
  public final RecyclerView rcvContactDetailPhoneNumber;

  /**
   * The TextView fields are bound in the same order they are declared, after the lists, and the
   * first one missing is the one named in bind's exception.
   */
  @NonNull
  public final TextView tvContactDetailCompanyCardTitle;

  @NonNull
  public final TextView tvContactDetailCompanyDepartment;

  @NonNull
  public final TextView tvContactDetailCompanyName;

  @NonNull
  public final TextView tvContactDetailCompanyTitle;

  @NonNull
  public final TextView tvContactDetailEmailCardTitle;

  @NonNull
  public final TextView tvContactDetailEventCardTitle;

  @NonNull
  public final TextView tvContactDetailLinkCardTitle;

  @NonNull
  public final TextView tvContactDetailNoteCardTitle;

  @NonNull
  public final TextView tvContactDetailPhoneNumberCardTitle;

  /**
   * Private, so instances come only from bind, which passes each view after its null check; the
   * arguments are stored without being checked again.
   */
  private LayoutContactDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvContactDetailCompany, @NonNull CardView cvContactDetailEmail,
      @NonNull CardView cvContactDetailEvent, @NonNull CardView cvContactDetailLink,
      @NonNull CardView cvContactDetailNote, @NonNull CardView cvContactDetailPhoneNumber,
      @NonNull View dividerContactDetailCompanyDepartment,
      @NonNull View dividerContactDetailCompanyName,
      @NonNull LinearLayoutCompat llContactDetailCompany,
      @NonNull LinearLayoutCompat llContactDetailCompanyDepartment,
      @NonNull LinearLayoutCompat llContactDetailCompanyName,
      @NonNull LinearLayoutCompat llContactDetailCompanyTitle,
      @NonNull RecyclerView rcvContactDetailEmail, @NonNull RecyclerView rcvContactDetailEvent,
      @NonNull RecyclerView rcvContactDetailLink, @NonNull RecyclerView rcvContactDetailNote,
      @NonNull RecyclerView rcvContactDetailPhoneNumber,
      @NonNull TextView tvContactDetailCompanyCardTitle,
      @NonNull TextView tvContactDetailCompanyDepartment,
      @NonNull TextView tvContactDetailCompanyName, @NonNull TextView tvContactDetailCompanyTitle,
      @NonNull TextView tvContactDetailEmailCardTitle,
      @NonNull TextView tvContactDetailEventCardTitle,
      @NonNull TextView tvContactDetailLinkCardTitle,
      @NonNull TextView tvContactDetailNoteCardTitle,
      @NonNull TextView tvContactDetailPhoneNumberCardTitle) {
    this.rootView = rootView;
    this.cvContactDetailCompany = cvContactDetailCompany;
    this.cvContactDetailEmail = cvContactDetailEmail;
    this.cvContactDetailEvent = cvContactDetailEvent;
    this.cvContactDetailLink = cvContactDetailLink;
    this.cvContactDetailNote = cvContactDetailNote;
    this.cvContactDetailPhoneNumber = cvContactDetailPhoneNumber;
    this.dividerContactDetailCompanyDepartment = dividerContactDetailCompanyDepartment;
    this.dividerContactDetailCompanyName = dividerContactDetailCompanyName;
    this.llContactDetailCompany = llContactDetailCompany;
    this.llContactDetailCompanyDepartment = llContactDetailCompanyDepartment;
    this.llContactDetailCompanyName = llContactDetailCompanyName;
    this.llContactDetailCompanyTitle = llContactDetailCompanyTitle;
    this.rcvContactDetailEmail = rcvContactDetailEmail;
    this.rcvContactDetailEvent = rcvContactDetailEvent;
    this.rcvContactDetailLink = rcvContactDetailLink;
    this.rcvContactDetailNote = rcvContactDetailNote;
    this.rcvContactDetailPhoneNumber = rcvContactDetailPhoneNumber;
    this.tvContactDetailCompanyCardTitle = tvContactDetailCompanyCardTitle;
    this.tvContactDetailCompanyDepartment = tvContactDetailCompanyDepartment;
    this.tvContactDetailCompanyName = tvContactDetailCompanyName;
    this.tvContactDetailCompanyTitle = tvContactDetailCompanyTitle;
    this.tvContactDetailEmailCardTitle = tvContactDetailEmailCardTitle;
    this.tvContactDetailEventCardTitle = tvContactDetailEventCardTitle;
    this.tvContactDetailLinkCardTitle = tvContactDetailLinkCardTitle;
    this.tvContactDetailNoteCardTitle = tvContactDetailNoteCardTitle;
    this.tvContactDetailPhoneNumberCardTitle = tvContactDetailPhoneNumberCardTitle;
  }

  /**
   * Returns the stored root with the narrower LinearLayout type, so callers can use LinearLayout
   * methods on it without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the XML
   * are not resolved against any container; the caller must add the returned root to a parent
   * itself.
   */
  @NonNull
  public static LayoutContactDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds the new tree. When
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static LayoutContactDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching, while passing parent still lets it build
    // layout parameters from the parent. Attaching is done below, so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_contact_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child of rootView by id and builds the binding. rootView must be a
   * LinearLayout, since the final step casts it, and a failed cast throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static LayoutContactDetailContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the message below reports.
    int id;
    // Every null check breaks out of this block, and the block itself ends in a return, so the
    // code after it runs only when a view is missing.
    missingId: {
      // Each id is stored before its lookup. If this card lookup returns null, id equals
      // R.id.cv_contact_detail_company and the error names that resource.
      id = R.id.cv_contact_detail_company;
      // findChildViewById searches the children and deeper descendants of rootView, not rootView
      // itself. It returns null when nothing under it has this id, including when rootView is not
      // a ViewGroup.
      CardView cvContactDetailCompany = ViewBindings.findChildViewById(rootView, id);
      if (cvContactDetailCompany == null) {
        break missingId;
      }

      id = R.id.cv_contact_detail_email;
      CardView cvContactDetailEmail = ViewBindings.findChildViewById(rootView, id);
      if (cvContactDetailEmail == null) {
        break missingId;
      }

      id = R.id.cv_contact_detail_event;
      CardView cvContactDetailEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvContactDetailEvent == null) {
        break missingId;
      }

      id = R.id.cv_contact_detail_link;
      CardView cvContactDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (cvContactDetailLink == null) {
        break missingId;
      }

      id = R.id.cv_contact_detail_note;
      CardView cvContactDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (cvContactDetailNote == null) {
        break missingId;
      }

      id = R.id.cv_contact_detail_phone_number;
      CardView cvContactDetailPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (cvContactDetailPhoneNumber == null) {
        break missingId;
      }

      // If both company dividers are absent, only the department divider's id is reported, because
      // the lookups stop at the first null.
      id = R.id.divider_contact_detail_company_department;
      View dividerContactDetailCompanyDepartment = ViewBindings.findChildViewById(rootView, id);
      if (dividerContactDetailCompanyDepartment == null) {
        break missingId;
      }

      id = R.id.divider_contact_detail_company_name;
      View dividerContactDetailCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (dividerContactDetailCompanyName == null) {
        break missingId;
      }

      id = R.id.ll_contact_detail_company;
      LinearLayoutCompat llContactDetailCompany = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetailCompany == null) {
        break missingId;
      }

      id = R.id.ll_contact_detail_company_department;
      LinearLayoutCompat llContactDetailCompanyDepartment = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetailCompanyDepartment == null) {
        break missingId;
      }

      id = R.id.ll_contact_detail_company_name;
      LinearLayoutCompat llContactDetailCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetailCompanyName == null) {
        break missingId;
      }

      id = R.id.ll_contact_detail_company_title;
      LinearLayoutCompat llContactDetailCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetailCompanyTitle == null) {
        break missingId;
      }

      id = R.id.rcv_contact_detail_email;
      RecyclerView rcvContactDetailEmail = ViewBindings.findChildViewById(rootView, id);
      if (rcvContactDetailEmail == null) {
        break missingId;
      }

      id = R.id.rcv_contact_detail_event;
      RecyclerView rcvContactDetailEvent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContactDetailEvent == null) {
        break missingId;
      }

      id = R.id.rcv_contact_detail_link;
      RecyclerView rcvContactDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (rcvContactDetailLink == null) {
        break missingId;
      }

      id = R.id.rcv_contact_detail_note;
      RecyclerView rcvContactDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (rcvContactDetailNote == null) {
        break missingId;
      }

      id = R.id.rcv_contact_detail_phone_number;
      RecyclerView rcvContactDetailPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rcvContactDetailPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_company_card_title;
      TextView tvContactDetailCompanyCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailCompanyCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_company_department;
      TextView tvContactDetailCompanyDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailCompanyDepartment == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_company_name;
      TextView tvContactDetailCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_company_title;
      TextView tvContactDetailCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_email_card_title;
      TextView tvContactDetailEmailCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailEmailCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_event_card_title;
      TextView tvContactDetailEventCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailEventCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_link_card_title;
      TextView tvContactDetailLinkCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailLinkCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_note_card_title;
      TextView tvContactDetailNoteCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailNoteCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_detail_phone_number_card_title;
      TextView tvContactDetailPhoneNumberCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailPhoneNumberCardTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the cast to LinearLayout is the one
      // step here that can still throw.
      return new LayoutContactDetailContentBinding((LinearLayout) rootView, cvContactDetailCompany,
          cvContactDetailEmail, cvContactDetailEvent, cvContactDetailLink, cvContactDetailNote,
          cvContactDetailPhoneNumber, dividerContactDetailCompanyDepartment,
          dividerContactDetailCompanyName, llContactDetailCompany,
          llContactDetailCompanyDepartment, llContactDetailCompanyName,
          llContactDetailCompanyTitle, rcvContactDetailEmail, rcvContactDetailEvent,
          rcvContactDetailLink, rcvContactDetailNote, rcvContactDetailPhoneNumber,
          tvContactDetailCompanyCardTitle, tvContactDetailCompanyDepartment,
          tvContactDetailCompanyName, tvContactDetailCompanyTitle, tvContactDetailEmailCardTitle,
          tvContactDetailEventCardTitle, tvContactDetailLinkCardTitle,
          tvContactDetailNoteCardTitle, tvContactDetailPhoneNumberCardTitle);
    }
    // Turns the failing numeric id into its full resource name, so the message reads as a package,
    // type and entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so a caller such as the overview binding
    // sees the same exception type whether the failure is here or in its own lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
