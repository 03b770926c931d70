/*
 * Loads JSON text from an Android raw resource and turns it into objects with Gson. The
 * single-object overload reads through the context given to the constructor, while the list
 * overload reads through the context passed with each call. Both share one private reader and
 * create a new Gson for every call.
 */
package com.torteren.contact.call.phonecontact.data.commons

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LocalJsonReader(private val context: Context) : JsonReader {

    override fun <T> loadAndParseJson(resourceId: Int, clazz: Class<T>): T {
        val jsonString = readJsonFromRawResource(context, resourceId)
        val gson = Gson()
        return gson.fromJson(jsonString, clazz)
    }

    override fun <T> loadAndParseJson(
        context: Context,
        resourceId: Int,
        clazz: Class<T>
    ): ArrayList<T> {
        val jsonString = readJsonFromRawResource(context, resourceId)
        val gson = Gson()

        // The element class gives Gson the list's full type, so the elements come back as T.
        return gson.fromJson(jsonString, TypeToken.getParameterized(ArrayList::class.java, clazz).type)
    }

    /**
     * The stream is read to the end as a string, and use closes the reader afterwards, even when
     * reading fails.
     */
    private fun readJsonFromRawResource(context: Context, resourceId: Int): String {
        val inputStream = context.resources.openRawResource(resourceId)
        return inputStream.bufferedReader().use { it.readText() }
    }
}
