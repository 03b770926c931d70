/*
 * Holds one contact's ids, name parts, company, photo URIs, star flag and phone numbers as a
 * Serializable value. The display label comes from contactFullName when that is not blank.
 * Otherwise it comes from getDefaultPhoneNumber, which hasPhoneNumber mirrors by checking for any
 * usable number. copyContact rebuilds the object with selected fields replaced. equals and
 * hashCode are written by hand and walk the fields in the same order.
 */
package com.milavia.aftercall.domain.models

import com.milavia.aftercall.commons.extensions.compareAreEquals
import java.io.Serializable

data class ACContact(
    var contactRawId: Int = -1,
    var contactIdSimple: Int = -1,
    val namePrefix: String = "",
    var firstName: String = "",
    val middleName: String = "",
    val surName: String = "",
    val nameSuffix: String = "",
    var company: String = "",
    var lookUpKey: String = "",
    val contactPhotoUri: String? = null,
    val contactPhotoThumbUri: String? = null,
    var contactIsStarred: Boolean = false,
    var contactPhoneNumbers: List<ACPhoneNumber> = listOf(),
    val contactSource: String = "",
    var mimeType: String? = null,
    val color: Int? = null
) : Serializable {
    /**
     * True as soon as one entry has a non-blank value or normalizedNumber. An empty list, or a
     * list whose entries are all blank, gives false.
     */
    val hasPhoneNumber: Boolean
        get() {
            if (contactPhoneNumbers.isEmpty())
                return false
            for (number in contactPhoneNumbers) {
                if (number.value.isBlank() && number.normalizedNumber.isBlank())
                    continue
                return true
            }
            return false
        }

    val contactFullName: String
        get() {
            // Only first name and surname are joined, so prefix, middle name and suffix never
            // appear. For example, firstName "Ana" with an empty surName gives "Ana " and trims to
            // "Ana". Two empty parts give "".
            return "$firstName $surName".trim()
        }

    /**
     * This can still be "" when the name is blank and no entry holds a usable number.
     */
    val nameOrPhoneNumber: String
        get() = contactFullName.ifBlank { getDefaultPhoneNumber() }

    // Prefers the number marked as default, otherwise the first non-blank one
    fun getDefaultPhoneNumber(): String {
        // The comparison with true means any flag other than true is not treated as default. A
        // default entry whose fields are both blank is skipped.
        val defaultPhoneNumber = contactPhoneNumbers.find {
            (it.isDefault == true && (
                    (it.value.isNotBlank() || it.normalizedNumber.isNotBlank())
                    ))
        }
        defaultPhoneNumber?.let {
            // The normalized form wins over the raw value. For example, normalizedNumber "" with
            // value "555-0100" returns "555-0100".
            return it.normalizedNumber.ifBlank { it.value }
        }
        // This fallback takes the first entry in list order. orEmpty turns "no usable entry" into
        // an empty string rather than null.
        return contactPhoneNumbers.find {
            it.value.isNotBlank() || it.normalizedNumber.isNotBlank()
        }?.run {
            normalizedNumber.ifBlank { value }
        }.orEmpty()
    }

    /**
     * Any argument left out keeps this object's value. The phone number list is passed by
     * reference, so both contacts share the same list instance unless a new one is supplied.
     */
    fun copyContact(
        contactRawId: Int = this.contactRawId,
        contactIdSimple: Int = this.contactIdSimple,
        namePrefix: String = this.namePrefix,
        firstName: String = this.firstName,
        middleName: String = this.middleName,
        surName: String = this.surName,
        nameSuffix: String = this.nameSuffix,
        company: String = this.company,
        lookUpKey: String = this.lookUpKey,
        contactPhotoUri: String? = this.contactPhotoUri,
        contactPhotoThumbUri: String? = this.contactPhotoThumbUri,
        contactIsStarred: Boolean = this.contactIsStarred,
        contactPhoneNumbers: List<ACPhoneNumber> = this.contactPhoneNumbers,
        contactSource: String = this.contactSource,
        mimeType: String? = this.mimeType,
        color: Int? = this.color
    ) = ACContact(
        contactRawId = contactRawId,
        contactIdSimple = contactIdSimple,
        namePrefix = namePrefix,
        firstName = firstName,
        middleName = middleName,
        surName = surName,
        nameSuffix = nameSuffix,
        company = company,
        lookUpKey = lookUpKey,
        contactPhotoUri = contactPhotoUri,
        contactPhotoThumbUri = contactPhotoThumbUri,
        contactIsStarred = contactIsStarred,
        contactPhoneNumbers = contactPhoneNumbers,
        contactSource = contactSource,
        mimeType = mimeType,
        color = color
    )

    /**
     * Checks fail fast in declaration order, with the two int ids compared first. The text name,
     * company and key fields go through compareAreEquals, while the remaining fields use ==.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ACContact)
            return false
        if (contactRawId != other.contactRawId)
            return false
        if (contactIdSimple != other.contactIdSimple)
            return false
        if (!(namePrefix compareAreEquals other.namePrefix))
            return false
        if (!(firstName compareAreEquals other.firstName))
            return false
        if (!(middleName compareAreEquals other.middleName))
            return false
        if (!(surName compareAreEquals other.surName))
            return false
        if (!(nameSuffix compareAreEquals other.nameSuffix))
            return false
        if (!(company compareAreEquals other.company))
            return false
        if (!(lookUpKey compareAreEquals other.lookUpKey))
            return false
        if (contactPhotoUri != other.contactPhotoUri)
            return false
        if (contactPhotoThumbUri != other.contactPhotoThumbUri)
            return false
        if (contactIsStarred != other.contactIsStarred)
            return false
        // List equality is element by element and depends on order, so the same numbers in a
        // different order make the contacts unequal.
        if (contactPhoneNumbers != other.contactPhoneNumbers)
            return false
        if (contactSource != other.contactSource)
            return false
        if (mimeType != other.mimeType)
            return false
        if (color != other.color)
            return false

        return true
    }

    /**
     * This is the usual 31-multiplier fold over every field, in the same order as equals. Null
     * optional fields contribute 0. color adds its own int value, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = contactRawId
        result = 31 * result + contactIdSimple
        result = 31 * result + namePrefix.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + middleName.hashCode()
        result = 31 * result + surName.hashCode()
        result = 31 * result + nameSuffix.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + lookUpKey.hashCode()
        result = 31 * result + (contactPhotoUri?.hashCode() ?: 0)
        result = 31 * result + (contactPhotoThumbUri?.hashCode() ?: 0)
        result = 31 * result + contactIsStarred.hashCode()
        result = 31 * result + contactPhoneNumbers.hashCode()
        result = 31 * result + contactSource.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (color ?: 0)
        return result
    }

    /**
     * trimIndent removes the shared leading indentation, giving a multi-line dump with one field
     * per line.
     */
    override fun toString(): String = """
            ACContact {
                contactRawId = $contactRawId,
                contactIdSimple = $contactIdSimple,
                namePrefix = $namePrefix,
                firstName = $firstName,
                middleName = $middleName,
                surName = $surName,
                nameSuffix = $nameSuffix,
                company = $company,
                lookUpKey = $lookUpKey,
                contactPhotoUri = $contactPhotoUri,
                contactPhotoThumbUri = $contactPhotoThumbUri,
                contactIsStarred = $contactIsStarred,
                contactPhoneNumbers = $contactPhoneNumbers,
                contactSource = $contactSource,
                mimeType = $mimeType,
                color = $color
            }
        """.trimIndent()
}
