/*
 * Binds the more-options list item. Unlike the other children, clMoreOptions is not looked up; it
 * is the root view itself, so the binding holds the same ConstraintLayout in both rootView and
 * clMoreOptions. bind then requires an image, an inner wrapper ConstraintLayout and a title text
 * view, checked in that order, and throws naming the first one absent.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcItemMoreOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMoreOptions;

    @NonNull
    public final AppCompatImageView imgMoreOptions;

    @NonNull
    public final ConstraintLayout itemWrapper;

    @NonNull
    public final AppCompatTextView txtTitleMoreOptions;

    private AcItemMoreOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMoreOptions, @NonNull AppCompatImageView imgMoreOptions,
            @NonNull ConstraintLayout itemWrapper,
            @NonNull AppCompatTextView txtTitleMoreOptions) {
        this.rootView = rootView;
        this.clMoreOptions = clMoreOptions;
        this.imgMoreOptions = imgMoreOptions;
        this.itemWrapper = itemWrapper;
        this.txtTitleMoreOptions = txtTitleMoreOptions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcItemMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcItemMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_item_more_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcItemMoreOptionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast rather than searched, so clMoreOptions and getRoot() return the
            // same object. The cast runs before any id is assigned, so a root of the wrong type
            // throws ClassCastException, not the missing-view exception.
            ConstraintLayout clMoreOptions = (ConstraintLayout) rootView;

            id = R.id.img_more_options;
            AppCompatImageView imgMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (imgMoreOptions == null) {
                break missingId;
            }

            id = R.id.itemWrapper;
            // itemWrapper is a ConstraintLayout found under the root, so it is a different view
            // from clMoreOptions even though both have the same type.
            ConstraintLayout itemWrapper = ViewBindings.findChildViewById(rootView, id);
            if (itemWrapper == null) {
                break missingId;
            }

            id = R.id.txt_title_more_options;
            AppCompatTextView txtTitleMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleMoreOptions == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as clMoreOptions, so any change
            // made through either field acts on the same view.
            return new AcItemMoreOptionsBinding((ConstraintLayout) rootView, clMoreOptions,
                    imgMoreOptions, itemWrapper, txtTitleMoreOptions);
        }
        // Only the three looked-up children can lead here; clMoreOptions has no null check because
        // it comes from the cast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
