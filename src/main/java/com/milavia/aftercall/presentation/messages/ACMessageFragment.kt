/*
 * Lists message rows and sends the chosen one as a text message to the number from the call log
 * held by the activity-scoped shared view model. bindObjects attaches the adapter and then tells
 * the view model the view is loaded. bindObservers collects the messages flow and passes each
 * emitted list to the adapter's update. The adapter is built once with onSendMessagePressed as its
 * callback, so a press on either row kind ends up there.
 */
package com.milavia.aftercall.presentation.messages

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.databinding.AcFragmentMessagesBinding
import com.milavia.aftercall.presentation.commons.ACFragmentBase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import com.milavia.aftercall.presentation.commons.extensions.sendTextMessage
import com.milavia.aftercall.presentation.main.ACMainViewModel

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ACMessageFragment : ACFragmentBase<AcFragmentMessagesBinding>() {

    private val sharedViewModel: ACMainViewModel by activityViewModel()
    private val viewModel: ACMessageViewModel by viewModel()
    private val logger: ACLogger by inject()

    /**
     * Starts with an empty list; rows appear only when the messages flow emits.
     */
    private val messagesAdapter = ACMessageAdapter(emptyList(), ::onSendMessagePressed)

    override fun setViewBinding(): AcFragmentMessagesBinding =
        AcFragmentMessagesBinding.inflate(layoutInflater)

    override fun bindObjects() {
        setUpViews()
        // Called after the adapter is attached, so the lists emitted from here on have a view to
        // fill.
        viewModel.onViewLoaded()
    } // END bindObjects

    override fun bindListener() { /* NOT BIND LISTENER FIRST */ }

    override fun bindObservers() {
        // Collection is tied to the view's lifecycleScope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messages.collect {
                messagesAdapter.update(it)
            }
        }
    } // END bindObservers

    private fun setUpViews() {
        with(binding) {
            acRvDefaultMessages.adapter = messagesAdapter
            // The empty-state layout is always hidden and the list always shown here, whatever the
            // number of items.
            clMessagesEmpty.visibility = View.GONE
            acRvDefaultMessages.visibility = View.VISIBLE
        }
    } // END setUpViews

    private fun onSendMessagePressed(message: String) {
        logger.logDebug("send a message to contact pressed $message", getTagName())

        // The keyboard is hidden before the message is handed off for sending.
        hideKeyboard()

        // The phone number is read from the callLog shared with the activity and may be null when
        // no call log is set.
        requireActivity().sendTextMessage(sharedViewModel.callLog?.phoneNumber, message)

        logger.logDebug("""
                        message was sent:
                        phone: $"it"
                        message: $message
                    """.trimIndent(),
            getTagName())
    } // END onSendMessagePressed

} // END ACMessageFragment
