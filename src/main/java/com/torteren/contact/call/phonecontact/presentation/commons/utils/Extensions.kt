/*
 * Collects Context, View, String and Long extensions for the contact screens: intent launchers for
 * sharing, rating, mail, SMS, web, calendar and calls; cached photo files exposed through a
 * FileProvider; Glide image loading; timestamp and duration formatting; and window-inset padding.
 * Calls start at makeCall, which compares the system default dialer with this app's package. It
 * then either sends ACTION_CALL through callAction after checkSimState, or goes through
 * callDefaultApp and launchForCall to TelecomManager with the account from getSimList. Several
 * launchers pass through launchActivityIntent, so a missing handler shows a toast instead of
 * crashing. The helpers keep no shared state and read each system service from the receiving
 * Context.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.data.commons.extensions.getIntValue
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Fragment.onBackPressed(activity: FragmentActivity) {
    // Registered with the fragment's view lifecycle, so it is removed when the view is destroyed.
    // While several are active, the newest one handles back first.
    activity.onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Pops this fragment's NavController back stack instead of letting the activity
                // handle back. The callback is created enabled, so it takes every back press while
                // the view exists.
                NavHostFragment.findNavController(this@onBackPressed).popBackStack()
            }
        }
    )
}

fun Context.shareAppIntent() {
    val appPackageName: String = this.packageName
    // The store listing link is built from the running package name and shared as plain text.
    val link = String.format("https://play.google.com/store/apps/details?id=%s", appPackageName)
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, link)
    sendIntent.type = "text/plain"
    // Unlike most launchers here, there is no try block, so an ActivityNotFoundException reaches
    // the caller.
    this.startActivity(sendIntent)
}

fun Context.ratingAppIntent() {
    val appPackageName: String = this.packageName
    try {
        val url = "https://play.google.com/store/apps/details?id=$appPackageName"
        val rateIntent = Intent(Intent.ACTION_VIEW)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as the
        // application context.
        rateIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        rateIntent.data = Uri.parse(url)
        this.startActivity(rateIntent)
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("Rating App", Unit.toString())
    }
}

fun Context.feedBackAppIntent() {
    try {
        val compose = Intent(Intent.ACTION_SEND)
        compose.putExtra(Intent.EXTRA_EMAIL, arrayOf(this.getString(R.string.feedback_email)))
        compose.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.feedback))
        compose.putExtra(Intent.EXTRA_CC, this.getString(R.string.feedback_email))
        compose.type = "text/html"
        // The mail intent is pinned to a single package. Any exception from building or launching
        // the chooser is turned into the not-installed toast below.
        compose.setPackage("com.google.android.gm")
        startActivity(Intent.createChooser(compose, this.getString(R.string.send_mail)))
    } catch (ex: Exception) {
        Toast.makeText(this, this.getString(R.string.email_application_not_install), Toast.LENGTH_SHORT)
            .show()
    }
}

/**
 * Each call creates a new empty file under cacheDir/contactCache, named with the current millis,
 * for example contactApp_1700000000000.jpg. Two calls in the same millisecond get the same name;
 * createNewFile then returns false and the existing file is reused.
 */
fun Context.getCachePhoto(): File {
    val cacheDirectory = File(cacheDir, "contactCache")
    if (!cacheDirectory.exists()) {
        cacheDirectory.mkdirs()
    }
    val cachePhotoFile = File(cacheDirectory, "contactApp_${System.currentTimeMillis()}.jpg")
    cachePhotoFile.createNewFile()
    return cachePhotoFile
}

/**
 * Leaving out the file argument creates a fresh cache file on every call. FileProvider throws
 * IllegalArgumentException unless a provider with this authority covers the cache directory.
 */
fun Context.getCachePhotoUri(file: File = getCachePhoto()): Uri {
    return FileProvider.getUriForFile(this, "com.torteren.contact.call.phonecontact.provider", file)
}

/**
 * Places the call directly through TelecomManager on the given phone account, with video and
 * speakerphone off. Without CALL_PHONE nothing happens and the user gets no feedback.
 */
