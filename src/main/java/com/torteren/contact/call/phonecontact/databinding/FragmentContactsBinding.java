/*
 * Binds the contacts screen's layout: an add-contact button area, a loading indicator, an included
 * empty-state view and a contact list with fast-scroll indexing. A caller inflates the layout or
 * passes an existing root to bind. bind resolves the five IDs in order and, if one is absent,
 * throws naming it.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * All references are set once in the constructor; getRoot returns the top ConstraintLayout.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here clAddContact is a child found by ID, unlike in the add-contact binding, where that name
   * refers to the root.
   */
  @NonNull
  public final ConstraintLayout clAddContact;

  @NonNull
  public final ImageView imgAddContact;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as the fast-scroll list class, so callers can reach its index-bar methods without
   * casting.
   */
  @NonNull
  public final IndexFastScrollRecyclerView rvContacts;

  /**
   * Only bind reaches this constructor, after every lookup has succeeded.
   */
  private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddContact, @NonNull ImageView imgAddContact,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar loading,
      @NonNull IndexFastScrollRecyclerView rvContacts) {
    this.rootView = rootView;
    this.clAddContact = clAddContact;
    this.imgAddContact = imgAddContact;
    this.layoutEmptyView = layoutEmptyView;
    this.loading = loading;
    this.rvContacts = rvContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, which bind needs;
    // attaching happens below only when requested, and requires a parent.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block with id naming the missing view, and the exception
    // below reports it.
    missingId: {
      id = R.id.cl_add_contact;
      ConstraintLayout clAddContact = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddContact == null) {
        break missingId;
      }

      id = R.id.img_add_contact;
      ImageView imgAddContact = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAddContact == null) {
        break missingId;
      }

      id = R.id.layout_empty_view;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      // If a view with this ID is a plain RecyclerView rather than the fast-scroll subclass, this
      // cast throws a ClassCastException.
      IndexFastScrollRecyclerView rvContacts = (IndexFastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameters, so it must change together with
      // them.
      return new FragmentContactsBinding((ConstraintLayout) rootView, clAddContact, imgAddContact,
          binding_layoutEmptyView, loading, rvContacts);
    }
    // Builds the message from the resource name, such as a name ending in id/rv_contacts when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
