/*
 * Shows a list of message rows of two kinds: a free-text row with an editable field and a counter,
 * and a fixed-message row with a title and an icon. getItemViewType turns each item's type into a
 * view type, and onCreateViewHolder picks the row layout from it. onBindViewHolder hands the item
 * to the holder's generic bind. Each holder ignores items of the wrong class. Both row kinds
 * report the text to send through the one optional onSendMessageListener. update replaces the
 * whole list and redraws every row.
 */
package com.milavia.aftercall.presentation.messages

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.milavia.aftercall.databinding.AcItemMessageDefaultBinding
import com.milavia.aftercall.databinding.AcNewItemMessageCustomBinding
import com.milavia.aftercall.domain.models.ACMessage
import com.milavia.aftercall.presentation.commons.ACViewHolder
import com.milavia.aftercall.presentation.messages.models.ACCustomMessage
import com.milavia.aftercall.presentation.messages.models.ACItemMessage

/**
 * items is swapped out as a whole by update. When onSendMessageListener is null, the send buttons
 * of both rows do nothing.
 */
internal class ACMessageAdapter(private var items: List<ACItemMessage>,
                                private val onSendMessageListener: ((String) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Used only as the number after the slash in the counter text; the validity check in
         * isValidInputMessage reads its limit from the layout instead.
         */
        const val COUNTER_MAX_LENGTH = 140
        /**
         * Applied as maxLines of the custom message field each time a custom row is set up.
         */
        const val COUNTER_MAX_LINES = 4
    } // END companion object

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Only the CUSTOM type value gets the free-text row; every other view type falls through
        // to the default message row.
        if (viewType == ACItemMessage.Type.CUSTOM.value) {
            val bindingCustom =
                AcNewItemMessageCustomBinding.inflate(LayoutInflater.from(parent.context),
                                                      parent,
                                                      false)
            holder = CustomViewHolder(bindingCustom)
        } else {
            val bindingMessage =
                AcItemMessageDefaultBinding.inflate(LayoutInflater.from(parent.context),
                                                    parent,
                                                    false)
            holder = DefaultViewHolder(bindingMessage)
        }
        return holder
    } // END onCreateViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows that do not implement ACViewHolder stay unbound; both holders declared here do
        // implement it.
        if (holder is ACViewHolder) {
            holder.bind(items[position], position)
        }
    } // END onBindViewHolder

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The raw value of the item's type is the view type, so it must match the CUSTOM
        // comparison in onCreateViewHolder.
        return items[position].itemType.value
    } // END getItemViewType

    @SuppressLint("NotifyDataSetChanged")
    fun update(items: List<ACItemMessage>) {
        this.items = items
        // Rebinds every visible row with no diffing, so each update resets rows that are already
        // shown.
        notifyDataSetChanged()
    } // END update

    internal inner class CustomViewHolder(private val binding: AcNewItemMessageCustomBinding) :
        RecyclerView.ViewHolder(binding.root),
        ACViewHolder {

        override fun <T> bind(item: T, position: Int) {
            // bind is generic, so a non-ACCustomMessage item leaves this row untouched.
            if (item is ACCustomMessage) {
                item.let {
                    setUpViews(it)
                    bindListeners()
                }
            }
        } // END bind

        @SuppressLint("DefaultLocale", "UseRequireInsteadOfGet")
        private fun setUpViews(item: ACCustomMessage) {
            binding.let {
                // Initial button state comes from the item's own message after trimming: "  hi  "
                // becomes "hi" (length 2) and is enabled if the layout limit is at least 2, while
                // "   " trims to empty and stays disabled.
                it.btnSend.isEnabled = isValidInputMessage(item.message)
                it.acEdtCustomMessage.maxLines = COUNTER_MAX_LINES
            }
        } // END setUpViews

        private fun bindListeners() {
            // The click sends whatever is currently typed in the field, not item.message.
            binding.let {
                // bind on click send message
                it.btnSend.setOnClickListener { _ ->
                    onSendMessageListener?.let { listenerBlock ->
                        listenerBlock.invoke(it.acEdtCustomMessage.text.toString())
                    }
                } // END setOnClickListener

                // Handle change text in edit text to
                // update the send button state and the counter
                it.acEdtCustomMessage.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) { /* NOT HANDLE */ }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // After a text change the rule is simply a length above zero, with no
                        // trimming and no upper limit, so a single space enables sending.
                        it.btnSend.isEnabled = (s?.length ?: 0) > 0
                        // For example, 12 typed characters show "12/140", and a null sequence
                        // shows "0/140".
                        it.tvCount.text = "${s?.length ?: 0}/$COUNTER_MAX_LENGTH"
                    }

                    override fun afterTextChanged(s: Editable?) {/* NOT HANDLE */ }
                })
            }
        } // END bindListeners

        private fun isValidInputMessage(message: String): Boolean {
            val validMessage = message.trim()
            // The limit is the counterMaxLength configured on the text input layout that wraps the
            // field.
            return validMessage.isNotBlank() && validMessage.length <= binding.acTlCustomMessage.counterMaxLength
        } // END isValidInputMessage

    } // END CustomViewHolder

    internal inner class DefaultViewHolder(private val binding: AcItemMessageDefaultBinding) :
        RecyclerView.ViewHolder(binding.root),
        ACViewHolder {

        override fun <T> bind(item: T, position: Int) {
            if (item is ACMessage) {
                item.let {
                    setUpViews(it)
                    bindListeners(it)
                }
            }
        } // END bind

        /**
         * item.title and item.icon are resource names, not text; getIdentifier looks them up at
         * runtime in the app package and returns 0 when no resource has that name.
         */
        private fun setUpViews(item: ACMessage) {
            binding.let {
                // setup title message
                val titleResId = itemView.context.resources.getIdentifier(item.title,
                                                                          "string",
                                                                          itemView.context.packageName)
                it.acTvMessageTitle.text = itemView.context.getString(titleResId)

                // setup icon for default message
                val resId = itemView.context.resources.getIdentifier(item.icon,
                                                                     "drawable",
                                                                     itemView.context.packageName)
                it.acBtnMessageSend.setImageResource(resId)
            }
        } // END setUpViews

        private fun bindListeners(item: ACMessage) {
            binding.acBtnMessageSend.let {
                // Sends the resolved title text shown on screen, not the resource name held in
                // item.title.
                it.setOnClickListener { _ ->
                    onSendMessageListener?.let { listenerBlock ->
                        listenerBlock.invoke(binding.acTvMessageTitle.text.toString())
                    }
                }
            }
        } // END bindListeners

    } // END DefaultViewHolder
}