@SuppressLint("MissingPermission")
fun Context.launchForCall(number: String?, handle: PhoneAccountHandle?) {
    val extra = Bundle()
    val telecomManager: TelecomManager =
        getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    extra.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle)
    extra.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, false)
    extra.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false)
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
        // fromParts treats the number as the scheme-specific part and encodes characters such as
        // '#', so they are not read as a URI fragment.
        telecomManager.placeCall(Uri.fromParts("tel", number, null), extra)
    }
}

fun Context.makeACall(number: String) {
    this.makeCall(number)
}

/**
 * Picks the call path by comparing the default dialer package with this app. As default dialer it
 * uses callDefaultApp. Otherwise it sends ACTION_CALL only with at most one phone account, a ready
 * SIM and a non-null number.
 */
@SuppressLint("MissingPermission")
fun Context.makeCall(contact: String?) {
    val simCardList = getSimList()
    val tm = getSystemService(TelecomManager::class.java)
    val defaultApp = tm.defaultDialerPackage == packageName
    if (!defaultApp) {
        if (simCardList.size <= 1) {
            if (checkSimState() && contact != null) {
                callAction(contact)
            }
        }
    } else {
        callDefaultApp(contact)
    }
}

/**
 * ACTION_CALL needs CALL_PHONE. Any exception, whether a SecurityException or a missing handler,
 * is swallowed with no feedback.
 */
