/*
 * Wraps the more-options fragment layout, exposing its ConstraintLayout root and a single
 * RecyclerView. The inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, then pass it to bind. bind requires the rv_more_options child and otherwise
 * throws with that id's resource name.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcFragmentMoreOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMoreOptions;

    private AcFragmentMoreOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvMoreOptions) {
        this.rootView = rootView;
        this.rvMoreOptions = rvMoreOptions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcFragmentMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcFragmentMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_fragment_more_options, parent, false);
        // A caller that passes attachToParent true must also supply a non-null parent, because the
        // root is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcFragmentMoreOptionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_more_options;
            RecyclerView rvMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvMoreOptions == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type makes
            // bind fail with a ClassCastException instead of the missing-view exception.
            return new AcFragmentMoreOptionsBinding((ConstraintLayout) rootView, rvMoreOptions);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the message names
        // rv_more_options rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
