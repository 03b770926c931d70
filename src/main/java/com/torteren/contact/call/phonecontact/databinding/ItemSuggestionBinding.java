/*
 * Wraps the item_suggestion layout so callers get typed references to its call button, information
 * container, nested contact icon binding and two text views. Either inflate overload builds the
 * view tree and passes it to bind, which looks each child up by id and builds the object only once
 * all are found. bind can also be called directly on a view that is already inflated. The instance
 * holds nothing but these fixed view references.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class ItemSuggestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnSuggestionCallAction;

    @NonNull
    public final ConstraintLayout clSuggestionInformation;

    /**
     * Holds the object returned by LayoutContactIconBinding.bind over the layout_contact_icon
     * view, not the raw view, so that layout's children are reached through it.
     */
    @NonNull
    public final LayoutContactIconBinding layoutContactIcon;

    @NonNull
    public final TextView tvSuggestionSubtitle;

    @NonNull
    public final TextView tvSuggestionTitle;

    /**
     * Private, so every instance comes from bind, which passes only children it has already found
     * to be non-null.
     */
    private ItemSuggestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnSuggestionCallAction,
            @NonNull ConstraintLayout clSuggestionInformation,
            @NonNull LayoutContactIconBinding layoutContactIcon,
            @NonNull TextView tvSuggestionSubtitle, @NonNull TextView tvSuggestionTitle) {
        this.rootView = rootView;
        this.btnSuggestionCallAction = btnSuggestionCallAction;
        this.clSuggestionInformation = clSuggestionInformation;
        this.layoutContactIcon = layoutContactIcon;
        this.tvSuggestionSubtitle = tvSuggestionSubtitle;
        this.tvSuggestionTitle = tvSuggestionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params from that container, while
        // false keeps the root detached so bind receives the item root rather than parent. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSuggestionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing breaks out with its id.
        int id;
        missingId: {
            id = R.id.btn_suggestion_call_action;
            ImageView btnSuggestionCallAction = ViewBindings.findChildViewById(rootView, id);
            if (btnSuggestionCallAction == null) {
                break missingId;
            }

            id = R.id.cl_suggestion_information;
            ConstraintLayout clSuggestionInformation = ViewBindings.findChildViewById(rootView, id);
            if (clSuggestionInformation == null) {
                break missingId;
            }

            id = R.id.layout_contact_icon;
            View layoutContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (layoutContactIcon == null) {
                break missingId;
            }
            // The nested bind runs as soon as its view is found, before the subtitle and title
            // lookups.
            LayoutContactIconBinding binding_layoutContactIcon = LayoutContactIconBinding.bind(layoutContactIcon);

            id = R.id.tv_suggestion_subtitle;
            TextView tvSuggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestionSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_suggestion_title;
            TextView tvSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestionTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after every child was found.
            return new ItemSuggestionBinding((ConstraintLayout) rootView, btnSuggestionCallAction,
                    clSuggestionInformation, binding_layoutContactIcon, tvSuggestionSubtitle,
                    tvSuggestionTitle);
        }
        // Reached only through break, with id still holding the lookup that failed; a missing
        // tv_suggestion_title, for example, gives a message ending in ":id/tv_suggestion_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
