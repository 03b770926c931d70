package com.milavia.aftercall.data.commons

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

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
     * This reads through the Context passed in, not the one given to the constructor. The element
     * class gives Gson the list's full type, so the elements come back as [T].
     */
    override fun <T> loadAndParseJson(context: Context, resourceId: Int, clazz: Class<T>): ArrayList<T> {
        val list = readJsonFromRawResource(context, resourceId)
        return Gson().fromJson(list, TypeToken.getParameterized(ArrayList::class.java, clazz).type)
    }

    private fun readJsonFromRawResource(context: Context, resourceId: Int): String {
        // An unknown id throws Resources.NotFoundException. The use block closes the reader even
        // if reading fails.
        return context.resources.openRawResource(resourceId)
            .bufferedReader().use { it.readText() }
    }
}
