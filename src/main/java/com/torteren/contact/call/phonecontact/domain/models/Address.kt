/*
 * Holds one address as text with a numeric type and a label; Java-serializable.
 */
package com.torteren.contact.call.phonecontact.domain.models

import java.io.Serializable

data class Address constructor(
    var value: String,
    var type: Int,
    var label: String
): Serializable
