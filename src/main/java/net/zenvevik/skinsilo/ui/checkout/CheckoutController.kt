/*
 * Shows the checkout screen: done pops it, and back replaces it in place with a fresh
 * CartController, mirroring how the cart's buy button replaced the cart with this controller.
 */
package net.zenvevik.skinsilo.ui.checkout

import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerCheckoutBinding
import net.zenvevik.skinsilo.ui.base.BaseController

class CheckoutController : BaseController<ControllerCheckoutBinding, CheckoutViewModel>() {

    override fun onSelectLayout(): Int = R.layout.controller_checkout

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.btnDone.setOnClickListener {
            router.popCurrentController()
        }

        binding.btnBack.setOnClickListener {
            router.replaceTopController(RouterTransaction.with(CartController()))
        }
    }
}
