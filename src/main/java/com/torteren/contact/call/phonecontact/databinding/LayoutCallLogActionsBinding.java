/*
 * Wraps layout_call_log_actions, whose ConstraintLayout root has four LinearLayoutCompat action
 * containers and four ImageView icons. inflate builds the tree and bind resolves the eight
 * children by id. bind does not search for layoutCallLogActions: it assigns the root itself, so
 * that field and rootView hold the same object. Construction happens only after every lookup
 * succeeds.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;

public final class LayoutCallLogActionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat actionCall;

    @NonNull
    public final LinearLayoutCompat actionCallsLog;

    @NonNull
    public final LinearLayoutCompat actionMessage;

    @NonNull
    public final LinearLayoutCompat actionVideoCall;

    @NonNull
    public final ImageView imgActionCallIcon;

    @NonNull
    public final ImageView imgActionCallsLogIcon;

    @NonNull
    public final ImageView imgActionMessageIcon;

    @NonNull
    public final ImageView imgActionVideoCallIcon;

    /**
     * The same object as rootView and getRoot(), not a separate child, so any change made through
     * it applies to the root.
     */
    @NonNull
    public final ConstraintLayout layoutCallLogActions;

    /**
     * Private; bind passes the root twice, as rootView and as layoutCallLogActions.
     */
    private LayoutCallLogActionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat actionCall,
            @NonNull LinearLayoutCompat actionCallsLog,
            @NonNull LinearLayoutCompat actionMessage,
            @NonNull LinearLayoutCompat actionVideoCall, @NonNull ImageView imgActionCallIcon,
            @NonNull ImageView imgActionCallsLogIcon, @NonNull ImageView imgActionMessageIcon,
            @NonNull ImageView imgActionVideoCallIcon,
            @NonNull ConstraintLayout layoutCallLogActions) {
        this.rootView = rootView;
        this.actionCall = actionCall;
        this.actionCallsLog = actionCallsLog;
        this.actionMessage = actionMessage;
        this.actionVideoCall = actionVideoCall;
        this.imgActionCallIcon = imgActionCallIcon;
        this.imgActionCallsLogIcon = imgActionCallsLogIcon;
        this.imgActionMessageIcon = imgActionMessageIcon;
        this.imgActionVideoCallIcon = imgActionVideoCallIcon;
        this.layoutCallLogActions = layoutCallLogActions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    @NonNull
    public static LayoutCallLogActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCallLogActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the ConstraintLayout root, which it needs for the
        // cast and for layoutCallLogActions. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_call_log_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCallLogActionsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing breaks out with its id.
        int id;
        missingId: {
            // action_call is checked first, so it is the id named when several ids are absent.
            id = R.id.action_call;
            LinearLayoutCompat actionCall = ViewBindings.findChildViewById(rootView, id);
            if (actionCall == null) {
                break missingId;
            }

            id = R.id.action_calls_log;
            LinearLayoutCompat actionCallsLog = ViewBindings.findChildViewById(rootView, id);
            if (actionCallsLog == null) {
                break missingId;
            }

            id = R.id.action_message;
            LinearLayoutCompat actionMessage = ViewBindings.findChildViewById(rootView, id);
            if (actionMessage == null) {
                break missingId;
            }

            id = R.id.action_video_call;
            LinearLayoutCompat actionVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (actionVideoCall == null) {
                break missingId;
            }

            // The icon lookups search by id from the root, like the containers, so they do not
            // depend on which container each icon sits in.
            id = R.id.img_action_call_icon;
            ImageView imgActionCallIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgActionCallIcon == null) {
                break missingId;
            }

            id = R.id.img_action_calls_log_icon;
            ImageView imgActionCallsLogIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgActionCallsLogIcon == null) {
                break missingId;
            }

            id = R.id.img_action_message_icon;
            ImageView imgActionMessageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgActionMessageIcon == null) {
                break missingId;
            }

            id = R.id.img_action_video_call_icon;
            ImageView imgActionVideoCallIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgActionVideoCallIcon == null) {
                break missingId;
            }

            // There is no lookup and no null check for this field, so it can never trigger the
            // missing-id path; a root that is not a ConstraintLayout throws ClassCastException
            // here instead.
            ConstraintLayout layoutCallLogActions = (ConstraintLayout) rootView;

            return new LayoutCallLogActionsBinding((ConstraintLayout) rootView, actionCall,
                    actionCallsLog, actionMessage, actionVideoCall, imgActionCallIcon,
                    imgActionCallsLogIcon, imgActionMessageIcon, imgActionVideoCallIcon,
                    layoutCallLogActions);
        }
        // For a layout that lacks img_action_message_icon, the four containers and the two earlier
        // icons are found, and the message ends with ":id/img_action_message_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
