/*
 * Gives typed access to the after-call screen's views: a progress bar, a list, and an included
 * empty-state layout that has its own binding. inflate builds the layout and passes its root to
 * bind. bind looks the three views up by ID in order and, at the first one it cannot find, throws
 * an exception naming that ID.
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

public final class FragmentAfterCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvAfterCallHomeInfo;

  /**
   * Only bind calls this, after confirming that all three views exist.
   */
  private FragmentAfterCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvAfterCallHomeInfo) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.loading = loading;
    this.rvAfterCallHomeInfo = rvAfterCallHomeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind needs; the parent
    // only shapes layout parameters unless attachToParent adds the root, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_after_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterCallBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set to the missing view's ID.
    missingId: {
      id = R.id.layout_empty_view;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The empty-state view is wrapped in its own binding so that its inner views can be reached.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_after_call_home_info;
      RecyclerView rvAfterCallHomeInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAfterCallHomeInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws a ClassCastException.
      return new FragmentAfterCallBinding((ConstraintLayout) rootView, binding_layoutEmptyView,
          loading, rvAfterCallHomeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
