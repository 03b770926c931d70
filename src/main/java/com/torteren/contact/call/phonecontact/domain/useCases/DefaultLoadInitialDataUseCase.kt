/*
 * Loads the app's startup data on the IO dispatcher inside a timed block tagged with the class
 * name, and does nothing unless the data permissions are granted. Accounts are fetched using the
 * stored account preference. Contacts are then fetched for every account name and narrowed to the
 * selected account's source. Only those narrowed contacts are passed to the call log fetch.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureSuspendedExecutionTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultLoadInitialDataUseCase(
    private val permissionsCoordinator: PermissionsCoordinator,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    private val accountsRepository: AccountsRepository,
    private val contactsRepository: ContactsRepository,
    private val callsLogRepository: CallsLogRepository,
) : LoadInitialDataUseCase {

    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            measureSuspendedExecutionTime(tag = "DefaultLoadInitialDataUseCase") {
                if (!permissionsCoordinator.areRequiredPermissionsForDataGranted) {
                    // Leaving the lambda ends the whole run, so no accounts, contacts or call log
                    // are fetched and no preference is written.
                    return@measureSuspendedExecutionTime
                }

                val selectedAccountName = getPreferencesUseCase.selectedAccountSource
                val accounts =
                    accountsRepository.fetch(selectedAccountName = selectedAccountName)

                // This may be null when no account is marked as selected, and the later filter
                // then keys on a fallback name.
                val account = accounts.firstOrNull { it.isSelected }
                // The chosen account is stored only when the preference is null or blank, so an
                // existing choice is never overwritten here.
                if (selectedAccountName.isNullOrBlank() && account != null) {
                    updatePreferencesUseCase.updateSelectedAccountSource(account)
                }

                val contactsByAccounts = contactsRepository.fetch(accountsSourcesNames = accounts.map { it.name })
                // Keep only the contacts that belong to the selected account, per source
                val accountContacts = contactsByAccounts.mapNotNull {
                    val sourceContacts = it.value.groupBy { contact -> contact.contactSource }
                    val accountName = account?.name ?: ""
                    // Empty or missing groups become null and are dropped by mapNotNull, and
                    // flatten joins the rest. For example, two entries that both hold contacts
                    // from sources A and B, with A selected, give the two A lists concatenated.
                    sourceContacts[accountName]?.takeIf { contacts -> contacts.isNotEmpty() }
                }.flatten()
                callsLogRepository.fetch(contacts = accountContacts)
            }
        }
    }
}
