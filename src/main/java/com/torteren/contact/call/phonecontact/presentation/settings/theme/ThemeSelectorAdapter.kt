/*
 * Shows each AppTheme as a row with a title and a radio button, and keeps the selection state in
 * the list items themselves. Tapping a row sets isSelected only on the tapped item, passes its
 * theme to the callback, and then redraws every row so the radio buttons follow the flags. update
 * swaps in a whole new list and redraws it.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.LayoutItemThemeBinding
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme

class ThemeSelectorAdapter(
    private var themes: List<AppTheme>, private val onItemPressed: (SelectTheme) -> Unit = {}
) : RecyclerView.Adapter<ThemeSelectorAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: LayoutItemThemeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(appTheme: AppTheme) {
            binding.selectThemeText.text = binding.root.context.getString(appTheme.theme.titleResource)
            binding.selectThemeRadioButton.isChecked = appTheme.isSelected
            binding.root.setOnClickListener {
                // Uses data class equality, which compares theme and flag. With one entry per
                // theme, only the tapped row ends up true.
                themes.forEach { theme ->  theme.isSelected = theme == appTheme }
                onItemPressed(appTheme.theme)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutItemThemeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = themes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(themes[position])
    }

    // Replaces the list reference, so later taps change the flags on the new items.
    fun update(items: List<AppTheme>) {
        themes = items
        notifyDataSetChanged()
    }
}
