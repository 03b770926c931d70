/*
 * Reads a named column from the cursor's current row without throwing. A missing column, or any
 * exception during lookup or read, gives null for strings and -1 for numbers, and exceptions are
 * logged as warnings.
 */
package com.milavia.aftercall.data.commons.extensions

import android.database.Cursor
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.extensions.getTagName

internal fun Cursor.getStringValue(key: String): String? {
    return try {
        val columnIndex = this.getColumnIndex(key)
        // getColumnIndex gives -1 for an unknown column name, so this check prevents a read at
        // index -1.
        if (columnIndex >= 0) {
            this.getString(columnIndex)
        } else null
    } catch (e: Exception) {
        ACLogger.logWarning("Error Cursor.getStringValue column index: $e", this.getTagName())
        null
    }
}

internal fun Cursor.getIntValue(key: String): Int {
    return try {
        val columnIndex = this.getColumnIndex(key)
        if (columnIndex >= 0) {
            // A stored -1 looks the same to callers as a missing column or a failed read.
            this.getInt(columnIndex)
        } else -1
    } catch (e: Exception) {
        ACLogger.logWarning("Error Cursor.getIntValue column index: $e", this.getTagName())
        -1
    }
}

internal fun Cursor.getLongValue(key: String): Long {
    return try {
        val columnIndex = this.getColumnIndex(key)
        if (columnIndex >= 0) {
            this.getLong(columnIndex)
        } else -1
    } catch (e: Exception) {
        ACLogger.logWarning("Error Cursor.getLongValue column index: $e", this.getTagName())
        -1
    }
}
