/*
 * Shared constants: a language code, an operation code, web addresses and tags for the policy and
 * terms screens, and SDK-range flags.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

import android.os.Build

internal const val LANGUAGE_ISO_CODE_EN = "en"
internal const val OP_BACKGROUND_START_ACTIVITY = 10021
/**
 * Holds one %s placeholder, which must be filled with an application id before the URL is used.
 */
internal const val PLAY_STORE_BASE_URL = "https://play.google.com/store/apps/details?id=%s"
internal const val URL_OPEN_WEB_VIEW_PRIVACY =
    "https://www.privacypolicycenter.com/view.php?v=U0hiTzdTK0dhL0dyOTJMN2pVK3lpZz09&n=Contacts"
internal const val URL_OPEN_WEB_VIEW_TERMS =
    "https://www.privacypolicycenter.com/view_custom.php?v=R0Y1bkZTQU9HSUVEMHNYTStUY2dmZz09&n=Terms-of-Service"
internal const val TAG_WEB_VIEW_PRIVACY = "tag webView privacy"
internal const val TAG_WEB_VIEW_TERMS = "tag webView terms"
internal const val GPS222_APPHARBR = "GPS222_Appharbr"
internal const val GPS222_APPHARBR_POLICY_KEY = "GPS222_AppHarbr_policyKey"
/**
 * Each flag is computed once, when this file's class is initialized, and each range is half-open.
 * For example, on SDK 29 (Q), FROM_VERSION_O and FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU are
 * true, while FROM_VERSION_O_TO_VERSION_MINOR_Q is false.
 */
val FROM_VERSION_O_TO_VERSION_MINOR_Q: Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
val FROM_VERSION_O: Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
val FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU: Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
val FROM_VERSION_TIRAMISU: Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
val FROM_VERSION_S_TO_VERSION_MINOR_TIRAMISU: Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
