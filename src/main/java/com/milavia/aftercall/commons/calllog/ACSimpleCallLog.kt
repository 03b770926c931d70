/*
 * Holds one call entry; ACCallLogUtils keys it by source plus numberOrName and orders it by
 * timestamp.
 */
package com.milavia.aftercall.commons.calllog

data class ACSimpleCallLog(
    val numberOrName: String,
    val callType: Int,
    val timestamp: Long,
    val source: String
)
