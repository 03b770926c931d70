/*
 * Binds the fragment_set_permissions layout to typed fields: a button, a container, an image, a
 * RecyclerView and a subtitle text. inflate creates the view tree and hands its root to bind, and
 * bind may also be called on a tree that already exists. bind checks the five child IDs one at a
 * time and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. The root is cast to ConstraintLayout, so that must be the layout's top
 * element.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class FragmentSetPermissionsBinding implements ViewBinding {
    /**
     * The root is not public; callers get it through getRoot, for example to return it as a
     * fragment's view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAllowPermission;

    @NonNull
    public final ConstraintLayout ctData;

    @NonNull
    public final AppCompatImageView imgLogoApp;

    /**
     * Only the reference is held; nothing in this class sets an adapter or a layout manager on it.
     */
    @NonNull
    public final RecyclerView rvAllowPermissions;

    @NonNull
    public final AppCompatTextView txtAllowSubtitle;

    /**
     * Private, so the only way to obtain an instance is bind, which passes views it has already
     * checked for null.
     */
    private FragmentSetPermissionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAllowPermission, @NonNull ConstraintLayout ctData,
            @NonNull AppCompatImageView imgLogoApp, @NonNull RecyclerView rvAllowPermissions,
            @NonNull AppCompatTextView txtAllowSubtitle) {
        this.rootView = rootView;
        this.btnAllowPermission = btnAllowPermission;
        this.ctData = ctData;
        this.imgLogoApp = imgLogoApp;
        this.rvAllowPermissions = rvAllowPermissions;
        this.txtAllowSubtitle = txtAllowSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container: the result is detached and its root has no
        // parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's root, not parent;
        // if attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_set_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetPermissionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A labeled block works as a single exit for failures: any null lookup breaks out to the
        // throw, and success returns from inside the block.
        missingId: {
            id = R.id.btn_allow_permission;
            AppCompatButton btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowPermission == null) {
                break missingId;
            }

            id = R.id.ctData;
            ConstraintLayout ctData = ViewBindings.findChildViewById(rootView, id);
            if (ctData == null) {
                break missingId;
            }

            id = R.id.img_logo_app;
            AppCompatImageView imgLogoApp = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoApp == null) {
                break missingId;
            }

            // The lookup is generic, so it returns whatever view sits under this ID, and the
            // assignment casts it to RecyclerView; a different view class under this ID fails with
            // ClassCastException rather than reaching the null check.
            id = R.id.rv_allow_permissions;
            RecyclerView rvAllowPermissions = ViewBindings.findChildViewById(rootView, id);
            if (rvAllowPermissions == null) {
                break missingId;
            }

            id = R.id.txt_allow_subtitle;
            AppCompatTextView txtAllowSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAllowSubtitle == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order; ctData and rootView
            // are both ConstraintLayout, so a swap would still compile.
            return new FragmentSetPermissionsBinding((ConstraintLayout) rootView, btnAllowPermission,
                    ctData, imgLogoApp, rvAllowPermissions, txtAllowSubtitle);
        }
        // id still holds the ID of the lookup that returned null, since nothing changes it after
        // the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
