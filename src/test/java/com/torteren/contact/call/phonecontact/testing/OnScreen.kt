/*
 * Finds views across every attached window by walking the root views that WindowManagerGlobal
 * holds. It taps or types into them and then runs the main looper, as AppTest.idle does. findView
 * is the core. find matches a label by text (case-insensitive), id name or content description,
 * and fails with the texts shown on screen. tap and type both build on find and findView. texts
 * serves assertions and the error message from find.
 */
package com.torteren.contact.call.phonecontact.testing

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView

// What a user sees, taps and types into, across every window (activity, dialogs, bottom sheets, the caller-ID popup):
// one set for the tests and the launcher.

/** Every window on screen, the top one last. */
fun windows(): List<View> {
    // WindowManagerGlobal is a hidden class, reached by reflection. Its mViews list holds each
    // window's root view in the order the windows were added, so the last one is on top.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
    return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
}

/**
 * runCatching gives null for ids that are not in the resources, such as ids made by
 * View.generateViewId.
 */
fun idName(v: View) = if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

/** The [index]-th shown view (1: the first) that [p] accepts, in layout order, the top window first. */
fun findView(index: Int = 1, p: (View) -> Boolean): View? {
    // A view that is not shown hides its whole subtree. The walk is depth-first, and a parent
    // comes before its children.
    fun walk(v: View): Sequence<View> = if (!v.isShown) emptySequence() else sequence {
        if (p(v)) yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(walk(v.getChildAt(i)))
    }
    // With two matches in a dialog and one in the activity beneath it, index 1 and 2 give the
    // dialog's matches and index 3 gives the activity's.
    return windows().asReversed().asSequence().flatMap { walk(it) }.elementAtOrNull(index - 1)
}

/** The [index]-th view that reads [label], or has it as its id name or content description. */
fun find(label: String, index: Int = 1): View = findView(index) {
    (it is TextView && it.text.toString().equals(label, true)) || idName(it) == label || it.contentDescription?.toString() == label
} ?: error("nothing on screen reads \"$label\"${if (index > 1) " $index times" else ""}; it shows ${texts()}")

/** The texts shown under [root] (every window, the top one last, when null), in layout order; only those of the views [ids] when given. */
fun texts(root: View? = null, vararg ids: Int): List<String> = buildList {
    fun walk(v: View) {
        if (!v.isShown) return
        // Blank texts are dropped and the rest are trimmed, so "  Anna " reads as "Anna".
        if (v is TextView && v.text.isNotBlank() && (ids.isEmpty() || v.id in ids)) add(v.text.toString().trim())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    (root?.let { listOf(it) } ?: windows()).forEach { walk(it) }
}

/** Taps (or long-presses) the view that reads [label] (see [find]), the nearest clickable view holding it, or its row of a list. */
fun tap(label: String, long: Boolean = false, index: Int = 1) {
    var target = find(label, index)
    // The search climbs from the matched text to its nearest clickable ancestor (or long-clickable
    // one, for a long press). It stops at a list's direct child, so text inside a ListView row
    // ends at that row.
    while (!target.isClickable && !(long && target.isLongClickable) && target.parent is View && target.parent !is AdapterView<*>) target = target.parent as View
    val list = target.parent as? AdapterView<*>
    val position = list?.getPositionForView(target) ?: 0
    // A row that is not clickable goes to the list's item click with its position and id. Anything
    // else gets its own click or long click.
    if (!target.isClickable && list != null) list.performItemClick(target, position, list.getItemIdAtPosition(position))
    else if (long) target.performLongClick() else target.performClick()
    AppTest.idle()
}

/** Types into the ([index]-th) field with this id name or hint, as a user who taps the field, then types. */
fun type(key: String, text: String, index: Int = 1) {
    val field = findView(index) { it is EditText && (idName(it) == key || it.hint?.toString() == key) } as EditText?
        ?: error("no field with id or hint \"$key\"")
    // Focusing the field first runs focus listeners, as a user's tap would. setText then fires the
    // text watchers once, with the whole text.
    field.requestFocus()
    field.setText(text)
    AppTest.idle()
}
