/*
 * Holds the single backOnFinish flag for the language selector screen. It converts the flag to and
 * from a Bundle or a SavedStateHandle, always under the key "backOnFinish". Both readers fall back
 * to false when the key is absent.
 */
package com.torteren.contact.call.phonecontact.presentation.languageSelector

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LanguageSelectorFragmentArgs(
    val backOnFinish: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("backOnFinish", this.backOnFinish)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("backOnFinish", this.backOnFinish)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageSelectorFragmentArgs {
            // Sets the class loader so values stored in the bundle are unmarshalled with this
            // class's loader.
            bundle.setClassLoader(LanguageSelectorFragmentArgs::class.java.classLoader)
            val __backOnFinish : Boolean
            if (bundle.containsKey("backOnFinish")) {
                __backOnFinish = bundle.getBoolean("backOnFinish")
            } else {
                __backOnFinish = false
            }
            return LanguageSelectorFragmentArgs(__backOnFinish)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LanguageSelectorFragmentArgs {
            val __backOnFinish : Boolean?
            if (savedStateHandle.contains("backOnFinish")) {
                __backOnFinish = savedStateHandle["backOnFinish"]
                // A key that is present but holds null is rejected, while a missing key becomes
                // false.
                if (__backOnFinish == null) {
                    throw IllegalArgumentException("Argument \"backOnFinish\" of type boolean does not support null values")
                }
            } else {
                __backOnFinish = false
            }
            return LanguageSelectorFragmentArgs(__backOnFinish)
        }
    }
}
