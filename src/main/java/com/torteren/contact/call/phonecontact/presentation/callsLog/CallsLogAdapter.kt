/*
 * Feeds a RecyclerView a mixed list of header rows and call-log rows, creating a header holder or
 * a call-log holder from each item's view type. The adapter tracks a single expanded row by its
 * adapter position, and tapping a row toggles that row's action bar and collapses the previous
 * one. Taps on the avatar, the call button and the action bar report the bound CallLogModel and a
 * CallLogAction to the callback supplied at construction.
 */
package com.torteren.contact.call.phonecontact.presentation.callsLog

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.databinding.ItemCallLogBinding
import com.torteren.contact.call.phonecontact.databinding.ItemHeaderBinding
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.presentation.callsLog.models.CallLogAction
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.models.ViewHolder
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadImage
import com.torteren.contact.call.phonecontact.presentation.commons.viewHolders.ItemHeaderViewHolder

class CallsLogAdapter(
	private var items: List<Item>,
	private var onItemActionPressed: (CallLogModel, CallLogAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Adapter position of the row whose action bar is shown; -1 means no row is expanded.
	 */
	private var selectedPosition = -1

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		// Any view type other than the header value gets the call-log layout.
		return if (viewType == Item.Type.HEADER.value) {
			val binding = ItemHeaderBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
			ItemHeaderViewHolder(binding)
		} else {
			val binding = ItemCallLogBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
			ItemViewHolder(binding)
		}
	}

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int
	) {
		// Binding goes through the shared ViewHolder interface, and a holder that does not
		// implement it is skipped without error.
		val item = items[position]
		(holder as? ViewHolder)?.bind(item, position)
	}

	override fun getItemCount() = items.size

	override fun getItemViewType(position: Int) = items[position].itemType.value

	@SuppressLint("NotifyDataSetChanged")
	fun update(items: List<Item>) {
		this.items = items
		notifyDataSetChanged()
	}

	private fun isItemSelected(position: Int): Boolean {
		return position == selectedPosition
	}

	/**
	 * Toggles expansion. Pressing row 5 while row 2 is selected sets the selection to 5 and
	 * refreshes both 2 and 5, so row 2 collapses. Pressing row 5 again resets the selection to -1
	 * and refreshes only row 5.
	 */
	private fun onItemPressed(position: Int) {
		if (position != selectedPosition) {
			val previousSelectedPosition = selectedPosition
			selectedPosition = position
			notifyItemChanged(previousSelectedPosition)
			notifyItemChanged(selectedPosition)
		} else {
			selectedPosition = -1
			notifyItemChanged(position)
		}
	}


	inner class ItemViewHolder(
		private val binding: ItemCallLogBinding
	) : RecyclerView.ViewHolder(binding.root), ViewHolder {

		/**
		 * Items that are not a CallLogModel are ignored. Otherwise the steps fill text, icons and
		 * action state, then rebind the listeners so they capture this row's item and position.
		 */
		override fun <T> bind(item: T, position: Int) {
			if (item !is CallLogModel) return
			setContactName(item)
			setCallType(item)
			setCallIcon(item)
			setActionsState(position)
			setItemListeners(item, position)
		}

		private fun setContactName(item: CallLogModel) {
			// Falls back to the raw phone number when the contact name is blank.
			binding.layoutCallLogContact.tvCallLogContactName.text =
				item.contactFullName.ifBlank { item.phoneNumber }
		}

		private fun setCallType(item: CallLogModel) {
			binding.layoutCallLogContact.apply {
				tvCallLogInfo.text = getCallTypeTime(item)
				tvCallTimeInfo.text = item.startTimeFormatted.toString()
				val callType = item.callType
				// The call type supplies the color of the info text, and also the icon and its
				// tint.
				tvCallLogInfo.setTextColor(
					root.context.getColor(callType.colorResource)
				)
				imgCallLogCallType.setImageResource(callType.iconResource)
				imgCallLogCallType.setColorFilter(
					root.context.getColor(callType.colorResource)
				)
			}
		}

		/**
		 * Exactly one of the four avatar views ends up visible, chosen in priority order: the
		 * selection check, then a non-blank photo URI, then a generic icon when the name is blank,
		 * and otherwise the uppercased first letter of the name. Hiding all four first clears
		 * state left over from a recycled view.
		 */
		private fun setCallIcon(item: CallLogModel) = with(binding) {
			val layoutContactIcon = layoutCallLogContact.layoutContactIcon
			layoutContactIcon.imgContactImage.visibility = View.GONE
			layoutContactIcon.imgContactIcon.visibility = View.GONE
			layoutContactIcon.tvContactLetter.visibility = View.GONE
			layoutContactIcon.imgContactSelected.visibility = View.GONE

			if (item.isSelected) {
				layoutContactIcon.imgContactSelected.visibility = View.VISIBLE
				return@with
			}
			if (item.photoUri.isNullOrBlank().not()) {
				layoutContactIcon.imgContactImage.loadImage(item.photoUri)
				layoutContactIcon.imgContactImage.visibility = View.VISIBLE
				return@with
			}
			if (item.contactFullName.isBlank()) {
				layoutContactIcon.imgContactIcon.backgroundTintList =
					ColorStateList.valueOf(item.color ?: 0)
				layoutContactIcon.imgContactIcon.visibility = View.VISIBLE
				return@with
			} else {
				layoutContactIcon.tvContactLetter.text =
					item.contactFullName.first().toString().uppercase()
				layoutContactIcon.tvContactLetter.backgroundTintList =
					ColorStateList.valueOf(item.color ?: 0)
				layoutContactIcon.tvContactLetter.visibility = View.VISIBLE
			}
		}

		/**
		 * An expanded row shows the action bar and hides the single call button, since the bar has
		 * its own call action.
		 */
		private fun setActionsState(position: Int) = with(binding) {
			layoutCallLogCard.apply {
				layoutCallLogActions.layoutCallLogActions.visibility =
					if (this@CallsLogAdapter.isItemSelected(position)) View.VISIBLE else View.GONE
				layoutCallLogContact.btnCallLogCallAction.visibility =
					if (this@CallsLogAdapter.isItemSelected(position)) View.GONE else View.VISIBLE
			}
		}

		private fun setItemListeners(item: CallLogModel, position: Int) = with(binding) {
			// Only non-header items get the row tap that toggles expansion.
			if (item.itemType != Item.Type.HEADER) {
				binding.layoutCallLog.setOnClickListener {
					this@CallsLogAdapter.onItemPressed(position)
				}
			}
			layoutCallLogContact.apply {
				layoutContactIcon.layoutContactIcon.setOnClickListener {
					onItemActionPressed(item, CallLogAction.CONTACT_DETAIL)
				}
				btnCallLogCallAction.setOnClickListener {
					onItemActionPressed(item, CallLogAction.PHONE_CALL)
				}
			}
			layoutCallLogActions.apply {
				actionVideoCall.setOnClickListener {
					onItemActionPressed(item, CallLogAction.VIDEO_CALL)
				}
				actionMessage.setOnClickListener {
					onItemActionPressed(item, CallLogAction.MESSAGE)
				}
				actionCallsLog.setOnClickListener {
					onItemActionPressed(item, CallLogAction.CALLS_LOG)
				}
				actionCall.setOnClickListener {
					onItemActionPressed(item, CallLogAction.PHONE_CALL)
				}
			}
		}

		/**
		 * When phoneType is present, its value is used as a string resource id. Otherwise the call
		 * type's description resource is used.
		 */
		private fun getCallTypeTime(item: CallLogModel): String {
			return item.phoneType?.let { phoneType ->
				binding.root.context.getString(phoneType.toInt())
			} ?: binding.root.context.getString(item.callType.descriptionResource)
		}
	}
}
