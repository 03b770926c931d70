/*
 * Binds the views of the layout_side_menu layout to typed final fields: eight ConstraintLayout
 * rows, one CardView, eight ImageViews and four TextViews. Both inflate overloads end in bind, and
 * bind is the only way to get an instance. bind looks up all 21 children in a fixed order and
 * builds the binding only if each is found; the first failed lookup ends the search and raises a
 * NullPointerException that names that id. The layout's root must be a ConstraintLayout, because
 * bind casts it and getRoot returns it with that type.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutSideMenuBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, it is final and set once by the constructor, so a binding always
   * refers to the views found when bind ran. Inflating the layout again needs a new binding rather
   * than an update to this one.
   */
  @NonNull
  public final ConstraintLayout clMenuAboutUs;

  @NonNull
  public final ConstraintLayout clMenuAccounts;

  @NonNull
  public final ConstraintLayout clMenuFeedback;

  @NonNull
  public final ConstraintLayout clMenuHeaderApp;

  @NonNull
  public final ConstraintLayout clMenuPrivacy;

  @NonNull
  public final ConstraintLayout clMenuRateUs;

  @NonNull
  public final ConstraintLayout clMenuSettings;

  @NonNull
  public final ConstraintLayout clMenuShare;

  @NonNull
  public final CardView cvSelectedAccount;

  @NonNull
  public final ImageView imgMenuIconAboutUs;

  @NonNull
  public final ImageView imgMenuIconApp;

  @NonNull
  public final ImageView imgMenuIconFeedback;

  @NonNull
  public final ImageView imgMenuIconPrivacy;

  @NonNull
  public final ImageView imgMenuIconRateUs;

  @NonNull
  public final ImageView imgMenuIconSettings;

  @NonNull
  public final ImageView imgMenuIconShare;

  @NonNull
  public final ImageView imgSelectedAccount;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvMenuSectionOthers;

  @NonNull
  public final TextView tvSelectedAccount;

  @NonNull
  public final TextView tvSelectedAccountContacts;

  /**
   * Private, so each argument has already been checked as non-null by bind. The 22 parameters are
   * positional, and long runs of them share a type: eight ConstraintLayouts in a row, then the
   * ImageViews. Swapping two of them in the call inside bind would compile and silently wire the
   * wrong views, so the call order must match this list exactly.
   */
  private LayoutSideMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuAboutUs, @NonNull ConstraintLayout clMenuAccounts,
      @NonNull ConstraintLayout clMenuFeedback, @NonNull ConstraintLayout clMenuHeaderApp,
      @NonNull ConstraintLayout clMenuPrivacy, @NonNull ConstraintLayout clMenuRateUs,
      @NonNull ConstraintLayout clMenuSettings, @NonNull ConstraintLayout clMenuShare,
      @NonNull CardView cvSelectedAccount, @NonNull ImageView imgMenuIconAboutUs,
      @NonNull ImageView imgMenuIconApp, @NonNull ImageView imgMenuIconFeedback,
      @NonNull ImageView imgMenuIconPrivacy, @NonNull ImageView imgMenuIconRateUs,
      @NonNull ImageView imgMenuIconSettings, @NonNull ImageView imgMenuIconShare,
      @NonNull ImageView imgSelectedAccount, @NonNull TextView tvAppVersion,
      @NonNull TextView tvMenuSectionOthers, @NonNull TextView tvSelectedAccount,
      @NonNull TextView tvSelectedAccountContacts) {
    this.rootView = rootView;
    this.clMenuAboutUs = clMenuAboutUs;
    this.clMenuAccounts = clMenuAccounts;
    this.clMenuFeedback = clMenuFeedback;
    this.clMenuHeaderApp = clMenuHeaderApp;
    this.clMenuPrivacy = clMenuPrivacy;
    this.clMenuRateUs = clMenuRateUs;
    this.clMenuSettings = clMenuSettings;
    this.clMenuShare = clMenuShare;
    this.cvSelectedAccount = cvSelectedAccount;
    this.imgMenuIconAboutUs = imgMenuIconAboutUs;
    this.imgMenuIconApp = imgMenuIconApp;
    this.imgMenuIconFeedback = imgMenuIconFeedback;
    this.imgMenuIconPrivacy = imgMenuIconPrivacy;
    this.imgMenuIconRateUs = imgMenuIconRateUs;
    this.imgMenuIconSettings = imgMenuIconSettings;
    this.imgMenuIconShare = imgMenuIconShare;
    this.imgSelectedAccount = imgSelectedAccount;
    this.tvAppVersion = tvAppVersion;
    this.tvMenuSectionOthers = tvMenuSectionOthers;
    this.tvSelectedAccount = tvSelectedAccount;
    this.tvSelectedAccountContacts = tvSelectedAccountContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root comes back detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params. The root is then added by hand, so bind always receives the menu's own root;
    // inflating with attach set to true would have returned parent instead.
    View root = inflater.inflate(R.layout.layout_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSideMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw after it. The block only ends
    // normally through its return, so reaching the code after the block means id holds the lookup
    // that failed.
    missingId: {
      // This order decides what is reported when several views are missing. If cl_menu_privacy and
      // tv_app_version are both absent, the block exits at the fifth lookup and the message names
      // cl_menu_privacy; tv_app_version is never searched.
      id = R.id.cl_menu_about_us;
      ConstraintLayout clMenuAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (clMenuAboutUs == null) {
        break missingId;
      }

      id = R.id.cl_menu_accounts;
      ConstraintLayout clMenuAccounts = ViewBindings.findChildViewById(rootView, id);
      if (clMenuAccounts == null) {
        break missingId;
      }

      id = R.id.cl_menu_feedback;
      ConstraintLayout clMenuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clMenuFeedback == null) {
        break missingId;
      }

      id = R.id.cl_menu_header_app;
      ConstraintLayout clMenuHeaderApp = ViewBindings.findChildViewById(rootView, id);
      if (clMenuHeaderApp == null) {
        break missingId;
      }

      id = R.id.cl_menu_privacy;
      ConstraintLayout clMenuPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clMenuPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_menu_rate_us;
      ConstraintLayout clMenuRateUs = ViewBindings.findChildViewById(rootView, id);
      if (clMenuRateUs == null) {
        break missingId;
      }

      id = R.id.cl_menu_settings;
      ConstraintLayout clMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (clMenuSettings == null) {
        break missingId;
      }

      id = R.id.cl_menu_share;
      ConstraintLayout clMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (clMenuShare == null) {
        break missingId;
      }

      id = R.id.cv_selected_account;
      // The generic lookup is cast to the declared type at this assignment. A view with this id
      // but of another class throws ClassCastException here instead of reaching the missing-id
      // path, and the same holds for every lookup in this method.
      CardView cvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectedAccount == null) {
        break missingId;
      }

      id = R.id.img_menu_icon_about_us;
      ImageView imgMenuIconAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIconAboutUs == null) {
        break missingId;
      }

      id = R.id.img_menu_icon_app;
      ImageView imgMenuIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIconApp == null) {
        break missingId;
      }

      id = R.id.img_menu_icon_feedback;
      ImageView imgMenuIconFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIconFeedback == null) {
        break missingId;
      }

      id = R.id.img_menu_icon_privacy;
      ImageView imgMenuIconPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIconPrivacy == null) {
        break missingId;
      }

      id = R.id.img_menu_icon_rate_us;
      ImageView imgMenuIconRateUs = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIconRateUs == null) {
        break missingId;
      }

      id = R.id.img_menu_icon_settings;
      ImageView imgMenuIconSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIconSettings == null) {
        break missingId;
      }

      id = R.id.img_menu_icon_share;
      ImageView imgMenuIconShare = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIconShare == null) {
        break missingId;
      }

      id = R.id.img_selected_account;
      ImageView imgSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedAccount == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_menu_section_others;
      TextView tvMenuSectionOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSectionOthers == null) {
        break missingId;
      }

      id = R.id.tv_selected_account;
      TextView tvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAccount == null) {
        break missingId;
      }

      id = R.id.tv_selected_account_contacts;
      TextView tvSelectedAccountContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAccountContacts == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException here even though every
      // child was found.
      return new LayoutSideMenuBinding((ConstraintLayout) rootView, clMenuAboutUs, clMenuAccounts,
          clMenuFeedback, clMenuHeaderApp, clMenuPrivacy, clMenuRateUs, clMenuSettings, clMenuShare,
          cvSelectedAccount, imgMenuIconAboutUs, imgMenuIconApp, imgMenuIconFeedback,
          imgMenuIconPrivacy, imgMenuIconRateUs, imgMenuIconSettings, imgMenuIconShare,
          imgSelectedAccount, tvAppVersion, tvMenuSectionOthers, tvSelectedAccount,
          tvSelectedAccountContacts);
    }
    // getResourceName turns the failed id into its package:type/entry form, which is appended to
    // the message so the missing view can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
