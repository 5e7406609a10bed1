/*
 * Mirrors the shop service's cart stream as bindable item view models plus a total, and sends
 * removals back to the service. Items are never edited locally; a removal reaches the UI only when
 * the cart stream emits again.
 */
package net.zenvevik.skinsilo.ui.checkout

import android.content.Context
import android.databinding.Bindable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.services.ShopService
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.shop.ShopItemViewModel
import net.zenvevik.sparkle.util.notifyChange

class CartViewModel constructor(private val shopService: ShopService) : BaseViewModel() {

    @get:Bindable
    var items: List<ShopItemViewModel> by notifyChange(emptyList(), BR.items)
        private set

    @get:Bindable
    var cartValue: String by notifyChange("", BR.cartValue)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)

        /**
         * Keep the cart items and their total value in sync with the shop cart
         */
        disposables.add(shopService.cart
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    items = it.map { ShopItemViewModel(it) }
                    // The total is the sum of every item's value turned to text with toString, so
                    // an empty cart sums to zero.
                    cartValue = it.map { it.value }.sum().toString()
                }))
    }

    fun removeFromCart(item: ShopItemViewModel) {
        shopService.removeFromCart(item.item).subscribe()
    }
}
