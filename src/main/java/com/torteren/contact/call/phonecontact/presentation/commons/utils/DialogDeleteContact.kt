/*
 * A confirmation dialog that inflates its own layout, lets cancel just close it, and has delete
 * close it and then invoke the onDelete callback.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.torteren.contact.call.phonecontact.databinding.DialogDeleteContactBinding

class DialogDeleteContact(private val context: Context, private val onDelete: () -> Unit) :
    AlertDialog(context) {

    private lateinit var binding: DialogDeleteContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDeleteContactBinding.inflate(LayoutInflater.from(context))
        // The transparent window background leaves only the inflated layout visible, and setLayout
        // stretches the dialog to full width with height fitting its content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        setContentView(binding.root)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.deleteButton.setOnClickListener {
            // Dismissal is requested before onDelete runs, so the callback executes with the
            // dialog already closing.
            dismiss()
            onDelete()
        }
    }
}
