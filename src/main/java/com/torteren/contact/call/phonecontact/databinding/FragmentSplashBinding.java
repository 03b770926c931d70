/*
 * Binds the fragment_splash layout, which needs only two views: a logo image and a title text.
 * inflate creates the tree and calls bind on its root; bind finds both children by ID, in order,
 * and throws NullPointerException naming the first one that is missing. The root must be a
 * ConstraintLayout, since bind casts it before building the instance.
 */
package com.torteren.contact.call.phonecontact.databinding;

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

import com.torteren.contact.call.phonecontact.R;

public final class FragmentSplashBinding implements ViewBinding {
    /**
     * Private; callers use getRoot, which returns this same view each time.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgLogoApp;

    @NonNull
    public final AppCompatTextView txtLogoTitle;

    /**
     * Private, so bind is the only source of instances and both views are already checked for
     * null.
     */
    private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgLogoApp, @NonNull AppCompatTextView txtLogoTitle) {
        this.rootView = rootView;
        this.imgLogoApp = imgLogoApp;
        this.txtLogoTitle = txtLogoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back instead of parent;
        // attachToParent true needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives one exit for failures: a null lookup breaks to the throw, while
        // success returns from within.
        missingId: {
            // id is set before each lookup, so if txt_logo_title is the one missing, id holds
            // R.id.txt_logo_title when the throw runs.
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

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentSplashBinding((ConstraintLayout) rootView, imgLogoApp, txtLogoTitle);
        }
        // Resolves the failed numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
