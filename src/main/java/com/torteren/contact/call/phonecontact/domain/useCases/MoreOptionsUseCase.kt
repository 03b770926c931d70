/*
 * Contract that returns, for a contact id and an optional phone number, a Flow of option lists.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.MoreOption
import kotlinx.coroutines.flow.Flow

interface MoreOptionsUseCase {
    suspend operator fun invoke(simpleContactId: Int, phoneNumber: String?): Flow<List<MoreOption>>
}
