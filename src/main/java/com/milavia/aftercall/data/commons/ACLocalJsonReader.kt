package com.milavia.aftercall.data.commons

import android.content.Context
import com.google.gson.Gson

internal class ACLocalJsonReader(
    private val context: Context
) : ACJsonReader {

    override fun <T> loadAndParseJson(resourceId: Int, clazz: Class<T>): T {
        val json = readJsonFromRawResource(context, resourceId)
        // Input that is not valid JSON for the target class makes Gson throw instead of returning
        // a value.
        return Gson().fromJson(json, clazz)
    }

    /**
     * This reads through the Context passed in, not the one given to the constructor.
     */
    override fun <T> loadAndParseJson(context: Context, resourceId: Int, clazz: Class<ArrayList<T>>): ArrayList<T> {
        val list = readJsonFromRawResource(context, resourceId)
        return Gson().fromJson(list, clazz)
    }

    private fun readJsonFromRawResource(context: Context, resourceId: Int): String {
        // An unknown id throws Resources.NotFoundException. The use block closes the reader even
        // if reading fails.
        return context.resources.openRawResource(resourceId)
            .bufferedReader().use { it.readText() }
    }
}
