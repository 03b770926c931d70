/*
 * Reminder with a title, timestamp and color that is written to and read from Parcels by hand and
 * mapped by Gson under the given field names.
 */
package com.milavia.aftercall.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ACReminder(
    @SerializedName("id") val id: Int = UUID.randomUUID().hashCode(),
    @SerializedName("title") val title: String,
    @SerializedName("date") val date: Long,
    @SerializedName("color") val color: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeLong(date)
        dest.writeInt(color)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ACReminder> {
        /**
         * Reads the fields in the same order that writeToParcel writes them, and a null title
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): ACReminder = ACReminder(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<ACReminder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ACReminder> = Creator()
    }

}
