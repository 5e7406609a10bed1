/*
 * Shared view model state. A single state value drives the bindable loading and working flags, and
 * emit sends events to every registered listener. The coroutine contexts and Rx disposables are
 * tied to the view model's lifetime: onDestroy cancels the job behind both contexts and disposes
 * each collected subscription.
 */
package net.zenvevik.skinsilo.ui.base

import android.databinding.Bindable
import android.support.annotation.CallSuper

import io.reactivex.disposables.Disposable

import java.util.concurrent.CancellationException

import kotlin.coroutines.experimental.AbstractCoroutineContextElement
import kotlin.coroutines.experimental.CoroutineContext

import kotlinx.coroutines.experimental.CoroutineExceptionHandler
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI

import net.zenvevik.core.util.Logger
import net.zenvevik.fuse.databinding.BindingViewModel
import net.zenvevik.skinsilo.BR

/**
 * READY is zero and the others are distinct bits, but state holds one value at a time and is
 * compared with ==.
 */
const val READY = 0
const val LOADING = 0b001
const val WORKING = 0b010

open class BaseViewModel : BindingViewModel() {

    protected var state = READY
        set(value) {
            val old = field
            field = value
            // Only flags whose value may have changed are notified: LOADING to WORKING fires both,
            // and READY to READY fires neither.
            if (old == LOADING || value == LOADING)
                notifyPropertyChanged(BR.loading)
            if (old == WORKING || value == WORKING)
                notifyPropertyChanged(BR.working)
        }

    @get:Bindable
    val loading get() = state == LOADING

    @get:Bindable
    val working get() = state == WORKING

    /**
     * A set, so adding the same listener twice registers it once.
     */
    val listeners: MutableSet<EventListener> = mutableSetOf()

    protected fun emit(what: Int, payload: Any? = null) {
        listeners.forEach { it.onViewModelEvent(what, payload) }
    }

    interface EventListener {
        fun onViewModelEvent(what: Int, payload: Any?)
    }

    private val job = Job()

    // non-cancellation errors are logged and rethrown
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                Logger.e(exception)
                throw exception
            }
        }
    }


    protected val disposables: MutableSet<Disposable> = mutableSetOf()

    /**
     * Both contexts share one job, so cancelling it in onDestroy stops coroutines launched in
     * either of them.
     */
    protected val asyncContext: CoroutineContext = job + exceptionHandler
    val asyncUiContext: CoroutineContext = asyncContext + UI

    @CallSuper
    override fun onDestroy() {
        job.cancel()
        disposables.forEach { it.dispose() }
        super.onDestroy()
    }
}
