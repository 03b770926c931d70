/*
 * Binds the language-selection bottom sheet: a LinearLayoutCompat root containing another
 * LinearLayoutCompat, a plain View handle, a TextView header and a RecyclerView of languages, all
 * found by id. inflate creates the tree detached from parent, attaches it when asked and passes
 * the root to bind. bind resolves the four ids in order and throws a NullPointerException with the
 * resource name of the first one that finds nothing.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class BottomSheetSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Typed only as View, so whatever widget carries the handle id is accepted without a class
   * check.
   */
  @NonNull
  public final View handle;

  @NonNull
  public final TextView header;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView languages;

  private BottomSheetSelectLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull View handle, @NonNull TextView header,
      @NonNull RecyclerView languages) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.handle = handle;
    this.header = header;
    this.languages = languages;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the sheet's own root while parent lends its layout
    // params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.languages;
      RecyclerView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      return new BottomSheetSelectLanguageBinding((LinearLayoutCompat) rootView, contentLayout,
          handle, header, languages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
