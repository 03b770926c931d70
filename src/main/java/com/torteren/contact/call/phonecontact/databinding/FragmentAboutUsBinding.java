/*
 * Binds the about-us screen layout to typed fields, with the toolbar held as a nested
 * ViewToolbarBinding rather than a raw view. inflate creates the layout, adds it to a parent only
 * when asked, and passes the root to bind. bind resolves the toolbar first, then the two header
 * containers, icon and text views, in a fixed order. It casts the root to ConstraintLayout, and
 * any missing id is reported by its resource name in a NullPointerException.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * Taken from a cast in bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included toolbar; its own child views are reached through this object.
   */
  @NonNull
  public final ViewToolbarBinding aboutUsToolbar;

  @NonNull
  public final ConstraintLayout clAboutUsHeaderInfo;

  @NonNull
  public final ConstraintLayout clAboutUsHeaderInfoText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imgAboutUsIconApp;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView txtAboutUsSubtitle;

  @NonNull
  public final TextView txtAboutUsTitle;

  /**
   * Only bind creates instances, after the toolbar binding and every view have been resolved.
   */
  private FragmentAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewToolbarBinding aboutUsToolbar,
      @NonNull ConstraintLayout clAboutUsHeaderInfo,
      @NonNull ConstraintLayout clAboutUsHeaderInfoText, @NonNull TextView descriptionText,
      @NonNull ImageView imgAboutUsIconApp, @NonNull TextView tvVersion,
      @NonNull TextView txtAboutUsSubtitle, @NonNull TextView txtAboutUsTitle) {
    this.rootView = rootView;
    this.aboutUsToolbar = aboutUsToolbar;
    this.clAboutUsHeaderInfo = clAboutUsHeaderInfo;
    this.clAboutUsHeaderInfoText = clAboutUsHeaderInfoText;
    this.descriptionText = descriptionText;
    this.imgAboutUsIconApp = imgAboutUsIconApp;
    this.tvVersion = tvVersion;
    this.txtAboutUsSubtitle = txtAboutUsSubtitle;
    this.txtAboutUsTitle = txtAboutUsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching, leaving the caller to place the
   * root.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so adding the root to parent happens only in the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      // With attachToParent set, a null parent causes a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the toolbar and seven more ids under rootView; the first absent one, in lookup order,
   * is named in the exception.
   */
  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.about_us_toolbar;
      View aboutUsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsToolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found, before the remaining ids are checked, and
      // that nested bind resolves the toolbar's own children.
      ViewToolbarBinding binding_aboutUsToolbar = ViewToolbarBinding.bind(aboutUsToolbar);

      id = R.id.cl_about_us_header_info;
      ConstraintLayout clAboutUsHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAboutUsHeaderInfo == null) {
        break missingId;
      }

      id = R.id.cl_about_us_header_info_text;
      ConstraintLayout clAboutUsHeaderInfoText = ViewBindings.findChildViewById(rootView, id);
      if (clAboutUsHeaderInfoText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.img_about_us_icon_app;
      ImageView imgAboutUsIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgAboutUsIconApp == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.txt_about_us_subtitle;
      TextView txtAboutUsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUsSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_about_us_title;
      TextView txtAboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUsTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new FragmentAboutUsBinding((ConstraintLayout) rootView, binding_aboutUsToolbar,
          clAboutUsHeaderInfo, clAboutUsHeaderInfoText, descriptionText, imgAboutUsIconApp,
          tvVersion, txtAboutUsSubtitle, txtAboutUsTitle);
    }
    // For a missing tvVersion, the message ends with the resource name "package:id/tvVersion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
