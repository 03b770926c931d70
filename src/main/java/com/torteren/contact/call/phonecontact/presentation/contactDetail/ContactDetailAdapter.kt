/*
 * Shows a contact's detail entries as rows with a title, an optional subtitle, an optional
 * secondary icon button and a divider. Each bind sets these from one ContactDetailItem. A tap on
 * the row or on the icon is passed to the constructor callback with ContactDetailItemAction.ITEM
 * or SECONDARY_ACTION. update swaps the whole list and redraws every row.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.ItemContactDetailInfoBinding
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItem
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItemType

class ContactDetailAdapter(
    private var items: List<ContactDetailItem>,
    private var onItemActionPressed: (ContactDetailItem, ContactDetailItemAction) -> Unit
) : RecyclerView.Adapter<ContactDetailAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return ItemViewHolder(
            ItemContactDetailInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position)
    }

    override fun getItemCount() = items.size

    /**
     * The holder is inner so that bind can read the adapter's current items to decide whether this
     * row is the last one.
     */
    inner class ItemViewHolder(private val binding: ItemContactDetailInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ContactDetailItem, position: Int) {
            setTitle(item)
            setSubtitle(item)
            setSecondaryAction(item)
            setItemListeners(item)

            // With 3 items, positions 0 and 1 show a divider and position 2 hides it. Because
            // update redraws everything, a row that stops being last gets its divider back.
            val isLastItem = position == items.size - 1
            binding.divider.isVisible = !isLastItem
        }

        private fun setTitle(item: ContactDetailItem) {
            binding.apply {
                tvItemInformationTitle.apply {
                    text = item.title

                    // PHONE is one line in blue medium text. WEBSITE wraps freely in blue. NOTE
                    // wraps freely in the secondary colour. Every other type is one line in the
                    // secondary colour.
                    when (item.type) {
                        ContactDetailItemType.PHONE -> {
                            maxLines = 1
                            setTextColor(root.context.getColor(R.color.Color_Text_Blue))
                            TextViewCompat.setTextAppearance(this, R.style.body_medium_16)
                        }

                        ContactDetailItemType.WEBSITE -> {
                            maxLines = Integer.MAX_VALUE
                            setTextColor(root.context.getColor(R.color.Color_Text_Blue))
                            TextViewCompat.setTextAppearance(this, R.style.body_regular_16)
                        }

                        ContactDetailItemType.NOTE -> {
                            maxLines = Integer.MAX_VALUE
                            setTextColor(root.context.getColor(R.color.Color_Text_Secondary))
                            TextViewCompat.setTextAppearance(this, R.style.body_regular_16)
                        }

                        else -> {
                            maxLines = 1
                            setTextColor(root.context.getColor(R.color.Color_Text_Secondary))
                            TextViewCompat.setTextAppearance(this, R.style.body_regular_16)
                        }
                    }
                }

                // A blank title hides the title view but still leaves the rest of the row in
                // place.
                tvItemInformationTitle.isVisible = !item.title.isBlank()
            }
        }

        private fun setSubtitle(item: ContactDetailItem) {
            binding.apply {
                tvItemInformationSubtitle.text = item.subtitle
                // A null or blank subtitle hides the view.
                tvItemInformationSubtitle.isVisible = !item.subtitle.isNullOrBlank()
            }
        }

        private fun setSecondaryAction(item: ContactDetailItem) {
            binding.apply {
                // The button is visible only when secondaryActionResource is non-null. In that
                // case its icon is set before true is returned.
                btnItemActionSecondary.isVisible =
                    item.secondaryActionResource?.let {
                        btnItemActionSecondary.setImageResource(it)
                        true
                    } ?: false
            }
        }

        private fun setItemListeners(item: ContactDetailItem) {
            binding.apply {
                // Listeners are replaced on every bind so that a recycled view reports its current
                // item, not the item it showed before.
                root.setOnClickListener {
                    onItemActionPressed.invoke(item, ContactDetailItemAction.ITEM)
                }
                btnItemActionSecondary.setOnClickListener {
                    onItemActionPressed.invoke(item, ContactDetailItemAction.SECONDARY_ACTION)
                }
            }
        }
    }


    fun update(items: List<ContactDetailItem>) {
        this.items = items
        // Redraws all rows without diffing, so per-item change animations are not played.
        notifyDataSetChanged()
    }
}
