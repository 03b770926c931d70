/*
 * Binds the shimmer placeholder layout, which holds one text view under a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind. With only one child to find, bind skips
 * the labelled block used by the other bindings and throws right away if that view is absent.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcShimmerAfterCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acShimmerText;

  private AcShimmerAfterCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acShimmerText) {
    this.rootView = rootView;
    this.acShimmerText = acShimmerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcShimmerAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShimmerAfterCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.ac_shimmer_after_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShimmerAfterCallBinding bind(@NonNull View rootView) {
    // The only lookup. A null result means the root has no descendant with this ID.
    int id = R.id.ac_shimmer_text;
    TextView acShimmerText = ViewBindings.findChildViewById(rootView, id);
    if (acShimmerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new AcShimmerAfterCallBinding((ConstraintLayout) rootView, acShimmerText);
  }
}
