/*
 * Binds the default-message list item, exposing its ConstraintLayout root, a send icon and a title
 * TextView. The short inflate form delegates to the long one with no parent and no attachment. The
 * long form inflates the layout, optionally adds the root to the parent, and passes it to bind.
 * bind checks the send icon first, then the title, and throws naming whichever is missing first.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcItemMessageDefaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView acBtnMessageSend;

    @NonNull
    public final TextView acTvMessageTitle;

    private AcItemMessageDefaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView acBtnMessageSend, @NonNull TextView acTvMessageTitle) {
        this.rootView = rootView;
        this.acBtnMessageSend = acBtnMessageSend;
        this.acTvMessageTitle = acTvMessageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcItemMessageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes from the XML are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcItemMessageDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_item_message_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcItemMessageDefaultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ac_btn_message_send;
            AppCompatImageView acBtnMessageSend = ViewBindings.findChildViewById(rootView, id);
            if (acBtnMessageSend == null) {
                break missingId;
            }

            id = R.id.ac_tv_message_title;
            TextView acTvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (acTvMessageTitle == null) {
                break missingId;
            }

            // The binding keeps references to the views found in this one tree; it does not look
            // them up again later, so it stays tied to this root.
            return new AcItemMessageDefaultBinding((ConstraintLayout) rootView, acBtnMessageSend,
                    acTvMessageTitle);
        }
        // This line is reached only after a break, and id is then the identifier whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
