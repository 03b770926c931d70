/*
 * Binds a merge layout that holds a clear ImageView and a search EditText. inflate adds the
 * layout's views directly into the given parent. bind then looks both up under that parent by id
 * and keeps the parent itself as the root. A missing view raises an exception that names its id.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

/**
 * Binding for search_layout, a merge layout: its views go straight into the SearchLayout passed to
 * inflate, which is also the root.
 */
public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText search;

  private SearchLayoutBinding(@NonNull View rootView, @NonNull ImageView clear,
      @NonNull EditText search) {
    this.rootView = rootView;
    this.clear = clear;
    this.search = search;
  }

  /**
   * Returns the parent given to inflate or bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null passed from Java fails here
    // with a plain message rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run clear first, then search; id holds the one being tried, so the message names
      // the first missing view.
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new SearchLayoutBinding(rootView, clear, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
