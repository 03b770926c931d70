/*
 * Suspending contract that updates accounts from a nullable selected account name.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

interface UpdateAccountsUseCase {
    suspend operator fun invoke(selectedAccountName: String?)
}
