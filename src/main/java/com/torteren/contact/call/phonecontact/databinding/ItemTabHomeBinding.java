/*
 * Wraps the item_tab_home layout, giving typed access to its card, icon image and title text under
 * a ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which
 * resolves the three children by id in a fixed order and stops at the first one missing.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemTabHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvTabCard;

    @NonNull
    public final ImageView imgTabIcon;

    @NonNull
    public final TextView tvTabTitle;

    /**
     * Only bind calls this, after all three lookups have returned non-null views.
     */
    private ItemTabHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTabCard,
            @NonNull ImageView imgTabIcon, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.cvTabCard = cvTabCard;
        this.imgTabIcon = imgTabIcon;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so bind gets the item itself and not parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_tab_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabHomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing breaks out with its id.
        int id;
        missingId: {
            id = R.id.cv_tab_card;
            CardView cvTabCard = ViewBindings.findChildViewById(rootView, id);
            if (cvTabCard == null) {
                break missingId;
            }

            id = R.id.img_tab_icon;
            ImageView imgTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgTabIcon == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout.
            return new ItemTabHomeBinding((ConstraintLayout) rootView, cvTabCard, imgTabIcon,
                    tvTabTitle);
        }
        // id names the lookup that failed: if img_tab_icon is absent, the card check passes,
        // tv_tab_title is never looked up, and the message ends with ":id/img_tab_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
