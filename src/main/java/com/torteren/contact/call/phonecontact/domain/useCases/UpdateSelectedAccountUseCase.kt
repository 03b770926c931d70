package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource

interface UpdateSelectedAccountUseCase {
    /**
     * Suspending, and a null account source is allowed.
     */
    suspend operator fun invoke(accountSource: AccountSource?)
}
