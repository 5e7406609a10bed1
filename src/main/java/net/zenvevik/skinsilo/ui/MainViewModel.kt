/*
 * Backs the main screen with cart totals, server version info and error handling, exposing
 * bindable properties and integer events sent through emit. onCreate adds three subscriptions to
 * disposables: cart updates recompute the count and summed value, a version check stores its
 * response and signals an update, and the global error stream decides whether to log out, fail a
 * request or signal a network error. hasError holds the network event to one until retryRequests
 * clears it.
 */
package net.zenvevik.skinsilo.ui

import android.content.Context
import android.databinding.Bindable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.ApiException
import net.zenvevik.skinsilo.api.endpoints.VersionApi
import net.zenvevik.skinsilo.models.VersionInfo
import net.zenvevik.skinsilo.services.GlobalErrorHandler
import net.zenvevik.skinsilo.services.ShopService
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.sparkle.util.notifyChange

/**
 * Event codes passed to emit, told apart only by value.
 */
const val ERROR_INVALID_TOKEN = 1

const val UPDATE_AVAILABLE = 2

const val ERROR_NETWORK = 3

class MainViewModel(
        private val userService: UserService,
        private val shopService: ShopService,
        private val versionApi: VersionApi,
        private val errorHandler: GlobalErrorHandler
) : BaseViewModel() {

    /**
     * Set by the first network error on a "user" or "providers" request, muting later ones.
     */
    private var hasError = false

    @get:Bindable
    var cartItemCount: Int by notifyChange(0, BR.cartItemCount)
        private set

    @get:Bindable
    var cartValue: String by notifyChange("", BR.cartValue)
        private set

    @get:Bindable
    var versionInfo: VersionInfo? by notifyChange(null, BR.versionInfo)
        private set

    val isLoggedIn: Boolean

    val userId: String?

    init {
        // Read once at construction; the logout in onCreate does not change these fields.
        isLoggedIn = userService.isLoggedIn
        userId = userService.loggedInUserId
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)

        disposables.add(shopService.cart
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { items ->
                    cartItemCount = items.size
                    // Two items valued 2 and 3 give cartItemCount 2 and cartValue as their sum in
                    // text.
                    cartValue = items.map { it.value }.sum().toString()
                }
        )

        disposables.add(versionApi.checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.response }
                .subscribe({ info ->
                    versionInfo = info
                    if (info.updateAvailable) {
                        emit(UPDATE_AVAILABLE)
                    }
                }, { err -> Logger.e(err) })
        )

        disposables.add(errorHandler.handler
                .errors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { rec ->
                    // Invalid token: log the user out; network errors of user/provider requests are reported once
                    if (rec.throwable is ApiException && (rec.throwable as ApiException).code == 3002L) {
                        userService.logout()
                        emit(ERROR_INVALID_TOKEN)
                        errorHandler.handler.fail(rec.requestId, rec.throwable)
                    } else if (rec.tag != "user" && rec.tag != "providers") {
                        // Errors from "user" and "providers" requests are not failed here.
                        errorHandler.handler.fail(rec.requestId, rec.throwable)
                    } else if (!hasError) {
                        hasError = true
                        emit(ERROR_NETWORK)
                    }
                }
        )

        if (userService.isLoggedIn) {
            userService.reloadUser()
        }
    }

    fun retryRequests() {
        // Cleared before retrying so a new failure can emit ERROR_NETWORK again.
        hasError = false
        errorHandler.handler.retryAll()
    }
}
