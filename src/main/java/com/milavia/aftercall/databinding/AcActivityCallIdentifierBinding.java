/*
 * Wraps the inflated caller-ID overlay in typed view references, so callers never look up ids
 * themselves. inflate turns the layout resource into views and hands the root to bind. bind finds
 * every required child by id, binds the two included layouts through their own binding classes,
 * and builds the instance only once all of them are found. The first missing id ends the search
 * and is reported as a NullPointerException naming that resource. Every reference is final and set
 * once in the private constructor, so an instance always mirrors a single view tree.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

/**
 * Binding for ac_activity_call_identifier, the caller-ID overlay. The root is a MotionLayout whose
 * states expand/collapse and transitions toExpand/toCollapse are in xml/ac_call_identifier_scene.
 */
public final class AcActivityCallIdentifierBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final TextView acAcceptCall;

    /**
     * This is a nested binding for the included contact-icon layout, not a view. Its photo, icon
     * and letter views are reached through this object.
     */
    @NonNull
    public final AcLayoutContactIconBinding acContactIcon;

    @NonNull
    public final TextView acContactSubtitle;

    @NonNull
    public final TextView acContactTitle;

    /**
     * This is a nested binding for the included contact-type layout, giving access to its image
     * and text.
     */
    @NonNull
    public final AcLayoutContactTypeBinding acContactType;

    @NonNull
    public final TextView acDeclineCall;

    @NonNull
    public final LinearLayout acDetailsPanel;

    @NonNull
    public final ImageView acExpandToggle;

    /**
     * The four tab labels, first to fourth, are separate required TextViews. Leaving any one of
     * them out of the layout makes bind throw.
     */
    @NonNull
    public final TextView acFirstTab;

    @NonNull
    public final TextView acFourthTab;

    /**
     * The four last-call fields are distinct TextViews looked up by their own ids, so each can be
     * filled independently.
     */
    @NonNull
    public final TextView acLastCallDate;

    @NonNull
    public final TextView acLastCallDay;

    @NonNull
    public final TextView acLastCallTime;

    @NonNull
    public final TextView acLastCallType;

    @NonNull
    public final TextView acSecondTab;

    @NonNull
    public final TextView acThirdTab;

    /**
     * The constructor is private, so instances come only from bind, which guarantees every
     * argument was found in the view tree.
     */
    private AcActivityCallIdentifierBinding(@NonNull MotionLayout rootView,
            @NonNull TextView acAcceptCall, @NonNull AcLayoutContactIconBinding acContactIcon,
            @NonNull TextView acContactSubtitle, @NonNull TextView acContactTitle,
            @NonNull AcLayoutContactTypeBinding acContactType, @NonNull TextView acDeclineCall,
            @NonNull LinearLayout acDetailsPanel, @NonNull ImageView acExpandToggle,
            @NonNull TextView acFirstTab, @NonNull TextView acFourthTab,
            @NonNull TextView acLastCallDate, @NonNull TextView acLastCallDay,
            @NonNull TextView acLastCallTime, @NonNull TextView acLastCallType,
            @NonNull TextView acSecondTab, @NonNull TextView acThirdTab) {
        this.rootView = rootView;
        this.acAcceptCall = acAcceptCall;
        this.acContactIcon = acContactIcon;
        this.acContactSubtitle = acContactSubtitle;
        this.acContactTitle = acContactTitle;
        this.acContactType = acContactType;
        this.acDeclineCall = acDeclineCall;
        this.acDetailsPanel = acDetailsPanel;
        this.acExpandToggle = acExpandToggle;
        this.acFirstTab = acFirstTab;
        this.acFourthTab = acFourthTab;
        this.acLastCallDate = acLastCallDate;
        this.acLastCallDay = acLastCallDay;
        this.acLastCallTime = acLastCallTime;
        this.acLastCallType = acLastCallType;
        this.acSecondTab = acSecondTab;
        this.acThirdTab = acThirdTab;
    }

    /**
     * The root is typed as MotionLayout rather than View, so callers can start the scene's
     * transitions without a cast.
     */
    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with no parent means the root's layout_ attributes have no parent to resolve
     * against, so it gets default layout params.
     */
    @NonNull
    public static AcActivityCallIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcActivityCallIdentifierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_activity_call_identifier, parent, false);
        // The root is attached by hand instead of through inflate's own attach flag. With that
        // flag, inflate would return the parent rather than the layout's root, and bind would then
        // search the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether attached or not, bind only searches below the root, so the parent's other
        // children never match.
        return bind(root);
    }

    @NonNull
    public static AcActivityCallIdentifierBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up. After a break, it therefore names the
        // view that was missing.
        int id;
        // Labeled block: each failed lookup breaks out to the error path after the block. Reaching
        // the return means every required view was found.
        missingId: {
            id = R.id.ac_accept_call;
            // findChildViewById searches the views under rootView, never rootView itself, and
            // returns null when the id is absent.
            TextView acAcceptCall = ViewBindings.findChildViewById(rootView, id);
            if (acAcceptCall == null) {
                break missingId;
            }

            id = R.id.ac_contact_icon;
            // Only the included layout's root is checked here. Its inner views are checked by
            // AcLayoutContactIconBinding.bind, which throws on its own if one is missing.
            View acContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (acContactIcon == null) {
                break missingId;
            }
            // If a view inside the included layout is missing, the nested bind throws with that
            // inner view's name, and the remaining lookups here never run.
            AcLayoutContactIconBinding binding_acContactIcon = AcLayoutContactIconBinding.bind(acContactIcon);

            id = R.id.ac_contact_subtitle;
            TextView acContactSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (acContactSubtitle == null) {
                break missingId;
            }

            id = R.id.ac_contact_title;
            TextView acContactTitle = ViewBindings.findChildViewById(rootView, id);
            if (acContactTitle == null) {
                break missingId;
            }

            id = R.id.ac_contact_type;
            View acContactType = ViewBindings.findChildViewById(rootView, id);
            if (acContactType == null) {
                break missingId;
            }
            // The contact-type include is handled the same way: its own bind validates its image
            // and text.
            AcLayoutContactTypeBinding binding_acContactType = AcLayoutContactTypeBinding.bind(acContactType);

            id = R.id.ac_decline_call;
            TextView acDeclineCall = ViewBindings.findChildViewById(rootView, id);
            if (acDeclineCall == null) {
                break missingId;
            }

            id = R.id.ac_details_panel;
            LinearLayout acDetailsPanel = ViewBindings.findChildViewById(rootView, id);
            if (acDetailsPanel == null) {
                break missingId;
            }

            id = R.id.ac_expand_toggle;
            ImageView acExpandToggle = ViewBindings.findChildViewById(rootView, id);
            if (acExpandToggle == null) {
                break missingId;
            }

            id = R.id.ac_first_tab;
            TextView acFirstTab = ViewBindings.findChildViewById(rootView, id);
            if (acFirstTab == null) {
                break missingId;
            }

            id = R.id.ac_fourth_tab;
            TextView acFourthTab = ViewBindings.findChildViewById(rootView, id);
            if (acFourthTab == null) {
                break missingId;
            }

            id = R.id.ac_last_call_date;
            TextView acLastCallDate = ViewBindings.findChildViewById(rootView, id);
            if (acLastCallDate == null) {
                break missingId;
            }

            id = R.id.ac_last_call_day;
            TextView acLastCallDay = ViewBindings.findChildViewById(rootView, id);
            if (acLastCallDay == null) {
                break missingId;
            }

            id = R.id.ac_last_call_time;
            TextView acLastCallTime = ViewBindings.findChildViewById(rootView, id);
            if (acLastCallTime == null) {
                break missingId;
            }

            id = R.id.ac_last_call_type;
            TextView acLastCallType = ViewBindings.findChildViewById(rootView, id);
            if (acLastCallType == null) {
                break missingId;
            }

            id = R.id.ac_second_tab;
            TextView acSecondTab = ViewBindings.findChildViewById(rootView, id);
            if (acSecondTab == null) {
                break missingId;
            }

            id = R.id.ac_third_tab;
            TextView acThirdTab = ViewBindings.findChildViewById(rootView, id);
            if (acThirdTab == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a MotionLayout. Any other root type
            // fails here with a ClassCastException, not the missing-view error.
            return new AcActivityCallIdentifierBinding((MotionLayout) rootView, acAcceptCall,
                    binding_acContactIcon, acContactSubtitle, acContactTitle, binding_acContactType,
                    acDeclineCall, acDetailsPanel, acExpandToggle, acFirstTab, acFourthTab,
                    acLastCallDate, acLastCallDay, acLastCallTime, acLastCallType, acSecondTab,
                    acThirdTab);
        }
        // getResourceName gives the full package:type/entry form. For example, a missing
        // ac_third_tab is reported as a name ending in id/ac_third_tab.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout that lacks a required view breaks at bind time, before any
        // caller touches a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
