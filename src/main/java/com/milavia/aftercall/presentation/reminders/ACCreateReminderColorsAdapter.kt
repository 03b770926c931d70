/*
 * A RecyclerView adapter that shows one swatch per color int and tracks a single selected
 * position. Binding tints each swatch and shows the selection mark only on the selected row. A
 * press goes to the private onItemPressed method, which moves the selection, rebinds the affected
 * rows and reports the new position through the optional callback.
 */
package com.milavia.aftercall.presentation.reminders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.databinding.AcItemSelectColorBinding
import com.milavia.aftercall.presentation.commons.extensions.getTagName

class ACCreateReminderColorsAdapter(
    private var colors: List<Int>,
    private val onItemPressed: ((position: Int) -> Unit)? = null,
) : RecyclerView.Adapter<ACCreateReminderColorsAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first swatch is marked before any press; update does not reset it.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AcItemSelectColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(colors[position], position)

    override fun getItemCount(): Int = colors.size

    fun update(items: List<Int>) {
        colors = items
        notifyDataSetChanged()
    }

    /**
     * This check is read at bind time, so selection changes appear only after a row is rebound.
     */
    private fun isItemSelected(position: Int) = position == selectedPosition

    private fun onItemPressed(color: Int, position: Int) {
        try {
            // Example: with 2 selected, pressing 5 rebinds rows 2 and 5 and reports 5.
            if(position != selectedPosition) {
                val previousSelectedPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousSelectedPosition)
                notifyItemChanged(selectedPosition)
                // The callback fires only after the selection has moved, with the selected position.
                onItemPressed?.invoke(selectedPosition)
            }else {
                // Pressing the selected item again resets the selection to the first position
                selectedPosition = 0
                notifyItemChanged(position)
                onItemPressed?.invoke(selectedPosition)
            }
        }catch (ex: Exception){
            // Exceptions from the notify calls or the callback are logged instead of propagating
            // to the click handler.
            ACLogger.logDebug("Error ACCreateReminderColorsAdapter onItemPressed ${ex.printStackTrace()}", getTagName())
        }
    }

    inner class ViewHolder(val binding: AcItemSelectColorBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(@ColorInt color: Int, position: Int) {
            setUpColor(color, position)
            setListeners(color, position)
        }

        private fun setUpColor(@ColorInt color: Int, position: Int) {
            // The selection mark is visible only on the selected row.
            binding.imgColorSelection.isVisible = isItemSelected(position)
            binding.imgColor.backgroundTintList = ColorStateList.valueOf(color)
        }

        private fun setListeners(@ColorInt color: Int, position: Int) {
            // The position is captured when the row is bound. The two-argument call resolves to
            // the private method, not the callback property.
            binding.clSelectColor.setOnClickListener {
                onItemPressed(color, position)
            }
        }
    }
}
