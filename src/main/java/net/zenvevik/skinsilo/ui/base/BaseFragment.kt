/*
 * Fragment base that exposes the hosting activity, cast lazily and cached, as a
 * NavigationDelegate, or null otherwise.
 */
package net.zenvevik.skinsilo.ui.base

import android.databinding.ViewDataBinding

import net.zenvevik.fuse.databinding.BindingFragment
import net.zenvevik.skinsilo.ui.NavigationDelegate

abstract class BaseFragment<T : ViewDataBinding, VM : BaseViewModel> : BindingFragment<T, VM>() {

    val navDelegate: NavigationDelegate? by lazy { activity as? NavigationDelegate }
}
