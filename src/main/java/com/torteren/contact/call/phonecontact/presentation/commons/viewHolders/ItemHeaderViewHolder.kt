/*
 * Binds section header rows: bind takes the title from a string resource key when one is set,
 * otherwise from the plain title, and ignores items that are not ItemHeader. The other methods
 * restyle the title that is already bound or show and hide its divider.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.viewHolders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemHeaderBinding
import com.torteren.contact.call.phonecontact.presentation.commons.models.ItemHeader
import com.torteren.contact.call.phonecontact.presentation.commons.models.ViewHolder

class ItemHeaderViewHolder(private val binding: ItemHeaderBinding) :
    RecyclerView.ViewHolder(binding.root), ViewHolder {


    override fun <T> bind(item: T, position: Int) {
        if (item is ItemHeader) {
            if (item.titleKey != null)
                binding.tvHeaderTitle.text =
                    binding.root.context.getString(item.titleKey!!)
            else {
                if (item.title != null)
                    binding.tvHeaderTitle.text = item.title
            }
        }
    }

    fun setUpText(color: Int) {
        binding.tvHeaderTitle.setTextColor(color)
    }


    /**
     * Converts the text currently shown, so call it after bind, since a later bind writes the
     * original casing back.
     */
    fun uppercase() {
        binding.tvHeaderTitle.text = binding.tvHeaderTitle.text.toString().uppercase()
    }

    fun setDividerVisible(visible: Boolean) {
        binding.divider.isVisible = visible
    }
}
