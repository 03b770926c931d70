/*
 * Binds the views of a toolbar layout whose root is itself a Toolbar: four image buttons, a title
 * text view, and an included contact icon wrapped in its own binding. inflate builds
 * R.layout.layout_collapsing_toolbar and hands the root to bind. bind looks up each required child
 * by id in order and stops at the first missing one with a NullPointerException that names it. The
 * toolbar field is never looked up; it is the root view itself, so toolbarContactDetail and
 * getRoot return the same object.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutCollapsingToolbarBinding implements ViewBinding {
  /**
   * The same object as toolbarContactDetail; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView btnContactDetailToolbarAddContact;

  @NonNull
  public final ImageView btnContactDetailToolbarBack;

  @NonNull
  public final ImageView btnContactDetailToolbarFavorite;

  @NonNull
  public final ImageView btnContactDetailToolbarMenu;

  /**
   * A nested binding over the included icon view. Its children are reached through this object,
   * not through fields declared here.
   */
  @NonNull
  public final LayoutContactIconBinding includeLayoutContactDetailIcon;

  /**
   * Refers to the root Toolbar rather than to a child, so changes made through it apply to the
   * whole layout.
   */
  @NonNull
  public final Toolbar toolbarContactDetail;

  @NonNull
  public final TextView tvContactDetailToolbarTitle;

  private LayoutCollapsingToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageView btnContactDetailToolbarAddContact,
      @NonNull ImageView btnContactDetailToolbarBack,
      @NonNull ImageView btnContactDetailToolbarFavorite,
      @NonNull ImageView btnContactDetailToolbarMenu,
      @NonNull LayoutContactIconBinding includeLayoutContactDetailIcon,
      @NonNull Toolbar toolbarContactDetail, @NonNull TextView tvContactDetailToolbarTitle) {
    this.rootView = rootView;
    this.btnContactDetailToolbarAddContact = btnContactDetailToolbarAddContact;
    this.btnContactDetailToolbarBack = btnContactDetailToolbarBack;
    this.btnContactDetailToolbarFavorite = btnContactDetailToolbarFavorite;
    this.btnContactDetailToolbarMenu = btnContactDetailToolbarMenu;
    this.includeLayoutContactDetailIcon = includeLayoutContactDetailIcon;
    this.toolbarContactDetail = toolbarContactDetail;
    this.tvContactDetailToolbarTitle = tvContactDetailToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_collapsing_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollapsingToolbarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // The first null in lookup order decides the reported id. For example, a missing back button
    // is reported even if the menu button is also absent.
    missingId: {
      id = R.id.btn_contact_detail_toolbar_add_contact;
      ImageView btnContactDetailToolbarAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailToolbarAddContact == null) {
        break missingId;
      }

      id = R.id.btn_contact_detail_toolbar_back;
      ImageView btnContactDetailToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailToolbarBack == null) {
        break missingId;
      }

      id = R.id.btn_contact_detail_toolbar_favorite;
      ImageView btnContactDetailToolbarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailToolbarFavorite == null) {
        break missingId;
      }

      id = R.id.btn_contact_detail_toolbar_menu;
      ImageView btnContactDetailToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDetailToolbarMenu == null) {
        break missingId;
      }

      id = R.id.include_layout_contact_detail_icon;
      View includeLayoutContactDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutContactDetailIcon == null) {
        break missingId;
      }
      // Wrapped only after the include passed its null check.
      LayoutContactIconBinding binding_includeLayoutContactDetailIcon = LayoutContactIconBinding.bind(includeLayoutContactDetailIcon);

      // No lookup and no null check: the toolbar is the root, so the root is cast directly instead
      // of searched for. A root that is not a Toolbar throws ClassCastException.
      Toolbar toolbarContactDetail = (Toolbar) rootView;

      id = R.id.tv_contact_detail_toolbar_title;
      TextView tvContactDetailToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailToolbarTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as toolbarContactDetail, so both
      // fields point to one Toolbar.
      return new LayoutCollapsingToolbarBinding((Toolbar) rootView, btnContactDetailToolbarAddContact,
          btnContactDetailToolbarBack, btnContactDetailToolbarFavorite, btnContactDetailToolbarMenu,
          binding_includeLayoutContactDetailIcon, toolbarContactDetail, tvContactDetailToolbarTitle);
    }
    // Reached only through a break, with id still holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
