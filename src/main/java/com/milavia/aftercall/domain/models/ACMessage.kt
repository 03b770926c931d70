/*
 * A Parcelable message item holding a title and icon, which Gson reads from the JSON keys "name"
 * and "icon". It always reports the DEFAULT item type.
 */
package com.milavia.aftercall.domain.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.milavia.aftercall.presentation.messages.models.ACItemMessage
import kotlinx.parcelize.Parcelize

@Parcelize
data class ACMessage(
    @SerializedName("name") val title: String,
    @SerializedName("icon") val icon: String
): Parcelable, ACItemMessage {

    override val itemType: ACItemMessage.Type
        get() = ACItemMessage.Type.DEFAULT
}
