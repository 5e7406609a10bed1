/*
 * Gives screens the main and popup routers and drawer control.
 */
package net.zenvevik.skinsilo.ui

import com.bluelinelabs.conductor.Router

interface NavigationDelegate {
    val mainRouter: Router
    val popupRouter: Router
    fun openDrawer()
    fun closeDrawer()
}
