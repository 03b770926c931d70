/*
 * Drives an editable list of contact events in a RecyclerView, one row per Event in a list the
 * adapter holds and mutates in place. Each row shows the event's value, a dropdown of EventType
 * titles and either an add or a delete button. Picking a type writes it straight into the bound
 * Event. Tapping the value opens a date picker whose result is written into the Event and then
 * reported, with the whole list, through textChangeListener. Rows are appended or removed by
 * changing that same list and then notifying the RecyclerView.
 */
package com.torteren.contact.call.phonecontact.presentation.addContact.adapters

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemContactEventBinding
import com.torteren.contact.call.phonecontact.domain.models.Event
import com.torteren.contact.call.phonecontact.domain.models.EventType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import java.util.Calendar

@SuppressLint("NotifyDataSetChanged")
class ContactEventAdapter(
    events: MutableList<Event>,
    private val textChangeListener: (List<Event>) -> Unit
) : RecyclerView.Adapter<ContactEventAdapter.ViewHolder>() {

    /**
     * Starts as the caller's own list, so add and remove change it too; update swaps in a copy,
     * after which the caller's list no longer follows edits.
     */
    private var events = events

    fun isEventEnabled(): Boolean {
        if (events.isEmpty()) {
            return false
        }
        // True once any value has a non-space character; a list holding "" and " " gives false.
        return events.any { it.value.isNotBlank() }
    }

    fun getEvents() = events

    /**
     * Inner so rows can reach events, textChangeListener and the outer adapter's notify methods.
     */
    inner class ViewHolder(val binding: ItemContactEventBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context

        /**
         * Runs on every bind, including recycled holders, so each listener is replaced by one that
         * captures the newly bound event.
         */
        fun bind(event: Event) {
            setEvent(event)
            setEventType(event)
            setActionRemove()
            bindListeners(event)
        }

        private fun setEvent(event: Event) {
            binding.edtEvent.setText(event.value)
        }

        private fun setEventType(event: Event) {
            binding.actEventType.setAdapter(adapter)
            // Passing false as the filter flag keeps the dropdown from being filtered down to the
            // title just set.
            binding.actEventType.setText(
                context.getString(event.type.eventTypeTitleResource), false
            )
            binding.actEventType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, com.torteren.contact.call.phonecontact.R.drawable.ic_chevron_down_12),
                null
            )
        }

        /**
         * Built once per holder after context is set. Options follow EventType.entries order,
         * which the item click listener relies on to turn a position back into a type.
         */
        private val adapter = object : ArrayAdapter<String>(
            context,
            com.torteren.contact.call.phonecontact.R.layout.item_dropdown_menu,
            getEventTypeStrings()
        ) {
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = convertView ?: LayoutInflater.from(context)
                    .inflate(
                        com.torteren.contact.call.phonecontact.R.layout.item_dropdown_menu,
                        parent,
                        false
                    )
                view.findViewById<TextView>(com.torteren.contact.call.phonecontact.R.id.dropdown_text).text = getItem(position)

                val divider = view.findViewById<View>(com.torteren.contact.call.phonecontact.R.id.divider)
                // Only the last option hides its divider; with four options, positions 0 to 2 show
                // it and 3 hides it.
                divider?.isVisible = position != count - 1
                return view
            }
        }

        private fun getEventTypeStrings(): Array<String> {
            return EventType.entries
                .map { context.getString(it.eventTypeTitleResource) }
                .toTypedArray()
        }

        /**
         * Row 0 shows only the add button and every other row shows only delete, so the first row
         * can't be removed and new rows come from it.
         */
        private fun setActionRemove() {
            val firstItem = adapterPosition != 0
            binding.btnDelete.isInvisible = !firstItem
            binding.btnAdd.isInvisible = firstItem
        }

        private fun bindListeners(event: Event) {
            // The end icon is swapped between these: up while the list is open, down after a pick
            // or a dismiss.
            val dropUp = ContextCompat.getDrawable(context,com.torteren.contact.call.phonecontact.R.drawable.ic_chevron_up_12)
            val dropDown = ContextCompat.getDrawable(context,com.torteren.contact.call.phonecontact.R.drawable.ic_chevron_down_12)
            binding.btnDelete.setOnClickListener {
                removeEvent(adapterPosition)
            }

            binding.btnAdd.setOnClickListener {
                addNewEvent()
            }

            binding.actEventType.setOnClickListener {
                binding.actEventType.showDropDown()
                binding.actEventType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropUp, null)
            }

            binding.actEventType.setOnItemClickListener { _, _, position, _ ->
                event.type = EventType.entries[position]
                binding.actEventType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDown, null)
            }

            binding.actEventType.setOnDismissListener {
                binding.actEventType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDown, null)
            }

            binding.edtEvent.setOnClickListener {
                showDatePickerDialog(event)
            }
        }

        private fun showDatePickerDialog(event: Event) {
            // Get current date for default values
            val calendar = Calendar.getInstance()
            // The picker opens on today's date, not on the event's stored value.
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // Create DatePickerDialog
            val datePickerDialog = DatePickerDialog(
                itemView.context,
                { _, selectedYear, selectedMonth, selectedDay ->
                    // Format the selected date as year-month-day, the form the contacts provider
                    // stores and the detail screen parses
                    val formattedDate = "%04d-%02d-%02d".format(java.util.Locale.ROOT, selectedYear, selectedMonth + 1, selectedDay)
                    // DatePickerDialog months are zero-based, so month index 2 is written as 03.
                    binding.edtEvent.setText(formattedDate)
                    event.value = formattedDate
                    // The whole list is reported, not just the changed event.
                    textChangeListener(events)
                },
                year,
                month,
                day
            )
            datePickerDialog.show()
        }

        /**
         * Appends a blank OTHER event; with two rows it lands at index 2. textChangeListener is
         * not called here.
         */
        private fun addNewEvent() {
            try {
                events.add(Event("", EventType.OTHER))
                notifyItemInserted(events.size - 1)
            } catch (e: Exception) {
                // A failure is only logged; the list stays as it was when the exception occurred.
                Log.w(getTagName(this), "Error adding event to contact", e)
            }
        }

        /**
         * The listener sees the shortened list before the view is told. Rebinding from the removed
         * position onward refreshes later rows, so the row that moves to 0 gets the add button and
         * each delete click uses its new position. Removing index 1 of 4 leaves 3 rows, and rows 1
         * and 2 are rebound.
         */
        private fun removeEvent(adapterPosition: Int) {
            try {
                events.removeAt(adapterPosition)
                textChangeListener(events)
                notifyItemRemoved(adapterPosition)
                notifyItemRangeChanged(adapterPosition, events.size)
            } catch (e: Exception) {
                Log.w(getTagName(this@ViewHolder), "Error removing event from contact", e)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContactEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds the Event object itself, so edits made through the row change the list entry.
        holder.bind(events[position])
    }

    override fun getItemCount(): Int = events.size

    /**
     * Copies items, so later edits no longer reach the caller's list; every row is rebound.
     */
    fun update(items: List<Event>) {
        this.events = items.toMutableList()
        notifyDataSetChanged()
    }
}
