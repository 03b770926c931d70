package com.torteren.contact.call.phonecontact.data.commons

import android.content.Context
import com.google.gson.Gson

class LocalJsonReader(private val context: Context) : JsonReader {

    override fun <T> loadAndParseJson(resourceId: Int, clazz: Class<T>): T {
        val jsonString = readJsonFromRawResource(context, resourceId)
        val gson = Gson()
        return gson.fromJson(jsonString, clazz)
    }

    override fun <T> loadAndParseJson(
        context: Context,
        resourceId: Int,
        clazz: Class<ArrayList<T>>
    ): ArrayList<T> {
        // Uses the context argument, not the one this reader holds.
        val jsonString = readJsonFromRawResource(context, resourceId)
        val gson = Gson()

        return gson.fromJson(jsonString, clazz)
    }

    private fun readJsonFromRawResource(context: Context, resourceId: Int): String {
        val inputStream = context.resources.openRawResource(resourceId)
        // use closes the reader and the resource stream, even if reading throws.
        return inputStream.bufferedReader().use { it.readText() }
    }
}
