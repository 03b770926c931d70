/*
 * Shows a mixed list of header rows and contact rows in a RecyclerView and supports fast-scroll
 * section lookup. getItemViewType passes each Item's type value to onCreateViewHolder. That method
 * inflates a header holder for HEADER and a contact row for every other type. onBindViewHolder
 * binds any holder that implements ViewHolder and then styles header holders. getSections must run
 * before getPositionForSection, because it rebuilds the position list the latter reads. update
 * swaps in a new list and redraws every row.
 */
package com.torteren.contact.call.phonecontact.presentation.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.ItemContactBinding
import com.torteren.contact.call.phonecontact.databinding.ItemHeaderBinding
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.models.ItemHeader
import com.torteren.contact.call.phonecontact.presentation.commons.models.ViewHolder
import com.torteren.contact.call.phonecontact.presentation.commons.viewHolders.ContactIconViewHolder
import com.torteren.contact.call.phonecontact.presentation.commons.viewHolders.ItemHeaderViewHolder
import java.util.Locale

class ContactsAdapter(
    private var items: List<Item>,
    private val onItemClickListener: ((Item) -> Unit)? = null,
    private val onLongItemClickListener: ((Item) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {
    /**
     * Adapter positions of the headers that produced each section label, in section order. Only
     * getSections fills this list.
     */
    private var mSectionPositions = arrayListOf<Int>()

    inner class ItemIconViewHolder(private val binding: ItemContactBinding) :
        ContactIconViewHolder(binding.root, binding.layoutContactIcon), ViewHolder {
        // Anything that is not a Contact is ignored. A recycled row bound to such an item keeps
        // its previous text, icon and listeners.
        override fun <T> bind(item: T, position: Int) {
            if (item is Contact) {
                setContactName(item)
                setContactIcon(item)
                setItemListeners(item)
            }
        }

        private fun setContactName(item: Contact) {
            binding.tvContactName.text = item.getNameOrPhoneNumber()
        }

        private fun setItemListeners(item: Contact) {
            // Returning true consumes the long press, so the click listener below does not also
            // fire for the same gesture.
            binding.root.setOnLongClickListener {
                onLongItemClickListener?.invoke(item)
                true
            }
            // Both listeners capture this item and are replaced on every bind, so a recycled row
            // never reports an older contact.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Item.Type.HEADER.value -> {
                val binding =
                    ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemHeaderViewHolder(binding)
            }
            else -> {
                val binding =
                    ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemIconViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The two casts are independent. A header holder that also implements ViewHolder is bound
        // first, and the header styling is then applied on top.
        items[position].let { item ->
            (holder as? ViewHolder)?.bind(item, position)
            (holder as? ItemHeaderViewHolder)?.let { header ->
                header.setUpText(holder.itemView.context.getColor(R.color.Color_Text_Secondary))
                header.uppercase()
                header.setDividerVisible(true)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    /**
     * Every position reports section 0, whatever header it falls under.
     */
    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getSections(): Array<String> {
        val sections: ArrayList<String> = arrayListOf()
        mSectionPositions.clear()

        items.forEachIndexed { index, s ->
            if (s.itemType == Item.Type.HEADER) {
                // Each label is the upper-cased first character of a header's title. Headers with
                // an empty or null title add no section. Headers that share a letter add
                // duplicates. Example: "a" at 0 and "B" at 5 give sections [A, B] and positions
                // [0, 5].
                val i = (s as? ItemHeader)?.title?.firstOrNull()?.uppercase(Locale.getDefault())
                i?.let {
                    sections.add(it)
                    mSectionPositions.add(index)
                }

            }
        }
        return sections.toTypedArray()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Throws if sectionIndex is outside the sections built by the last getSections call. This
        // includes any call made before getSections has run.
        return mSectionPositions[sectionIndex]
    }

    fun update(items: List<Item>) {
        this.items = items
        // Section positions stay stale until getSections is called again on the new list.
        notifyDataSetChanged()
    }
}
