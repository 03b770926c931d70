package com.milavia.aftercall.data.commons

import android.content.Context

internal interface ACJsonReader {
    /**
     * The list variant takes its own Context and the class of the list's elements.
     */
    fun <T> loadAndParseJson(context: Context, resourceId: Int, clazz: Class<T>): ArrayList<T>
    fun<T> loadAndParseJson(resourceId: Int, clazz: Class<T>): T
}
