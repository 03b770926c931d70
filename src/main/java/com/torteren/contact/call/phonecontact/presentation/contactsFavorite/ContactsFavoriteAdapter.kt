/*
 * Shows favorite contacts in a RecyclerView list, one inflated item layout per contact.
 * onBindViewHolder hands the contact at a position to the inner holder, which sets the name, the
 * icon and the text size, and attaches click and long-click callbacks supplied by the owner. The
 * list is swapped as a whole through update, which redraws every row.
 */
package com.torteren.contact.call.phonecontact.presentation.contactsFavorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemContactFavoriteBinding
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.models.ViewHolder
import com.torteren.contact.call.phonecontact.presentation.commons.viewHolders.ContactIconViewHolder

/**
 * Both callbacks are optional; when one is null, its listener is still attached but does nothing.
 */
class ContactsFavoriteAdapter(
    private var items: List<Contact>,
    private val onItemClickListener: ((Item) -> Unit)? = null,
    private val onLongItemClickListener: ((Item) -> Unit)? = null
) : RecyclerView.Adapter<ContactsFavoriteAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemContactFavoriteBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(item = items[position], position = position)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
        private val binding: ItemContactFavoriteBinding,
        ) : ContactIconViewHolder(binding.root, binding.layoutContactIcon), ViewHolder {

        /**
         * Generic so it fits the shared ViewHolder interface; a value that is not a Contact leaves
         * the row untouched.
         */
        override fun <T> bind(item: T, position: Int) {
            if(item is Contact) {
                setContactName(item = item)
                setContactIcon(item = item)
                setItemListeners(item = item)
                setTextSize(textSize = 24f)
            }
        }

        private fun setContactName(item: Contact){
            binding.tvContactName.text = item.getNameOrPhoneNumber()
        }

        private fun setItemListeners(item: Contact) = with(binding) {
            // Returning true marks the long press as consumed, so the plain click listener does
            // not also fire for the same gesture.
            root.setOnLongClickListener {
                onLongItemClickListener?.invoke(item)
                true
            }
            root.setOnClickListener { onItemClickListener?.invoke(item) }
        }
    }

    /**
     * Replaces the backing list and reports a full change, so every visible row is rebound and no
     * per-item difference is computed.
     */
    fun update(items: List<Contact>){
        this.items = items
        notifyDataSetChanged()
    }

}
