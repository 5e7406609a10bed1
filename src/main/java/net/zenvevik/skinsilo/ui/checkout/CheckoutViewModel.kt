/*
 * Runs the checkout as soon as the view model is created: it reads the current cart once, submits
 * it, then clears the cart and reloads the user, exposing LOADING meanwhile. Any failure surfaces
 * through hasError and error, and state returns to READY either way.
 */
package net.zenvevik.skinsilo.ui.checkout

import android.content.Context
import android.databinding.Bindable
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.rx2.await
import kotlinx.coroutines.experimental.rx2.awaitFirst
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.services.ShopService
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.LOADING
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.sparkle.util.notifyChange

class CheckoutViewModel constructor(
        private val userService: UserService,
        private val shopService: ShopService
) : BaseViewModel() {

    @get:Bindable
    var error: String? by notifyChange(null, BR.error)
        private set

    @get:Bindable
    var hasError: Boolean by notifyChange(false, BR.hasError)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)

        state = LOADING
        launch(asyncUiContext) {
            try {
                val items = shopService.cart.awaitFirst()
                shopService.checkout(items).await()
                // Clearing only after checkout completes leaves the cart intact when submission
                // throws.
                shopService.clearCart()
                userService.reloadUser()
            } catch (e: Throwable) {
                hasError = true
                // If the throwable has no message, error stays null while hasError is true.
                error = e.message
            } finally {
                state = READY
            }
        }
    }
}
