/*
 * Binds the reminders screen layout: a create button, an empty-state image, the reminders list and
 * the root container. Instances come from inflate, which creates the layout and hands its root to
 * bind, or from bind on an existing root. bind either returns a fully populated binding or throws
 * with the name of the first missing ID. Unlike the other child fields, clReminders is not
 * searched for; it is the root view itself.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcLayoutRemindersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCreateReminder;

  /**
   * Refers to the same object as rootView, so clReminders and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clReminders;

  @NonNull
  public final AppCompatImageView imgRemindersEmptyView;

  @NonNull
  public final RecyclerView rvReminders;

  private AcLayoutRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCreateReminder, @NonNull ConstraintLayout clReminders,
      @NonNull AppCompatImageView imgRemindersEmptyView, @NonNull RecyclerView rvReminders) {
    this.rootView = rootView;
    this.btnCreateReminder = btnCreateReminder;
    this.clReminders = clReminders;
    this.imgRemindersEmptyView = imgRemindersEmptyView;
    this.rvReminders = rvReminders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLayoutRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLayoutRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.ac_layout_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLayoutRemindersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_create_reminder;
      AppCompatImageView btnCreateReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateReminder == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById skips the root itself. The root is reused
      // directly, so this step cannot fail, and id stays at R.id.btn_create_reminder until the
      // next lookup.
      ConstraintLayout clReminders = (ConstraintLayout) rootView;

      id = R.id.img_reminders_empty_view;
      AppCompatImageView imgRemindersEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (imgRemindersEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_reminders;
      RecyclerView rvReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvReminders == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, through the clReminders local, as a
      // public field.
      return new AcLayoutRemindersBinding((ConstraintLayout) rootView, btnCreateReminder,
          clReminders, imgRemindersEmptyView, rvReminders);
    }
    // Reached after any of the three searched lookups fails; id then names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
