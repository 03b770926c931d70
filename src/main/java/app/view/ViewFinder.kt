package app.view

import android.view.View

object ViewFinder {
    @JvmStatic
    fun <T : View> findViewByClass(rootView: View?, expectedViewClass: Class<T>): T? {
        // isInstance(null) is false, so a null root yields null rather than an exception.
        if (expectedViewClass.isInstance(rootView)) {
            return expectedViewClass.cast(rootView)
        }
        return null
    }
}
