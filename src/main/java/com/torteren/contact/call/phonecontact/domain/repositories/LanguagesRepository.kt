/*
 * Contract for the available languages in a state flow; unlike the other repositories here, fetch
 * and update are not suspend functions.
 */
package com.torteren.contact.call.phonecontact.domain.repositories

import com.torteren.contact.call.phonecontact.domain.models.Language
import kotlinx.coroutines.flow.StateFlow

interface LanguagesRepository {

    val languages: StateFlow<List<Language>>

    fun fetch(forceUpdate: Boolean = false, selectedLanguage: String?)

    fun updateSelectedLanguage(language: Language)

}
