/*
 * RecyclerView adapter that shows a list of MoreOption entries, each as an icon and a title, and
 * reports taps through a callback given at construction. The list is swapped out wholesale through
 * update, which redraws every row.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torteren.contact.call.phonecontact.databinding.ItemMoreOptionsBinding
import com.torteren.contact.call.phonecontact.domain.models.MoreOption

class AfterCallMoreOptionsAdapter(
    private var items: List<MoreOption>,
    private var onItemPressed: (MoreOption) -> Unit = {}
) : RecyclerView.Adapter<AfterCallMoreOptionsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemMoreOptionsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MoreOption) {
            binding.imgMoreOptions.setImageResource(item.iconResource)
            // titleResource is a string resource ID, resolved through the row view's context
            // rather than stored as text.
            binding.txtTitleMoreOptions.text = binding.root.context.getString(item.titleResource)
            // The listener is set again on each bind, so a recycled row always reports the item it
            // currently shows rather than an earlier one.
            binding.clMoreOptions.setOnClickListener {
                onItemPressed(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMoreOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun update(items: List<MoreOption>) {
        this.items = items
        // Full refresh without diffing: every visible row is rebound even if only one item
        // changed.
        notifyDataSetChanged()
    }
}
