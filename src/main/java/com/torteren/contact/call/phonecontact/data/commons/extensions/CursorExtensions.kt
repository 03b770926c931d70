/*
 * Cursor helpers that read a column by name and return null, -1 or -1L when the cursor lacks that
 * column.
 */
package com.torteren.contact.call.phonecontact.data.commons.extensions

import android.database.Cursor

fun Cursor.getStringValue(key: String) = getColumnIndex(key).let {
    if (it >= 0) getString(it) else null
}

fun Cursor.getIntValue(key: String) = getColumnIndex(key).let {
    if (it >= 0) getInt(it) else -1
}

fun Cursor.getLongValue(key: String) = getColumnIndex(key).let {
    if (it >= 0) getLong(it) else -1L
}
