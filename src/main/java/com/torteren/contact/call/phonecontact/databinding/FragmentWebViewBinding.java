/*
 * Holds typed references to the views of the fragment_web_view layout: a ConstraintLayout root, an
 * included toolbar wrapped in its own ViewToolbarBinding, and a WebView. Both inflate methods end
 * in bind, and bind can also be called directly on a root that is already inflated. bind looks up
 * each required child by id and throws a NullPointerException naming the first id it cannot find,
 * so each public field is non-null on any instance.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewToolbarBinding viewToolbarPrivacyPolicy;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewToolbarBinding viewToolbarPrivacyPolicy, @NonNull WebView webView) {
    this.rootView = rootView;
    this.viewToolbarPrivacyPolicy = viewToolbarPrivacyPolicy;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container, while
    // attachToParent false keeps the returned view as the layout's own root instead of the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just tried, so breaking out of this block lets the code
    // below report exactly which view was missing.
    missingId: {
      id = R.id.view_toolbar_privacy_policy;
      View viewToolbarPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarPrivacyPolicy == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is wrapped in its own binding rather
      // than stored as a plain view.
      ViewToolbarBinding binding_viewToolbarPrivacyPolicy = ViewToolbarBinding.bind(viewToolbarPrivacyPolicy);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, binding_viewToolbarPrivacyPolicy,
          webView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
