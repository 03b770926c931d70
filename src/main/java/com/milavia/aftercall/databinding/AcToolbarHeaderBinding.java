/*
 * Wraps the after-call toolbar header layout: a FrameLayout root with one TextView inside it.
 * inflate builds the view tree, optionally adds it to a parent, and hands it to bind. bind looks
 * the child up by id, fails fast when it is absent, and keeps both views for the caller.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

/**
 * Binding for ac_toolbar_header: the close button of the after-call screen.
 */
public final class AcToolbarHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView acBtnToolbarBack;

    private AcToolbarHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView acBtnToolbarBack) {
        this.rootView = rootView;
        this.acBtnToolbarBack = acBtnToolbarBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_toolbar_header, parent, false);
        // Inflating with attachToRoot false returns the new root itself rather than the parent, so
        // bind always receives the layout's own FrameLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcToolbarHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id records the lookup in progress, so after break the message names the view that was
        // missing.
        missingId: {
            id = R.id.ac_btn_toolbar_back;
            TextView acBtnToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (acBtnToolbarBack == null) {
                break missingId;
            }

            // The cast assumes rootView is the layout's FrameLayout; calling bind on any other
            // view type throws ClassCastException once the child has been found.
            return new AcToolbarHeaderBinding((FrameLayout) rootView, acBtnToolbarBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
