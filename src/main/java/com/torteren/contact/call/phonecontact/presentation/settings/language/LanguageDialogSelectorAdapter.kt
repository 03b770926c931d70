/*
 * Shows languages in a RecyclerView, each row with a title, an icon and a radio button. The title
 * and icon are resolved from resource names each time a row is bound. Tapping a row marks only
 * that language as selected in the adapter's list, reports it through the callback, and then
 * redraws every row so the radio buttons match the new choice.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.LayoutItemLanguageBinding
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getResourceByName

class LanguageDialogSelectorAdapter(
    private var languages: List<Language>,
    private var onItemPressed: (Language) -> Unit = {}
) : RecyclerView.Adapter<LanguageDialogSelectorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(languages[position])

    override fun getItemCount() = languages.size

    // Replaces the whole list and rebinds all rows, with no diffing, so every visible row is
    // redrawn.
    fun update(items: List<Language>) {
        languages = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: LayoutItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(language: Language) {
            binding.txtSelectLanguage.text = language.titleResourceId.getString(binding.root.context)
            binding.imgSelectLanguage.setImageResource(
                getResource(
                    language.iconResourceId,
                    binding.root.context
                )
            )
            binding.selectLanguageRadioButton.isChecked =
                language.isSelected

            binding.root.setOnClickListener {
                // Changes the Language objects in place, using == to decide which entry is
                // selected, so any entry equal to the tapped one also becomes selected. Anyone
                // else holding these same instances sees the new flags.
                languages.forEach { it.isSelected = it == language }
                onItemPressed(language)

                // A full redraw is needed because the previously checked row must also be rebound
                // to clear its radio button.
                notifyDataSetChanged()
            }
        }

        /**
         * Treats the receiver, such as a titleResourceId value, as a string resource name, turns
         * it into an id and returns the localized text.
         */
        private fun String.getString(context: Context): String {
            return context.getString(
                this.getStringResource(context)
            )
        }

        private fun String.getStringResource(context: Context): Int {
            return context.getResourceByName(this, "string")
        }

        // Looks up a drawable id by its resource name
        private fun getResource(resource: String, context: Context): Int =
            context.resources.getIdentifier(
                resource,
                "drawable",
                context.packageName
            )
    }
}
