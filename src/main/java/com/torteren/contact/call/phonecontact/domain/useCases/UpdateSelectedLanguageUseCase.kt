package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.Context
import com.torteren.contact.call.phonecontact.domain.models.Language

interface UpdateSelectedLanguageUseCase {
    /**
     * Suspending; both context and language are required.
     */
    suspend operator fun invoke(context: Context, language: Language)
}
