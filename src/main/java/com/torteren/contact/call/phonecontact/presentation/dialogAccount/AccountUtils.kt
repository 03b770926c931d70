/*
 * Chooses and shows one avatar for an account inside a shared contact-icon layout. setAccountIcon
 * first hides all four child views, then a when picks exactly one of them to show. For the
 * built-in storage, SIM and WhatsApp names it hands off to parseIcon, which loads the account
 * type's icon and can also style it. The dialog header and the list rows both call setAccountIcon,
 * so every account is drawn the same way.
 */
package com.torteren.contact.call.phonecontact.presentation.dialogAccount

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.LayoutContactIconBinding
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadImage

fun setAccountIcon(layoutAccountIcon : LayoutContactIconBinding, item : AccountSource) {
    with(layoutAccountIcon) {
        imgContactImage.visibility = View.GONE
        imgContactIcon.visibility = View.GONE
        tvContactLetter.visibility = View.GONE
        imgContactSelected.visibility = View.GONE
        // Set the image or text based on the available data
        when {
            // Branches are checked in order, so a built-in name wins over iconResource. If
            // accountBy returns null for such a name, nothing is shown, because every view was
            // hidden above.
            item.name in listOf(
                AccountType.PHONE_STORAGE.value,
                AccountType.SIM1.value,
                AccountType.SIM2.value,
                AccountType.WHATSAPP.value
            ) -> {
                AccountType.accountBy(item.name)?.let {
                    parseIcon(this, it)
                }
            }
            item.iconResource != null -> {
                imgContactImage.loadImage(item.iconResource)
                imgContactImage.visibility = View.VISIBLE
            }

            item.name.isBlank() -> {
                imgContactIcon.backgroundTintList =
                    ColorStateList.valueOf(item.color ?: Color.TRANSPARENT)
                imgContactIcon.visibility = View.VISIBLE
            }

            else -> {
                // This branch is reached only for non-blank names, so first() cannot fail; for
                // example "bob" shows "B".
                tvContactLetter.text = item.name.first().toString().uppercase()
                tvContactLetter.backgroundTintList =
                    ColorStateList.valueOf(item.color ?: Color.TRANSPARENT)
                tvContactLetter.visibility = View.VISIBLE
            }
        }
    }

}
private fun parseIcon(binding: LayoutContactIconBinding, accountType: AccountType) {
    binding.imgContactImage.loadImage(accountType.iconResource)
    // Tint, gray background and padding are applied only when the type defines a tint colour;
    // otherwise the icon is shown as loaded.
    accountType.iconTintColorResource?.let { iconTintColorResource ->
        binding.imgContactImage.imageTintList = ColorStateList.valueOf(
            binding.root.resources.getColor(iconTintColorResource, null)
        )
        binding.imgContactImage.background = ResourcesCompat.getDrawable(
            binding.root.resources, R.drawable.shape_background_gray, null
        )
        binding.imgContactImage.setPadding(binding.root.resources.getDimension(com.intuit.sdp.R.dimen._8sdp).toInt())
    }
    binding.imgContactImage.visibility = View.VISIBLE
}
