/*
 * Carries the phone call log screen's navigation arguments: phone number, contact id and contact
 * color. They convert to and from a Bundle or a SavedStateHandle under the keys "phoneNumber",
 * "contactId" and "contactColor". Both readers reject any missing key, and a null phone number, by
 * throwing IllegalArgumentException. Both writers store all three values, so a round trip through
 * either form gives back an equal instance.
 */
package com.torteren.contact.call.phonecontact.presentation.phoneCallsLog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhoneCallsLogFragmentArgs(
  val phoneNumber: String,
  val contactId: Int,
  val contactColor: Int,
) : NavArgs {
    /**
     * The keys written here must match the ones that fromBundle reads.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        result.putInt("contactColor", this.contactColor)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["phoneNumber"] = this.phoneNumber
        result["contactId"] = this.contactId
        result["contactColor"] = this.contactColor
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneCallsLogFragmentArgs {
            // Sets the class loader so the bundle can unparcel its values with this class's
            // loader.
            bundle.classLoader = PhoneCallsLogFragmentArgs::class.java.classLoader
            // A missing key and a present key holding null both throw, so phoneNumber is never
            // null in the result.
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
                // No null check is needed here, because Bundle.getInt returns a primitive. If the
                // key holds a different type, it returns 0 instead.
                __contactId = bundle.getInt("contactId")
            } else {
                throw IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue")
            }
            val __contactColor : Int
            if (bundle.containsKey("contactColor")) {
                __contactColor = bundle.getInt("contactColor")
            } else {
                throw IllegalArgumentException("Required argument \"contactColor\" is missing and does not have an android:defaultValue")
            }
            return PhoneCallsLogFragmentArgs(__phoneNumber, __contactId, __contactColor)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PhoneCallsLogFragmentArgs {
            val __phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                __phoneNumber = savedStateHandle["phoneNumber"]
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // SavedStateHandle returns boxed values, so unlike the Bundle path, a stored null is
            // possible and is rejected.
            val __contactId : Int?
            if (savedStateHandle.contains("contactId")) {
                __contactId = savedStateHandle["contactId"]
                if (__contactId == null) {
                    throw IllegalArgumentException("Argument \"contactId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue")
            }
            val __contactColor : Int?
            if (savedStateHandle.contains("contactColor")) {
                __contactColor = savedStateHandle["contactColor"]
                if (__contactColor == null) {
                    throw IllegalArgumentException("Argument \"contactColor\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contactColor\" is missing and does not have an android:defaultValue")
            }
            // For example, a handle with "phoneNumber" = "123", "contactId" = 5 and "contactColor"
            // = 7 yields an instance with those three values.
            return PhoneCallsLogFragmentArgs(__phoneNumber, __contactId, __contactColor)
        }
    }
}
