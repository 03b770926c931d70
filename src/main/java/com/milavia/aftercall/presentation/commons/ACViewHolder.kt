/*
 * Contract for view holders that bind one item of any type at its position.
 */
package com.milavia.aftercall.presentation.commons

interface ACViewHolder {

    fun <T> bind(item: T, position: Int)
}
