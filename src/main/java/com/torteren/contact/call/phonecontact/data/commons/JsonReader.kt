package com.torteren.contact.call.phonecontact.data.commons

import android.content.Context

interface JsonReader {

    fun <T> loadAndParseJson(resourceId: Int, clazz: Class<T>): T

    /**
     * Parses a raw resource into a list of [clazz] elements, using the context passed in.
     */
    fun <T> loadAndParseJson(
        context: Context,
        resourceId: Int,
        clazz: Class<T>
    ): ArrayList<T>

}
