/*
 * A RecyclerView adapter that renders each reminder as a row with a color tint, an optional
 * message, a date-and-time line and a delete button. The adapter never changes its list itself. A
 * delete press only hands the reminder to the optional listener, and the displayed list changes
 * only when update supplies a new one.
 */
package com.milavia.aftercall.presentation.reminders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.milavia.aftercall.commons.extensions.formattedDate
import com.milavia.aftercall.commons.extensions.formattedTime
import com.milavia.aftercall.databinding.AcLayoutItemReminderBinding
import com.milavia.aftercall.domain.models.ACReminder

class ACRemindersAdapter(
    private var items: List<ACReminder>,
    private val onReminderDeletePressedListener: ((ACReminder) -> Unit)? = null
): RecyclerView.Adapter<ACRemindersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AcLayoutItemReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /**
     * Replaces the whole list and rebinds every row; no diffing is done.
     */
    fun update(items: List<ACReminder>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: AcLayoutItemReminderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reminder: ACReminder) {
            setUpColor(reminder.color)
            setUpTitle(reminder.title)
            setListeners(reminder)
            setUpDateTime(reminder)
        }

        private fun setUpColor(@ColorInt reminderColor: Int) {
            binding.imgColorEvent.apply {
                backgroundTintList = ColorStateList.valueOf(reminderColor)
            }
        }

        private fun setUpTitle(title: String) {
            binding.tvtMessage.apply {
                text = title
                // A blank title hides the message view, so an empty or whitespace-only title takes
                // up no space in the row.
                visibility = if(title.isBlank()) View.GONE else View.VISIBLE
            }
        }

        private fun setUpDateTime(reminder: ACReminder) {
            // Joins the date and time with a bullet, for example "<date> • <time>", using the
            // formattedDate and formattedTime extensions.
            binding.txtNameEvent.text = "${reminder.date.formattedDate()} \u2022 ${reminder.date.formattedTime()}"
        }

        private fun setListeners(reminder: ACReminder) {
            binding.btnDeleteEvent.setOnClickListener {
                // With no listener, the button does nothing.
                onReminderDeletePressedListener?.invoke(reminder)
            }
        }
    }
}
