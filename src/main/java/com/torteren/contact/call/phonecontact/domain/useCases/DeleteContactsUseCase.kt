/*
 * Contract for deleting the given contacts through a ContentResolver, returning the outcome as a
 * Boolean.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.ContentResolver
import com.torteren.contact.call.phonecontact.domain.models.Contact

interface DeleteContactsUseCase {

    suspend operator fun invoke(contentResolver: ContentResolver, contacts: List<Contact>): Boolean
}
