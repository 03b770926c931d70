package com.milavia.aftercall.configuration.models

/**
 * Class to save information about navigation between activities or fragment.
 * */
object ACNavigationKeys {

    /**
     * Intents carry the string values, not the constant names, so changing a value breaks existing
     * extras.
     */
    const val AC_PARAM_CONTACT_ID = "AC_EXTRA_CONTACT_ID"
    const val AC_PARAM_PHONE_NUMBER = "AC_EXTRA_PHONE_NUMBER"

    const val AC_PARAM_OPTION = "AC_PARAM_OPTION"
    const val AC_PARAM_CALL_LOG = "AC_EXTRA_CALL_LOG"
    const val AC_ACTION_CONTACT_DETAIL_INTENT = "AC_ACTION_CONTACT_DETAIL_INTENT"
}
