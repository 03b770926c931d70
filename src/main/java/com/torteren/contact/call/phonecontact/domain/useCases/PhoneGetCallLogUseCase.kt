/*
 * Produces flows of call-log entries for the UI: the latest call per number, every call for one
 * number, or the single latest call for one number. The repository exposes `callsLog` as a flow of
 * maps whose keys are phone numbers and whose values are collections of `CallLogModel`. When
 * `areRequiredPermissionsForDataGranted` is false, each method maps that flow directly. Otherwise
 * each emission of the contacts flow first calls `fetch` with all contacts flattened, then maps
 * `callsLog`. Numbers passed in are reduced to national form before `phoneNumbersComparator`
 * matches them against the map keys.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.presentation.commons.comparators.PhoneNumbersComparator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureExecutionTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class PhoneGetCallLogUseCase(private val getContactsUseCase : GetContactsUseCase,
                             private val callsLogRepository: CallsLogRepository,
                             private val phoneNumbersComparator: PhoneNumbersComparator,
                             private val phoneNumberUtil: PhoneNumberUtil,
                             private val permissionsCoordinator: PermissionsCoordinator) : GetCallLogUseCase{
    /**
     * The flow is built on `Dispatchers.IO`, but the mapping lambdas run wherever the caller
     * collects the returned flow.
     */
    override suspend fun getCallsLog(): Flow<List<CallLogModel>> = withContext(Dispatchers.IO){
        // Without the required permissions, contacts are not loaded and no `fetch` happens;
        // whatever the repository already emits is mapped as is.
        if (!permissionsCoordinator.areRequiredPermissionsForDataGranted){
            return@withContext callsLogRepository.callsLog.map {
                measureExecutionTime ("PhoneGetCallLogUseCase getCallsLog ${it.values.size}"){
                    ArrayList<CallLogModel>().apply {
                        it.values.forEach { call ->
                            call.maxByOrNull { it.date }?.let {
                                add(it)
                            }
                        }
                    }
                }
            }
        }

        // `flatMapConcat` collects inner flows one after another, so a new contacts emission is
        // handled only after the previous inner `callsLog` flow completes.
        return@withContext getContactsUseCase.getContacts().flatMapConcat { map ->
            // Refresh the calls log for the current contacts before reading it
            callsLogRepository.fetch(contacts = map.values.flatten())
            return@flatMapConcat callsLogRepository.callsLog.map {
                measureExecutionTime ("PhoneGetCallLogUseCase getCallsLog ${it.values.size}"){
                    ArrayList<CallLogModel>().apply {
                        it.values.forEach { call ->
                            call.maxByOrNull { it.date }?.let {
                                add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun phoneCallsLog(phoneNumber: String): Flow<List<CallLogModel>> = withContext(Dispatchers.IO){
        // Normalized once, before the flow is built, so every emission compares the map keys
        // against the same formatted number.
        val number = formatNumberToNational(phoneNumber)
        if (!permissionsCoordinator.areRequiredPermissionsForDataGranted){
            // Every key the comparator matches is kept and all its calls are merged into one list;
            // if nothing matches, the list is empty.
            return@withContext callsLogRepository.callsLog.map { callsMap ->
                callsMap.filterKeys { contactNumber ->
                    phoneNumbersComparator.areEquals(contactNumber,number)
                }.values.flatten()
            }
        }

        return@withContext getContactsUseCase.getContacts().flatMapConcat { map ->
            callsLogRepository.fetch(contacts = map.values.flatten())
            measureExecutionTime ("PhoneGetCallLogUseCase phoneCallsLog"){
                callsLogRepository.callsLog.map { callsMap ->
                    callsMap.filterKeys { contactNumber ->
                        phoneNumbersComparator.areEquals(contactNumber,number)
                    }.values.flatten()
                }
            }
        }
    }

    override suspend fun lastPhoneCallLog(phoneNumber: String): Flow<CallLogModel?> = withContext(Dispatchers.IO){
        val number = formatNumberToNational(phoneNumber)
        if (!permissionsCoordinator.areRequiredPermissionsForDataGranted){
            // `maxByOrNull` yields null when no key matches or the matched calls are empty, which
            // is why this flow emits `CallLogModel?`.
            return@withContext callsLogRepository.callsLog.map { callsMap ->
                callsMap.filterKeys { contactNumber ->
                    phoneNumbersComparator.areEquals(contactNumber,number)
                }.values.flatten().maxByOrNull { it.date }
            }
        }

        return@withContext getContactsUseCase.getContacts().flatMapConcat { map ->
            callsLogRepository.fetch(contacts = map.values.flatten())
            measureExecutionTime ("PhoneGetCallLogUseCase lastPhoneCallLog"){
                callsLogRepository.callsLog.map { callsMap ->
                    callsMap.filterKeys { contactNumber ->
                        phoneNumbersComparator.areEquals(contactNumber,number)
                    }.values.flatten().maxByOrNull { it.date }
                }
            }
        }

    }

    // Falls back to the raw input when the number cannot be parsed
    private fun formatNumberToNational(phoneNumber: String): String {
        try{
            // Parsing uses the device locale's country as the default region, so numbers without a
            // leading plus are read as local to that country.
            val parsedNumber = phoneNumberUtil.parse(phoneNumber,Locale.getDefault().country)
            val nationalNumber = phoneNumberUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            // Whitespace is stripped from the national form, e.g. "+33 1 23 45 67 89" becomes "01
            // 23 45 67 89" and then "0123456789".
            return nationalNumber.replace("\\s".toRegex(),"")
        }catch (ex : Exception){
            // Any parse or format exception returns the input unchanged, so matching then relies
            // on the comparator alone.
            return phoneNumber
        }
    }
}
