/*
 * Shows a list of Language entries in a RecyclerView, one row each with a localized title, an icon
 * and a radio button that reflects the selection. Titles and icons are stored on Language as
 * resource names and are looked up when a row is bound. A tap on a row goes to the onItemPressed
 * callback. The adapter never changes selection itself; new radio states appear only after the
 * caller passes a fresh list to update.
 */
package com.torteren.contact.call.phonecontact.presentation.languageSelector

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemLanguageBinding
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getResourceByName

class LanguageSelectorAdapter(
    private var languages: List<Language>,
    private var onItemPressed: (Language) -> Unit = {},
) : RecyclerView.Adapter<LanguageSelectorAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(language: Language) {
            // The title name is resolved to a string resource id, then read through the row's
            // context.
            binding.txtSelectLanguage.text = language.titleResourceId.getString(binding.root.context)
            binding.imgSelectLanguage.setImageResource(getResource(language.iconResourceId, binding.root.context))
            // The radio button only mirrors isSelected; tapping a row does not toggle it here.
            binding.selectLanguageRadioButton.isChecked = language.isSelected
            binding.root.setOnClickListener { onItemPressed(language) }
        }

        private fun String.getString(context: Context): String {
            return context.getString(getStringResource(this, context))
        }

        private fun getStringResource(resourceName: String, context: Context): Int {
            return context.getResourceByName(resourceName, "string")
        }

        @Suppress("SameParameterValue")
        private fun getResource(resourceName: String, context: Context): Int {
            // getIdentifier returns 0 when no drawable with this name exists in the app package.
            return context.resources.getIdentifier(resourceName, "drawable", context.packageName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(languages[position])
    }

    override fun getItemCount(): Int = languages.size

    fun update(items: List<Language>) {
        languages = items
        // Every row is rebound because there is no diffing, which refreshes all radio states at
        // once.
        notifyDataSetChanged()
    }
}
