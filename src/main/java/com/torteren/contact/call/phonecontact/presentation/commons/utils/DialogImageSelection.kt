/*
 * A full-width dialog that offers choosing a photo, taking a new one, removing the current one, or
 * closing. Each of the first three buttons dismisses the dialog and then forwards the choice to
 * the listener stored by setListener. Closing does not notify the listener.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.torteren.contact.call.phonecontact.databinding.DialogImageSelectionBinding

class DialogImageSelection(private val context: Context) : AlertDialog(context) {
    private lateinit var mDialogAccountBinding: DialogImageSelectionBinding
    /**
     * This is lateinit, so setListener must be called before the select, take or remove buttons
     * are clicked. Otherwise that click throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnImageSelectionOptionSelect: OnImageSelectionOptionSelect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogAccountBinding = DialogImageSelectionBinding.inflate(LayoutInflater.from(context))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        setContentView(mDialogAccountBinding.root)

        mDialogAccountBinding.selectPhoto.setOnClickListener {
            dismiss()
            mOnImageSelectionOptionSelect.onSelectPhoto()
        }

        mDialogAccountBinding.takePhoto.setOnClickListener {
            dismiss()
            mOnImageSelectionOptionSelect.onTakeNewPhoto()
        }

        mDialogAccountBinding.removePhoto.setOnClickListener {
            dismiss()
            mOnImageSelectionOptionSelect.onRemovePhoto()
        }

        // Only this button closes the dialog without touching the listener, so it works even when
        // no listener was set.
        mDialogAccountBinding.close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Replaces any earlier listener, and it can be called before or after the dialog is shown.
     */
    fun setListener(onImageSelectionOptionSelect: OnImageSelectionOptionSelect) {
        mOnImageSelectionOptionSelect = onImageSelectionOptionSelect
    }

}
