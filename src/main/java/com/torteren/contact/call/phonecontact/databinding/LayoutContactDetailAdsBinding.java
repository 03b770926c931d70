/*
 * Binds an ad card layout whose CardView root contains a single FrameLayout container. inflate
 * builds R.layout.layout_contact_detail_ads and passes it to bind. bind requires adContainer and
 * otherwise throws an error that names it. adsLayout is the root itself, so it and getRoot refer
 * to one CardView.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutContactDetailAdsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Not a separate child: it holds the same CardView as rootView.
   */
  @NonNull
  public final CardView adsLayout;

  private LayoutContactDetailAdsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout adContainer, @NonNull CardView adsLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adsLayout = adsLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactDetailAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactDetailAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching with a null parent throws NullPointerException
    // in addView.
    View root = inflater.inflate(R.layout.layout_contact_detail_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactDetailAdsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The adsLayout id belongs to the root, so the root is cast rather than searched for. A root
      // that is not a CardView throws ClassCastException here.
      CardView adsLayout = (CardView) rootView;

      return new LayoutContactDetailAdsBinding((CardView) rootView, adContainer, adsLayout);
    }
    // Reachable only when adContainer is absent, since that is the single lookup that can break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
