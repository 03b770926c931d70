/*
 * Loads the language list from a bundled raw JSON resource once, when the object is built, and
 * returns that same list on every call.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.util.Log
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.data.commons.JsonReader
import com.torteren.contact.call.phonecontact.data.dataSources.LanguagesDataSource
import com.torteren.contact.call.phonecontact.domain.models.Language

class LocalLanguagesDataSource(private val jsonReader: JsonReader): LanguagesDataSource {

    /**
     * If reading or parsing throws, the message is logged and the list stays empty for the
     * object's lifetime.
     */
    private val languages: List<Language> = try {
        ArrayList(jsonReader.loadAndParseJson(R.raw.languages, Array<Language>::class.java).toList())
    } catch (e: Exception) {
        Log.d("LocalLanguagesDataSource", e.localizedMessage ?: e.stackTrace.toString())
        listOf()
    }

    override fun getLanguages(): List<Language> {
        return languages
    }

}
