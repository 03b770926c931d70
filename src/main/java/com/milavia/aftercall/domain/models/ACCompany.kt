/*
 * Wraps a single mutable company name in a serializable data class.
 */
package com.milavia.aftercall.domain.models

import java.io.Serializable

data class ACCompany(
    var company: String
) : Serializable
