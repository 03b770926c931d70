/*
 * Holds the contact detail screen's two navigation arguments, a phone number and a contact id. It
 * converts them to and from a Bundle or a SavedStateHandle under the keys "phoneNumber" and
 * "contactId". Both readers require both keys and reject a null phone number by throwing
 * IllegalArgumentException. No argument has a default value.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactDetailFragmentArgs(
    val phoneNumber: String,
    val contactId: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phoneNumber", this.phoneNumber)
        result.set("contactId", this.contactId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactDetailFragmentArgs {
            // Sets the class loader before any read, so the bundle's values are loaded with this
            // class's loader.
            bundle.classLoader = ContactDetailFragmentArgs::class.java.classLoader
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __contactId : Int
            if (bundle.containsKey("contactId")) {
                // getInt never returns null, so no null check is needed here. A key that holds a
                // non-int value reads as 0.
                __contactId = bundle.getInt("contactId")
            } else {
                throw IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue")
            }
            // __phoneNumber is smart-cast to String here, because every null path above has
            // already thrown.
            return ContactDetailFragmentArgs(__phoneNumber, __contactId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactDetailFragmentArgs {
            val __phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                __phoneNumber = savedStateHandle["phoneNumber"]
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because the handle can hold a stored null. That null is rejected
            // below rather than passed on.
            val __contactId : Int?
            if (savedStateHandle.contains("contactId")) {
                __contactId = savedStateHandle["contactId"]
                if (__contactId == null) {
                    throw IllegalArgumentException("Argument \"contactId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue")
            }
            // __contactId is smart-cast to Int here, because every null or missing case above has
            // thrown.
            return ContactDetailFragmentArgs(__phoneNumber, __contactId)
        }
    }
}
