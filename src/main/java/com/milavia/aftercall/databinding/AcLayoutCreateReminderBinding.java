/*
 * Binds the create-reminder layout to typed references for its buttons, labels, value fields,
 * colour list and dividers, so callers need not call findViewById themselves. Either inflate
 * overload creates the layout and hands the new root to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up each required child in a fixed order. It then
 * either builds an instance holding nineteen child references plus the root, or throws naming the
 * first ID it could not find. Every field is final and is set only by the private constructor, so
 * a built instance never changes what it points at.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcLayoutCreateReminderBinding implements ViewBinding {
  /**
   * The scrolling root of the layout, kept private and exposed only through getRoot, which
   * declares NestedScrollView as its return type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View breakline1;

  @NonNull
  public final View breakline2;

  @NonNull
  public final View breakline3;

  @NonNull
  public final View breakline4;

  @NonNull
  public final AppCompatButton btnCancelReminder;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Declared as AppCompatTextView even though it sits among the buttons, so code using it works
   * through the TextView API.
   */
  @NonNull
  public final AppCompatTextView btnNote;

  @NonNull
  public final AppCompatButton btnSaveReminder;

  @NonNull
  public final ConstraintLayout clCreateReminder;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * The binding only locates this list and attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView rvStateColorReminder;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateValue;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final AppCompatTextView tvNoteValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private AcLayoutCreateReminderBinding(@NonNull NestedScrollView rootView,
      @NonNull View breakline1, @NonNull View breakline2, @NonNull View breakline3,
      @NonNull View breakline4, @NonNull AppCompatButton btnCancelReminder,
      @NonNull ImageView btnEdit, @NonNull AppCompatTextView btnNote,
      @NonNull AppCompatButton btnSaveReminder, @NonNull ConstraintLayout clCreateReminder,
      @NonNull ConstraintLayout layoutContent, @NonNull RecyclerView rvStateColorReminder,
      @NonNull TextView tvColor, @NonNull TextView tvDate, @NonNull AppCompatTextView tvDateValue,
      @NonNull TextView tvNote, @NonNull AppCompatTextView tvNoteValue, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTimeValue, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.breakline1 = breakline1;
    this.breakline2 = breakline2;
    this.breakline3 = breakline3;
    this.breakline4 = breakline4;
    this.btnCancelReminder = btnCancelReminder;
    this.btnEdit = btnEdit;
    this.btnNote = btnNote;
    this.btnSaveReminder = btnSaveReminder;
    this.clCreateReminder = clCreateReminder;
    this.layoutContent = layoutContent;
    this.rvStateColorReminder = rvStateColorReminder;
    this.tvColor = tvColor;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvNote = tvNote;
    this.tvNoteValue = tvNoteValue;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that was passed to bind; with the inflate overloads this is the newly
   * inflated layout root, not the parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static AcLayoutCreateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the root is then added to it with
   * addView.
   */
  @NonNull
  public static AcLayoutCreateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot so inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.ac_layout_create_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means inflated and externally supplied roots get the same missing-view
    // checks.
    return bind(root);
  }

  @NonNull
  public static AcLayoutCreateReminderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the last ID tried. For example, if breakline1 through btn_cancel_reminder
    // resolve but btnEdit does not, the break leaves id as R.id.btnEdit, and that name goes into
    // the message.
    missingId: {
      id = R.id.breakline1;
      // findChildViewById searches the descendants of rootView but skips rootView itself, and
      // returns null when nothing matches.
      View breakline1 = ViewBindings.findChildViewById(rootView, id);
      if (breakline1 == null) {
        break missingId;
      }

      id = R.id.breakline2;
      View breakline2 = ViewBindings.findChildViewById(rootView, id);
      if (breakline2 == null) {
        break missingId;
      }

      id = R.id.breakline3;
      View breakline3 = ViewBindings.findChildViewById(rootView, id);
      if (breakline3 == null) {
        break missingId;
      }

      id = R.id.breakline4;
      View breakline4 = ViewBindings.findChildViewById(rootView, id);
      if (breakline4 == null) {
        break missingId;
      }

      // Lookups run in constructor-parameter order, so when several views are missing only the
      // first in this order is reported.
      id = R.id.btn_cancel_reminder;
      AppCompatButton btnCancelReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReminder == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnNote;
      AppCompatTextView btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.btn_save_reminder;
      AppCompatButton btnSaveReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveReminder == null) {
        break missingId;
      }

      id = R.id.cl_create_reminder;
      ConstraintLayout clCreateReminder = ViewBindings.findChildViewById(rootView, id);
      if (clCreateReminder == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rv_state_color_reminder;
      RecyclerView rvStateColorReminder = ViewBindings.findChildViewById(rootView, id);
      if (rvStateColorReminder == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      AppCompatTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteValue;
      AppCompatTextView tvNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeValue;
      AppCompatTextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the layout's root is a
      // NestedScrollView.
      return new AcLayoutCreateReminderBinding((NestedScrollView) rootView, breakline1, breakline2,
          breakline3, breakline4, btnCancelReminder, btnEdit, btnNote, btnSaveReminder,
          clCreateReminder, layoutContent, rvStateColorReminder, tvColor, tvDate, tvDateValue,
          tvNote, tvNoteValue, tvTime, tvTimeValue, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding with NullPointerException rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