fun Context.callAction(number: String) {
    try {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:${number}")
        startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * An empty account list shows the not-registered toast; getSimList also returns an empty list when
 * READ_PHONE_STATE is denied. With exactly one account, that account goes to launchForCall.
 */
@SuppressLint("MissingPermission")
fun Context.callDefaultApp(number: String?) {
    try {
        val simCardList = getSimList()
        if (simCardList.isNotEmpty()) {
            if (simCardList.size == 1) {
                launchForCall(number, simCardList.first())
            }
        } else {
            Toast.makeText(this, getString(R.string.title_sim_not_register), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {

    }
}

fun Context.sendTextMessage(number: String) {
    val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
        // smsto opens the SMS composer addressed to this number without sending anything.
        data = Uri.fromParts("smsto", number, null)
    }
    launchActivityIntent(sendIntent)
}

/**
 * Tries handlers in a fixed order: three intents each pinned to a specific app package, then a
 * plain tel: view intent. The first one that resolves is started. For example, if only the second
 * app is installed, the first check returns null and the second intent is launched.
 */
fun Context.makeAVideoCall(phoneNumber: String) {
    val tachyonIntent = Intent("com.google.android.apps.tachyon.action.CALL").apply {
        data = Uri.parse("tel:$phoneNumber")
        setPackage("com.google.android.apps.tachyon")
    }

    val whatsAppIntent = Intent(Intent.ACTION_VIEW).apply {
        // The number goes into each URI exactly as given; no formatting or encoding is applied.
        data = Uri.parse("https://wa.me/$phoneNumber")
        setPackage("com.whatsapp")
    }

    val skypeIntent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("skype:$phoneNumber?call&video=true")
        setPackage("com.skype.raider")
    }
    try {
        when {
            tachyonIntent.resolveActivity(packageManager) != null -> {
                startActivity(tachyonIntent)
            }
            whatsAppIntent.resolveActivity(packageManager) != null -> {
                startActivity(whatsAppIntent)
            }
            skypeIntent.resolveActivity(packageManager) != null -> {
                startActivity(skypeIntent)
            }
            else -> {
                val telIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("tel:$phoneNumber")
                }
                if (telIntent.resolveActivity(packageManager) != null) {
                    startActivity(telIntent)
                } else {
                    Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show()
                }
            }
        }
    } catch (ex: Exception) {
        Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Returns the call-capable accounts, usually one per active SIM. Without READ_PHONE_STATE it
 * returns a new empty list, which callers cannot tell apart from having no SIM.
 */
fun Context.getSimList(): List<PhoneAccountHandle> {
    val telecomManager: TelecomManager =
        getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        return telecomManager.callCapablePhoneAccounts
    }
    return arrayListOf()
}

/**
 * The specific catch must come before the general one. A missing handler shows a toast, while
 * other failures such as SecurityException are dropped silently.
 */
fun Context.launchActivityIntent(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
    }
}

/**
 * Only SIM_STATE_READY counts. Absent, locked or unknown states return false and also show the
 * not-registered toast as a side effect.
 */
fun Context.checkSimState(): Boolean {
    val telephonyManager: TelephonyManager =
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
        return true
    } else {
        Toast.makeText(this, getString(R.string.title_sim_not_register), Toast.LENGTH_SHORT).show()
    }
    return false
}
/**
 * NFD splits accented letters into a base letter plus combining marks, and the regex strips the
 * marks. For example, "Élan" becomes "Elan" and then "elan".
 */
fun String.normalize(): String {
    return Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
        .lowercase(Locale.ROOT)
}

/**
 * True when both sides normalize to the same text, so "José" and "jose" compare equal.
 */
infix fun String.compareAreEquals(value: String): Boolean =
    this.normalize().compareTo(value.normalize(), true) == 0


/**
 * Repeats the string x times, so "ab" * 3 gives "ababab". An x of zero or less gives an empty
 * range and returns "".
 */
operator fun String.times(x: Int): String =
    (1..x).fold("") { acc: String, _: Int -> acc + this }

/**
 * Only this String overload crops to a circle. Target.SIZE_ORIGINAL decodes at full source size
 * instead of the view's size.
 */
fun ImageView.loadImage(image: String?) {
    Glide.with(context)
        .load(image)
        .circleCrop()
        .override(Target.SIZE_ORIGINAL)
        .into(this)
}

fun ImageView.loadImage(imageResource: Int?) {
    Glide.with(context)
        .load(imageResource)
        .override(Target.SIZE_ORIGINAL)
        .into(this)
}

fun ImageView.loadImage(imageURI: Uri?) {
    Glide.with(context)
        .load(imageURI)
        .override(Target.SIZE_ORIGINAL)
        .into(this)
}

/**
 * Gives the same circular result as circleCrop, applied through RequestOptions.
 */
fun ImageView.loadCircularImage(imageUrl : String) {
    Glide.with(context)
        .load(imageUrl)
        .override(Target.SIZE_ORIGINAL)
        .apply(RequestOptions().transform(CircleCrop()))
        .into(this)
}

fun ImageView.loadCircularImage(imageUri : Uri) {
    Glide.with(context)
        .load(imageUri)
        .override(Target.SIZE_ORIGINAL)
        .apply(RequestOptions().transform(CircleCrop()))
        .into(this)
}

fun Long.formattedTime(): String {
    // A new SimpleDateFormat is created per call because the class is not thread-safe. The output
    // is 24-hour local time such as 13:05.
    val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    return dateFormat
        .format(Date(this))
}

fun Long.formattedTime12(): String {
    // 12-hour clock; the AM/PM marker text follows the default locale.
    val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    return dateFormat
        .format(Date(this))
}

fun Long.formattedDateTime(): String {
    // Short month name, day, and 24-hour time in the default time zone.
    val dateFormat = SimpleDateFormat("MMM dd - HH:mm", Locale.getDefault())
    return dateFormat
        .format(Date(this))
}

fun Long.formattedDateTimeLog(): String {
    val dateFormat = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
    return dateFormat
        .format(Date(this))
}

fun Long.formattedToTimeDuration(): String {
    // The receiver is in seconds. For example, 3725 gives 1 hour, 62 % 60 = 2 minutes and 5
    // seconds. %2d pads to two characters, so the result is "1h  2m  5s".
    val milliseconds: Long = this * 1000
    val hours: Int = TimeUnit.MILLISECONDS.toHours(milliseconds).toInt() % 24
    val minutes: Int = TimeUnit.MILLISECONDS.toMinutes(milliseconds).toInt() % 60
    val seconds: Int = TimeUnit.MILLISECONDS.toSeconds(milliseconds).toInt() % 60

    return when {
        hours > 0 -> String.format(Locale.getDefault(), "%dh %2dm %2ds", hours, minutes, seconds)
        minutes > 0 -> String.format(Locale.getDefault(),"%2dm %2ds", minutes, seconds)
        seconds > 0 -> String.format(Locale.getDefault(),"%2ds", seconds)
        else -> "0s"
    }
}

/**
 * Parses a yyyy-MM-dd string as local midnight of that day. Text that fails to parse is logged and
 * returns 0.
 */
fun String.dateToMillis(): Long {
    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd",Locale.getDefault())
        val mDate = sdf.parse(this)
        return mDate?.time ?: 0
    }catch (e :Exception){
        Log.e("dateToMillis","error dateToMillis: $e")
    }
    return 0
}

