/*
 * Combines two nested layout bindings under the reminder fragment's ConstraintLayout root, one for
 * the create-reminder block and one for the reminders block. bind finds each container view by id
 * and immediately passes it to that block's own bind, so the nested bindings are built during this
 * call. Anything those nested calls throw surfaces from here. The outer missing-view path covers
 * only the two container ids.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

public final class AcFragmentReminderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AcLayoutCreateReminderBinding clCreateReminder;

    @NonNull
    public final AcLayoutRemindersBinding clReminders;

    private AcFragmentReminderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AcLayoutCreateReminderBinding clCreateReminder,
            @NonNull AcLayoutRemindersBinding clReminders) {
        this.rootView = rootView;
        this.clCreateReminder = clCreateReminder;
        this.clReminders = clReminders;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcFragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcFragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_fragment_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcFragmentReminderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_create_reminder;
            // Held as a plain View rather than a specific widget type, because it is only handed
            // on to the nested binding's bind.
            View clCreateReminder = ViewBindings.findChildViewById(rootView, id);
            if (clCreateReminder == null) {
                break missingId;
            }
            // This nested bind runs before cl_reminders is looked up, so anything it throws
            // surfaces before the second container is checked.
            AcLayoutCreateReminderBinding binding_clCreateReminder = AcLayoutCreateReminderBinding.bind(clCreateReminder);

            id = R.id.cl_reminders;
            View clReminders = ViewBindings.findChildViewById(rootView, id);
            if (clReminders == null) {
                break missingId;
            }
            AcLayoutRemindersBinding binding_clReminders = AcLayoutRemindersBinding.bind(clReminders);

            // The fields keep the nested binding objects rather than raw views, so callers reach
            // the inner widgets through clCreateReminder and clReminders.
            return new AcFragmentReminderBinding((ConstraintLayout) rootView,
                    binding_clCreateReminder, binding_clReminders);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
