/*
 * Wraps the layout_ad_native layout, whose root is the Google Mobile Ads NativeAdView, and exposes
 * its icon, headline, body, call-to-action button, MediaView, container layouts and textView3 as
 * typed fields. Callers either inflate it or bind a tree that already exists. bind checks all nine
 * children by id in order and builds the object only when every one is present, so each public
 * field is non-null. The only state is the view references held here.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torteren.contact.call.phonecontact.R;

public final class LayoutAdNativeBinding implements ViewBinding {
    /**
     * Typed as NativeAdView, so getRoot hands back the ad container with no cast needed by
     * callers.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    /**
     * Resolved by its own lookup under ad_media, separate from the rlAdMedia RelativeLayout field.
     */
    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final LinearLayout lyAdAppInfo;

    @NonNull
    public final RelativeLayout rlAdAppIcon;

    @NonNull
    public final RelativeLayout rlAdMedia;

    @NonNull
    public final TextView textView3;

    /**
     * Private; the only caller is bind, and only after all nine lookups have succeeded.
     */
    private LayoutAdNativeBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
            @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
            @NonNull MediaView adMedia, @NonNull LinearLayout lyAdAppInfo,
            @NonNull RelativeLayout rlAdAppIcon, @NonNull RelativeLayout rlAdMedia,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.lyAdAppInfo = lyAdAppInfo;
        this.rlAdAppIcon = rlAdAppIcon;
        this.rlAdMedia = rlAdMedia;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent supplying layout params, so bind always gets the
        // NativeAdView root. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_ad_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdNativeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing breaks out with its id.
        int id;
        missingId: {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            // findChildViewById is generic, so its result takes the type of this variable; a view
            // of some other class under ad_media fails with ClassCastException here, not with the
            // missing-id path.
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ly_ad_app_info;
            LinearLayout lyAdAppInfo = ViewBindings.findChildViewById(rootView, id);
            if (lyAdAppInfo == null) {
                break missingId;
            }

            id = R.id.rl_ad_app_icon;
            RelativeLayout rlAdAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlAdAppIcon == null) {
                break missingId;
            }

            id = R.id.rl_ad_media;
            RelativeLayout rlAdMedia = ViewBindings.findChildViewById(rootView, id);
            if (rlAdMedia == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The root must be a NativeAdView, and the cast runs only after all nine children are
            // found.
            return new LayoutAdNativeBinding((NativeAdView) rootView, adAppIcon, adBody,
                    adCallToAction, adHeadline, adMedia, lyAdAppInfo, rlAdAppIcon, rlAdMedia,
                    textView3);
        }
        // If ad_media is absent, the five earlier lookups pass, id holds R.id.ad_media, and the
        // message ends with ":id/ad_media".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
