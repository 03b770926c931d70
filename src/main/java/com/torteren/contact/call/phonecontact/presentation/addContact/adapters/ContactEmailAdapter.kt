/*
 * Edits a contact's list of Email entries in a RecyclerView, one row per email, with a text field
 * for the address, a dropdown for the EmailType and an add or delete button. Rows change the Email
 * objects in the shared list in place, and they add or remove list elements themselves. Typing
 * calls textChangeListener with the whole list. update swaps in a new list and rebinds every row.
 * Only the first row shows the add button, and only the other rows show delete, so the first entry
 * cannot be removed.
 */
package com.torteren.contact.call.phonecontact.presentation.addContact.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.ItemContactEmailBinding
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.EmailType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class ContactEmailAdapter(
    emails: MutableList<Email>,
    private val textChangeListener: (emailList: List<Email>) -> Unit
) : RecyclerView.Adapter<ContactEmailAdapter.ViewHolder>() {
    /**
     * The list can be replaced only through update; holders still add, remove and change its
     * elements directly.
     */
    var emails: MutableList<Email> = emails
        private set

    /**
     * True when at least one value is non-blank, so an empty list or a list of blank entries gives
     * false.
     */
    fun isEmailEnabled():Boolean{
        return emails.any { it.value.isNotBlank() }
    }

    inner class ViewHolder(val binding: ItemContactEmailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context
        /**
         * Kept so setEmail can detach it on rebind; otherwise a recycled row would stack watchers
         * that still write to the Email objects it held before.
         */
        private var textWatcher: TextWatcher? = null
        /**
         * Items come from EmailType.entries in enum order, so a dropdown position is also an index
         * into EmailType.entries.
         */
        private val adapter: ArrayAdapter<String> = object : ArrayAdapter<String>(context, R.layout.item_dropdown_menu, getEmailTypeStrings()) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val itemView = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_dropdown_menu, parent, false)
                itemView.findViewById<TextView>(R.id.dropdown_text).text = getItem(position)
                itemView.findViewById<View>(R.id.divider)?.visibility = if (position == count - 1) View.GONE else View.VISIBLE
                return itemView
            }
        }

        private fun getEmailTypeStrings(): Array<String> {
            return EmailType.entries.map { context.getString(it.emailTypeTitleResource) }.toTypedArray()
        }

        /**
         * Order matters: setEmail removes the old watcher before setting the text, and
         * bindListeners attaches the new one only afterwards.
         */
        fun bind(email: Email) {
            setEmail(email)
            setEmailType(email)
            setActionRemove()
            bindListeners(email)
        }

        private fun setEmail(email: Email){
            textWatcher?.let { binding.edtEmail.removeTextChangedListener(it) }
            binding.edtEmail.setText(email.value)
        }
        private fun setEmailType(email: Email) {
            binding.actEmailType.setAdapter(adapter)
            val phoneTypeString = context.getString(email.type.emailTypeTitleResource)
            // Passing false for filter keeps the text change from filtering the dropdown list.
            binding.actEmailType.setText(phoneTypeString, false)
            val iconDown = ContextCompat.getDrawable(context, R.drawable.ic_chevron_down_12)
            binding.actEmailType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconDown, null)
        }
        private fun setActionRemove(){
            val position = adapterPosition
            // For example, the row at position 0 shows add and hides delete, and position 2 shows
            // delete and hides add.
            binding.btnDelete.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            binding.btnAdd.visibility = if (position != 0) View.INVISIBLE else View.VISIBLE
        }
        private fun bindListeners(email: Email){
            val iconDown = ContextCompat.getDrawable(context, R.drawable.ic_chevron_down_12)
            val iconUp = ContextCompat.getDrawable(context, R.drawable.ic_chevron_up_12)

            // The position is read when the click happens, not when the row is bound.
            binding.btnDelete.setOnClickListener { removeEmail(adapterPosition) }
            binding.btnAdd.setOnClickListener { addNewEmail()}

            binding.actEmailType.setOnClickListener {
                binding.actEmailType.showDropDown()
                binding.actEmailType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconUp, null)
            }

            binding.actEmailType.setOnItemClickListener { _, _, position, _ ->
                email.type = EmailType.entries[position]
                binding.actEmailType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconDown, null)
            }

            binding.actEmailType.setOnDismissListener {
                binding.actEmailType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconDown, null)
            }

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only edits made while the field has focus update the model, so programmatic
                    // setText on an unfocused field is ignored.
                    if (binding.edtEmail.isFocused) {
                        email.value = s?.toString() ?: ""
                        s?.apply {
                            textChangeListener(emails)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            }
            textWatcher = watcher
            binding.edtEmail.addTextChangedListener(watcher)
        }
        private fun addNewEmail(){
            try {
                emails.add(Email("", EmailType.NO_LABEL, ""))
                // With two emails, the add makes size 3 and notifies an insert at index 2.
                notifyItemInserted(emails.size - 1)
            }catch (e:Exception){
                Log.w(getTagName(),"Error adding email to contact",e)
            }
        }

        private fun removeEmail(position: Int) {
            try {
                // removeAt throws for an index out of range, such as RecyclerView.NO_POSITION
                // (-1); the exception is caught and logged below.
                emails.removeAt(position)
                notifyItemRemoved(position)
                // Rebinds the rows from the removed index onward so setActionRemove refreshes
                // their buttons. For example, removing index 1 of three leaves size 2 and rebinds
                // from index 1 with an item count of 2.
                notifyItemRangeChanged(position, emails.size)
            }catch (e:Exception){
                Log.w(getTagName(),"Error removing email from contact",e)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = com.torteren.contact.call.phonecontact.databinding.ItemContactEmailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(emails[position])
    }

    override fun getItemCount(): Int = emails.size

    fun update(items: List<Email>) {
        // toMutableList makes a new list, so later adds and removes do not change the caller's
        // list, while the Email objects stay shared.
        this.emails = items.toMutableList()
        // Rebinds every row, because the new list may differ in any position.
        notifyDataSetChanged()
    }
}
