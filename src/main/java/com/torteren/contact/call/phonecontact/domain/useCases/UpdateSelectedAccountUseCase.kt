package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource

interface UpdateSelectedAccountUseCase {
    /**
     * Suspending, and the account source is required.
     */
    suspend operator fun invoke(accountSource: AccountSource)
}
