/*
 * Runs the app inside Robolectric as a scripted session: launch prepares the environment, starts
 * the launcher activity, then runs the steps read from system properties and prints every screen.
 * A list of activity controllers plays the task, top last; open pushes onto it, and finished and
 * close take activities off. Every step ends in idle, which alternates between running the main
 * looper and answerSystem until neither has anything left. answerSystem turns the app's
 * permission, role, notification-access and overlay requests into grants or refusals according to
 * app.refuse. RunApp runs the class through JUnitCore from a plain main method and exits with its
 * result.
 */
package com.torteren.contact.call.phonecontact.run

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.HostStandIns
import com.torteren.contact.call.phonecontact.testing.find
import com.torteren.contact.call.phonecontact.testing.findView
import com.torteren.contact.call.phonecontact.testing.idName
import com.torteren.contact.call.phonecontact.testing.insertSim
import com.torteren.contact.call.phonecontact.testing.logCall
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.type
import com.torteren.contact.call.phonecontact.testing.windows
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowRoleManager
import org.robolectric.shadows.ShadowSettings
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app the way a user would, doing the host's part and no more: Robolectric boots the manifest's
 * application, the provider and keystore stand-ins are registered, the launcher activity starts (or the activity
 * that -Dapp.intent names), system screens the app opens are answered as a user who accepts them
 * (-Dapp.refuse=true: refuses), and the steps of -Dapp.steps run in order, separated by ';':
 *   click:TEXT|ID (or the words of a link in a text)   longclick:TEXT|ID   type:ID|HINT=TEXT   back   wait[:MS]   restart
 *     (TEXT|ID|HINT#N: the N-th such view on screen, 1 the first, in layout order, e.g. type:edt_phone_number#2=5559876)
 *   background[:MS]   (the app leaves the screen for MS, default 1000, then the user comes back to it)
 *   date:YYYY-MM-DD   (sets the open date picker dialog; then click its OK)
 *   sim:LABEL         (the device has a SIM: a call-capable SIM phone account with that label, there before the app starts)
 *   broadcast:ACTION [key=value ...]    (e.g. broadcast:android.intent.action.PHONE_STATE state=RINGING incoming_number=5551234)
 *   call:NUMBER TYPE DURATION   the phone logs a call that just ended (a row in CallLog.Calls; TYPE 1 in, 2 out, 3 missed)
 *   alarm             (the device's clock reaches the next alarm the app has set, and the alarm fires)
 *   -Dapp.intent="ACTION [URI] [key=value ...]" starts the launcher activity with that intent instead of MAIN.
 * After the start and after each step it prints the visible texts of every window and the app's notifications, and saves
 * a PNG of the top one. Activities the app starts are printed with their extras.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    /**
     * Set first thing in launch(); every helper reads it, so none may run before that.
     */
    private lateinit var app: Application
    private val stack = mutableListOf<ActivityController<out Activity>>()   // the task: our activities, top last
    /**
     * Null once the stack is empty; activity then fails at the !! instead of returning null.
     */
    private val controller get() = stack.lastOrNull()
    private val activity get() = controller!!.get()
    /**
     * The last permission request already answered, compared by identity, because the shadow keeps
     * reporting the same request until the app makes a new one.
     */
    private var handledPermissions: ShadowActivity.PermissionsRequest? = null
    /**
     * Read once per run; any value other than "true", in any case, leaves every system screen
     * accepted.
     */
    private val refuse = System.getProperty("app.refuse", "false").toBoolean()
    /**
     * Screen counter, incremented before each report so that the first screen is 1; it numbers
     * both the printed headers and the PNG file names.
     */
    private var shot = 0

    /**
     * stopKoin runs inside runCatching, so a run that failed before Koin started does not throw a
     * second error here.
     */
    @After fun tearDown() { runCatching { stopKoin() } }

    @Test fun launch() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())   // the device's clock shows the real date
        app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name} (${app.packageName})")
        // Registered before the startup provider and the first activity, so the app finds it from
        // its very first call.
        HostStandIns.register()
        // Starting androidx.startup's provider sets up the process lifecycle that the background
        // step depends on.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        val roles = Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java))
        // Both roles are only made available, not held; a role becomes held when a request for it
        // is accepted in answerSystem.
        listOf(RoleManager.ROLE_DIALER, RoleManager.ROLE_CALL_SCREENING).forEach { roles.addAvailableRole(it) }
        // SIM steps are pulled out of the step list and run before the start, so the app sees the
        // account at launch; inside the loop below they do nothing.
        System.getProperty("app.steps", "").split(';').map { it.trim() }.filter { it.startsWith("sim:") }.forEach { insertSim(it.substringAfter(':')) }
        // An empty or unset app.intent starts the plain launcher intent.
        start(System.getProperty("app.intent", "").trim())
        report("start")
        // Steps are split on ';', trimmed, and empty pieces dropped, so a trailing ';' adds no
        // step.
        System.getProperty("app.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            println("step: $step")
            // The verb is everything before the first ':', and the argument is the rest, which may
            // hold more colons, or empty when there is no ':'. Example: "wait:2000" gives wait and
            // 2000, while "back" gives back and "".
            val verb = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            // click tries a link span that reads the label before falling back to tap with the #N
            // index. type splits at the first '=', so the typed text may itself contain '='. date
            // subtracts 1 from the month because DatePickerDialog months count from 0. call needs
            // all three fields.
            when (verb) {
                "click" -> nth(arg).let { (label, n) -> link(label)?.let { (v, span) -> span.onClick(v) } ?: tap(label, index = n) }
                "longclick" -> nth(arg).let { (label, n) -> tap(label, long = true, index = n) }
                "type" -> nth(arg.substringBefore('=')).let { (key, n) -> type(key, arg.substringAfter('='), n) }
                "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> AppTest.waitFor(arg.toLongOrNull() ?: 500)   // real threads and the looper's clock
                "restart" -> { while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1)); start(System.getProperty("app.intent", "").trim()) }
                "background" -> {   // home button, then back to the app: the process lifecycle sees it after 700 ms
                    // Pause and stop without finishing, as the home button does; the idle time
                    // lets the process lifecycle's delayed background event fire before the
                    // return.
                    controller!!.pause().stop()
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(arg.toLongOrNull() ?: 1000))
                    controller!!.restart().resume()
                }
                "broadcast" -> app.sendBroadcast(intentOf(arg).setPackage(app.packageName))
                "date" -> (ShadowDialog.getLatestDialog() as? DatePickerDialog ?: error("no date picker open")).updateDate(
                    arg.substringBefore('-').toInt(), arg.split('-')[1].toInt() - 1, arg.substringAfterLast('-').toInt())
                "sim" -> Unit   // inserted before the start
                "call" -> arg.split(' ').filter { it.isNotEmpty() }.let { (number, type, duration) -> logCall(number, type.toInt(), duration.toLong()) }
                "alarm" -> shadowOf(app.getSystemService(AlarmManager::class.java)).run {
                    // peekNextScheduledAlarm gives the earliest pending alarm; with none set, the
                    // run ends with an error.
                    val next = peekNextScheduledAlarm() ?: error("the app has set no alarm")
                    SystemClock.setCurrentTimeMillis(next.triggerAtTime)   // one clock here: wall, uptime and elapsed
                    fireAlarm(next)
                }
                else -> error("unknown step \"$step\"")
            }
            // After every step the looper runs and any system screen the step opened is answered
            // before the screen is reported.
            idle()
            // The report name joins verb and argument, e.g. wait-2000, and is cleaned later for
            // the file name.
            report(verb + (if (arg.isNotEmpty()) "-$arg" else ""))
        }
    }

    // ActivityController.restart() starts the activity too (performRestart(true)): no start() after it, or the
    // process lifecycle counts one start too many and never sees the app go to the background.
    private fun start(spec: String) {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no MAIN/LAUNCHER activity")
        // A spec from app.intent keeps its own action, data and extras but is always sent to the
        // launcher activity's component.
        val intent = if (spec.isEmpty()) launch else intentOf(spec).setComponent(launch.component)
        open(intent)
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // The activity below is paused before the new one is set up (created, started, resumed)
        // and stopped only afterwards, the same order Android uses when one activity starts
        // another.
        val below = controller?.pause()
        stack += Robolectric.buildActivity(cls, intent).setup()
        below?.stop()
        idle()
    }

    /** "LABEL#N": the label, and which of its matches on screen (1 the first). */
    private fun nth(label: String) = Regex("(.+)#(\\d+)").matchEntire(label)?.destructured?.let { (l, n) -> l to n.toInt() } ?: (label to 1)

    /** An intent's extras, readable: arrays by their items, an intent inside with its own extras. */
    @Suppress("DEPRECATION")
    private fun extras(intent: Intent): String = intent.extras?.let { b ->
        b.keySet().joinToString(", ", " extras {", "}") { k ->
            "$k=" + b.get(k).let { v -> if (v is Intent) "$v${extras(v)}" else arrayOf(v).contentDeepToString().removeSurrounding("[", "]") }
        }
    } ?: ""

    /**
     * The first space-separated word is the action. Each later word containing '=' becomes a
     * string extra split at its first '=', and any other word becomes the data URI, with the last
     * such word winning. Example: "ACTION a=b c=d=e" gives extras a="b" and c="d=e".
     */
    private fun intentOf(spec: String): Intent {
        val parts = spec.split(' ').filter { it.isNotEmpty() }
        val intent = Intent(parts[0])
        parts.drop(1).forEach { p ->
            if ('=' in p) intent.putExtra(p.substringBefore('='), p.substringAfter('=')) else intent.data = Uri.parse(p)
        }
        return intent
    }

    /** Runs the main looper, then answers what the app asked of the system, until nothing is left. */
    private fun idle() {
        // At most 20 rounds run. Each one idles the looper, then answers one system request or
        // removes one finished activity. A round with neither ends the loop early, and a chain of
        // requests stops after the 20th round.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!answerSystem() && !finished()) return
        }
    }

    /** An activity that finished leaves the screen; the one below it comes back. */
    private fun finished(): Boolean {
        // Only the top controller is checked, one per call; idle's loop calls again for the next
        // one.
        if (controller?.get()?.isFinishing != true) return false
        val top = stack.removeAt(stack.size - 1)
        // The finishing activity is paused if still resumed, and the one below comes back through
        // restart and resume before the top is destroyed.
        if (top.isAt(Lifecycle.State.RESUMED)) top.pause()
        controller?.restart()?.resume()
        close(top)
        if (stack.isEmpty()) println("host: the app's last activity finished: the app is closed")
        return true
    }

    /**
     * An activity that is not a LifecycleOwner counts as being at every state, so close() still
     * pauses and stops it.
     */
    private fun ActivityController<out Activity>.isAt(state: Lifecycle.State) =
        (get() as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(state) ?: true

    private fun close(c: ActivityController<out Activity>) {
        if (c.isAt(Lifecycle.State.RESUMED)) c.pause()
        if (c.isAt(Lifecycle.State.STARTED)) c.stop()
        c.destroy()
        // The destroyed activity's decor view is detached from its window manager; any failure in
        // doing so is ignored.
        runCatching { c.get().windowManager.removeViewImmediate(c.get().window.decorView) }
    }

    private fun answerSystem(): Boolean {
        // Permission requests are handled before started activities, one per call, and the
        // identity check skips a request that was already answered.
        val current = controller?.get() ?: return false
        val sa = shadowOf(current)
        sa.lastRequestedPermission?.takeIf { it !== handledPermissions }?.let { req ->
            handledPermissions = req
            val perms = req.requestedPermissions
            // The shadow application is updated first, so later permission checks match the result
            // delivered below.
            if (refuse) shadowOf(app).denyPermissions(*perms) else shadowOf(app).grantPermissions(*perms)
            println("host: ${if (refuse) "refused" else "granted"} ${perms.joinToString()}")
            val result = IntArray(perms.size) { if (refuse) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }
            // The permission screen's result, as the system gives it: it also ends the activity's current request,
            // without which its next request is turned down at once.
            val screen = shadowOf(app).peekNextStartedActivity()?.takeIf { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            // With no permission screen queued, the result goes straight to
            // onRequestPermissionsResult. Otherwise that intent is taken off the queue and
            // answered with the names and results in the extras a permission screen returns.
            if (screen == null) current.onRequestPermissionsResult(req.requestCode, perms, result)
            else sa.receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, result))
            // Returning true makes idle run the looper again before the next request or activity
            // is examined.
            return true
        }
        // nextStartedActivity removes the intent from the queue, so each started activity is
        // handled once.
        val started = shadowOf(app).nextStartedActivity ?: return false
        if (started.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return true   // answered above, through the request
        println("host: activity started: $started${extras(started)}")
        // The app's own activities are opened on the stack; any other intent is treated as a
        // system screen or another app's screen.
        val ours = started.component?.packageName == app.packageName
        when {
            ours -> open(started)
            started.action == RoleManager.ACTION_REQUEST_ROLE -> {
                val role = started.getStringExtra(Intent.EXTRA_ROLE_NAME)
                // The role is made held only when the request is accepted; any failure in
                // delivering the result is ignored and the run goes on.
                if (!refuse && role != null) Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).addHeldRole(role)
                runCatching { sa.receiveResult(started, if (refuse) Activity.RESULT_CANCELED else Activity.RESULT_OK, null) }
                println("host: role $role ${if (refuse) "refused" else "granted"}")
            }
            started.action == Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS ||
                started.action == "android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS" -> {
                if (!refuse) {
                    // Every service in this package that handles the listener action is written to
                    // the setting as flattened component names joined by ':'. A refusal leaves the
                    // setting as it was.
                    val listeners = app.packageManager.queryIntentServices(
                        Intent("android.service.notification.NotificationListenerService").setPackage(app.packageName), 0)
                        .joinToString(":") { ComponentName(it.serviceInfo.packageName, it.serviceInfo.name).flattenToString() }
                    Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listeners)
                }
                println("host: notification access ${if (refuse) "refused" else "granted"}")
                // Pause, stop, restart and resume are what the user's return from a settings
                // screen looks like, so the app's start and resume callbacks run again.
                controller!!.pause().stop().restart().resume()
            }
            started.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> {
                // Overlay permission is set directly in the shadow settings, with no result
                // delivered to the activity.
                ShadowSettings.setCanDrawOverlays(!refuse)
                println("host: overlay permission ${if (refuse) "refused" else "granted"}")
                controller!!.pause().stop().restart().resume()
            }
            else -> println("host: (another app) ${started.action} ${started.data ?: ""}" +
                (started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { " -> ${it.action} ${it.type} ${it.extras?.get(Intent.EXTRA_STREAM) ?: ""}" } ?: ""))
        }
        return true
    }

    /** A link inside a text (a ClickableSpan over just [label]), when no view reads [label] itself. */
    private fun link(label: String): Pair<View, ClickableSpan>? {
        // When some view already matches the label, link returns null and the click falls back to
        // tap.
        if (runCatching { find(label) }.isSuccess) return null
        var hit: Pair<View, ClickableSpan>? = null
        // The predicate returns true at a TextView holding a span whose covered text equals the
        // label, ignoring case, and hit records that view and span.
        findView { v ->
            val t = (v as? TextView)?.text as? Spanned
            t?.getSpans(0, t.length, ClickableSpan::class.java)
                ?.firstOrNull { t.subSequence(t.getSpanStart(it), t.getSpanEnd(it)).toString().equals(label, true) }
                ?.also { hit = v to it } != null
        }
        return hit
    }

    private fun report(name: String) {
        val top = controller?.get()
        // The header names the top activity and its first locale; with no activity both print as
        // null.
        println("== screen ${++shot}: ${top?.javaClass?.simpleName} (locale ${top?.resources?.configuration?.locales?.get(0)})")
        fun walk(v: View, depth: Int) {
            // Hidden views and their whole subtree are skipped; isShown also requires every
            // ancestor to be visible.
            if (!v.isShown) return
            // A WebView prints the URL it last loaded; indentation stops growing at depth 8, which
            // is 16 spaces.
            if (v is android.webkit.WebView) println("  ".repeat(depth.coerceAtMost(8)) + "[WebView${idName(v)?.let { " #$it" } ?: ""}] ${shadowOf(v).lastLoadedUrl}")
            if (v is TextView && v.text.isNotBlank()) println("  ".repeat(depth.coerceAtMost(8)) + "[${v.javaClass.simpleName}${idName(v)?.let { " #$it" } ?: ""}] ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        val all = windows()
        all.forEach { walk(it, 1) }
        // Each notification prints its title and text joined by ": ", leaving out whichever is
        // missing.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("  [notification] " + listOfNotNull(it.extras.getCharSequence(Notification.EXTRA_TITLE), it.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(": "))
        }
        // Only the last window, the topmost, is drawn; with no window at all, or one not yet laid
        // out at zero size, no PNG is written.
        val root = all.lastOrNull() ?: return
        if (root.width <= 0 || root.height <= 0) return
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val dir = File(System.getProperty("app.screens", "target/app-screens")).apply { mkdirs() }
        // The file name is the two-digit shot number plus the name, with runs of other characters
        // turned into '_' and cut to 40 characters. Example: shot 3 named wait-2000 gives
        // 03-wait_2000.png.
        val f = File(dir, "%02d-%s.png".format(shot, name.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${f.path}")
    }

    companion object {
        /** The host's keystore exists before the application starts. */
        @BeforeClass @JvmStatic fun host() = HostStandIns.registerKeyStore()
    }
}

/** `mvn -q test-compile exec:exec@run-app -Dapp.steps="..."` (README). */
object RunApp {
    @JvmStatic fun main(args: Array<String>) {
        // A value given on the command line is kept; otherwise robolectric.usePreinstrumentedJars
        // is set to false before JUnit loads the runner.
        System.setProperty("robolectric.usePreinstrumentedJars", System.getProperty("robolectric.usePreinstrumentedJars", "false"))
        // JUnitCore runs the class as a test suite, failures' stack traces go to stderr, and the
        // exit code is 0 on success and 1 otherwise.
        val result = JUnitCore().run(LaunchApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
