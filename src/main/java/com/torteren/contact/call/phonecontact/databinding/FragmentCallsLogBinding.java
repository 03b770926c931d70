/*
 * Binds the call-history screen's layout: a list of past calls, a loading indicator and an
 * included empty-state view. Callers inflate the layout, or pass an existing root to bind, which
 * resolves the three IDs in a fixed order. If one of them is absent, bind throws with that ID's
 * resource name instead of returning a partly filled binding.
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

/**
 * Every public field is final and non-null once bind returns, so callers need no null checks on
 * them.
 */
public final class FragmentCallsLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvCallHistory;

  private FragmentCallsLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvCallHistory) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.loading = loading;
    this.rvCallHistory = rvCallHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallsLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout's own top view; it is
    // added to parent only afterwards, when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_calls_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallsLogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the exception at the end of this method.
    missingId: {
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

      id = R.id.rv_call_history;
      // A view with this ID that is not a RecyclerView throws a ClassCastException here.
      RecyclerView rvCallHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCallHistory == null) {
        break missingId;
      }

      return new FragmentCallsLogBinding((ConstraintLayout) rootView, binding_layoutEmptyView,
          loading, rvCallHistory);
    }
    // getResourceName turns the int ID into a readable name, such as one ending in
    // id/rv_call_history, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
