/*
 * Shows a list of AppPermission rows in a RecyclerView. At bind time it turns each permission's
 * title, subtitle and icon resource names into text and a drawable. The adapter owns the list, and
 * update swaps it and redraws the rows. onBindViewHolder gives each holder its item and position
 * so the holder can tell whether it is the last row.
 */
package com.torteren.contact.call.phonecontact.presentation.setPermissions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemAllowPermissionsBinding
import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getResourceByName

class SetPermissionsAdapter(
    private var items: List<AppPermission>
) : RecyclerView.Adapter<SetPermissionsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemAllowPermissionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(appPermission: AppPermission, position: Int) {
            binding.apply {
                txtAllowTitle.text = appPermission.titleResourceId.getString(root.context)
                txtAllowSubtitle.text = appPermission.subtitleResourceId.getString(root.context)
                imgAllowLanguage.setImageResource(
                    appPermission.iconResourceId.getDrawableResource(root.context)
                )

                // The check reads the adapter's current list, so with three items only position 2
                // counts as last.
                val isLastItem = position == items.size - 1

                // The last row hides its divider but keeps its space
                viewDivider.visibility = if (isLastItem) {
                    android.view.View.INVISIBLE
                } else {
                    android.view.View.VISIBLE
                }
            }
        }

        /**
         * Looks up the name as a "string" resource to get its id, then reads the text for that id
         * in the given context.
         */
        private fun String.getString(context: Context): String {
            return context.getString(this.getStringResource(context))
        }

        private fun String.getStringResource(context: Context): Int {
            return context.getResourceByName(this, "string")
        }

        private fun String.getDrawableResource(context: Context): Int {
            return context.getResourceByName(this, "drawable")
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAllowPermissionsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position], position)

    override fun getItemCount(): Int = items.size

    /**
     * Every row is rebound, not just the changed ones, because which row hides its divider depends
     * on the list size.
     */
    fun update(items: List<AppPermission>) {
        this.items = items
        notifyDataSetChanged()
    }
}
