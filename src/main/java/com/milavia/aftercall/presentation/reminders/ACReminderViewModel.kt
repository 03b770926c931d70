/*
 * Holds the reminder list for the reminders screen and exposes it as a StateFlow that starts
 * empty. Loading the view, adding a reminder and deleting one each end by calling fetchReminders.
 * That call collects the use case's flow on a background dispatcher and pushes every emitted list
 * into the state. Adding happens only when notification permission is granted; otherwise a warning
 * is logged and nothing is created.
 */
package com.milavia.aftercall.presentation.reminders

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.domain.useCases.ACCreateReminderUseCase
import com.milavia.aftercall.domain.useCases.ACDeleteReminderUseCase
import com.milavia.aftercall.domain.useCases.ACGetRemindersUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ACReminderViewModel(
    private val logger: ACLogger,
    private val getRemindersUseCase: ACGetRemindersUseCase,
    private val createReminderUseCase: ACCreateReminderUseCase,
    private val deleteReminderUseCase: ACDeleteReminderUseCase
): ViewModel() {

    private val _reminders: MutableStateFlow<List<ACReminder>> = MutableStateFlow(listOf())
    /**
     * Exposed as read-only; only this class writes to the mutable flow behind it.
     */
    val reminders: StateFlow<List<ACReminder>> = _reminders

    fun onViewLoaded(){
        fetchReminders()
    }

    fun addReminder(context: Context, reminder: ACReminder){
        viewModelScope.launch {
            // The check runs on every add, so a permission revoked later stops new alarms.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                createReminderUseCase.createReminderAlarm(context, reminder)
                // Runs after createReminderAlarm returns, inside the same coroutine, so the
                // refetch follows the creation.
                fetchReminders()
            }else {
                logger.logWarning(
                    this.getTagName(),
                    "Required permissions no granted Manifest.permission.POST_NOTIFICATIONS"
                )
            }
        }
    }

    fun onReminderDeletePressed(context: Context, reminder: ACReminder) {
        viewModelScope.launch {
            // The alarm is cancelled before the list is reloaded, in the same coroutine.
            deleteReminderUseCase.cancelReminderAlarm(context, reminder)
            fetchReminders()
        }
    }

    private fun fetchReminders() {
        // Each call launches a separate collection in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            getRemindersUseCase
                .invoke()
                .flowOn(Dispatchers.IO)
                .collect {
                    _reminders.value = it
                }
        }
    }
}
