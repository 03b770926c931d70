/*
 * Gives typed access to the views of the fragment_set_as_default layout, so callers reach them
 * without their own ID lookups. Every instance comes from bind, called directly on an existing
 * view or through inflate, which builds the layout first. bind looks up five required children in
 * a fixed order and throws NullPointerException naming the first one it cannot find. A binding
 * that is returned therefore has every field set, and its root is the ConstraintLayout that bind
 * was given.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentSetAsDefaultBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is the single method ViewBinding
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatButton btnSetAsDefault;

    @NonNull
    public final ConstraintLayout ctDes;

    @NonNull
    public final AppCompatImageView imgLogoApp;

    @NonNull
    public final AppCompatTextView txtLogoTitle;

    private FragmentSetAsDefaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnCancel, @NonNull AppCompatButton btnSetAsDefault,
            @NonNull ConstraintLayout ctDes, @NonNull AppCompatImageView imgLogoApp,
            @NonNull AppCompatTextView txtLogoTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSetAsDefault = btnSetAsDefault;
        this.ctDes = ctDes;
        this.imgLogoApp = imgLogoApp;
        this.txtLogoTitle = txtLogoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetAsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no LayoutParams from a container and comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetAsDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than parent, and bind gets the view it expects; parent only supplies LayoutParams
        // here. Attaching is done by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_set_as_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetAsDefaultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_set_as_default;
            AppCompatButton btnSetAsDefault = ViewBindings.findChildViewById(rootView, id);
            if (btnSetAsDefault == null) {
                break missingId;
            }

            id = R.id.ctDes;
            ConstraintLayout ctDes = ViewBindings.findChildViewById(rootView, id);
            if (ctDes == null) {
                break missingId;
            }

            id = R.id.img_logo_app;
            AppCompatImageView imgLogoApp = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoApp == null) {
                break missingId;
            }

            id = R.id.txt_logo_title;
            AppCompatTextView txtLogoTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLogoTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentSetAsDefaultBinding((ConstraintLayout) rootView, btnCancel,
                    btnSetAsDefault, ctDes, imgLogoApp, txtLogoTitle);
        }
        // Turns the numeric ID into its resource name, so the message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
