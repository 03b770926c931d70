package com.torteren.contact.call.phonecontact.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** What a user sees and taps, across every window (activity, dialogs, bottom sheets), the top window first. */
object OnScreen {
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.isShown }.asReversed()
    }

    private fun View.shownViews(): Sequence<View> = if (!isShown) emptySequence() else sequence {
        yield(this@shownViews)
        if (this@shownViews is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).shownViews())
    }

    /** The texts shown in views with this id, in layout order. */
    fun texts(id: Int): List<String> = windows().flatMap { w ->
        w.shownViews().filter { it.id == id && it is TextView }.map { (it as TextView).text.toString() }
    }

    /** Taps the view that shows [text] (or the nearest clickable view holding it). */
    fun click(text: String) {
        var v = windows().firstNotNullOfOrNull { w -> w.shownViews().firstOrNull { it is TextView && it.text.toString() == text } }
            ?: error("nothing on screen reads \"$text\"")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** Taps the shown view with this id. */
    fun click(id: Int) {
        (windows().firstNotNullOfOrNull { w -> w.shownViews().firstOrNull { it.id == id } } ?: error("no view $id on screen")).performClick()
    }
}
