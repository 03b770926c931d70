/*
 * Binds a layout that holds a TabLayout, a ViewPager2 and a divider under a ConstraintLayout root.
 * inflate builds the layout and delegates to bind. bind looks up the three children in order and
 * either returns a complete binding or throws naming the first missing ID. Connecting the tabs to
 * the pager's pages is left to the code that holds the binding.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.milavia.aftercall.R;

public final class AcTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout acTabLayout;

  /**
   * The binding sets no adapter on the pager and does not link it to acTabLayout.
   */
  @NonNull
  public final ViewPager2 acViewPager;

  @NonNull
  public final View breakline;

  private AcTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout acTabLayout,
      @NonNull ViewPager2 acViewPager, @NonNull View breakline) {
    this.rootView = rootView;
    this.acTabLayout = acTabLayout;
    this.acViewPager = acViewPager;
    this.breakline = breakline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent is why attachToRoot is false; attachment,
    // if asked for, happens through addView below.
    View root = inflater.inflate(R.layout.ac_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTabLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // For example, if ac_tab_layout resolves but ac_view_pager does not, the break leaves id at
    // R.id.ac_view_pager, and breakline is never searched.
    missingId: {
      id = R.id.ac_tab_layout;
      TabLayout acTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (acTabLayout == null) {
        break missingId;
      }

      id = R.id.ac_view_pager;
      ViewPager2 acViewPager = ViewBindings.findChildViewById(rootView, id);
      if (acViewPager == null) {
        break missingId;
      }

      id = R.id.breakline;
      View breakline = ViewBindings.findChildViewById(rootView, id);
      if (breakline == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast assumes a ConstraintLayout root.
      return new AcTabLayoutBinding((ConstraintLayout) rootView, acTabLayout, acViewPager,
          breakline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
