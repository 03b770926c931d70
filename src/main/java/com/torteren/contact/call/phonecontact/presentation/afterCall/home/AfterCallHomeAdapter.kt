/*
 * Shows ItemInfoCall entries in a RecyclerView, each row inflated from an item binding. The item's
 * type supplies the icon, its tint and its background colour, while title and description fill two
 * text views. Tapping a row hands the item to the callback given at construction. The list is
 * replaced as a whole through update, which redraws every row.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.home

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemAfterCallHomeInfoBinding
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.models.ItemInfoCall

class AfterCallHomeAdapter(
    private var items: List<ItemInfoCall>,
    private val onItemActionPressed: (ItemInfoCall) -> Unit
) :
    RecyclerView.Adapter<AfterCallHomeAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemAfterCallHomeInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Keeps the passed list by reference without copying it. notifyDataSetChanged makes the
     * RecyclerView ask getItemCount again and rebind every visible row.
     */
    fun update(items: List<ItemInfoCall>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: ItemAfterCallHomeInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemInfoCall) {
            // Every setter runs on each bind, so a recycled holder never keeps the previous item's
            // listener, colours or text.
            setUpListeners(item)
            setUpIcon(item)
            setUpTitle(item)
            setUpSubtitle(item)
        }

        private fun setUpIcon(item: ItemInfoCall) = with(binding) {
            // The type returns colour resource ids, which must be resolved through the view's
            // context before use.
            ivItemInfoIconContainer.backgroundTintList =
                ColorStateList.valueOf(root.context.getColor(item.type.getIconBgrColorResource()))
            ivItemInfoIcon.setImageResource(item.type.getIconResource())
            ivItemInfoIcon.setColorFilter(root.context.getColor(item.type.getColorResource()))
        }

        private fun setUpTitle(item: ItemInfoCall) = with(binding) {
            tvItemInfoTitle.text = item.title
        }

        private fun setUpSubtitle(item: ItemInfoCall) = with(binding) {
            tvItemInfoSubtitle.text = item.description
        }

        private fun setUpListeners(item: ItemInfoCall) = with(binding) {
            layoutAfterCallHomeInfoItem.setOnClickListener { onItemActionPressed(item) }
        }
    }
}
