/*
 * Declares a synchronous source that returns a list of Language entries.
 */
package com.torteren.contact.call.phonecontact.data.dataSources

import com.torteren.contact.call.phonecontact.domain.models.Language

interface LanguagesDataSource {

    fun getLanguages(): List<Language>
}
