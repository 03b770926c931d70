/*
 * Binds the after-call screen's root and its four included sections, each held as its own binding
 * rather than as a raw view. inflate creates the view tree and defers to bind. bind locates each
 * include by id and immediately runs that include's own bind, so validation is nested: a missing
 * view deep inside a section stops the whole bind. The result is only constructed after all four
 * sections are bound. Callers reach the inner views through the nested bindings' fields.
 */
package com.milavia.aftercall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.aftercall.R;

/**
 * Binding for ac_activity_main, the after-call screen: header, contact and call toolbar, ad banner
 * and the tabs, each an included layout with its own binding.
 */
public final class AcActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The ad section, exposed as its binding so its ad container and loading animation stay
     * reachable.
     */
    @NonNull
    public final AcBannerAfterCallBinding acBannerAfterCall;

    @NonNull
    public final AcTabLayoutBinding acTabLayout;

    @NonNull
    public final AcToolbarContactCallBinding acToolbarContactCall;

    @NonNull
    public final AcToolbarHeaderBinding acToolbarHeader;

    /**
     * The constructor is private; only bind, having found all four sections, creates instances.
     */
    private AcActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull AcBannerAfterCallBinding acBannerAfterCall,
            @NonNull AcTabLayoutBinding acTabLayout,
            @NonNull AcToolbarContactCallBinding acToolbarContactCall,
            @NonNull AcToolbarHeaderBinding acToolbarHeader) {
        this.rootView = rootView;
        this.acBannerAfterCall = acBannerAfterCall;
        this.acTabLayout = acTabLayout;
        this.acToolbarContactCall = acToolbarContactCall;
        this.acToolbarHeader = acToolbarHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not matched to any container's
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_activity_main, parent, false);
        // Attaching after inflation keeps the returned root as this layout's root and not the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcActivityMainBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the error path can name whichever section was missing.
        int id;
        missingId: {
            id = R.id.ac_banner_after_call;
            // Included layouts are found by the id set on their include tag, and the nested bind
            // receives that view as its root.
            View acBannerAfterCall = ViewBindings.findChildViewById(rootView, id);
            if (acBannerAfterCall == null) {
                break missingId;
            }
            // The nested bind throws on its own missing views, so a broken banner layout stops
            // this bind before the tab lookup.
            AcBannerAfterCallBinding binding_acBannerAfterCall = AcBannerAfterCallBinding.bind(acBannerAfterCall);

            id = R.id.ac_tab_layout;
            View acTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (acTabLayout == null) {
                break missingId;
            }
            // The tab section is bound in the same way, at the point of the search order where it
            // is found.
            AcTabLayoutBinding binding_acTabLayout = AcTabLayoutBinding.bind(acTabLayout);

            id = R.id.ac_toolbar_contact_call;
            View acToolbarContactCall = ViewBindings.findChildViewById(rootView, id);
            if (acToolbarContactCall == null) {
                break missingId;
            }
            AcToolbarContactCallBinding binding_acToolbarContactCall = AcToolbarContactCallBinding.bind(acToolbarContactCall);

            id = R.id.ac_toolbar_header;
            View acToolbarHeader = ViewBindings.findChildViewById(rootView, id);
            if (acToolbarHeader == null) {
                break missingId;
            }
            AcToolbarHeaderBinding binding_acToolbarHeader = AcToolbarHeaderBinding.bind(acToolbarHeader);

            // The cast requires the layout's root element to be a LinearLayout.
            return new AcActivityMainBinding((LinearLayout) rootView, binding_acBannerAfterCall,
                    binding_acTabLayout, binding_acToolbarContactCall, binding_acToolbarHeader);
        }
        // Reports the missing section by its full resource name, for example one ending in
        // id/ac_toolbar_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
