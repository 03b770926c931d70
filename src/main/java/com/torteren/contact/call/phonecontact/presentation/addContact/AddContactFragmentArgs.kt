/*
 * Wraps the two navigation arguments of the add-contact screen, the phone number and the contact
 * id, and converts them to and from a Bundle or a SavedStateHandle under the keys "phoneNumber"
 * and "contactId". The factory methods treat both keys as required and throw
 * IllegalArgumentException when either is absent.
 */
package com.torteren.contact.call.phonecontact.presentation.addContact

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * phoneNumber may be null, but its key must still be present when reading; contactId has no null
 * form.
 */
data class AddContactFragmentArgs(
    val phoneNumber:String?,
    val contactId:Int
):NavArgs {
    /**
     * Writes both keys every time, even a null phone number, so fromBundle finds both keys when
     * reading the Bundle back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
    }
    /**
     * Writes the same keys as toBundle, so fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["phoneNumber"] = this.phoneNumber
        result["contactId"] = this.contactId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddContactFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = AddContactFragmentArgs::class.java.classLoader
            // The key must exist, but a stored null is accepted and passed through as a null phone
            // number.
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __contactId : Int
            if (bundle.containsKey("contactId")) {
                __contactId = bundle.getInt("contactId")
            } else {
                throw IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue")
            }
            return AddContactFragmentArgs(__phoneNumber, __contactId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddContactFragmentArgs {
            val __phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                __phoneNumber = savedStateHandle["phoneNumber"]
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // Read as a nullable Int because the handle returns null for a key stored with a null
            // value, and an Int argument cannot hold null.
            val __contactId : Int?
            if (savedStateHandle.contains("contactId")) {
                __contactId = savedStateHandle["contactId"]
                if (__contactId == null) {
                    throw IllegalArgumentException("Argument \"contactId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue")
            }
            return AddContactFragmentArgs(__phoneNumber, __contactId)
        }
    }
}
