/*
 * Depth-first search of a view tree for the first view, root included, that is an instance of a
 * given class.
 */
package app.view

import android.view.View
import android.view.ViewGroup

object ViewFinder {
    @JvmStatic
    fun <T : View> findViewByClass(rootView: View?, expectedViewClass: Class<T>): T? {
        // isInstance is false for a null root, so null input returns null.
        if (expectedViewClass.isInstance(rootView)) {
            return expectedViewClass.cast(rootView)
        }
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val found = findViewByClass(rootView.getChildAt(i), expectedViewClass)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }
}
