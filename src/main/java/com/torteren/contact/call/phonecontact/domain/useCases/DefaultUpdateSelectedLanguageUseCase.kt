/*
 * Saves the chosen language to the preferences store and then to the languages repository, and
 * only after both writes applies it as the app locale. The writes run on the IO dispatcher, and
 * the locale change then switches to the main dispatcher.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.Context
import android.content.res.Configuration
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.repositories.LanguagesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class DefaultUpdateSelectedLanguageUseCase(
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    private val languagesRepository: LanguagesRepository
) : UpdateSelectedLanguageUseCase {

    override suspend operator fun invoke(context: Context, language: Language) =
        withContext(Dispatchers.IO) {

            // The preference is written before the repository, and the locale is applied last, so
            // a failed write stops the steps after it.
            updatePreferencesUseCase.updateSelectedLanguage(language)
            languagesRepository.updateSelectedLanguage(language)
            setDefaultAppLocale(context, language.isoCode)
        }

    private suspend fun setDefaultAppLocale(context: Context, languageCode: String) {
        withContext(Dispatchers.Main) {
            // Edits a copy of the current configuration; the resources pick it up only when
            // updateConfiguration is called.
            val conf = Configuration(context.resources.configuration)
            val locale = Locale(languageCode)
            Locale.setDefault(locale)
            conf.setLocale(locale)
            conf.setLayoutDirection(locale)
            context.resources.updateConfiguration(conf, context.resources.displayMetrics)
            context.createConfigurationContext(conf)
        }
    }
}
