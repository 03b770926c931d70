/*
 * Holds the names of the contact detail activity and the two after-call tab fragments that this
 * library navigates to; Gson maps each field to its snake_case key through SerializedName, and
 * Serializable lets the object travel in an Intent or Bundle.
 */
package com.milavia.aftercall.configuration.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * To configure the navigation that this library uses.
 * */
data class ACNavigationConfiguration(
    @SerializedName("application_contact_detail_activity_name")
    val applicationContactDetailActivityName: String,
    @SerializedName("after_call_home_tab_fragment_name")
    val afterCallTabHomeFragmentName: String,
    @SerializedName("after_call_more_options_tab_fragment_name")
    val afterCallTabMoreOptionsFragmentName: String
) : Serializable {

    /**
     * Readable multi-line form; trimIndent removes the common leading indentation, so the opening
     * brace line starts at column zero.
     */
    override fun toString() = """
            ACNavigationConfiguration {
                applicationContactDetailActivityName = $applicationContactDetailActivityName,
                afterCallTabHomeFragmentName = $afterCallTabHomeFragmentName,
                afterCallTabMoreOptionsFragmentName = $afterCallTabMoreOptionsFragmentName
            }
        """.trimIndent()
}
