/*
 * Callbacks for the three photo actions that DialogImageSelection forwards after dismissing
 * itself.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

interface OnImageSelectionOptionSelect {
    fun onSelectPhoto()

    fun onTakeNewPhoto()

    fun onRemovePhoto()
}
