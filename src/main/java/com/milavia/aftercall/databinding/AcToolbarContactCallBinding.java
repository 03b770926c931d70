/*
 * Binds the contact-and-call toolbar: call-back, accept and decline actions, the call-type image,
 * name and info texts, and the included contact-icon layout. inflate creates the view tree and
 * hands the root to bind. bind resolves each required child by id in a fixed order. When it
 * reaches the included icon layout, it delegates to AcLayoutContactIconBinding.bind, so a missing
 * inner icon view also aborts this bind. The first absent id ends the search and is reported as a
 * NullPointerException with its resource name. The accept and decline ids also exist in the
 * caller-ID layout, but each bind searches only under its own root, so the two never collide.
 */
package com.milavia.aftercall.databinding;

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

import com.milavia.aftercall.R;

/**
 * Binding for ac_toolbar_contact_call: contact, call type and duration, call back, accept and
 * decline.
 */
public final class AcToolbarContactCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shares its id with the caller-ID overlay's accept view, but is resolved only within this
     * toolbar's tree.
     */
    @NonNull
    public final TextView acAcceptCall;

    /**
     * The call-back action is a TextView, not a Button. The layout must declare a TextView or a
     * subclass of it for the lookup's assignment to hold.
     */
    @NonNull
    public final TextView acBtnCallLogCallAction;

    /**
     * An inner ConstraintLayout, separate from the toolbar's own ConstraintLayout root.
     */
    @NonNull
    public final ConstraintLayout acClContactInfo;

    @NonNull
    public final TextView acDeclineCall;

    @NonNull
    public final ImageView acImgCallLogCallType;

    /**
     * This is a nested binding, not a view. Its photo, icon and letter views are reached through
     * this object's fields.
     */
    @NonNull
    public final AcLayoutContactIconBinding acLayoutContactIcon;

    @NonNull
    public final TextView acTvCallLogContactName;

    /**
     * The info text and the duration text are separate views, so each can be set without touching
     * the other.
     */
    @NonNull
    public final TextView acTvCallLogInfo;

    @NonNull
    public final TextView acTvCallLogInfoDuration;

    /**
     * A required TextView whose field name keeps the layout id's spelling, ac_tv_call_phone_lable.
     */
    @NonNull
    public final TextView acTvCallPhoneLable;

    /**
     * The constructor is private; bind guarantees every argument came from the view tree.
     */
    private AcToolbarContactCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView acAcceptCall, @NonNull TextView acBtnCallLogCallAction,
            @NonNull ConstraintLayout acClContactInfo, @NonNull TextView acDeclineCall,
            @NonNull ImageView acImgCallLogCallType,
            @NonNull AcLayoutContactIconBinding acLayoutContactIcon,
            @NonNull TextView acTvCallLogContactName, @NonNull TextView acTvCallLogInfo,
            @NonNull TextView acTvCallLogInfoDuration, @NonNull TextView acTvCallPhoneLable) {
        this.rootView = rootView;
        this.acAcceptCall = acAcceptCall;
        this.acBtnCallLogCallAction = acBtnCallLogCallAction;
        this.acClContactInfo = acClContactInfo;
        this.acDeclineCall = acDeclineCall;
        this.acImgCallLogCallType = acImgCallLogCallType;
        this.acLayoutContactIcon = acLayoutContactIcon;
        this.acTvCallLogContactName = acTvCallLogContactName;
        this.acTvCallLogInfo = acTvCallLogInfo;
        this.acTvCallLogInfoDuration = acTvCallLogInfoDuration;
        this.acTvCallPhoneLable = acTvCallPhoneLable;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcToolbarContactCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcToolbarContactCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_toolbar_contact_call, parent, false);
        // Attaching after inflation, not through inflate's flag, keeps the returned root this
        // toolbar's ConstraintLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcToolbarContactCallBinding bind(@NonNull View rootView) {
        // id carries each lookup's id so that the error path names the view that was missing.
        int id;
        missingId: {
            // Lookups run in a fixed order, and only the first missing view in that order is
            // reported.
            id = R.id.ac_accept_call;
            TextView acAcceptCall = ViewBindings.findChildViewById(rootView, id);
            if (acAcceptCall == null) {
                break missingId;
            }

            id = R.id.ac_btn_call_log_call_action;
            TextView acBtnCallLogCallAction = ViewBindings.findChildViewById(rootView, id);
            if (acBtnCallLogCallAction == null) {
                break missingId;
            }

            id = R.id.ac_cl_contact_info;
            // The inner ConstraintLayout is found by id like any other child, never confused with
            // the root, which findChildViewById does not consider.
            ConstraintLayout acClContactInfo = ViewBindings.findChildViewById(rootView, id);
            if (acClContactInfo == null) {
                break missingId;
            }

            id = R.id.ac_decline_call;
            TextView acDeclineCall = ViewBindings.findChildViewById(rootView, id);
            if (acDeclineCall == null) {
                break missingId;
            }

            id = R.id.ac_img_call_log_call_type;
            ImageView acImgCallLogCallType = ViewBindings.findChildViewById(rootView, id);
            if (acImgCallLogCallType == null) {
                break missingId;
            }

            id = R.id.ac_layout_contact_icon;
            // Only the include's root is checked here. Its three inner views are validated by the
            // nested bind on the next step.
            View acLayoutContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (acLayoutContactIcon == null) {
                break missingId;
            }
            // If an inner icon view is missing, the nested bind throws with that inner view's
            // name, and the name, info and label lookups below never run.
            AcLayoutContactIconBinding binding_acLayoutContactIcon = AcLayoutContactIconBinding.bind(acLayoutContactIcon);

            id = R.id.ac_tv_call_log_contact_name;
            TextView acTvCallLogContactName = ViewBindings.findChildViewById(rootView, id);
            if (acTvCallLogContactName == null) {
                break missingId;
            }

            id = R.id.ac_tv_call_log_info;
            TextView acTvCallLogInfo = ViewBindings.findChildViewById(rootView, id);
            if (acTvCallLogInfo == null) {
                break missingId;
            }

            id = R.id.ac_tv_call_log_info_duration;
            TextView acTvCallLogInfoDuration = ViewBindings.findChildViewById(rootView, id);
            if (acTvCallLogInfoDuration == null) {
                break missingId;
            }

            id = R.id.ac_tv_call_phone_lable;
            // The last lookup in the sequence: reaching the return after it means all ten children
            // and the nested binding are in place.
            TextView acTvCallPhoneLable = ViewBindings.findChildViewById(rootView, id);
            if (acTvCallPhoneLable == null) {
                break missingId;
            }

            // The root cast requires the toolbar layout's root element to be a ConstraintLayout.
            return new AcToolbarContactCallBinding((ConstraintLayout) rootView, acAcceptCall,
                    acBtnCallLogCallAction, acClContactInfo, acDeclineCall, acImgCallLogCallType,
                    binding_acLayoutContactIcon, acTvCallLogContactName, acTvCallLogInfo,
                    acTvCallLogInfoDuration, acTvCallPhoneLable);
        }
        // The failed id becomes a full resource name, for example one ending in
        // id/ac_tv_call_phone_lable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at bind time, before any
        // caller can read a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
