/*
 * Saves a newly chosen account source to preferences, then refreshes all cached data, with both
 * steps on the IO dispatcher.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultUpdateSelectedAccountUseCase(
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    private val updateAllCacheDataUseCase: UpdateAllCacheDataUseCase,
) : UpdateSelectedAccountUseCase {

    override suspend fun invoke(accountSource: AccountSource) {
        withContext(Dispatchers.IO) {
            updatePreferencesUseCase.updateSelectedAccountSource(accountSource)
            // This runs after the save because the default cache refresh reads the selected source
            // back from preferences.
            updateAllCacheDataUseCase.invoke()
        }
    }
}