/**
 * Computes today's local midnight T and one calendar day earlier Y; Calendar.add keeps
 * daylight-saving days correct. The result is true only for Y <= this <= T - 1. For example, T - 1
 * is true and T is false.
 */
fun Long.isYesterday(): Boolean {
    val today = Calendar.getInstance()
    today.timeInMillis = System.currentTimeMillis()
    today[Calendar.HOUR_OF_DAY] = 0
    today[Calendar.MINUTE] = 0
    today[Calendar.SECOND] = 0
    today[Calendar.MILLISECOND] = 0
    val todayMillis = today.timeInMillis
    today.add(Calendar.DATE,-1)
    val yesterdayMillis = today.timeInMillis
    return !(yesterdayMillis > this || todayMillis - 1 < this)
}

fun Context.sendEmail( to: Array<String>) {
    try {
        // mailto: with no address plus ACTION_SENDTO limits the handlers to mail apps. Recipients
        // travel in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, to)
        }
        launchActivityIntent(intent)
    } catch (e: Exception) {
        Log.e("sendEmail","error sendEmail: $e")
    }
}

fun Context.createCalendarEvent() {
    try {
        // Opens the calendar app's new-event screen with no fields filled in.
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
        }
        launchActivityIntent(intent)
    } catch (e: Exception) {
        Log.e("createCalendarEvent","error createCalendarEvent: $e")
    }
}

fun Context.openWebPage(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://$url")
        }
        launchActivityIntent(intent)
    } catch (e: Exception) {
        Log.e("openWebPage","error openWebPage: $e")
    }
}

fun Context.openCalendarAtDate(dateInMillis: Long) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = CalendarContract.CONTENT_URI
            // The time path tells the calendar app to open at the given epoch millis.
            data = Uri.parse("content://com.android.calendar/time/$dateInMillis")
        }
        launchActivityIntent(intent)
    } catch (e: Exception) {
        Log.e("openCalendarAtDate","error openCalendarAtDate: $e")
    }
}

/**
 * Outside the reflective call, only MODE_ALLOWED counts as granted. If the method lookup, the
 * invoke or the cast fails, the exception is logged and the result is true.
 */
fun Context.isBackgroundStartActivityPermissionGranted(): Boolean {
    return try {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow with a raw op code is not public API, so it is called through reflection
        val method = AppOpsManager::class.java.getMethod(
            "checkOpNoThrow",
            Int::class.java,
            Int::class.java,
            String::class.java
        )
        val result = method.invoke(appOps, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), packageName) as Int
        result == AppOpsManager.MODE_ALLOWED
    }catch (e: Exception){
        Log.d("Exception", "$e")
        true
    }
}

/**
 * Uses the runtime class, so a subclass instance reports the subclass's simple name.
 */
val <T : Any> T.tagName: String
    get() = this::class.java.simpleName

/**
 * All three accessors would compile to getTagName(Object) on the JVM, so the JvmName annotations
 * give them distinct names.
 */
@JvmName("tagNameOfReceiver")
fun <T : Any> T.getTagName(): String = tagName

@JvmName("tagNameOf")
fun getTagName(receiver: Any): String = receiver.tagName

