/*
 * Describes a permission entry with a numeric type and three strings. Gson can read it from JSON
 * under the SerializedName keys, and it can be passed between Android components as a Parcelable.
 */
package com.torteren.contact.call.phonecontact.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppPermission constructor(
    @SerializedName("type")
    val type: Int,
    @SerializedName("title")
    val titleResourceId: String,
    @SerializedName("subtitle")
    val subtitleResourceId: String,
    @SerializedName("icon")
    val iconResourceId: String,
): Parcelable {

    class Creator : Parcelable.Creator<AppPermission> {
        override fun createFromParcel(parcel: Parcel): AppPermission {
            // Reads the fields in the same order writeToParcel writes them, so reordering either
            // side mixes up the fields. A null string makes !! throw.
            return AppPermission(
                type = parcel.readInt(),
                titleResourceId = parcel.readString()!!,
                subtitleResourceId = parcel.readString()!!,
                iconResourceId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppPermission?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPermission> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(titleResourceId)
        dest.writeString(subtitleResourceId)
        dest.writeString(iconResourceId)
    }
}
