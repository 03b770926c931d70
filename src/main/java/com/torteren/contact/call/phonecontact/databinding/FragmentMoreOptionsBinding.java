/*
 * Binds the more options layout, whose one required child is a RecyclerView. inflate produces the
 * view tree and passes it to bind. bind looks up rv_more_options and throws NullPointerException
 * naming it if absent; otherwise it casts the root to ConstraintLayout and builds the binding.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMoreOptions;

  private FragmentMoreOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMoreOptions) {
    this.rootView = rootView;
    this.rvMoreOptions = rvMoreOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root rather than the parent; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With a single lookup, any failure from this block always reports rv_more_options.
    missingId: {
      id = R.id.rv_more_options;
      RecyclerView rvMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreOptions == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout.
      return new FragmentMoreOptionsBinding((ConstraintLayout) rootView, rvMoreOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
