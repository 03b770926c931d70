/*
 * Holds one app-wide compile-time string constant, which is inlined wherever it is referenced.
 */
package com.torteren.contact.call.phonecontact.app.configurations

object AppConfigurations {

    const val CONTACTS_PREFERENCES_NAME = "CONTACTS_PREFERENCES"
}
