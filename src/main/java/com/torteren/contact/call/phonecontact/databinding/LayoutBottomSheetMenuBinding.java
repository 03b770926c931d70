/*
 * Wraps layout_bottom_sheet_menu, whose LinearLayout root has seventeen required children: a plain
 * View, six MenuItemView instances, two LinearLayouts, a CardView, two ImageViews and five
 * TextViews. inflate creates the tree, bind resolves those children by id in order, and the
 * private constructor stores them. A missing child makes bind throw NullPointerException before
 * any object exists, so callers never receive a binding with only some fields set. The instance
 * holds no state other than these references.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;
import com.torteren.contact.call.phonecontact.presentation.commons.views.MenuItemView;

public final class LayoutBottomSheetMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain View, so a view of any type under bottom_sheet_handle satisfies the
     * lookup.
     */
    @NonNull
    public final View bottomSheetHandle;

    /**
     * The MenuItemView fields are resolved like the platform widgets; a view that has the id but a
     * different class fails the assignment in bind with ClassCastException instead of reaching the
     * missing-id message.
     */
    @NonNull
    public final MenuItemView clMenuAboutUs;

    @NonNull
    public final LinearLayout clMenuAccounts;

    @NonNull
    public final MenuItemView clMenuFeedback;

    @NonNull
    public final LinearLayout clMenuHeaderApp;

    @NonNull
    public final MenuItemView clMenuPrivacy;

    @NonNull
    public final MenuItemView clMenuRateUs;

    @NonNull
    public final MenuItemView clMenuSettings;

    @NonNull
    public final MenuItemView clMenuShare;

    @NonNull
    public final CardView cvSelectedAccount;

    @NonNull
    public final ImageView icApp;

    @NonNull
    public final ImageView imgSelectedAccount;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvMenuSectionOthers;

    @NonNull
    public final TextView tvSelectedAccount;

    @NonNull
    public final TextView tvSelectedAccountChange;

    @NonNull
    public final TextView tvSelectedAccountContacts;

    /**
     * Parameters follow the same order as the lookups in bind, which is the alphabetical order of
     * the ids; adding a child means extending the fields, this signature, the lookups and the call
     * at the end of bind together.
     */
    private LayoutBottomSheetMenuBinding(@NonNull LinearLayout rootView,
            @NonNull View bottomSheetHandle, @NonNull MenuItemView clMenuAboutUs,
            @NonNull LinearLayout clMenuAccounts, @NonNull MenuItemView clMenuFeedback,
            @NonNull LinearLayout clMenuHeaderApp, @NonNull MenuItemView clMenuPrivacy,
            @NonNull MenuItemView clMenuRateUs, @NonNull MenuItemView clMenuSettings,
            @NonNull MenuItemView clMenuShare, @NonNull CardView cvSelectedAccount,
            @NonNull ImageView icApp, @NonNull ImageView imgSelectedAccount,
            @NonNull TextView tvAppVersion, @NonNull TextView tvMenuSectionOthers,
            @NonNull TextView tvSelectedAccount, @NonNull TextView tvSelectedAccountChange,
            @NonNull TextView tvSelectedAccountContacts) {
        this.rootView = rootView;
        this.bottomSheetHandle = bottomSheetHandle;
        this.clMenuAboutUs = clMenuAboutUs;
        this.clMenuAccounts = clMenuAccounts;
        this.clMenuFeedback = clMenuFeedback;
        this.clMenuHeaderApp = clMenuHeaderApp;
        this.clMenuPrivacy = clMenuPrivacy;
        this.clMenuRateUs = clMenuRateUs;
        this.clMenuSettings = clMenuSettings;
        this.clMenuShare = clMenuShare;
        this.cvSelectedAccount = cvSelectedAccount;
        this.icApp = icApp;
        this.imgSelectedAccount = imgSelectedAccount;
        this.tvAppVersion = tvAppVersion;
        this.tvMenuSectionOthers = tvMenuSectionOthers;
        this.tvSelectedAccount = tvSelectedAccount;
        this.tvSelectedAccountChange = tvSelectedAccountChange;
        this.tvSelectedAccountContacts = tvSelectedAccountContacts;
    }

    /**
     * Returns the LinearLayout type rather than View, so callers can use LinearLayout methods on
     * the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is left unattached.
     */
    @NonNull
    public static LayoutBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The detached inflate keeps the returned view as the menu root, which bind needs. parent
        // is used only for layout params unless attachToParent is true, and in that case it must
        // be non-null.
        View root = inflater.inflate(R.layout.layout_bottom_sheet_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomSheetMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing breaks out with its id.
        int id;
        missingId: {
            id = R.id.bottom_sheet_handle;
            // This lookup comes first, so a layout missing several ids reports bottom_sheet_handle
            // before any of the others.
            View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHandle == null) {
                break missingId;
            }

            id = R.id.cl_menu_about_us;
            MenuItemView clMenuAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (clMenuAboutUs == null) {
                break missingId;
            }

            id = R.id.cl_menu_accounts;
            LinearLayout clMenuAccounts = ViewBindings.findChildViewById(rootView, id);
            if (clMenuAccounts == null) {
                break missingId;
            }

            id = R.id.cl_menu_feedback;
            MenuItemView clMenuFeedback = ViewBindings.findChildViewById(rootView, id);
            if (clMenuFeedback == null) {
                break missingId;
            }

            id = R.id.cl_menu_header_app;
            LinearLayout clMenuHeaderApp = ViewBindings.findChildViewById(rootView, id);
            if (clMenuHeaderApp == null) {
                break missingId;
            }

            id = R.id.cl_menu_privacy;
            MenuItemView clMenuPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (clMenuPrivacy == null) {
                break missingId;
            }

            id = R.id.cl_menu_rate_us;
            MenuItemView clMenuRateUs = ViewBindings.findChildViewById(rootView, id);
            if (clMenuRateUs == null) {
                break missingId;
            }

            id = R.id.cl_menu_settings;
            MenuItemView clMenuSettings = ViewBindings.findChildViewById(rootView, id);
            if (clMenuSettings == null) {
                break missingId;
            }

            id = R.id.cl_menu_share;
            MenuItemView clMenuShare = ViewBindings.findChildViewById(rootView, id);
            if (clMenuShare == null) {
                break missingId;
            }

            // From here on the lookups cover the card, images and texts; a failure at any of them
            // still leaves every earlier local unused, because nothing is built until the end.
            id = R.id.cv_selected_account;
            CardView cvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
            if (cvSelectedAccount == null) {
                break missingId;
            }

            id = R.id.ic_app;
            ImageView icApp = ViewBindings.findChildViewById(rootView, id);
            if (icApp == null) {
                break missingId;
            }

            id = R.id.img_selected_account;
            ImageView imgSelectedAccount = ViewBindings.findChildViewById(rootView, id);
            if (imgSelectedAccount == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tv_menu_section_others;
            TextView tvMenuSectionOthers = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuSectionOthers == null) {
                break missingId;
            }

            id = R.id.tv_selected_account;
            TextView tvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedAccount == null) {
                break missingId;
            }

            id = R.id.tv_selected_account_change;
            TextView tvSelectedAccountChange = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedAccountChange == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all seventeen ids were
            // found.
            id = R.id.tv_selected_account_contacts;
            TextView tvSelectedAccountContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedAccountContacts == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and runs only after every child check has
            // passed.
            return new LayoutBottomSheetMenuBinding((LinearLayout) rootView, bottomSheetHandle,
                    clMenuAboutUs, clMenuAccounts, clMenuFeedback, clMenuHeaderApp, clMenuPrivacy,
                    clMenuRateUs, clMenuSettings, clMenuShare, cvSelectedAccount, icApp,
                    imgSelectedAccount, tvAppVersion, tvMenuSectionOthers, tvSelectedAccount,
                    tvSelectedAccountChange, tvSelectedAccountContacts);
        }
        // If only cl_menu_share is absent, eight lookups succeed first, id holds
        // R.id.cl_menu_share, and the message ends with ":id/cl_menu_share".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
