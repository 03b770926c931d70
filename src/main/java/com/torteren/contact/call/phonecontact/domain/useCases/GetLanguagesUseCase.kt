/*
 * Contract that exposes the available languages, and the selected language (which may be null), as
 * flows.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.Language
import kotlinx.coroutines.flow.Flow

interface GetLanguagesUseCase {

    fun languages(): Flow<List<Language>>

    val languageSelected: Flow<Language?>
}
