/*
 * Shows one row per name-order option, with a radio button that mirrors each item's isSelected
 * flag. Tapping a row marks only that item as selected in the shared list, passes its criteria to
 * onItemPressed and redraws every row. The list is changed in place, so the caller's
 * NameOrderCriteria objects change as well.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.LayoutItemNameOrderCriteriaBinding
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria

class NameOrderCriteriaSelectorAdapter(
    private var criteria: List<NameOrderCriteria>,
    private var onItemPressed: (ContactNameOrderCriteria) -> Unit = {}
) : RecyclerView.Adapter<NameOrderCriteriaSelectorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemNameOrderCriteriaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(criteria[position])
    }

    override fun getItemCount(): Int = criteria.size

    // Replaces the whole list and redraws every row without comparing it to the old one.
    fun update(criteria: List<NameOrderCriteria>) {
        this.criteria = criteria
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: LayoutItemNameOrderCriteriaBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(orderCriteria: NameOrderCriteria) {
            binding.orderCriteriaText.text = binding.root.context.getString(orderCriteria.criteria.titleResource)
            binding.orderCriteriaRadioButton.isChecked = orderCriteria.isSelected
            binding.root.setOnClickListener {
                // Sets every other item's flag to false so that only one row stays checked. For
                // example, tapping the second of three rows leaves only that row true.
                criteria.forEach { it.isSelected = it == orderCriteria }
                onItemPressed(orderCriteria.criteria)
                notifyDataSetChanged()
            }
        }

    }

}
