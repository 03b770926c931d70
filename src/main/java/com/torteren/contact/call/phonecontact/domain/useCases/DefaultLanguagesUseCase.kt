/*
 * Triggers a repository fetch seeded with the preferred language, then returns the repository's
 * language flow; the selected-language flow wraps that flow and reduces each emitted list to a
 * single language.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.repositories.LanguagesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Default [GetLanguagesUseCase] implementation backed by the repository-driven flows.
 */
class DefaultLanguagesUseCase(
    private val repository: LanguagesRepository,
    private val getPreferencesUseCase: GetPreferencesUseCase
) : GetLanguagesUseCase {

    override fun languages(): Flow<List<Language>> {
        repository.fetch(
            selectedLanguage = getPreferencesUseCase.selectedLanguage
        )
        return repository.languages
    }

    /**
     * Every read of this property calls languages() and so starts another repository fetch.
     */
    override val languageSelected: Flow<Language?> get() {
        val languages = languages()
        return object : Flow<Language?> {
            // Emit the selected language, falling back to English when none is selected.
            override suspend fun collect(collector: FlowCollector<Language?>) {
                // Emits null when the list is empty or has neither a selected item nor an English
                // one.
                languages.collect { languages ->
                    collector.emit(
                        languages.find { it.isSelected } ?: languages.find { it.isoCode == "en" }
                    )
                }
            }
        }
    }
}
