package com.pelratra.v2.ui.entrance

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * A value set once is delivered at most once.
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {

    /**
     * Set on every setValue and cleared by the first delivery, so a value re-dispatched to an
     * observer that resubscribes after a configuration change is dropped.
     */
    private val pending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) Log.w(
            TAG,
            "Multiple observers registered but only one will be notified of changes."
        )

        // Forward a value only if it was set since the last delivery
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                // compareAndSet lets exactly one wrapped observer consume each value; any other
                // observer finds the flag already cleared and skips it.
                if (pending.compareAndSet(true, false)) observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must precede super.setValue, which dispatches to active observers before returning and
        // so reads the flag.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Emits the event with a null value.
     */
    @MainThread
    fun call() {
        // Observers receive null even when T is declared non-null.
        @Suppress("UNCHECKED_CAST")
        value = null as T
    }


    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
