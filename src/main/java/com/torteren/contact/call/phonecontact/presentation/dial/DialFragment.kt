/*
 * Runs a dial pad screen in which each key press edits a query held by DialViewModel, and every
 * emitted query is written back into the input field and forwarded to the shared ContactsViewModel
 * as a contact search. The matching contacts returned by ContactsViewModel refill the suggestion
 * list and decide whether the empty view, the action row and the create or edit label are shown. A
 * separate validity flow from DialViewModel stores a Boolean in the call button's tag, and the
 * call click handler reads that tag before it places a call. All three collectors run only while
 * the view lifecycle is at least STARTED.
 */
package com.torteren.contact.call.phonecontact.presentation.dial

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.FragmentDialBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject

class DialFragment : FragmentBase<FragmentDialBinding>() {

    private val viewModel: DialViewModel by viewModel()
    private val contactsViewModel: ContactsViewModel by activityViewModel()
    private val permissionsCoordinator : PermissionsCoordinator by inject()

    /**
     * Built when the fragment is constructed, with an empty list that the contacts collector
     * replaces later; findNavController and requireContext are called only inside the callbacks,
     * at click time. Tapping a contact opens its detail with an empty string plus its
     * contactIdSimple, and the second callback places a call to the number it is given.
     */
    private val dialContactsAdapter: DialContactsAdapter =
        DialContactsAdapter(emptyList(),{ contact ->
            findNavController().navigate(DialFragmentDirections.goToContactDetail("", contact.contactIdSimple))
        },{ number ->
            viewModel.onCallContactPressed(requireContext(),number)
        })

    override fun setViewBinding() = FragmentDialBinding.inflate(layoutInflater)

    override fun bindObjects() {
        setUpViews()
        // Runs after setUpViews, so the adapter is already attached to the list when contact
        // loading is triggered.
        contactsViewModel.onViewLoaded()
    }

    override fun bindListener() {
        binding.dialToolbar.btnToolbarBack.setOnClickListener {
            // The dial query is cleared before the fragment pops itself from the back stack.
            viewModel.resetSearchQuery()
            findNavController().popBackStack()
        }
        setUpActionsListeners()
        setUpDialPadListeners()
    }

    override fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                contactsViewModel.contactsWithPhoneNumber.collect{ contacts->
                    dialContactsAdapter.update(contacts)
                    // Each emission replaces the adapter data wholesale; an empty list hides the
                    // suggestions, shows the empty view and the action row, and switches the
                    // contact action to its create form.
                    updateEmptyViewState(contacts.isEmpty())
                    updateAvailableActions(contacts.isEmpty())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.searchQuery.collect{
                    // The whole field text is replaced on every emission, so the view model's
                    // query is the single source of the displayed number.
                    updateQueryText(it)
                    // the dialed query is also used as the contacts search query
                    contactsViewModel.onSearchQuery(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.isValidPhoneNumber.collect{ isValidPhone->
                    updateMakeACallAction(isValidPhone)
                }
            }
        }
    }

    private fun setUpDialPadListeners(){
        val dialPad = binding.dialPad
        // Each digit key sends the value from its own getNumber() as text, while the star and hash
        // keys send fixed symbols.
        dialPad.buttonOne.setOnClickListener{ onDialPadPressed(dialPad.buttonOne.getNumber().toString(), it)}
        dialPad.buttonTwo.setOnClickListener{ onDialPadPressed(dialPad.buttonTwo.getNumber().toString(), it)}
        dialPad.buttonThree.setOnClickListener{ onDialPadPressed(dialPad.buttonThree.getNumber().toString(), it)}
        dialPad.buttonFour.setOnClickListener{ onDialPadPressed(dialPad.buttonFour.getNumber().toString(), it)}
        dialPad.buttonFive.setOnClickListener{ onDialPadPressed(dialPad.buttonFive.getNumber().toString(), it)}
        dialPad.buttonSix.setOnClickListener{ onDialPadPressed(dialPad.buttonSix.getNumber().toString(), it)}
        dialPad.buttonSeven.setOnClickListener{ onDialPadPressed(dialPad.buttonSeven.getNumber().toString(), it)}
        dialPad.buttonEight.setOnClickListener{ onDialPadPressed(dialPad.buttonEight.getNumber().toString(), it)}
        dialPad.buttonNine.setOnClickListener{ onDialPadPressed(dialPad.buttonNine.getNumber().toString(), it)}
        dialPad.buttonZero.setOnClickListener{ onDialPadPressed(dialPad.buttonZero.getNumber().toString(), it)}
        // Returning true consumes the long press, so a held zero appends only "+" and not also
        // "0".
        dialPad.buttonZero.setOnLongClickListener {
            onDialPadPressed("+", it)
            true
        }
        dialPad.buttonAsterisk.setOnClickListener{ onDialPadPressed("*", it)}
        dialPad.buttonHash.setOnClickListener{ onDialPadPressed("#", it)}
        // Haptic feedback here comes from the fragment's root view, not from the pressed key; a
        // tap removes one position from the query and a long press clears it.
        dialPad.buttonDel.setOnClickListener{
            view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            viewModel.removeOnePositionSearchQuery()
        }
        dialPad.buttonDel.setOnLongClickListener{
            view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            viewModel.resetSearchQuery()
            true
        }
        dialPad.buttonMakeCall.setOnClickListener{
            // The tag is null until setUpViews sets it to false, and it becomes true only when
            // isValidPhoneNumber emits true, so taps before that do nothing.
            if(binding.dialPad.buttonMakeCall.tag == true) {
                view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                viewModel.onMakeCallPressed(requireContext())
            }
        }
    }

