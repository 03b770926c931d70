/*
 * Shows a dialog of the user's accounts, with the selected account in a header and the rest in a
 * RecyclerView backed by DialogAccountsAdapter. onCreate inflates the binding before anything
 * else, because every setup helper reads the lateinit binding. Tapping a row passes the account to
 * the optional OnAccountSelectionChange callback. The footer opens the system account settings and
 * closes the dialog.
 */
package com.torteren.contact.call.phonecontact.presentation.dialogAccount

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.DialogAccountsBinding
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.presentation.commons.utils.openAccountSettings

@SuppressLint("SetTextI18n")
class DialogAccount(
    context: Context,
    private val accountList: List<AccountSource>,
    private val accountSelectionChange: OnAccountSelectionChange? = null
) : AlertDialog(context, R.style.CustomAlertDialog) {

    private lateinit var binding: DialogAccountsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        marginHorizontalDialog()
        setUpAdapter()
        setUpListeners()
        setUpSelectedAccount()


    }
    private fun setUpAdapter() {
        binding.rvAccounts.apply {
            // Selected accounts are filtered out so they appear only in the header, not again in
            // the list, which is sorted by publicName.
            adapter = DialogAccountsAdapter(
                items = accountList.sortedBy { it.publicName }
                    .filterNot { it.isSelected }, accountSelectionChange,
                    addAccount = {
                        this@DialogAccount.context.openAccountSettings()
                        dismiss()
                    }
            )
        }
    }
    private fun setUpListeners() {
        binding.apply {
            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setUpSelectedAccount() {
        // If no account is selected, the header keeps its inflated defaults.
        accountList.firstOrNull { it.isSelected }?.let {
            binding.selectedAccount.apply {
                // Keeps the text before the first '@', so "abc@host" becomes "abc"; a name without
                // '@' is shown whole.
                txtName.text = it.name.split('@')[0]
                txtAccount.text = it.publicName
                setAccountIcon(layoutAccountIcon, it)
            }
        }
    }

    private fun marginHorizontalDialog() {
        val marginPercent: Float = context.resources.getDimension(com.intuit.sdp.R.dimen._4sdp) * context.resources.displayMetrics.density
        // The width is the screen width minus the margin on both sides; for example, a 20 px
        // margin on a 1080 px screen gives 1040.
        val width = (context.resources.displayMetrics.widthPixels - (2 * marginPercent)).toInt()
        window?.apply {
            setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }
}
