/*
 * Exposes the views of the fragment_dialog_select_theme layout as typed, non-null fields on an
 * object whose root is a FrameLayout. The inflate overloads create the layout and route its root
 * into bind. bind finds each required child or gives up at the first one absent. A successful bind
 * always fills every field, so callers never see a partly bound instance.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentDialogSelectThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView themes;

  /**
   * Reachable only from bind, after all four lookups returned non-null views.
   */
  private FragmentDialogSelectThemeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton close, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView header, @NonNull RecyclerView themes) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.header = header;
    this.themes = themes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; when
    // attachToParent is true, parent must be non-null for the addView call.
    final View view = inflater.inflate(R.layout.fragment_dialog_select_theme, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentDialogSelectThemeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The ids are tried as close, content_layout, header, then themes. If themes alone is missing,
    // the first three succeed, id ends as themes, and that name appears in the exception.
    missingId: {
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.themes;
      RecyclerView themes = ViewBindings.findChildViewById(rootView, id);
      if (themes == null) {
        break missingId;
      }

      // Casting to FrameLayout requires that root type; a mismatched root throws
      // ClassCastException here.
      return new FragmentDialogSelectThemeBinding((FrameLayout) rootView, close, contentLayout,
          header, themes);
    }
    // Only a break reaches this; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
