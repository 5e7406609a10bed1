/*
 * Shows the logged-in user and the list of offer providers through data binding. onCreate
 * subscribes to the user stream, wrapping each emission in a UserViewModel on the main thread,
 * then calls reloadProviders. That method sets state to LOADING, fetches the providers, keeps
 * those with status 1 and a name in knownProviders, wraps each in a ProviderViewModel, and
 * publishes them sorted by order. It resets state to READY however the request ends.
 */
package net.zenvevik.skinsilo.ui.offers

import android.content.Context
import android.databinding.Bindable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.ApiException
import net.zenvevik.skinsilo.services.OffersService
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.UserViewModel
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.LOADING
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.sparkle.util.notifyChange
import org.jetbrains.anko.toast

/**
 * Providers not named here are dropped even when their status is 1; ProviderViewModel picks a logo
 * for each of these names.
 */
val knownProviders = listOf("fyber", "adgate", "ironsrc", "tapjoy", "offerwall", "vungle")

class OffersViewModel(
        private val userService: UserService,
        private val offersService: OffersService
) : BaseViewModel() {

    val userId = userService.loggedInUserId

    @get:Bindable
    var user by notifyChange<UserViewModel?>(null, BR.user)
        private set

    @get:Bindable
    var providers by notifyChange(emptyList<ProviderViewModel>(), BR.providers)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)

        disposables += userService.userSubject
                .map { UserViewModel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    user = it
                }

        reloadProviders()
    }

    private fun reloadProviders() {
        state = LOADING

        offersService.getProviders()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.status == 1 && it.name in knownProviders }
                .map { ProviderViewModel(applicationContext, it) }
                .toList()
                .doFinally { state = READY }
                .subscribe({
                    // Example: providers with order 3, 1 and 2 are shown as 1, 2, 3.
                    providers = it.sortedBy { it.provider.order }
                }, {
                    Logger.e(it)
                    // An ApiException shows its own message, or an empty toast if it has none; any
                    // other error shows a generic text.
                    when(it) {
                        is ApiException -> applicationContext.toast(it.message ?: "")
                        else -> applicationContext.toast("An error has occurred")
                    }
                })
    }
}
