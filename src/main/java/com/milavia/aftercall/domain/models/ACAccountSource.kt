/*
 * Mutable, serializable account source record; its icon and selection default to null and false.
 */
package com.milavia.aftercall.domain.models

import java.io.Serializable

data class ACAccountSource(
    var publicName: String,
    var name: String,
    var type: String,
    var color: Int?,
    var iconResource: Int? = null,
    var isSelected: Boolean = false,
) : Serializable
