/*
 * Binds the views of the ac_item_reminder layout to typed final fields, so callers reach the
 * delete button, the three icons and the three text views without repeated lookups. Both inflate
 * overloads end in bind. bind finds each required child by id and builds the instance only when
 * all seven are present; otherwise it throws a NullPointerException that names the first missing
 * id. The layout's root must be a ConstraintLayout, since bind casts it to one and getRoot returns
 * it as one.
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

public final class AcItemReminderBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDeleteEvent;

  @NonNull
  public final AppCompatImageView imgClockEvent;

  @NonNull
  public final AppCompatImageView imgColorEvent;

  @NonNull
  public final AppCompatImageView imgDateEvent;

  @NonNull
  public final TextView txtDateEvent;

  @NonNull
  public final TextView txtNameEvent;

  @NonNull
  public final TextView txtTimeEvent;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Arguments are
   * positional and several neighbours share a type, so a reordered call in bind would still
   * compile but wire the wrong views.
   */
  private AcItemReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDeleteEvent, @NonNull AppCompatImageView imgClockEvent,
      @NonNull AppCompatImageView imgColorEvent, @NonNull AppCompatImageView imgDateEvent,
      @NonNull TextView txtDateEvent, @NonNull TextView txtNameEvent,
      @NonNull TextView txtTimeEvent) {
    this.rootView = rootView;
    this.btnDeleteEvent = btnDeleteEvent;
    this.imgClockEvent = imgClockEvent;
    this.imgColorEvent = imgColorEvent;
    this.imgDateEvent = imgDateEvent;
    this.txtDateEvent = txtDateEvent;
    this.txtNameEvent = txtNameEvent;
    this.txtTimeEvent = txtTimeEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root comes back detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout
    // params. Adding the root by hand afterwards means bind always gets the layout's own root;
    // inflating with attach set to true would have returned parent instead.
    View root = inflater.inflate(R.layout.ac_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below. The block only ends normally
    // through its return, so code after it runs only when id holds the lookup that failed.
    missingId: {
      // The lookups run in this order, which decides what is reported when several views are
      // missing: if img_clock_event and txt_time_event are both absent, the message names
      // img_clock_event.
      id = R.id.btn_delete_event;
      AppCompatImageView btnDeleteEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteEvent == null) {
        break missingId;
      }

      id = R.id.img_clock_event;
      AppCompatImageView imgClockEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgClockEvent == null) {
        break missingId;
      }

      id = R.id.img_color_event;
      AppCompatImageView imgColorEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgColorEvent == null) {
        break missingId;
      }

      id = R.id.img_date_event;
      AppCompatImageView imgDateEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgDateEvent == null) {
        break missingId;
      }

      id = R.id.txt_date_event;
      TextView txtDateEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtDateEvent == null) {
        break missingId;
      }

      id = R.id.txt_name_event;
      TextView txtNameEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtNameEvent == null) {
        break missingId;
      }

      id = R.id.txt_time_event;
      TextView txtTimeEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEvent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even after all seven children were found.
      return new AcItemReminderBinding((ConstraintLayout) rootView, btnDeleteEvent, imgClockEvent,
          imgColorEvent, imgDateEvent, txtDateEvent, txtNameEvent, txtTimeEvent);
    }
    // getResourceName yields the package:type/entry form of the failed id, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
