/*
 * Gates delivery with one flag shared by every observer: setValue raises it, and the first wrapped
 * observer to run clears it and forwards the value.
 */
package com.torteren.contact.call.phonecontact.presentation.commons

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that delivers each value set on it only once to its (lifecycle) observer, so one-off events
 * such as navigation or a snackbar are not replayed after a configuration change.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before super.setValue so the wrapper sees it during that dispatch; a value set
        // with no active observer stays pending until one becomes active.
        pending.set(true)
        super.setValue(value)
    }
}
