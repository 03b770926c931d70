/*
 * Gives typed access to a LinearLayout with one image and one text view. bind looks both up by id
 * and builds the binding only when both exist, otherwise throwing a NullPointerException with the
 * missing id's resource name. The caller-ID binding calls this bind on its included contact-type
 * view.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

/**
 * Binding for ac_layout_contact_type: the number type or calling app of the caller-ID popup.
 */
public final class AcLayoutContactTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The image and text are independent required views, and nothing here ties their contents
     * together.
     */
    @NonNull
    public final ImageView acContactTypeImage;

    @NonNull
    public final TextView acContactTypeText;

    /**
     * The constructor is private; bind is the only source of instances.
     */
    private AcLayoutContactTypeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView acContactTypeImage, @NonNull TextView acContactTypeText) {
        this.rootView = rootView;
        this.acContactTypeImage = acContactTypeImage;
        this.acContactTypeText = acContactTypeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcLayoutContactTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root gets default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLayoutContactTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_layout_contact_type, parent, false);
        // Attaching after inflation keeps the returned root this layout's LinearLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcLayoutContactTypeBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null lookup breaks out to the error path, and falling through to the
        // return means both views were found.
        missingId: {
            id = R.id.ac_contact_type_image;
            // The image is searched first, so if both views are absent the image's id is the one
            // reported.
            ImageView acContactTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (acContactTypeImage == null) {
                break missingId;
            }

            id = R.id.ac_contact_type_text;
            TextView acContactTypeText = ViewBindings.findChildViewById(rootView, id);
            if (acContactTypeText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new AcLayoutContactTypeBinding((LinearLayout) rootView, acContactTypeImage,
                    acContactTypeText);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
