/*
 * Contract for choosing the default calling app and checking call-screening status.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.content.Intent

interface RoleCoordinator {
    fun selectDefaultAppToCall(callback: (intent: Intent?) -> Unit)
    fun isDefaultCallScreeningApp(): Boolean
}
