/*
 * Binds the color-selection list item. Its ConstraintLayout root is exposed both as rootView and
 * as clSelectColor, alongside two image views, imgColor and imgColorSelection. bind reuses the
 * root for clSelectColor, then looks up img_color and img_color_selection in turn. It builds the
 * holder only when both are found and otherwise throws with the missing id's resource name.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcItemSelectColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSelectColor;

    @NonNull
    public final AppCompatImageView imgColor;

    @NonNull
    public final AppCompatImageView imgColorSelection;

    private AcItemSelectColorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSelectColor, @NonNull AppCompatImageView imgColor,
            @NonNull AppCompatImageView imgColorSelection) {
        this.rootView = rootView;
        this.clSelectColor = clSelectColor;
        this.imgColor = imgColor;
        this.imgColorSelection = imgColorSelection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcItemSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcItemSelectColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_item_select_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcItemSelectColorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the same object as the root, so there is no lookup or null check for it;
            // only the two image views can trigger the missing-view path.
            ConstraintLayout clSelectColor = (ConstraintLayout) rootView;

            id = R.id.img_color;
            AppCompatImageView imgColor = ViewBindings.findChildViewById(rootView, id);
            if (imgColor == null) {
                break missingId;
            }

            // If img_color is missing, the break above leaves id at img_color, so
            // img_color_selection is never examined and the message names only img_color.
            id = R.id.img_color_selection;
            AppCompatImageView imgColorSelection = ViewBindings.findChildViewById(rootView, id);
            if (imgColorSelection == null) {
                break missingId;
            }

            // Because the cast on the line above already succeeded for clSelectColor, this second
            // cast of the same root cannot fail here.
            return new AcItemSelectColorBinding((ConstraintLayout) rootView, clSelectColor,
                    imgColor, imgColorSelection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
