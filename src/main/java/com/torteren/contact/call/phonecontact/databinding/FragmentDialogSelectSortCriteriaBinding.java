/*
 * Maps the views of the fragment_dialog_select_sort_criteria layout onto typed, non-null fields. A
 * caller either inflates the layout through inflate or passes an existing root to bind. bind
 * searches the root's descendants for each required id in order and stops at the first miss. It
 * then either constructs the binding or throws with that id's name. Once constructed, the
 * references are final and never reassigned.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentDialogSelectSortCriteriaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView sortCriteria;

  /**
   * Private constructor; bind is the only path here and guarantees none of the arguments are null.
   */
  private FragmentDialogSelectSortCriteriaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton close, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView header, @NonNull RecyclerView sortCriteria) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.header = header;
    this.sortCriteria = sortCriteria;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectSortCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, which leaves the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectSortCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root rather than parent;
    // attaching, when asked, happens through addView below and fails on a null parent.
    final View view = inflater.inflate(R.layout.fragment_dialog_select_sort_criteria, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentDialogSelectSortCriteriaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The search order is close, content_layout, header, sort_criteria. A break at any step leaves
    // id set to that step's id, so the first missing view is reported and the steps after it are
    // skipped.
    missingId: {
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sort_criteria;
      RecyclerView sortCriteria = ViewBindings.findChildViewById(rootView, id);
      if (sortCriteria == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; a different root gives
      // ClassCastException at this point.
      return new FragmentDialogSelectSortCriteriaBinding((FrameLayout) rootView, close,
          contentLayout, header, sortCriteria);
    }
    // The id is turned into its full resource name for the message, and the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
