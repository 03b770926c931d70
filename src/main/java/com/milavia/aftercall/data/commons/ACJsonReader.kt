package com.milavia.aftercall.data.commons

import android.content.Context

internal interface ACJsonReader {
    /**
     * The list variant takes its own Context and an ArrayList class token.
     */
    fun <T> loadAndParseJson(context: Context, resourceId: Int, clazz: Class<ArrayList<T>>): ArrayList<T>
    fun<T> loadAndParseJson(resourceId: Int, clazz: Class<T>): T
}
