/*
 * Binds the messages fragment layout, whose root is a ConstraintLayout, to typed references for a
 * RecyclerView, an empty-state ConstraintLayout and a Lottie animation view. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child by id in a
 * fixed order and builds the holder only when all three are found. The first absent id stops the
 * lookup and is reported by resource name in a NullPointerException, so a caller gets either a
 * fully populated binding or an exception.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.milavia.aftercall.R;

public final class AcFragmentMessagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView acRvDefaultMessages;

    @NonNull
    public final ConstraintLayout clMessagesEmpty;

    @NonNull
    public final LottieAnimationView imgLottieEmptyData;

    private AcFragmentMessagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView acRvDefaultMessages, @NonNull ConstraintLayout clMessagesEmpty,
            @NonNull LottieAnimationView imgLottieEmptyData) {
        this.rootView = rootView;
        this.acRvDefaultMessages = acRvDefaultMessages;
        this.clMessagesEmpty = clMessagesEmpty;
        this.imgLottieEmptyData = imgLottieEmptyData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcFragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcFragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. With
        // attachToRoot false the inflater returns the inflated root itself, so bind searches the
        // item's own tree; attaching is done separately below.
        View root = inflater.inflate(R.layout.ac_fragment_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcFragmentMessagesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break the id still names the view
        // that was not found. For example, if ac_rv_default_messages exists but cl_messages_empty
        // does not, control leaves the block with id set to cl_messages_empty.
        missingId: {
            id = R.id.ac_rv_default_messages;
            RecyclerView acRvDefaultMessages = ViewBindings.findChildViewById(rootView, id);
            if (acRvDefaultMessages == null) {
                break missingId;
            }

            id = R.id.cl_messages_empty;
            ConstraintLayout clMessagesEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clMessagesEmpty == null) {
                break missingId;
            }

            id = R.id.img_lottie_empty_data;
            LottieAnimationView imgLottieEmptyData = ViewBindings.findChildViewById(rootView, id);
            if (imgLottieEmptyData == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all three lookups succeed, so a root
            // of another type passes the checks and then fails here with a ClassCastException.
            return new AcFragmentMessagesBinding((ConstraintLayout) rootView, acRvDefaultMessages,
                    clMessagesEmpty, imgLottieEmptyData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