    private fun setUpViews(){
        binding.dialToolbar.tvToolbarTitle.text = getString(R.string.suggested)
        binding.dialToolbar.btnToolbarBack.visibility = View.VISIBLE

        // just enable it when there is a valid phone number in the queryField
        updateMakeACallAction(false)

        // With clicks and the soft keyboard disabled, the field can change only through the pad
        // keys and updateQueryText.
        binding.etDialPadInput.apply  {
            isClickable = false
            showSoftInputOnFocus = false
        }
        binding.rcvDialSuggested.adapter = dialContactsAdapter
    }

    private fun setUpActionsListeners(){
        // We setUp the actions listeners no matter its visibility
        binding.includeLayoutSuggestionsActions.apply {
            actionVideoCall.setOnClickListener {
                view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                viewModel.onVideoCallPressed(requireContext())
            }
            actionMessage.setOnClickListener {
                view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                viewModel.onSendMessagePressed(requireContext())
            }
            actionContact.setOnClickListener { addContactListener() }
        }
        binding.dialToolbar.btnAddContact.setOnClickListener { addContactListener() }
    }

    private fun addContactListener(){
        view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // When the required permissions are not granted, the button gives haptic feedback and
        // nothing else.
        if(permissionsCoordinator.areRequiredPermissionsForDataGranted){

            // No matching contact: create a new one with the dialed number,
            // otherwise open the first matching contact
            if(contactsViewModel.contactsWithPhoneNumber.value.isEmpty()) {
                // No match: the dialed query is passed as the number, with -1 as the contact id.
                findNavController().navigate(
                    DialFragmentDirections.goToNavigationAddContact(
                        viewModel.searchQuery.value, -1
                    )
                )
            }else{
                // With matches, only the first contact's id is passed and the number is an empty
                // string; a null id leads to no navigation.
                val contactIdSimple = contactsViewModel.contactsWithPhoneNumber.value.firstOrNull()?.contactIdSimple
                if (contactIdSimple != null) {
                    findNavController().navigate(
                        DialFragmentDirections.goToNavigationAddContact(
                            "", contactIdSimple
                        )
                    )
                }
            }
        }
    }

    private fun updateQueryText(text: String){
        binding.etDialPadInput.setText(text)
    }

    private fun updateActionsVisibility(shouldShow: Boolean){
        with(binding.includeLayoutSuggestionsActions){
            // Called with isListEmpty, so the action row is visible only while there are no
            // suggestions.
            layoutSuggestionsActions.visibility = if(shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * A true flag means the list of matching contacts is empty, for example after dialing digits
     * that belong to no saved number, and the contact action then offers to create a contact
     * instead of editing one.
     */
    private fun updateAvailableActions(isUnknownPhone : Boolean){
        with(binding.includeLayoutSuggestionsActions){
            if(isUnknownPhone){
                imgActionContactIcon.setImageResource(R.drawable.ic_add_contact_40)
                tvActionContact.text = getString(R.string.create_contact)
            }else{
                imgActionContactIcon.setImageResource(R.drawable.ic_avatar_40)
                tvActionContact.text = getString(R.string.edit_contact)
            }
        }
    }

    private fun updateEmptyViewState(isListEmpty: Boolean){
        with(binding){
            emptyData.visibility = if(isListEmpty) View.VISIBLE else View.GONE
            rcvDialSuggested.visibility = if(isListEmpty) View.GONE else View.VISIBLE
            updateActionsVisibility(isListEmpty)
        }
    }

    /**
     * The call button stays clickable whatever the tag holds; its click handler reads this tag
     * before placing a call.
     */
    private fun updateMakeACallAction(isEnabled: Boolean){
        // The tag marks whether the call button may place a call
        binding.dialPad.buttonMakeCall.tag = isEnabled
    }

    private fun onDialPadPressed(number: String, buttonView: View?){
        // Unlike the delete and action handlers, this feedback is performed on the pressed key
        // itself, and a null view only skips the feedback, while the query is still updated.
        buttonView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        viewModel.addSearchQuery(number)
    }
}
