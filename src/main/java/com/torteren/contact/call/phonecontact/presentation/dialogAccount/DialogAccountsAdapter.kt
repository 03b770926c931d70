/*
 * Binds the account list plus one trailing add-account footer into a RecyclerView. The footer is
 * an extra position after the last item: getItemCount adds one, and getItemViewType marks any
 * position at or beyond items.size as the footer. onBindViewHolder then checks the holder class to
 * choose between forwarding the tapped account and calling addAccount.
 */
package com.torteren.contact.call.phonecontact.presentation.dialogAccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemAccountBinding
import com.torteren.contact.call.phonecontact.databinding.ItemAddAccountBinding
import com.torteren.contact.call.phonecontact.domain.models.AccountSource

class DialogAccountsAdapter(
    private var items: List<AccountSource>,
    private val accountSelectionChange: OnAccountSelectionChange? = null,
    private val addAccount: ()-> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0–2 are accounts and position 3 is the footer.
        return if (position < items.size) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_FOOTER
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_TYPE_ITEM) {
            ItemViewHolder(
                ItemAccountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        }else {
            FooterViewHolder(
                ItemAddAccountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val source = items[position]
            holder.bind(source)
            holder.itemView.rootView.setOnClickListener {
                // The callback is optional; when it is null, tapping an account does nothing.
                accountSelectionChange?.onChange(source)
            }
        } else {
            holder.itemView.rootView.setOnClickListener {
                addAccount()
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, the footer.
        return items.size + 1
    }

    inner class ItemViewHolder(private val binding: ItemAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AccountSource) {
            // Uses the same name and icon formatting as the dialog header, so a row matches the
            // selected-account view.
            binding.txtName.text = item.name.split('@')[0]
            binding.txtAccount.text = item.publicName
            setAccountIcon(binding.layoutAccountIcon, item)
        }
    }
    /**
     * Has no bind step; its click handler is set in onBindViewHolder.
     */
    inner class FooterViewHolder(binding: ItemAddAccountBinding) :
        RecyclerView.ViewHolder(binding.root)

}
