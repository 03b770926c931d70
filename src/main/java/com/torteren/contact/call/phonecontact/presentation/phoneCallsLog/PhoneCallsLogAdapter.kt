/*
 * Shows a mixed list of header rows and call log rows in a RecyclerView. getItemViewType takes
 * each item's type value, and onCreateViewHolder uses it to pick the header layout or the call row
 * layout. onBindViewHolder then hands the item to the holder's bind. Headers are bound by
 * ItemHeaderViewHolder, and call rows by the inner ItemViewHolder, which fills call type, date and
 * duration from a CallLogModel.
 */
package com.torteren.contact.call.phonecontact.presentation.phoneCallsLog

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemHeaderBinding
import com.torteren.contact.call.phonecontact.databinding.ItemPhoneCallLogBinding
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.models.ViewHolder
import com.torteren.contact.call.phonecontact.presentation.commons.utils.formattedDateTimeLog
import com.torteren.contact.call.phonecontact.presentation.commons.utils.formattedToTimeDuration
import com.torteren.contact.call.phonecontact.presentation.commons.viewHolders.ItemHeaderViewHolder

class PhoneCallsLogAdapter(private var items: List<Item>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the HEADER value gets the header layout. Every other view type value becomes a call
        // log row.
        return if (viewType == Item.Type.HEADER.value) {
            val binding = ItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            ItemHeaderViewHolder(binding = binding)
        } else {
            val binding = ItemPhoneCallLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            ItemViewHolder(binding = binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that don't implement ViewHolder are left unbound; bind accepts any Item.
        if (holder is ViewHolder) {
            holder.bind(items[position], position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The value returned here is the viewType that onCreateViewHolder receives.
        return items[position].itemType.value
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item diffing.
     */
    fun update(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(
        private val binding: ItemPhoneCallLogBinding
    ) : RecyclerView.ViewHolder(binding.root), ViewHolder {
        override fun <T> bind(item: T, position: Int) {
            (item as? CallLogModel)?.let { item ->

                setCallType(item)
                setDateInfo(item)
                setDurationInfo(item)
            }
        }

        private fun setCallType(item: CallLogModel){
            // The label, container tint, icon and icon tint all come from resource ids on the call
            // type, resolved through the row's context.
            binding.tvCallLogType.setText(item.callType.descriptionResource)
            binding.imgCallLogCallTypeContainer.backgroundTintList =
                ColorStateList.valueOf(
                    binding.root.context.getColor(item.callType.iconBgrColorResource)
                )
            binding.imgCallLogCallType.setImageResource(
                item.callType.iconResource
            )
            binding.imgCallLogCallType.setColorFilter(
                binding.root.context.getColor(item.callType.colorResource)
            )
        }

        private fun setDateInfo(item: CallLogModel){
            binding.tvCallLogDate.setText(
                item.date.formattedDateTimeLog()
            )
        }

        private fun setDurationInfo(item: CallLogModel){
            binding.tvCallLogDuration.setText(
                item.duration.formattedToTimeDuration()
            )
        }
    }
}
