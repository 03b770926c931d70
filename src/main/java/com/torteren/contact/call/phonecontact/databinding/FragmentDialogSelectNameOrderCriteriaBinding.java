/*
 * Gives typed, non-null access to the views of the fragment_dialog_select_name_order_criteria
 * layout, whose root is a FrameLayout. inflate creates the layout and hands its root to bind. bind
 * checks the required children in turn and either returns a filled instance or throws, naming the
 * first child it could not find. The fields are final and set once, in the private constructor.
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

public final class FragmentDialogSelectNameOrderCriteriaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView orderCriteria;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private FragmentDialogSelectNameOrderCriteriaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton close, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView header, @NonNull RecyclerView orderCriteria) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.header = header;
    this.orderCriteria = orderCriteria;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectNameOrderCriteriaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no layout params are derived from a container for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectNameOrderCriteriaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself; the optional
    // attach is done by hand below, and it needs a non-null parent when attachToParent is true.
    final View view = inflater.inflate(R.layout.fragment_dialog_select_name_order_criteria, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentDialogSelectNameOrderCriteriaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the missing view.
    // Example: close found, content_layout absent, so the message names content_layout and header
    // and order_criteria are never searched.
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

      id = R.id.order_criteria;
      RecyclerView orderCriteria = ViewBindings.findChildViewById(rootView, id);
      if (orderCriteria == null) {
        break missingId;
      }

      // The root must really be a FrameLayout; otherwise this cast throws ClassCastException even
      // though all four children were found.
      return new FragmentDialogSelectNameOrderCriteriaBinding((FrameLayout) rootView, close,
          contentLayout, header, orderCriteria);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
