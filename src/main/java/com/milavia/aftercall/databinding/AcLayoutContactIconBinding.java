/*
 * Gives typed access to a FrameLayout holding two ImageViews and a letter TextView, reused
 * wherever the contact icon layout is included. bind checks the three children in order and fails
 * with the first missing one's resource name. Including bindings run this bind on the included
 * root, so errors here surface through their bind calls. inflate is only a wrapper over inflation
 * plus bind.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

/**
 * Binding for ac_layout_contact_icon: the contact photo, the generic icon or the initial, one at a
 * time. Included by the after-call toolbar and by the caller-ID popup.
 */
public final class AcLayoutContactIconBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The icon and the image are separate ImageViews with their own ids. Nothing in this binding
     * switches between them.
     */
    @NonNull
    public final ImageView acImgContactIcon;

    @NonNull
    public final ImageView acImgContactImage;

    @NonNull
    public final TextView acTvContactLetter;

    /**
     * The constructor is private, so only bind creates instances.
     */
    private AcLayoutContactIconBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView acImgContactIcon, @NonNull ImageView acImgContactImage,
            @NonNull TextView acTvContactLetter) {
        this.rootView = rootView;
        this.acImgContactIcon = acImgContactIcon;
        this.acImgContactImage = acImgContactImage;
        this.acTvContactLetter = acTvContactLetter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcLayoutContactIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent gives the root default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLayoutContactIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_layout_contact_icon, parent, false);
        // Attaching manually keeps the returned root this layout's FrameLayout rather than the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcLayoutContactIconBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, which the error path reuses.
        int id;
        missingId: {
            id = R.id.ac_img_contact_icon;
            // The search covers only views under this root, so ids with the same name in an
            // including layout cannot match here.
            ImageView acImgContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (acImgContactIcon == null) {
                break missingId;
            }

            id = R.id.ac_img_contact_image;
            ImageView acImgContactImage = ViewBindings.findChildViewById(rootView, id);
            if (acImgContactImage == null) {
                break missingId;
            }

            id = R.id.ac_tv_contact_letter;
            TextView acTvContactLetter = ViewBindings.findChildViewById(rootView, id);
            if (acTvContactLetter == null) {
                break missingId;
            }

            // The root cast requires the layout's root element to be a FrameLayout.
            return new AcLayoutContactIconBinding((FrameLayout) rootView, acImgContactIcon,
                    acImgContactImage, acTvContactLetter);
        }
        // The message names the missing view by full resource name, such as one ending in
        // id/ac_tv_contact_letter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
