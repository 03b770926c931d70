/*
 * Gives typed access to one reminder row's views: a delete icon, a colour icon, a divider and two
 * text views, under a ConstraintLayout root. A row is bound either by inflate, which creates the
 * layout and then calls bind, or by calling bind on a view that already exists. bind checks each
 * child in turn and throws naming the first absent ID, so an instance always has every field set.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcLayoutItemReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDeleteEvent;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgColorEvent;

  @NonNull
  public final TextView tvtMessage;

  @NonNull
  public final TextView txtNameEvent;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private AcLayoutItemReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDeleteEvent, @NonNull View divider,
      @NonNull AppCompatImageView imgColorEvent, @NonNull TextView tvtMessage,
      @NonNull TextView txtNameEvent) {
    this.rootView = rootView;
    this.btnDeleteEvent = btnDeleteEvent;
    this.divider = divider;
    this.imgColorEvent = imgColorEvent;
    this.tvtMessage = tvtMessage;
    this.txtNameEvent = txtNameEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLayoutItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLayoutItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. Attaching is done separately so
    // that inflate returns the row root itself.
    View root = inflater.inflate(R.layout.ac_layout_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLayoutItemReminderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // For example, a row layout lacking img_color_event exits after btn_delete_event and divider
    // resolve, leaving id as R.id.img_color_event; tvtMessage and txt_name_event are then never
    // searched.
    missingId: {
      id = R.id.btn_delete_event;
      AppCompatImageView btnDeleteEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteEvent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_color_event;
      AppCompatImageView imgColorEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgColorEvent == null) {
        break missingId;
      }

      id = R.id.tvtMessage;
      TextView tvtMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvtMessage == null) {
        break missingId;
      }

      id = R.id.txt_name_event;
      TextView txtNameEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtNameEvent == null) {
        break missingId;
      }

      // Requires the row layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AcLayoutItemReminderBinding((ConstraintLayout) rootView, btnDeleteEvent, divider,
          imgColorEvent, tvtMessage, txtNameEvent);
    }
    // The ID becomes its resource name so the exception says which view the row layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
