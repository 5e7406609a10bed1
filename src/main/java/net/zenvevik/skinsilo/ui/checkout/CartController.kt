/*
 * Shows the cart screen and routes between it and checkout: cancel pops this controller, buy swaps
 * it for a CheckoutController, and remove-button clicks go to the view model. When the view model
 * reports an empty item list, the controller pops itself, so removing the last item closes the
 * screen.
 */
package net.zenvevik.skinsilo.ui.checkout

import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerCartBinding
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.shop.ShopItemViewModel

class CartController : BaseController<ControllerCartBinding, CartViewModel>() {

    override fun onSelectLayout(): Int = R.layout.controller_cart

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.btnCancel.setOnClickListener {
            router.popCurrentController()
        }

        binding.btnBuy.setOnClickListener {
            // Replacing instead of pushing keeps cart and checkout from stacking on the back
            // stack.
            router.replaceTopController(RouterTransaction.with(CheckoutController()))
        }
    }

    override fun onViewModelPropertyChanged(propertyId: Int) {
        super.onViewModelPropertyChanged(propertyId)

        if (propertyId == BR.items && viewModel.items.isEmpty()) {
            router.popCurrentController()
        }
    }

    fun onItemClicked(view: View, item: Any?, position: Int) {
        if (item is ShopItemViewModel && view.id == R.id.btn_remove) {
            viewModel.removeFromCart(item)
        }
    }
}
