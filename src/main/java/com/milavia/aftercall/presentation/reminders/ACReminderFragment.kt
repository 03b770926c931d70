/*
 * Shows a reminder list and a reminder-creation form in one screen, swapping which panel is
 * visible. The list comes from the view model's reminders flow, which is collected while the view
 * is started and fed to the adapter. The form keeps its choices in the selected* fields: the date
 * and time pickers write them, the colour adapter writes the colour index and the note comes back
 * from a bottom sheet. Each change reruns isValidData. Save checks the notification permission
 * first; if it is missing, the permission launcher's callback does the same save once the
 * permission is granted.
 */
package com.milavia.aftercall.presentation.reminders

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.intuit.sdp.R as SdpR
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.extensions.setDateTimeAndGetMillis
import com.milavia.aftercall.databinding.AcFragmentReminderBinding
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.presentation.commons.ACFragmentBase
import com.milavia.aftercall.presentation.commons.ACSpacingItemDecorator
import com.milavia.aftercall.presentation.dialog.InputMessageBottomSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ACReminderFragment  : ACFragmentBase<AcFragmentReminderBinding>() {

	private val viewModel: ACReminderViewModel by viewModel()

	/**
	 * The delete callback calls requireContext only when a row is tapped, so building the adapter
	 * before the fragment is attached works.
	 */
	private val remindersAdapter = ACRemindersAdapter(emptyList()) { reminder ->
		viewModel.onReminderDeletePressed(requireContext(), reminder)
	}

	/**
	 * The callback receives an adapter position, which is later used as an index into
	 * getReminderColors.
	 */
	private val createReminderColorsAdapter = ACCreateReminderColorsAdapter(emptyList()) { position ->
		onReminderColorSelected(position)
	}

	/**
	 * The form state: selectedMonth is 1-based and selectedHour uses the 24-hour clock. The value
	 * 0 in the date fields means no date is chosen, and clearCreateReminderState restores all of
	 * these to 0.
	 */
	private var selectedReminderColor = 0
	private var selectedYear = 0
	private var selectedMonth = 0
	private var selectedDayOfMonth = 0
	private var selectedHour = 0
	private var selectedMinute = 0

	private fun getReminderColors(): List<Int> {
		// This re-parses the resource array on each call, and Color.parseColor throws
		// IllegalArgumentException for a string it cannot parse.
		val array = resources.getStringArray(R.array.ac_reminder_colors)
		return array.map { color -> Color.parseColor(color) }
	}

	override fun setViewBinding(): AcFragmentReminderBinding {
		return AcFragmentReminderBinding.inflate(layoutInflater)
	}

	override fun bindObjects() {
		viewModel.onViewLoaded()
		setUpViews()
	}

	override fun bindListener() {
		setUpRemindersListeners()
		setUpCreateReminderListeners()
		setUpInputMessageListener()
	}

	override fun bindObservers() {
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection stops when the view is stopped and restarts on start, so the list and
			// empty view are refreshed from the flow's latest value after returning.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.reminders.collect { reminders ->
					showRemindersEmptyView(reminders)
					remindersAdapter.update(reminders)
				}
			}
		}
	}

	private fun setUpViews() {
		binding.clReminders.rvReminders.adapter = remindersAdapter

		val spacingDecor = ACSpacingItemDecorator(
			spacingBottom = resources.getDimensionPixelSize(SdpR.dimen._40sdp)
		)

		binding.clReminders.rvReminders.addItemDecoration(spacingDecor)

		createReminderColorsAdapter.update(getReminderColors())

		binding.clCreateReminder.rvStateColorReminder.adapter = createReminderColorsAdapter

		// Save starts disabled; only isValidData turns it on.
		binding.clCreateReminder.btnSaveReminder.isEnabled = false
	}

    private fun setUpCreateReminderListeners() = binding.clCreateReminder.apply {

		btnCancelReminder.setOnClickListener {
			showReminders()
			clearCreateReminderState()
		}

		btnSaveReminder.setOnClickListener {
			// The reminder is created only when POST_NOTIFICATIONS is granted. Otherwise the same
			// four steps run in notificationRequestLauncher after the user grants it, and a denial
			// leaves the form open and unchanged.
			if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
				val createdReminderData = getCreatedReminderData()
				viewModel.addReminder(requireContext(), createdReminderData)
				showReminders()
				clearCreateReminderState()
			} else {
				notificationRequestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
			}
		}

		tvDateValue.setOnClickListener {
			// The picker passes month as 1-based, which matches what selectedMonth stores.
			showMaterialDatePicker { formattedDate, year, month, day ->
				binding.clCreateReminder.tvDateValue.text = formattedDate
				selectedYear = year
				selectedMonth = month
				selectedDayOfMonth = day
				isValidData()
			}
		}

		tvTimeValue.setOnClickListener {
			showMaterialTimePicker(requireContext()) { formattedTime, hour, minute ->
				binding.clCreateReminder.tvTimeValue.text = formattedTime
				selectedHour = hour
				selectedMinute = minute
				isValidData()
			}
		}

		btnNote.setOnClickListener { showInputDialog() }

		btnEdit.setOnClickListener { showInputDialog() }
	}

    private fun setUpRemindersListeners() = binding.clReminders.apply {
        btnCreateReminder.setOnClickListener { showCreateReminder() }
    }

	/**
	 * This is registered as a property initializer, because an activity-result launcher must be
	 * registered before the fragment reaches STARTED.
	 */
	private val notificationRequestLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
			if (granted) {
				val createdReminderData = getCreatedReminderData()
				viewModel.addReminder(requireContext(), createdReminderData)
				showReminders()
				clearCreateReminderState()
			}
		}

	private fun getCreatedReminderData() =  ACReminder(
		title = binding.clCreateReminder.tvNoteValue.text.toString(),
		date = getReminderDateTime(),
		color = getReminderColors()[selectedReminderColor]
	)

	private fun getReminderDateTime() = binding.clCreateReminder.run {
		// Calendar months are zero-based, so a stored month of 3 becomes 2 here before the date
		// and time are turned into millis.
		Calendar.getInstance().setDateTimeAndGetMillis(
			year = selectedYear,
			month = selectedMonth - 1,
			day = selectedDayOfMonth,
			hour = selectedHour,
			minute = selectedMinute
		)
	}

	private fun showRemindersEmptyView(reminders: List<ACReminder>) {
		val isEmpty = reminders.isEmpty()
		binding.clReminders.rvReminders.isVisible = !isEmpty
		binding.clReminders.imgRemindersEmptyView.isVisible = isEmpty
	}

	private fun showReminders() {
		binding.clCreateReminder.clCreateReminder.isVisible = false
		binding.clReminders.clReminders.isVisible = true
		// The flow collector only runs on new emissions, and showCreateReminder hid the empty
		// image, so the current list is read directly to restore the right view.
		showRemindersEmptyView(viewModel.reminders.value)
	}

	private fun showCreateReminder() {
		binding.clReminders.clReminders.isVisible = false
		binding.clReminders.imgRemindersEmptyView.isVisible = false
		binding.clCreateReminder.clCreateReminder.isVisible = true
		// Clearing first, then formatting today and now, leaves the date and time fields filled
		// with the current moment. With the note emptied, isValidData leaves Save disabled until a
		// note is entered.
		clearCreateReminderState()
		binding.clCreateReminder.tvDateValue.text = getTodayFormatted()
		binding.clCreateReminder.tvTimeValue.text = getCurrentTimeFormatted()
		isValidData()
	}

	private fun onReminderColorSelected(position: Int) {
		selectedReminderColor = position
		isValidData()
	}

	/**
	 * Nothing in the UI changes here except the note controls, which go back to the plain note
	 * button; the Save state is not recomputed.
	 */
	private fun clearCreateReminderState() {
		selectedReminderColor = 0
		selectedYear = 0
		selectedMonth = 0
		selectedDayOfMonth = 0
		selectedHour = 0
		selectedMinute = 0
		binding.clCreateReminder.tvNoteValue.text = ""
		binding.clCreateReminder.tvNoteValue.isVisible = false
		binding.clCreateReminder.btnEdit.isVisible = false
		binding.clCreateReminder.btnNote.isVisible = true
	}

	/**
	 * Re-run after every change to the date, time, colour or note, so the Save state never lags
	 * the form. Hour 0 is midnight and minute 0 is on the hour: both are valid.
	 */
	private fun isValidData() {
		binding.clCreateReminder.btnSaveReminder.isEnabled =
			(selectedYear > 0 && selectedMonth > 0 && selectedDayOfMonth > 0) &&
				(selectedHour >= 0 && selectedMinute >= 0) &&
				binding.clCreateReminder.tvNoteValue.text.isNotBlank()
	}

	private fun getTodayFormatted(): String {
		val calendar = Calendar.getInstance()
		val formatter = SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.ENGLISH)
		val result = formatter.format(calendar.time)
		// Remember today's date as the current selection
		val year = calendar.get(Calendar.YEAR)
		// Calendar.MONTH is zero-based, and +1 stores it in the 1-based form the rest of the form
		// expects.
		val month = calendar.get(Calendar.MONTH) + 1
		val day = calendar.get(Calendar.DAY_OF_MONTH)

		selectedYear = year
		selectedMonth = month
		selectedDayOfMonth = day
		return result
	}

	private fun getCurrentTimeFormatted(): String {
		val calendar = Calendar.getInstance()
		val formatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
		val result = formatter.format(calendar.time)
		// Remember the current time as the current selection
		val hour = calendar.get(Calendar.HOUR_OF_DAY)
		val minute = calendar.get(Calendar.MINUTE)
		selectedHour = hour
		selectedMinute = minute
		return result
	}

	/**
	 * The picker's selection is in UTC milliseconds, so the handler reads it with a UTC calendar.
	 * Reading a UTC midnight in a zone behind UTC would otherwise give the previous day.
	 */
	private fun showMaterialDatePicker( onDateSelected: (String, Int, Int, Int) -> Unit) {

		val datePicker = MaterialDatePicker.Builder
			.datePicker()
			.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
			.setTheme(R.style.DatePickerTheme)
			.setTitleText("Select date")
			.build()

		val handleDateSelected: (Long) -> Unit = { millis ->
			val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
			calendar.timeInMillis = millis
			val formatter = SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.ENGLISH)
			val result =  formatter.format(calendar.time)
			// Month is passed 1-based
			val year = calendar.get(Calendar.YEAR)
			val month = calendar.get(Calendar.MONTH) + 1
			val day = calendar.get(Calendar.DAY_OF_MONTH)

			onDateSelected(result, year, month, day)
		}

		datePicker.addOnPositiveButtonClickListener { handleDateSelected(it) }

		datePicker.show(parentFragmentManager, "DATE_PICKER")

		// show commits the dialog fragment asynchronously, so its view exists only later. These
		// callbacks catch that moment to adjust the header and title layout. Passing false limits
		// them to fragments held directly by parentFragmentManager.
		parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
			override fun onFragmentViewCreated(
				fm: FragmentManager,
				f: Fragment,
				v: View,
				savedInstanceState: Bundle?
			) {

				// Other fragments created in the same manager meanwhile are ignored.
				if (f == datePicker) {
					// Delay to ensure views are available for manipulation
					v.post {
						try {
							val headerText = datePicker.dialog?.findViewById<TextView>(MaterialR.id.mtrl_picker_header_selection_text)
							val titleText = datePicker.dialog?.findViewById<TextView>(MaterialR.id.mtrl_picker_title_text)

							headerText?.let {
								// The cast throws if the parent is not a FrameLayout, and the
								// catch below keeps that from crashing the picker.
								val layoutParams = it.layoutParams as FrameLayout.LayoutParams
								layoutParams.gravity = Gravity.START or Gravity.BOTTOM
								it.layoutParams = layoutParams
							}

							titleText?.let {
								val layoutParams = it.layoutParams as FrameLayout.LayoutParams
								layoutParams.topMargin = resources.getDimensionPixelSize(SdpR.dimen._16sdp)
								it.layoutParams = layoutParams
							}
						} catch (e: Exception) {
							e.printStackTrace()
						}

						// Unregistering after the one adjustment keeps later fragments in this
						// manager from reaching this callback.
						parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)
					}
				}
			}
		}, false)
	}

	private fun showMaterialTimePicker(context: Context, onTimeSelected: (String, Int, Int) -> Unit) {
		val timePicker = MaterialTimePicker.Builder()
			.setTimeFormat(TimeFormat.CLOCK_12H)
			.setHour(if (selectedHour > 0) selectedHour else 8)                // 8 AM default
			.setMinute(if (selectedMinute > 0) selectedMinute else 0)
			.setTitleText("Select time")
			.setTheme(R.style.MyPickerTheme)
			.build()

		timePicker.show(parentFragmentManager, "TIME_PICKER")

		// timePicker.hour is already 0–23 in the 12-hour dial mode, so it is stored as is. For
		// example, 3 PM arrives as 15 and is formatted as 03:00 PM.
		timePicker.addOnPositiveButtonClickListener {
			val cal = Calendar.getInstance()
			cal.set(Calendar.HOUR_OF_DAY, timePicker.hour)
			cal.set(Calendar.MINUTE, timePicker.minute)

			val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
			val formattedTime = sdf.format(cal.time)

			onTimeSelected(formattedTime, timePicker.hour, timePicker.minute)
		}
	}

	private fun showInputDialog() {
		val dialog = InputMessageBottomSheet.getNewInstance(
			currentMessage = binding.clCreateReminder.tvNoteValue.text.toString()
		)
		dialog.show(parentFragmentManager, "InputMessageDialog")
	}

	/**
	 * Registered with each view, so the text confirmed in a sheet restored after recreation still
	 * arrives.
	 */
	private fun setUpInputMessageListener() {
		// Results are delivered only while the view is at least started, and the registration is
		// removed when the view is destroyed.
		parentFragmentManager.setFragmentResultListener(InputMessageBottomSheet.REQUEST_KEY, viewLifecycleOwner) { _, result ->
			result.getString(InputMessageBottomSheet.RESULT_KEY).orEmpty().let { message ->
				val isValidMessage = message.isNotBlank()

				// A blank or missing result clears the note and brings back the add button, which
				// also disables Save through isValidData.
				if (isValidMessage) {
					Toast.makeText(requireContext(), "Message: $message", Toast.LENGTH_SHORT).show()

					// Switch button to label
					binding.clCreateReminder.btnNote.isVisible = false
					binding.clCreateReminder.tvNoteValue.isVisible = true
					binding.clCreateReminder.btnEdit.isVisible = true

					binding.clCreateReminder.tvNoteValue.text = message
				} else {
					binding.clCreateReminder.btnNote.isVisible = true
					binding.clCreateReminder.tvNoteValue.isVisible = false
					binding.clCreateReminder.btnEdit.isVisible = false

					binding.clCreateReminder.tvNoteValue.text = ""
				}

				isValidData()
			}
		}
	}

}