/**
 * Returns the default for null, empty or whitespace-only text. The lambda runs only in that case.
 */
fun <R : CharSequence> R?.ifNullOrBlank(defaultValue: () -> R): R {
    val safeValue = this
    return if (safeValue.isNullOrBlank()) defaultValue() else safeValue
}

fun <T : Any> MutableList<T>.addIfNotNull(element: T?) {
    if (element != null) {
        this.add(element)
    }
}

/**
 * getIdentifier returns 0 when no resource of that name and type exists in this package.
 */
fun Context.getResourceByName(resourceId: String, resourceType: String): Int {
    return resources.getIdentifier(resourceId, resourceType, packageName)
}

/**
 * The lambda runs only when the receiver is null.
 */
inline fun <reified T: Any> T?.ifNull(defaultValue: () -> T): T {
    return this ?: defaultValue()
}

/**
 * Transforms only a non-null receiver. A null receiver stays null and the lambda is never called.
 */
inline fun <reified T: Any> T?.ifNotNull(defaultValue: (T) -> T): T?
= this?.let { defaultValue(this) }

/**
 * Asks the contacts provider for the largest thumbnail dimension in pixels. Returns 0 when the
 * cursor is null, has no rows, or the query throws.
 */
@SuppressLint("NewApi")
fun Context.getPhotoThumbnailSize(): Int {
    return try {
        try {
            contentResolver.query(
                ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
                arrayOf(ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getIntValue(ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM)
                } else 0
            } ?: 0
        } catch (e: Exception) {
            Log.w(tagName, "Error getPhotoThumbnailSize cursor: ${e.printStackTrace()}")
            0
        }
    } catch (e: Exception) {
        Log.w(tagName, "Error getPhotoThumbnailSize: ${e.printStackTrace()}")
        0
    }
}

fun Bitmap.getByteArray(): ByteArray =
    ByteArrayOutputStream().use {
        // JPEG has no alpha channel, so transparent areas are lost. use closes the stream after
        // the bytes are copied.
        compress(Bitmap.CompressFormat.JPEG, /* quality = */ 100, it)
        it.toByteArray()
    }

/**
 * Counts whole elapsed 24-hour periods, not calendar days. A call 3.5 days ago gives 3 and shows
 * the weekday name, while one 8 days ago gives 8 and shows yyyy/MM/dd.
 */
@SuppressLint("SimpleDateFormat")
fun Long.toCallDateFormatted(
    locale: Locale = Locale.getDefault()
): String {
    val today = Calendar.getInstance().time

    val callDate = Date(this)
    val dayDifference = ((today.time - callDate.time) / (1000 * 60 * 60 * 24)).toInt()
    val format = if (dayDifference < 7) SimpleDateFormat("EEEE", locale)
    else SimpleDateFormat("yyyy/MM/dd", locale)
    return format.format(callDate)
}

fun Context.openAccountSettings() {
    // Opens sync settings filtered to the given account type. With no try block, a missing
    // settings activity throws to the caller.
    val intent = Intent(Settings.ACTION_SYNC_SETTINGS).apply {
        putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
    }
    startActivity(intent)
}

/* Handle edge to edge*/

fun setStatusBarInset(view: View) {
    // Overwrites, rather than adds to, the top padding with the status bar height on every inset
    // pass. The listener replaces any earlier one on the view. Returning the insets unconsumed
    // lets child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        v.setPadding(v.paddingLeft, statusBarInset.top, v.paddingRight, v.paddingBottom)
        insets
    }
}

fun setNavigationBarInset(view: View) {
    // Same pattern as above, but only the bottom padding takes the navigation bar height.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val navigationBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBarInset.bottom)
        insets
    }
}

fun setSystemBarsInset(view: View) {
    // Top and bottom take the combined system bar insets, while left and right padding stay as
    // they were.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
        insets
    }
}

fun EditText.hideKeyboard() {
    // Focus is cleared first so the field stops taking key input. Hiding uses this view's window
    // token, so it has an effect only while the view is attached.
    clearFocus()
    val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
