/*
 * Loads transactions from ShopService and exposes them as bindable row view models. onCreate loads
 * once, later refreshes call reload(), and state goes to LOADING before each request and back to
 * READY after it.
 */
package net.zenvevik.skinsilo.ui.transactions

import android.content.Context
import android.databinding.Bindable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.ApiException
import net.zenvevik.skinsilo.services.ShopService
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.LOADING
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.sparkle.util.notifyChange
import org.jetbrains.anko.toast

class TransactionsViewModel(
    private val shopService: ShopService
) : BaseViewModel() {

    @get:Bindable
    var items: List<TransactionItemViewModel> by notifyChange(listOf(), BR.items)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)
        reload()
    }

    fun reload() {
        // doFinally resets the state to READY after both success and error.
        state = LOADING
        // Rows are built on the main thread after observeOn, then gathered by toList into one
        // list, so items changes once per load and becomes empty when the source emits nothing.
        shopService.transactions
            .observeOn(AndroidSchedulers.mainThread())
            .map { TransactionItemViewModel(applicationContext, it) }
            .toList()
            .doFinally { state = READY }
            .subscribe({
                items = it
            }, {
                // On error items keeps its previous list, and only a toast is shown.
                Logger.e(it)
                when (it) {
                    is ApiException -> applicationContext.toast(it.message)
                    else -> applicationContext.toast("An error has occurred")
                }
            })
    }
}
