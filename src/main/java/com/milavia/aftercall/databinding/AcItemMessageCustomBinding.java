/*
 * Holds typed references to the custom-message list item: a send icon, an edit icon, a text input
 * layout and an edit text, all under a ConstraintLayout root. inflate creates the item view and
 * attaches it to the parent only on request. bind then resolves the four children in the order
 * send button, edit text, edit icon, input layout. Construction succeeds only when every one is
 * present; the first one missing ends the search, and its resource name goes into a
 * NullPointerException.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.milavia.aftercall.R;

public final class AcItemMessageCustomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView acBtnCustomMessageSend;

    @NonNull
    public final TextInputEditText acEdtCustomMessage;

    @NonNull
    public final AppCompatImageView acIcCustomMessageEdit;

    @NonNull
    public final TextInputLayout acTlCustomMessage;

    private AcItemMessageCustomBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView acBtnCustomMessageSend,
            @NonNull TextInputEditText acEdtCustomMessage,
            @NonNull AppCompatImageView acIcCustomMessageEdit,
            @NonNull TextInputLayout acTlCustomMessage) {
        this.rootView = rootView;
        this.acBtnCustomMessageSend = acBtnCustomMessageSend;
        this.acEdtCustomMessage = acEdtCustomMessage;
        this.acIcCustomMessageEdit = acIcCustomMessageEdit;
        this.acTlCustomMessage = acTlCustomMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcItemMessageCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcItemMessageCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item's own root. With true it would
        // return the parent instead, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.ac_item_message_custom, parent, false);
        // Passing true with a null parent fails at this call, so the three-argument form needs a
        // parent whenever attachToParent is set.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcItemMessageCustomBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks decides which id is reported. If both the edit text and the
        // input layout are absent, only ac_edt_custom_message appears in the message, since it is
        // checked first and its break skips the rest.
        missingId: {
            id = R.id.ac_btn_custom_message_send;
            AppCompatImageView acBtnCustomMessageSend = ViewBindings.findChildViewById(rootView, id);
            if (acBtnCustomMessageSend == null) {
                break missingId;
            }

            id = R.id.ac_edt_custom_message;
            TextInputEditText acEdtCustomMessage = ViewBindings.findChildViewById(rootView, id);
            if (acEdtCustomMessage == null) {
                break missingId;
            }

            id = R.id.ac_ic_custom_message_edit;
            AppCompatImageView acIcCustomMessageEdit = ViewBindings.findChildViewById(rootView, id);
            if (acIcCustomMessageEdit == null) {
                break missingId;
            }

            id = R.id.ac_tl_custom_message;
            TextInputLayout acTlCustomMessage = ViewBindings.findChildViewById(rootView, id);
            if (acTlCustomMessage == null) {
                break missingId;
            }

            return new AcItemMessageCustomBinding((ConstraintLayout) rootView,
                    acBtnCustomMessageSend, acEdtCustomMessage, acIcCustomMessageEdit,
                    acTlCustomMessage);
        }
        // This line is reached only through a break, and id then holds the last id tried, which is
        // the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
