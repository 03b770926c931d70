/*
 * Maps the fragment_settings layout to typed fields: five cards with their titles, row layouts
 * with label, value and divider views, a few single buttons and texts, and a nested toolbar
 * binding. inflate builds the tree and passes its root to bind, which can also wrap a tree that
 * already exists. bind fetches all 37 child views in a fixed order, turns the settings_toolbar
 * view into a ViewToolbarBinding, and throws NullPointerException naming the first ID it cannot
 * find. Only when every lookup succeeds does it call the private constructor, so no field of a
 * returned binding is null. The root must be a ConstraintLayout because bind casts it.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torteren.contact.call.phonecontact.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Private; getRoot is the only way out, and it returns the same object on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView account;

    /**
     * MaterialCardView comes from the Material Components library; the same type is used for the
     * account, adsInspector, call, display and others cards.
     */
    @NonNull
    public final MaterialCardView accountCard;

    @NonNull
    public final TextView accountCardTitle;

    /**
     * Declared only as View, so the layout may use any view class under this ID; callers must cast
     * before using anything beyond View methods. The same holds for callCardSpacer and each
     * divider field.
     */
    @NonNull
    public final View accountDivider;

    /**
     * LinearLayoutCompat from AppCompat; every field ending in Layout has this type.
     */
    @NonNull
    public final LinearLayoutCompat accountLayout;

    @NonNull
    public final TextView accountValue;

    @NonNull
    public final TextView addContact;

    @NonNull
    public final TextView adsInspector;

    @NonNull
    public final MaterialCardView adsInspectorCard;

    @NonNull
    public final MaterialCardView callCard;

    @NonNull
    public final View callCardSpacer;

    @NonNull
    public final TextView callCardTitle;

    @NonNull
    public final MaterialCardView displayCard;

    @NonNull
    public final TextView displayCardTitle;

    @NonNull
    public final TextView language;

    @NonNull
    public final LinearLayoutCompat languageLayout;

    @NonNull
    public final TextView languageValue;

    @NonNull
    public final TextView manageConsent;

    @NonNull
    public final TextView orderBy;

    @NonNull
    public final View orderByDivider;

    @NonNull
    public final LinearLayoutCompat orderByLayout;

    @NonNull
    public final TextView orderByValue;

    @NonNull
    public final MaterialCardView othersCard;

    @NonNull
    public final TextView othersCardTitle;

    @NonNull
    public final TextView setDefaultCaller;

    @NonNull
    public final View setDefaultCallerDivider;

    @NonNull
    public final LinearLayoutCompat setDefaultCallerLayout;

    /**
     * Holds a nested binding, not a view: bind finds the view under R.id.settings_toolbar and
     * stores what ViewToolbarBinding.bind returns for it.
     */
    @NonNull
    public final ViewToolbarBinding settingsToolbar;

    @NonNull
    public final TextView sortBy;

    @NonNull
    public final View sortByDivider;

    @NonNull
    public final LinearLayoutCompat sortByLayout;

    @NonNull
    public final TextView sortByValue;

    @NonNull
    public final TextView theme;

    /**
     * themeAdButton is the only AppCompatButton in this binding; every other clickable-looking
     * field is a TextView or a layout.
     */
    @NonNull
    public final AppCompatButton themeAdButton;

    @NonNull
    public final View themeDivider;

    @NonNull
    public final LinearLayoutCompat themeLayout;

    @NonNull
    public final TextView themeValue;

    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView account, @NonNull MaterialCardView accountCard,
            @NonNull TextView accountCardTitle, @NonNull View accountDivider,
            @NonNull LinearLayoutCompat accountLayout, @NonNull TextView accountValue,
            @NonNull TextView addContact, @NonNull TextView adsInspector,
            @NonNull MaterialCardView adsInspectorCard, @NonNull MaterialCardView callCard,
            @NonNull View callCardSpacer, @NonNull TextView callCardTitle,
            @NonNull MaterialCardView displayCard, @NonNull TextView displayCardTitle,
            @NonNull TextView language, @NonNull LinearLayoutCompat languageLayout,
            @NonNull TextView languageValue, @NonNull TextView manageConsent,
            @NonNull TextView orderBy, @NonNull View orderByDivider,
            @NonNull LinearLayoutCompat orderByLayout, @NonNull TextView orderByValue,
            @NonNull MaterialCardView othersCard, @NonNull TextView othersCardTitle,
            @NonNull TextView setDefaultCaller, @NonNull View setDefaultCallerDivider,
            @NonNull LinearLayoutCompat setDefaultCallerLayout,
            @NonNull ViewToolbarBinding settingsToolbar, @NonNull TextView sortBy,
            @NonNull View sortByDivider, @NonNull LinearLayoutCompat sortByLayout,
            @NonNull TextView sortByValue, @NonNull TextView theme,
            @NonNull AppCompatButton themeAdButton, @NonNull View themeDivider,
            @NonNull LinearLayoutCompat themeLayout, @NonNull TextView themeValue) {
        // Plain assignments with no checks; non-null values are guaranteed by bind, the only
        // caller.
        this.rootView = rootView;
        this.account = account;
        this.accountCard = accountCard;
        this.accountCardTitle = accountCardTitle;
        this.accountDivider = accountDivider;
        this.accountLayout = accountLayout;
        this.accountValue = accountValue;
        this.addContact = addContact;
        this.adsInspector = adsInspector;
        this.adsInspectorCard = adsInspectorCard;
        this.callCard = callCard;
        this.callCardSpacer = callCardSpacer;
        this.callCardTitle = callCardTitle;
        this.displayCard = displayCard;
        this.displayCardTitle = displayCardTitle;
        this.language = language;
        this.languageLayout = languageLayout;
        this.languageValue = languageValue;
        this.manageConsent = manageConsent;
        this.orderBy = orderBy;
        this.orderByDivider = orderByDivider;
        this.orderByLayout = orderByLayout;
        this.orderByValue = orderByValue;
        this.othersCard = othersCard;
        this.othersCardTitle = othersCardTitle;
        this.setDefaultCaller = setDefaultCaller;
        this.setDefaultCallerDivider = setDefaultCallerDivider;
        this.setDefaultCallerLayout = setDefaultCallerLayout;
        this.settingsToolbar = settingsToolbar;
        this.sortBy = sortBy;
        this.sortByDivider = sortByDivider;
        this.sortByLayout = sortByLayout;
        this.sortByValue = sortByValue;
        this.theme = theme;
        this.themeAdButton = themeAdButton;
        this.themeDivider = themeDivider;
        this.themeLayout = themeLayout;
        this.themeValue = themeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root is detached and has no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root instead of parent;
        // attaching happens through addView, which needs parent non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the listed order, and the first null jumps past the return to the throw,
        // so only one missing ID is reported even if several are absent; for example, with both
        // language and theme missing, the message names language.
        missingId: {
            // Each step assigns id before looking it up, which is what lets the throw report the
            // exact ID that failed.
            id = R.id.account;
            TextView account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            // ID names mix snake_case (account_card) and camelCase (accountDivider,
            // adsInspector_card mixes both), so a field name does not predict its R.id constant;
            // each constant must match the layout exactly.
            id = R.id.account_card;
            MaterialCardView accountCard = ViewBindings.findChildViewById(rootView, id);
            if (accountCard == null) {
                break missingId;
            }

            id = R.id.account_card_title;
            TextView accountCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountCardTitle == null) {
                break missingId;
            }

            id = R.id.accountDivider;
            View accountDivider = ViewBindings.findChildViewById(rootView, id);
            if (accountDivider == null) {
                break missingId;
            }

            id = R.id.accountLayout;
            LinearLayoutCompat accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.accountValue;
            TextView accountValue = ViewBindings.findChildViewById(rootView, id);
            if (accountValue == null) {
                break missingId;
            }

            id = R.id.addContact;
            TextView addContact = ViewBindings.findChildViewById(rootView, id);
            if (addContact == null) {
                break missingId;
            }

            id = R.id.adsInspector;
            TextView adsInspector = ViewBindings.findChildViewById(rootView, id);
            if (adsInspector == null) {
                break missingId;
            }

            // The lookup is generic and the assignment casts the result; a different view class
            // under this ID throws ClassCastException instead of reaching the null check.
            id = R.id.adsInspector_card;
            MaterialCardView adsInspectorCard = ViewBindings.findChildViewById(rootView, id);
            if (adsInspectorCard == null) {
                break missingId;
            }

            id = R.id.call_card;
            MaterialCardView callCard = ViewBindings.findChildViewById(rootView, id);
            if (callCard == null) {
                break missingId;
            }

            id = R.id.call_card_spacer;
            View callCardSpacer = ViewBindings.findChildViewById(rootView, id);
            if (callCardSpacer == null) {
                break missingId;
            }

            id = R.id.call_card_title;
            TextView callCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (callCardTitle == null) {
                break missingId;
            }

            id = R.id.display_card;
            MaterialCardView displayCard = ViewBindings.findChildViewById(rootView, id);
            if (displayCard == null) {
                break missingId;
            }

            id = R.id.display_card_title;
            TextView displayCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayCardTitle == null) {
                break missingId;
            }

            id = R.id.language;
            TextView language = ViewBindings.findChildViewById(rootView, id);
            if (language == null) {
                break missingId;
            }

            id = R.id.languageLayout;
            LinearLayoutCompat languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.languageValue;
            TextView languageValue = ViewBindings.findChildViewById(rootView, id);
            if (languageValue == null) {
                break missingId;
            }

            id = R.id.manageConsent;
            TextView manageConsent = ViewBindings.findChildViewById(rootView, id);
            if (manageConsent == null) {
                break missingId;
            }

            id = R.id.orderBy;
            TextView orderBy = ViewBindings.findChildViewById(rootView, id);
            if (orderBy == null) {
                break missingId;
            }

            id = R.id.orderByDivider;
            View orderByDivider = ViewBindings.findChildViewById(rootView, id);
            if (orderByDivider == null) {
                break missingId;
            }

            id = R.id.orderByLayout;
            LinearLayoutCompat orderByLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderByLayout == null) {
                break missingId;
            }

            id = R.id.orderByValue;
            TextView orderByValue = ViewBindings.findChildViewById(rootView, id);
            if (orderByValue == null) {
                break missingId;
            }

            id = R.id.others_card;
            MaterialCardView othersCard = ViewBindings.findChildViewById(rootView, id);
            if (othersCard == null) {
                break missingId;
            }

            id = R.id.othersCardTitle;
            TextView othersCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (othersCardTitle == null) {
                break missingId;
            }

            id = R.id.setDefaultCaller;
            TextView setDefaultCaller = ViewBindings.findChildViewById(rootView, id);
            if (setDefaultCaller == null) {
                break missingId;
            }

            id = R.id.setDefaultCallerDivider;
            View setDefaultCallerDivider = ViewBindings.findChildViewById(rootView, id);
            if (setDefaultCallerDivider == null) {
                break missingId;
            }

            id = R.id.setDefaultCallerLayout;
            LinearLayoutCompat setDefaultCallerLayout = ViewBindings.findChildViewById(rootView, id);
            if (setDefaultCallerLayout == null) {
                break missingId;
            }

            // Looked up as a plain View because it is only handed on to ViewToolbarBinding.bind,
            // never stored itself.
            id = R.id.settings_toolbar;
            View settingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsToolbar == null) {
                break missingId;
            }
            // Built straight after the null check, so an exception from ViewToolbarBinding.bind
            // propagates from here before sortBy and the later IDs are looked up.
            ViewToolbarBinding binding_settingsToolbar = ViewToolbarBinding.bind(settingsToolbar);

            id = R.id.sortBy;
            TextView sortBy = ViewBindings.findChildViewById(rootView, id);
            if (sortBy == null) {
                break missingId;
            }

            id = R.id.sortByDivider;
            View sortByDivider = ViewBindings.findChildViewById(rootView, id);
            if (sortByDivider == null) {
                break missingId;
            }

            id = R.id.sortByLayout;
            LinearLayoutCompat sortByLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortByLayout == null) {
                break missingId;
            }

            id = R.id.sortByValue;
            TextView sortByValue = ViewBindings.findChildViewById(rootView, id);
            if (sortByValue == null) {
                break missingId;
            }

            // After this point the remaining lookups cover the theme row: label, button, divider,
            // layout and value.
            id = R.id.theme;
            TextView theme = ViewBindings.findChildViewById(rootView, id);
            if (theme == null) {
                break missingId;
            }

            id = R.id.themeAdButton;
            AppCompatButton themeAdButton = ViewBindings.findChildViewById(rootView, id);
            if (themeAdButton == null) {
                break missingId;
            }

            id = R.id.themeDivider;
            View themeDivider = ViewBindings.findChildViewById(rootView, id);
            if (themeDivider == null) {
                break missingId;
            }

            id = R.id.themeLayout;
            LinearLayoutCompat themeLayout = ViewBindings.findChildViewById(rootView, id);
            if (themeLayout == null) {
                break missingId;
            }

            id = R.id.themeValue;
            TextView themeValue = ViewBindings.findChildViewById(rootView, id);
            if (themeValue == null) {
                break missingId;
            }

            // Reached only if all 37 lookups found a view; binding_settingsToolbar is passed in
            // place of the raw toolbar view, and the cast fails with ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, account, accountCard,
                    accountCardTitle, accountDivider, accountLayout, accountValue, addContact,
                    adsInspector, adsInspectorCard, callCard, callCardSpacer, callCardTitle,
                    displayCard, displayCardTitle, language, languageLayout, languageValue,
                    manageConsent, orderBy, orderByDivider, orderByLayout, orderByValue, othersCard,
                    othersCardTitle, setDefaultCaller, setDefaultCallerDivider,
                    setDefaultCallerLayout, binding_settingsToolbar, sortBy, sortByDivider,
                    sortByLayout, sortByValue, theme, themeAdButton, themeDivider, themeLayout,
                    themeValue);
        }
        // Converts the failed ID, still held in id, to its resource name so the message identifies
        // the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
