/*
 * Holds one phone contact's names, job details, photo URIs and lists of numbers, emails, events,
 * addresses, websites and notes, and derives display text and search matches from them. The name
 * order comes from a Koin-injected GetContactsCriteriaUseCase, so building the name, searching,
 * equals and hashCode all read that shared setting each time they run. The phone and email helpers
 * pick a default entry and otherwise fall back to the first usable one. The photo helpers load the
 * stored photo URI through the content resolver, and the custom copy, equals and hashCode carry
 * the list selection flag along with the data.
 */
package com.torteren.contact.call.phonecontact.domain.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getPhotoThumbnailSize
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.normalize

import java.io.Serializable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Most fields are var so callers can fill them in after construction; both ids default to -1 and
 * the color defaults to Color.BLUE.
 */
data class Contact(
    val contactRawId: Int = -1,
    val contactIdSimple: Int = -1,
    val namePrefix: String = "",
    val firstName: String = "",
    val middleName: String = "",
    val surName: String = "",
    val nameSuffix: String = "",
    var company: String = "",
    var jobPosition: String = "",
    var jobTitle: String = "",
    var contactPhotoUri: String? = null,
    var contactPhotoThumbUri: String? = null,
    val contactIsStarred: Boolean = false,
    var contactPhoneNumbers: List<PhoneNumber> = emptyList(),
    var contactEmail: List<Email> = emptyList(),
    var contactEvents: List<Event> = emptyList(),
    var contactAddresses: List<Address> = emptyList(),
    var websites: List<String> = emptyList(),
    var contactNotes: List<String> = emptyList(),
    val contactSource: String = "",
    val mimeType: String? = null,
    val color: Int = Color.BLUE
) : Serializable, Item, KoinComponent {

    /**
     * This is declared in the body, not the constructor, so the copy overload below passes it on
     * explicitly and equals and hashCode include it. Toggling it changes the hash of an instance
     * already stored in a set or used as a map key.
     */
    override var isSelected: Boolean = false
    override val itemType: Item.Type get() = Item.Type.ITEM

    /**
     * Koin resolves this lazily on first use, so Koin must be started before any name, search,
     * equals or hashCode call.
     */
    private val getContactsCriteriaUseCase by inject<GetContactsCriteriaUseCase>()

    /**
     * Only the first name and surname are used; prefix, middle name and suffix are left out. With
     * "Ana" and "Ruiz", SURNAME_NAME gives "Ruiz Ana". With an empty surname, trim turns "Ana "
     * into "Ana", and two empty names give "".
     */
    fun getContactFullName(): String {
        return when(getContactsCriteriaUseCase.contactNameOrderCriteria) {
            ContactNameOrderCriteria.NAME_SURNAME ->"$firstName $surName".trim()
            ContactNameOrderCriteria.SURNAME_NAME ->"$surName $firstName".trim()
        }
    }

    /**
     * A name made only of spaces counts as blank and falls back to the phone number, which may
     * itself be "".
     */
    fun getNameOrPhoneNumber():String {
        return getContactFullName().takeIf { it.isNotBlank() } ?: getDefaultPhoneNumber()
    }

    /**
     * This works in two passes: first an entry flagged default with a non-blank value or
     * normalized number, then any such entry. For the chosen entry, a non-blank normalized number
     * wins over the raw value. For example, a default entry with value "" and no normalized number
     * is skipped, and a later entry with "555 0101" and "+15550101" yields "+15550101". If no
     * entry is usable, the result is "".
     */
    fun getDefaultPhoneNumber():String {
        return contactPhoneNumbers.find {
            it.isDefault == true && (it.value.isNotBlank() || it.normalizedNumber.isNullOrBlank().not())
        }?.let{ it.normalizedNumber?.takeIf(String::isNotBlank) ?: it.value } ?: contactPhoneNumbers.find {
            it.value.isNotBlank() || it.normalizedNumber.isNullOrBlank().not()
        }?.let{ it.normalizedNumber?.takeIf(String::isNotBlank) ?: it.value }.orEmpty()
    }

    /**
     * Emails follow the same two-pass rule: a default email with a non-blank value first, then the
     * first non-blank one, otherwise "".
     */
    fun getDefaultEmail():String {
        return contactEmail.find { it.isDefault == true && it.value.isNullOrBlank().not() }?.value
            ?: contactEmail.find { it.value.isNullOrBlank().not() }?.value ?: ""
    }


    /**
     * The query is used as given; the name, company and address fields pass through normalize,
     * while phone numbers are matched raw.
     */
    fun contactContainsSearch(searchQuery: String): Boolean = with (searchQuery) {
        // The checks stop at the first match. An empty query matches every contact, because any
        // string contains the empty string.
        firstName.normalize().contains(this) || surName.normalize().contains(this) ||
                middleName.normalize().contains(this) || getContactFullName().normalize().contains(this)
                || company.normalize().contains(this)|| jobTitle.normalize().contains(this)
                || jobPosition.normalize().contains(this) || contactEmail.any { it.value.normalize().contains(this) }
                || contactAddresses.any { it.value.normalize().contains(this) }
                || contactPhoneNumbers.any { it.normalizedNumber?.contains(this) == true || it.value.contains(this) }
    }


    /**
     * This loads the full-size photo from contactPhotoUri. Any exception from parsing or loading
     * is logged and turned into null, so callers must handle null.
     */
    fun getBitmapPhoto(context: Context): Bitmap? {
        return try {
            val uri = Uri.parse(this.contactPhotoUri)
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: Exception) {
            Log.w(getTagName(), "Error contact getBitmapPhoto: ${e.printStackTrace()}")
            null
        }
    }

    /**
     * This also loads the full photo from contactPhotoUri, not contactPhotoThumbUri. It then
     * scales it without filtering to a square with getPhotoThumbnailSize on each side, so
     * non-square photos are stretched.
     */
    fun getBitmapThumbnailPhoto(context: Context): Bitmap? {
        return try {
            val uri = Uri.parse(this.contactPhotoUri)
            @Suppress("DEPRECATION")
            val bitmapOriginal = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            val size = context.getPhotoThumbnailSize()
            val bitmapThumbnailPhoto = Bitmap.createScaledBitmap(bitmapOriginal,size, size, false)
            // The full-size bitmap is only needed until the scaled copy exists, so its pixel
            // memory is released right away, unless scaling returned that same bitmap.
            if (bitmapThumbnailPhoto !== bitmapOriginal) bitmapOriginal.recycle()
            bitmapThumbnailPhoto
        } catch (e: Exception) {
            Log.w(getTagName(), "Error contact getBitmapThumbnailPhoto: ${e.printStackTrace()}")
            null
        }
    }

    // Copies the contact and also carries over its selection state
    fun copy(
        contactRawId: Int = this.contactRawId,
        contactIdSimple: Int = this.contactIdSimple,
        namePrefix: String = this.namePrefix,
        firstName: String = this.firstName,
        middleName: String = this.middleName,
        surName: String = this.surName,
        nameSuffix: String = this.nameSuffix,
        company: String = this.company,
        jobPosition: String = this.jobPosition,
        jobTitle: String = this.jobTitle,
        contactPhotoUri: String? = this.contactPhotoUri,
        contactPhotoThumbUri: String? = this.contactPhotoThumbUri,
        contactIsStared: Boolean = this.contactIsStarred,
        contactPhoneNumbers: List<PhoneNumber> = this.contactPhoneNumbers,
        contactEmail: List<Email> = this.contactEmail,
        contactEvent: List<Event> = this.contactEvents,
        contactAddresses: List<Address> = this.contactAddresses,
        websites: List<String> = this.websites,
        contactSource: String = this.contactSource,
        contactNotes: List<String> = this.contactNotes,
        mimeType: String? = this.mimeType,
        color: Int = this.color,
        isSelected: Boolean = this.isSelected
    ): Contact {
        // The arguments are positional, so they must follow the primary constructor's order:
        // contactNotes comes before contactSource here, even though this method's parameter list
        // has them the other way round.
        val contact = Contact(
            contactRawId, contactIdSimple, namePrefix, firstName, middleName, surName, nameSuffix,
            company, jobPosition, jobTitle, contactPhotoUri, contactPhotoThumbUri, contactIsStared,
            contactPhoneNumbers, contactEmail, contactEvent, contactAddresses, websites, contactNotes,
            contactSource, mimeType, color
        )
        contact.isSelected = isSelected
        return contact
    }

    /**
     * The string fields go through compareAreEquals, while ids, photo URIs, lists, source, mime
     * type, color and selection use ==. The full name is compared too, and it depends on the
     * injected order setting at the moment of the call.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Contact) return false
        if (contactRawId != other.contactRawId) return false
        if (contactIdSimple != other.contactIdSimple) return false
        if (!namePrefix.compareAreEquals(other.namePrefix)) return false
        if (!firstName.compareAreEquals(other.firstName)) return false
        if (!getContactFullName().compareAreEquals(other.getContactFullName())) return false
        if (!middleName.compareAreEquals(other.middleName)) return false
        if (!surName.compareAreEquals(other.surName)) return false
        if (!nameSuffix.compareAreEquals(other.nameSuffix)) return false
        if (!company.compareAreEquals(other.company)) return false
        if (!jobPosition.compareAreEquals(other.jobPosition)) return false
        if (!jobTitle.compareAreEquals(other.jobTitle)) return false
        if (contactPhotoUri != other.contactPhotoUri) return false
        if (contactPhotoThumbUri != other.contactPhotoThumbUri) return false
        if (contactIsStarred != other.contactIsStarred) return false
        if (contactPhoneNumbers != other.contactPhoneNumbers) return false
        if (contactEmail != other.contactEmail) return false
        if (contactEvents != other.contactEvents) return false
        if (contactAddresses != other.contactAddresses) return false
        if (websites != other.websites) return false
        if (contactSource != other.contactSource) return false
        if (contactNotes != other.contactNotes) return false
        if (mimeType != other.mimeType) return false
        if (color != other.color) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    /**
     * This mirrors equals field by field with the 31 multiplier, counting a null URI or mime type
     * as 0; color is already an Int, so it is added directly.
     */
    override fun hashCode(): Int {
        var result = contactRawId.hashCode()
        result = 31 * result + contactIdSimple.hashCode()
        result = 31 * result + namePrefix.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + getContactFullName().hashCode()
        result = 31 * result + middleName.hashCode()
        result = 31 * result + surName.hashCode()
        result = 31 * result + nameSuffix.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + jobPosition.hashCode()
        result = 31 * result + jobTitle.hashCode()
        result = 31 * result + (contactPhotoUri?.hashCode() ?: 0)
        result = 31 * result + (contactPhotoThumbUri?.hashCode() ?: 0)
        result = 31 * result + contactIsStarred.hashCode()
        result = 31 * result + contactPhoneNumbers.hashCode()
        result = 31 * result + contactEmail.hashCode()
        result = 31 * result + contactEvents.hashCode()
        result = 31 * result + contactAddresses.hashCode()
        result = 31 * result + websites.hashCode()
        result = 31 * result + contactSource.hashCode()
        result = 31 * result + contactNotes.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + color
        result = 31 * result + isSelected.hashCode()
        return result
    }

    /**
     * This uses the same non-blank test as the second pass of getDefaultPhoneNumber, so it is true
     * exactly when that method returns a non-empty string.
     */
    val hasPhoneNumber: Boolean
        get() = contactPhoneNumbers.any { it.value.isNotBlank() || !it.normalizedNumber.isNullOrBlank() }


}
