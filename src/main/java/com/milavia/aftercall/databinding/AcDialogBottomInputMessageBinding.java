/*
 * Gives typed access to the note editor's cancel and save buttons, its text field and its
 * character-count label. inflate creates the views from the layout and passes the root to bind.
 * bind resolves the four children by id in a fixed order and fails on the first absent one with a
 * NullPointerException carrying its resource name. Because the fields are final and set only by
 * the private constructor, a returned binding always has all four views.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

/**
 * Binding for ac_dialog_bottom_input_message: the note editor of the reminders tab.
 */
public final class AcDialogBottomInputMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two Buttons are separate required views, and their ids are used only within this
     * layout's tree.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    /**
     * The editable field and the count label are independent views, and nothing here links the
     * two.
     */
    @NonNull
    public final EditText etMessage;

    @NonNull
    public final TextView tvCharCount;

    /**
     * The constructor is private, so a binding exists only after bind has found every view.
     */
    private AcDialogBottomInputMessageBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull EditText etMessage,
            @NonNull TextView tvCharCount) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.etMessage = etMessage;
        this.tvCharCount = tvCharCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcDialogBottomInputMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation without a parent leaves the root with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcDialogBottomInputMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_dialog_bottom_input_message, parent, false);
        // Attaching after inflation, not through inflate's flag, keeps the returned root this
        // layout's LinearLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcDialogBottomInputMessageBinding bind(@NonNull View rootView) {
        // id records each lookup in turn so that a failure names the exact view.
        int id;
        missingId: {
            // The search order is cancel, save, message, count, and the first missing one in that
            // order is the one reported.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_message;
            // If the view under this id is not an EditText, assigning it fails with a
            // ClassCastException rather than the missing-view error.
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.tv_char_count;
            TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCharCount == null) {
                break missingId;
            }

            // The root cast requires the layout's root element to be a LinearLayout.
            return new AcDialogBottomInputMessageBinding((LinearLayout) rootView, btnCancel,
                    btnSave, etMessage, tvCharCount);
        }
        // Converts the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
