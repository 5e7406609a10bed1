/*
 * Base activity that listens to its view model's events from onCreate until onDestroy, so
 * subclasses only override onViewModelEvent to react.
 */
package net.zenvevik.skinsilo.ui.base

import android.databinding.ViewDataBinding
import android.os.Bundle

import net.zenvevik.fuse.databinding.BindingActivity

abstract class BaseActivity<T : ViewDataBinding, VM : BaseViewModel> : BindingActivity<T, VM>(), BaseViewModel.EventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.listeners.add(this)
    }

    override fun onDestroy() {
        viewModel.listeners.remove(this)
        super.onDestroy()
    }

    /**
     * By default every event is ignored.
     */
    override fun onViewModelEvent(what: Int, payload: Any?) {
    }
}
