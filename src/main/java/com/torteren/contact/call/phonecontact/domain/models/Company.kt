/*
 * Serializable value holding a contact's employer and job details.
 */
package com.torteren.contact.call.phonecontact.domain.models

import java.io.Serializable

data class Company(
    var company: String,
    var jobPosition: String,
    var jobTitle: String
):Serializable
