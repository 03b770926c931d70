/*
 * Lists the contacts suggested on the dial screen. Each row shows an icon, a title, an optional
 * phone-number subtitle and a call button. Binding passes the contact at each position through the
 * shared ViewHolder interface. A tap on the row reports the whole Contact to one callback, while
 * the call button reports only the default phone number string to another, so the owner decides
 * whether to navigate or to dial.
 */
package com.torteren.contact.call.phonecontact.presentation.dial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemSuggestionBinding
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.models.ViewHolder
import com.torteren.contact.call.phonecontact.presentation.commons.viewHolders.ContactIconViewHolder

class DialContactsAdapter(
    private var items: List<Contact>,
    private val onItemClickListener: ((Contact) -> Unit)? = null,
    private val onItemActionClickListener: ((String) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSuggestionBinding.inflate(inflater, parent, false)
        return ItemIconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        // Only holders that implement ViewHolder are bound; since onCreateViewHolder returns
        // ItemIconViewHolder for every view type, every row matches.
        when (holder) {
            is ViewHolder -> holder.bind(currentItem, position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun update(items: List<Contact>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ItemIconViewHolder(
        private val binding: ItemSuggestionBinding
    ) : ContactIconViewHolder(binding.root, binding.layoutContactIcon), ViewHolder {

        override fun <T> bind(item: T, position: Int) {
            if (item is Contact) {
                setContactIcon(item = item)
                setContactTitle(item = item)
                setContactSubtitle(item = item)
                setItemListeners(item = item)
            }
        }

        private fun setContactTitle(item: Contact) {
            binding.tvSuggestionTitle.text = item.getNameOrPhoneNumber()
        }

        /**
         * Visibility is set in both branches because rows are recycled; without the else branch, a
         * reused row could keep the subtitle of a contact that had a name. GONE also frees the
         * space the view took.
         */
        private fun setContactSubtitle(item: Contact) = with(binding) {
            if (item.getContactFullName().isNotBlank()) {
                tvSuggestionSubtitle.text = item.getDefaultPhoneNumber()
                tvSuggestionSubtitle.visibility = View.VISIBLE
            } else {
                tvSuggestionSubtitle.visibility = View.GONE
            }
        }

        private fun setItemListeners(item: Contact) = with(binding) {
            root.setOnClickListener {
                onItemClickListener?.invoke(item)
            }

            // The button has its own listener, separate from the row's, so tapping it reports the
            // number instead of the contact.
            btnSuggestionCallAction.setOnClickListener {
                onItemActionClickListener?.invoke(item.getDefaultPhoneNumber())
            }
        }
    }
}
