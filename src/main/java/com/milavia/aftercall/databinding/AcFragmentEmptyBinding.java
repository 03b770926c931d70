/*
 * Wraps a layout that has no child views, so the binding holds only its FrameLayout root. inflate
 * creates it and bind casts it, with no id lookups at all.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milavia.aftercall.R;

/**
 * Binding for ac_fragment_empty, the placeholder tab: a root with no child views.
 */
public final class AcFragmentEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The constructor is private, so instances come from bind.
     */
    private AcFragmentEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it gets default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_fragment_empty, parent, false);
        // Attaching by hand keeps the returned root this layout's FrameLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcFragmentEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only guard against a null
        // root, and it names the parameter in the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new AcFragmentEmptyBinding((FrameLayout) rootView);
    }
}
