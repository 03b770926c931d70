/*
 * Renders a contact avatar into a shared icon layout for RecyclerView rows: the contact's photo
 * when one exists, otherwise a tinted first letter or a generic tinted icon, plus a selection mark
 * on top. setContactIcon first hides all four views and then shows only the ones that apply, so a
 * recycled holder never keeps the previous contact's avatar. setTypeface and setTextSize style
 * only the letter view and can be called on their own.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.viewHolders

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.LayoutContactIconBinding
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadImage

open class ContactIconViewHolder(rootView: View, private val layoutContactIconBinding: LayoutContactIconBinding) :
    RecyclerView.ViewHolder(rootView) {
    fun setContactIcon(item: Contact) {
        layoutContactIconBinding.apply {
            imgContactSelected.isGone = true
            imgContactImage.isGone = true
            imgContactIcon.isGone = true
            tvContactLetter.isGone = true

            if (!item.contactPhotoUri.isNullOrBlank()) {
                imgContactImage.loadImage(item.contactPhotoUri)
                imgContactImage.isGone = false
            } else {
                // A blank full name has no first character to show, so the generic icon is used
                // instead; for example, the name "ana b" shows the letter "A".
                if (item.getContactFullName().isBlank()) {
                    imgContactIcon.backgroundTintList = ColorStateList.valueOf(item.color)
                    imgContactIcon.isGone = false
                } else {
                    tvContactLetter.text = item.getContactFullName().first().toString().uppercase()
                    tvContactLetter.backgroundTintList = ColorStateList.valueOf(item.color)
                    tvContactLetter.isGone = false
                }
            }

            // No else branch is needed, because the selection mark was already hidden at the
            // start.
            if (item.isSelected) {
                imgContactSelected.isGone = false
            }

        }

    }

    fun setTypeface(fontId: Int) {
        layoutContactIconBinding.tvContactLetter.typeface =
            ResourcesCompat.getFont(layoutContactIconBinding.root.context, fontId)
    }

    fun setTextSize(textSize: Float) {
        layoutContactIconBinding.tvContactLetter.textSize = textSize
    }
}
