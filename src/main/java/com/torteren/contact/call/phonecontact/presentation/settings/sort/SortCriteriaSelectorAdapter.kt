/*
 * Adapts a list of SortCriteria to rows that each show a title and a radio button. Tapping a row
 * changes isSelected on the objects in the list in place, so only the tapped entry stays selected.
 * It then passes that criterion to onItemPressed and redraws every row. Because the objects are
 * changed in place, a caller holding the same list sees the new flags.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.LayoutItemSortCriteriaBinding
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria

class SortCriteriaSelectorAdapter(
    private var criteria: List<SortCriteria>,
    private var onItemPressed: ((ContactsSortCriteria) -> Unit) = {}
) :
    RecyclerView.Adapter<SortCriteriaSelectorAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: LayoutItemSortCriteriaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sortCriteria: SortCriteria) {
            with(binding) {
                selectCriteriaText.text =
                    root.context.getString(sortCriteria.criteria.titleResource)
                selectCriteriaRadioButton.isChecked = sortCriteria.isSelected
                root.setOnClickListener {
                    // Sets the flag on the entry equal to the tapped one and clears it on the
                    // rest, giving single selection.
                    this@SortCriteriaSelectorAdapter.criteria.forEach {
                        it.isSelected = (it == sortCriteria)
                    }
                    onItemPressed.invoke(sortCriteria.criteria)
                    // A full redraw is needed so that the row that was checked before shows as
                    // unchecked.
                    this@SortCriteriaSelectorAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutItemSortCriteriaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind sets the click listener again on every call, so a recycled holder acts on its
        // current item.
        criteria[position].let(holder::bind)
    }

    override fun getItemCount(): Int = criteria.size

    // Replaces the whole list and redraws all rows.
    fun update(criteria: List<SortCriteria>) {
        this.criteria = criteria
        notifyDataSetChanged()
    }
}
