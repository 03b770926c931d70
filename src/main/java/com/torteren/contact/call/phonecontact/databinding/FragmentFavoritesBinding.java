/*
 * Binds the views of the fragment_favorites layout, rooted in a ConstraintLayout, to typed,
 * non-null fields. One of them is a nested binding for an included empty-state sub-layout rather
 * than a plain view. inflate creates the layout and passes the root to bind. bind looks up each
 * child in order, wraps the included one in its own binding, and returns the instance or throws,
 * naming the first missing id. The fields are final once set.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvContactsFavorites;

  /**
   * Private; bind supplies arguments that it has already null-checked.
   */
  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvContactsFavorites) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.loading = loading;
    this.rvContactsFavorites = rvContactsFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-based layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; the manual addView then
    // attaches it and needs a non-null parent when attachToParent is true.
    final View view = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // If layout_empty_view is missing, id still holds it when the block is left, so the message
    // names it and loading and rv_contacts_favorites are never searched.
    missingId: {
      id = R.id.layout_empty_view;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The field keeps this nested binding, built from the found view, instead of the view
      // itself.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_contacts_favorites;
      RecyclerView rvContactsFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvContactsFavorites == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, binding_layoutEmptyView,
          loading, rvContactsFavorites);
    }
    // Translates the failing id into its resource name; the error is thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
