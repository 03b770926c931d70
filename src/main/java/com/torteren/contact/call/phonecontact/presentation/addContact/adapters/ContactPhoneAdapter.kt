/*
 * Drives an editable list of a contact's phone numbers in a RecyclerView, one row per PhoneNumber
 * in a list the adapter holds and mutates in place. Each row shows the number from
 * getDefaultNumber, a dropdown of PhoneNumberType titles and either an add or a delete button.
 * Typing in a focused field writes the text into the PhoneNumber's value and reports the whole
 * list through textChangeListener. Picking a type writes it into the bound PhoneNumber. Rows are
 * appended or removed by changing that list and notifying the RecyclerView.
 */
package com.torteren.contact.call.phonecontact.presentation.addContact.adapters

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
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
import com.torteren.contact.call.phonecontact.databinding.ItemContactPhoneBinding
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

@SuppressLint("NotifyDataSetChanged")
class ContactPhoneAdapter(
    phoneNumbers: MutableList<PhoneNumber>,
    private val textChangeListener: (List<PhoneNumber>) -> Unit
) : RecyclerView.Adapter<ContactPhoneAdapter.ViewHolder>() {

    /**
     * Starts as the caller's list, so add, remove and edits reach it until update swaps in a copy.
     */
    private var phoneNumbers = phoneNumbers

    fun getPhoneNumbers() = this.phoneNumbers

    fun isPhoneEnabled(): Boolean {
        if (phoneNumbers.isEmpty()) {
            return false
        }
        // True if any entry's getDefaultNumber has a non-space character; an empty list gives
        // false.
        return phoneNumbers.any { it.getDefaultNumber().isNotBlank() }
    }

    inner class ViewHolder(val binding: ItemContactPhoneBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context

        /**
         * Keeps the watcher currently attached to edtPhoneNumber so the next bind can detach it.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * setPhoneNumber runs before bindListeners, so its setText fires the previous row's
         * watcher. That watcher's focus check stops it from writing into the old PhoneNumber.
         */
        fun bind(phoneNumber: PhoneNumber) {
            setPhoneNumber(phoneNumber)
            setPhoneNumberType(phoneNumber.type)
            setActionRemove()
            bindListeners(phoneNumber)
        }

        private fun setPhoneNumber(phoneNumber: PhoneNumber) {
            binding.edtPhoneNumber.setText(phoneNumber.getDefaultNumber())
        }

        private fun setPhoneNumberType(numberType: PhoneNumberType?) {
            binding.phoneNumberType.setAdapter(adapter)
            // A null type is shown as the NO_LABEL title, but the PhoneNumber keeps null until the
            // user picks a type.
            val type = numberType ?: PhoneNumberType.NO_LABEL
            binding.phoneNumberType.setText(
                context.getString(type.phoneNumberTypeTitleResource), false
            )
            binding.phoneNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, com.torteren.contact.call.phonecontact.R.drawable.ic_chevron_down_12),
                null
            )
        }

        /**
         * Built once per holder after context is set. Options follow PhoneNumberType.entries
         * order, which lets the item click listener map a position back to a type.
         */
        private val adapter = object : ArrayAdapter<String>(
            context,
            com.torteren.contact.call.phonecontact.R.layout.item_dropdown_menu,
            getPhoneNumberTypeStrings()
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
                // Only the last option hides its divider, so with five options only position 4 has
                // none.
                divider?.isVisible = position != count - 1
                return view
            }
        }

        private fun getPhoneNumberTypeStrings(): Array<String> {
            return PhoneNumberType.entries
                .map { context.getString(it.phoneNumberTypeTitleResource) }
                .toTypedArray()
        }

        /**
         * Row 0 shows only add and other rows show only delete, so the first row can't be removed.
         */
        private fun setActionRemove() {
            val firstItem = adapterPosition != 0
            binding.btnDelete.isInvisible = !firstItem
            binding.btnAdd.isInvisible = firstItem
        }

        private fun bindListeners(phoneNumber: PhoneNumber) {
            val dropUp = ContextCompat.getDrawable(context,com.torteren.contact.call.phonecontact.R.drawable.ic_chevron_up_12)
            val dropDown = ContextCompat.getDrawable(context,com.torteren.contact.call.phonecontact.R.drawable.ic_chevron_down_12)
            binding.btnDelete.setOnClickListener {
                removePhoneNumber(adapterPosition)
            }

            binding.btnAdd.setOnClickListener {
                addNewPhoneNumber()
            }

            binding.phoneNumberType.setOnClickListener {
                binding.phoneNumberType.showDropDown()
                binding.phoneNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropUp, null)
            }

            binding.phoneNumberType.setOnItemClickListener { _, _, position, _ ->
                phoneNumber.type = PhoneNumberType.entries[position]
                binding.phoneNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDown, null)
            }

            binding.phoneNumberType.setOnDismissListener {
                binding.phoneNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDown, null)
            }

            // Without detaching, a recycled holder would keep one watcher for every number it was
            // bound to, each copying keystrokes into its own PhoneNumber.
            textWatcher?.let { binding.edtPhoneNumber.removeTextChangedListener(it) }
            textWatcher = object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only typing into the focused field counts; setText during bind on an
                    // unfocused field changes nothing.
                    if (binding.edtPhoneNumber.isFocused) {
                        phoneNumber.value = s?.toString() ?: ""
                        // A null text still clears the value to "", but the listener is called
                        // only for non-null text.
                        if (s != null) {
                            textChangeListener(phoneNumbers)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }.also { binding.edtPhoneNumber.addTextChangedListener(it) }
        }

        private fun addNewPhoneNumber() {
            try {
                // Appends a blank NO_LABEL number; with three rows it lands at index 3. The
                // listener is not called.
                phoneNumbers.add(PhoneNumber("", PhoneNumberType.NO_LABEL, "", ""))
                notifyItemInserted(phoneNumbers.size - 1)
            } catch (e: Exception) {
                Log.w(getTagName(this), "Error adding phoneNumber to contact", e)
            }
        }

        /**
         * Rebinding from the removed position onward moves the add button to the new row 0 and
         * refreshes the positions later delete clicks use. Removing index 0 of 3 rebinds the
         * remaining rows 0 and 1. textChangeListener is not called here.
         */
        private fun removePhoneNumber(adapterPosition: Int) {
            try {
                phoneNumbers.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
                notifyItemRangeChanged(adapterPosition, phoneNumbers.size)
            } catch (e: Exception) {
                Log.w(getTagName(this@ViewHolder), "Error removing phoneNumber from contact", e)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContactPhoneBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds the PhoneNumber object itself, so typing and type picks change the list entry.
        holder.bind(phoneNumbers[position])
    }

    override fun getItemCount(): Int = phoneNumbers.size

    /**
     * Copies items, so later edits no longer reach the caller's list; every row is rebound.
     */
    fun update(items: List<PhoneNumber>) {
        this.phoneNumbers = items.toMutableList()
        notifyDataSetChanged()
    }
}
