/*
 * Wraps the add-contact screen's layout so that callers reach its views through typed fields
 * instead of repeated ID lookups. A caller either inflates the layout with one of the inflate
 * methods, which then hand the new root to bind, or calls bind directly on a root it already has.
 * bind finds every child by ID in a fixed order and wraps included layouts in their own binding
 * objects. It builds the instance only once all of them are found, and the first ID it cannot find
 * ends the search with an exception naming that ID.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

/**
 * Holds direct references to the views of the add-contact layout; getRoot returns the same
 * ConstraintLayout object that clAddContact holds.
 */
public final class FragmentAddContactBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind needs it to be a
   * ConstraintLayout, or the cast there fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as a binding hold the binding of an included layout rather than a raw View, so
   * the views inside it are reached through that binding's own fields.
   */
  @NonNull
  public final ItemAddContactSimBinding addContactSim;

  @NonNull
  public final AddContactToolbarBinding addContactToolbar;

  @NonNull
  public final AppCompatButton btnMoreFields;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up, so no
   * child with this ID has to exist.
   */
  @NonNull
  public final ConstraintLayout clAddContact;

  @NonNull
  public final ConstraintLayout clContactData;

  @NonNull
  public final ConstraintLayout clMoreOptions;

  @NonNull
  public final ConstraintLayout clSaveContactSim;

  @NonNull
  public final ItemContactCompanyBinding companyDataNewContact;

  @NonNull
  public final AppCompatTextView emailTitle;

  @NonNull
  public final AppCompatTextView eventTitle;

  @NonNull
  public final ItemMoreFieldsBinding moreFields;

  @NonNull
  public final ItemContactPersonalDataBinding personalDataNewContact;

  @NonNull
  public final AppCompatTextView phoneTitle;

  @NonNull
  public final RecyclerView rvContactEmails;

  @NonNull
  public final RecyclerView rvContactEvents;

  @NonNull
  public final RecyclerView rvContactPhoneNumbers;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ItemContactAccountBinding selectAccountNewContact;

  @NonNull
  public final ItemContactPhotoBinding selectPhotoNewContact;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked that none of these arguments is null.
   */
  private FragmentAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAddContactSimBinding addContactSim,
      @NonNull AddContactToolbarBinding addContactToolbar, @NonNull AppCompatButton btnMoreFields,
      @NonNull ConstraintLayout clAddContact, @NonNull ConstraintLayout clContactData,
      @NonNull ConstraintLayout clMoreOptions, @NonNull ConstraintLayout clSaveContactSim,
      @NonNull ItemContactCompanyBinding companyDataNewContact,
      @NonNull AppCompatTextView emailTitle, @NonNull AppCompatTextView eventTitle,
      @NonNull ItemMoreFieldsBinding moreFields,
      @NonNull ItemContactPersonalDataBinding personalDataNewContact,
      @NonNull AppCompatTextView phoneTitle, @NonNull RecyclerView rvContactEmails,
      @NonNull RecyclerView rvContactEvents, @NonNull RecyclerView rvContactPhoneNumbers,
      @NonNull NestedScrollView scroll, @NonNull ItemContactAccountBinding selectAccountNewContact,
      @NonNull ItemContactPhotoBinding selectPhotoNewContact) {
    this.rootView = rootView;
    this.addContactSim = addContactSim;
    this.addContactToolbar = addContactToolbar;
    this.btnMoreFields = btnMoreFields;
    this.clAddContact = clAddContact;
    this.clContactData = clContactData;
    this.clMoreOptions = clMoreOptions;
    this.clSaveContactSim = clSaveContactSim;
    this.companyDataNewContact = companyDataNewContact;
    this.emailTitle = emailTitle;
    this.eventTitle = eventTitle;
    this.moreFields = moreFields;
    this.personalDataNewContact = personalDataNewContact;
    this.phoneTitle = phoneTitle;
    this.rvContactEmails = rvContactEmails;
    this.rvContactEvents = rvContactEvents;
    this.rvContactPhoneNumbers = rvContactPhoneNumbers;
    this.scroll = scroll;
    this.selectAccountNewContact = selectAccountNewContact;
    this.selectPhotoNewContact = selectPhotoNewContact;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root comes back detached, and the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the given parent so the root's layout parameters suit that container, then
   * attaches it only if asked; passing attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout; if a view under one of these IDs has a type other than the
   * one its field expects, bind throws a ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it still names the view that was not
    // found.
    int id;
    // The first null lookup breaks out of this labelled block, which skips the constructor and
    // falls through to the exception below. Because the checks run in the order written, a layout
    // missing both add_contact_sim and scroll reports add_contact_sim.
    missingId: {
      id = R.id.add_contact_sim;
      // Returns null when no view below rootView carries this ID, which is what triggers the
      // break.
      View addContactSim = ViewBindings.findChildViewById(rootView, id);
      if (addContactSim == null) {
        break missingId;
      }
      // The found view is wrapped by the included layout's own binding class, giving access to the
      // views inside it.
      ItemAddContactSimBinding binding_addContactSim = ItemAddContactSimBinding.bind(addContactSim);

      id = R.id.add_contact_toolbar;
      View addContactToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addContactToolbar == null) {
        break missingId;
      }
      AddContactToolbarBinding binding_addContactToolbar = AddContactToolbarBinding.bind(addContactToolbar);

      id = R.id.btn_more_fields;
      // Casting null succeeds, so a missing button still reaches the null check below.
      AppCompatButton btnMoreFields = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMoreFields == null) {
        break missingId;
      }

      // There is no lookup or null check here, and id keeps the previous value, because the view
      // is the root the caller passed in.
      ConstraintLayout clAddContact = (ConstraintLayout) rootView;

      id = R.id.cl_contact_data;
      ConstraintLayout clContactData = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContactData == null) {
        break missingId;
      }

      id = R.id.cl_more_options;
      ConstraintLayout clMoreOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMoreOptions == null) {
        break missingId;
      }

      id = R.id.cl_save_contact_sim;
      ConstraintLayout clSaveContactSim = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSaveContactSim == null) {
        break missingId;
      }

      id = R.id.company_data_new_contact;
      View companyDataNewContact = ViewBindings.findChildViewById(rootView, id);
      if (companyDataNewContact == null) {
        break missingId;
      }
      ItemContactCompanyBinding binding_companyDataNewContact = ItemContactCompanyBinding.bind(companyDataNewContact);

      id = R.id.email_title;
      AppCompatTextView emailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      AppCompatTextView eventTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.more_fields;
      View moreFields = ViewBindings.findChildViewById(rootView, id);
      if (moreFields == null) {
        break missingId;
      }
      ItemMoreFieldsBinding binding_moreFields = ItemMoreFieldsBinding.bind(moreFields);

      id = R.id.personal_data_new_contact;
      View personalDataNewContact = ViewBindings.findChildViewById(rootView, id);
      if (personalDataNewContact == null) {
        break missingId;
      }
      ItemContactPersonalDataBinding binding_personalDataNewContact = ItemContactPersonalDataBinding.bind(personalDataNewContact);

      id = R.id.phone_title;
      AppCompatTextView phoneTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.rv_contact_emails;
      RecyclerView rvContactEmails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContactEmails == null) {
        break missingId;
      }

      id = R.id.rv_contact_events;
      RecyclerView rvContactEvents = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContactEvents == null) {
        break missingId;
      }

      id = R.id.rv_contact_phone_numbers;
      RecyclerView rvContactPhoneNumbers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContactPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.select_account_new_contact;
      View selectAccountNewContact = ViewBindings.findChildViewById(rootView, id);
      if (selectAccountNewContact == null) {
        break missingId;
      }
      ItemContactAccountBinding binding_selectAccountNewContact = ItemContactAccountBinding.bind(selectAccountNewContact);

      id = R.id.select_photo_new_contact;
      View selectPhotoNewContact = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoNewContact == null) {
        break missingId;
      }
      ItemContactPhotoBinding binding_selectPhotoNewContact = ItemContactPhotoBinding.bind(selectPhotoNewContact);

      // Reached only after every lookup above has returned a view. The argument order must match
      // the constructor's parameters, since several neighbouring ones share a type and a swap
      // would still compile.
      return new FragmentAddContactBinding((ConstraintLayout) rootView, binding_addContactSim,
          binding_addContactToolbar, btnMoreFields, clAddContact, clContactData, clMoreOptions,
          clSaveContactSim, binding_companyDataNewContact, emailTitle, eventTitle,
          binding_moreFields, binding_personalDataNewContact, phoneTitle, rvContactEmails,
          rvContactEvents, rvContactPhoneNumbers, scroll, binding_selectAccountNewContact,
          binding_selectPhotoNewContact);
    }
    // Turns the int ID into its resource name for the message; for example, a missing
    // rv_contact_emails gives a name ending in id/rv_contact_emails.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle them must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
