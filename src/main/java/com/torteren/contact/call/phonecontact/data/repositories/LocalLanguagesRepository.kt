package com.torteren.contact.call.phonecontact.data.repositories

import com.torteren.contact.call.phonecontact.data.dataSources.LanguagesDataSource
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.repositories.LanguagesRepository
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocalLanguagesRepository constructor(
    private val dataSource: LanguagesDataSource
) : LanguagesRepository {

    private val _languages = MutableStateFlow<List<Language>>(emptyList())
    override val languages: StateFlow<List<Language>>
        get() = _languages

    override fun fetch(forceUpdate: Boolean, selectedLanguage: String?) {
        // As with contacts, a cached list is kept even if selectedLanguage differs from the last
        // fetch.
        if (!forceUpdate && languages.value.isNotEmpty()) {
            return
        }

        // A null selectedLanguage selects "en". The flags are set on the returned items in place.
        _languages.value = dataSource.getLanguages().apply {
            forEach {
                it.isSelected = it.isoCode.compareAreEquals(
                    selectedLanguage ?: "en"
                )
            }
        }
    }

    override fun updateSelectedLanguage(language: Language) {
        // Only the entry matching language.isoCode can end up selected, and only if
        // language.isSelected is true. Passing an unselected language clears every selection.
        // The items are copied, so the flow gets a new list that differs and emits it.
        _languages.value = _languages.value.map {
            it.copy(
                isSelected = it.isoCode.compareAreEquals(
                    language.isoCode
                ) && language.isSelected
            )
        }
    }
}
