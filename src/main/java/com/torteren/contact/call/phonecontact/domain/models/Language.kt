/*
 * Language choice read by Gson from the name, iso and icon keys and passed between Android
 * components as a Parcelable. Only the three strings travel through the parcel, so isSelected
 * comes back false on the receiving side. isSelected still takes part in equals and hashCode, so a
 * selected and an unselected copy are not equal.
 */
package com.torteren.contact.call.phonecontact.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals

data class Language(
    @SerializedName("name") val titleResourceId: String,
    @SerializedName("iso") val isoCode: String,
    @SerializedName("icon") val iconResourceId: String
) : Parcelable {

    // Not written to the parcel
    var isSelected = false

    /**
     * Adds an isSelected argument beside the generated copy, because the constructor has no
     * parameter for that property.
     */
    fun copy(
        titleResourceId: String = this.titleResourceId,
        isoCode: String = this.isoCode,
        iconResourceId: String = this.iconResourceId,
        isSelected: Boolean = this.isSelected
    ): Language {
        return Language(titleResourceId, isoCode, iconResourceId).apply {
            this.isSelected = isSelected
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Language) return false

        return (titleResourceId.compareAreEquals(other.titleResourceId))
            .and(isoCode.compareAreEquals(other.isoCode))
            .and(iconResourceId == other.iconResourceId)
            .and(isSelected == other.isSelected)
    }

    override fun hashCode(): Int {
        var result = titleResourceId.hashCode()
        result = 31 * result + isoCode.hashCode()
        result = 31 * result + iconResourceId.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "Language(titleResourceId=$titleResourceId, isoCode=$isoCode, iconResourceId=$iconResourceId)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleResourceId)
        dest.writeString(isoCode)
        dest.writeString(iconResourceId)
    }

    class Creator : Parcelable.Creator<Language> {
        /**
         * Reads the strings in the same order writeToParcel wrote them; a null string makes the
         * cast fail.
         */
        override fun createFromParcel(parcel: Parcel) =
            Language(parcel.readString() as String, parcel.readString() as String, parcel.readString() as String)

        override fun newArray(size: Int): Array<out Language?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = Creator()
    }
}
