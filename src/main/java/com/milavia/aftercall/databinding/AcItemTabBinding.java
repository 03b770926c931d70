/*
 * Binds the tab item layout, whose root is a LinearLayout rather than a ConstraintLayout, so
 * getRoot returns LinearLayout and bind casts to that type. The layout must contain tabIcon and
 * tabText. bind looks them up in that order and throws a NullPointerException naming the first one
 * absent.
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

public final class AcItemTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tabIcon;

    @NonNull
    public final TextView tabText;

    private AcItemTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
            @NonNull TextView tabText) {
        this.rootView = rootView;
        this.tabIcon = tabIcon;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcItemTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcItemTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the tab's own LinearLayout, which bind needs
        // for both its searches and its cast.
        View root = inflater.inflate(R.layout.ac_item_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcItemTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabIcon;
            ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon == null) {
                break missingId;
            }

            id = R.id.tabText;
            TextView tabText = ViewBindings.findChildViewById(rootView, id);
            if (tabText == null) {
                break missingId;
            }

            // The cast happens after both lookups, so a root of another ViewGroup type passes the
            // checks and then fails here with a ClassCastException.
            return new AcItemTabBinding((LinearLayout) rootView, tabIcon, tabText);
        }
        // getResourceName gives the full package:id/name form, so a missing tabText is reported by
        // that name rather than by its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
