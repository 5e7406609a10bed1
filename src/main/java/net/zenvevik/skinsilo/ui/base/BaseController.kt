/*
 * Controller version of the base activity. It listens to view model events only while its view
 * exists, from onViewCreated to onDestroyView. It also exposes the hosting activity as a
 * navigation delegate.
 */
package net.zenvevik.skinsilo.ui.base

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View

import net.zenvevik.fuse.conductor.BindingController
import net.zenvevik.skinsilo.ui.NavigationDelegate

abstract class BaseController<T : ViewDataBinding, VM : BaseViewModel> : BindingController<T, VM>, BaseViewModel.EventListener {

    constructor() : super()
    constructor(args: Bundle) : super(args)

    /**
     * The cast runs once on first access and the result is cached; it is null if the activity is
     * missing or is not a NavigationDelegate.
     */
    val navDelegate: NavigationDelegate? by lazy { activity as? NavigationDelegate }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        viewModel.listeners.add(this)
    }

    override fun onDestroyView(view: View) {
        viewModel.listeners.remove(this)
        super.onDestroyView(view)
    }

    override fun onViewModelEvent(what: Int, payload: Any?) {
    }
}
