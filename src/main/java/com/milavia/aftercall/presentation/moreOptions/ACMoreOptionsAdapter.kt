/*
 * Shows MoreOption entries in a RecyclerView. Each row is inflated from the item binding, and bind
 * sets the row's icon and title. A tap on the row container calls onItemPressed with that row's
 * option. update swaps the list wholesale and then redraws every row.
 */
package com.milavia.aftercall.presentation.moreOptions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.milavia.aftercall.databinding.AcItemMoreOptionsBinding
import com.milavia.aftercall.presentation.moreOptions.models.MoreOption

class ACMoreOptionsAdapter(
    private var items: List<MoreOption>,
    private var onItemPressed: (MoreOption) -> Unit = {},
) : RecyclerView.Adapter<ACMoreOptionsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: AcItemMoreOptionsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MoreOption) {
            binding.apply {
                imgMoreOptions.setImageResource(item.iconResource)
                // titleResource is used as a string resource id and is resolved through the row's
                // context on every bind.
                txtTitleMoreOptions.text = binding.root.context.getString(item.titleResource)
                // The listener is replaced on each bind, so a recycled row reports the item it
                // currently shows.
                clMoreOptions.setOnClickListener {
                    onItemPressed(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AcItemMoreOptionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun update(items: List<MoreOption>) {
        this.items = items
        // Without diffing, every visible row is rebound and positions follow the new list's
        // indices.
        notifyDataSetChanged()
    }
}
