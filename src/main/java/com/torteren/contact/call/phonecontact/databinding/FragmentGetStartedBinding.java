/*
 * Gives typed, non-null access to the views of the fragment_get_started layout, whose root is a
 * ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind finds
 * each required child by id in a fixed order and builds the binding only if all of them exist.
 * Otherwise it throws an exception naming the first id it could not find. All fields are final, so
 * a binding keeps the same views for its lifetime.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentGetStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetStarted;

  @NonNull
  public final AppCompatImageView imgLogoApp;

  @NonNull
  public final AppCompatTextView txtLogoTitle;

  @NonNull
  public final AppCompatTextView txtPolicyPrivacy;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private FragmentGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetStarted, @NonNull AppCompatImageView imgLogoApp,
      @NonNull AppCompatTextView txtLogoTitle, @NonNull AppCompatTextView txtPolicyPrivacy) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.imgLogoApp = imgLogoApp;
    this.txtLogoTitle = txtLogoTitle;
    this.txtPolicyPrivacy = txtPolicyPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, not any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller is left to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs. The
    // attach, if asked for, is done by addView below and requires a non-null parent.
    final View view = inflater.inflate(R.layout.fragment_get_started, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentGetStartedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups go btn_get_started, img_logo_app, txt_logo_title, txt_policy_privacy. Example: if
    // only txt_logo_title is absent, the first two succeed, id is left as txt_logo_title, and
    // txt_policy_privacy is never looked up.
    missingId: {
      id = R.id.btn_get_started;
      AppCompatButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.img_logo_app;
      AppCompatImageView imgLogoApp = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoApp == null) {
        break missingId;
      }

      id = R.id.txt_logo_title;
      AppCompatTextView txtLogoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLogoTitle == null) {
        break missingId;
      }

      id = R.id.txt_policy_privacy;
      AppCompatTextView txtPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyPrivacy == null) {
        break missingId;
      }

      // The cast holds only for a ConstraintLayout root; any other root type throws
      // ClassCastException after all lookups have passed.
      return new FragmentGetStartedBinding((ConstraintLayout) rootView, btnGetStarted, imgLogoApp,
          txtLogoTitle, txtPolicyPrivacy);
    }
    // Reached only by a break; the id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with that name and is thrown as NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
