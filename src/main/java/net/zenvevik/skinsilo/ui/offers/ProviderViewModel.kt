/*
 * Wraps a Provider for display, exposing its name and a logo drawable chosen by that name.
 */
package net.zenvevik.skinsilo.ui.offers

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import net.zenvevik.fuse.databinding.ObservableViewModel
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.models.Provider

class ProviderViewModel(val context: Context, val provider: Provider) : ObservableViewModel() {

    val name = provider.name

    /**
     * Each name in knownProviders maps to its own drawable; !! asserts that getDrawable returned
     * one.
     */
    val logo: Drawable = ContextCompat.getDrawable(context, when(name) {
        "ironsrc" -> R.drawable.ironsource
        "fyber" -> R.drawable.fyber
        "adgate" -> R.drawable.adgate
        "tapjoy" -> R.drawable.tapjoy
        "vungle" -> R.drawable.vungle
        "offerwall" -> R.drawable.offerwall
        else -> 0
    })!!
}
