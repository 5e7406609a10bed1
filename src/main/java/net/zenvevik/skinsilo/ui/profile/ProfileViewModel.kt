/*
 * Holds the profile screen's user and busy state, driven by UserService. onCreate must run first:
 * it subscribes to userState on the main thread, wraps each non-null user in a UserViewModel, and
 * sets state to READY, keeping the subscription in disposables. The email and trade URL updates
 * set WORKING, call the service, and toast the result on the main thread, returning to READY
 * afterwards. The privacy update leaves state alone.
 */
package net.zenvevik.skinsilo.ui.profile

import android.content.Context
import android.databinding.Bindable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.ApiException
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.UserViewModel
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.skinsilo.ui.base.WORKING
import net.zenvevik.sparkle.util.notifyChange
import org.jetbrains.anko.toast

class ProfileViewModel(private val userService: UserService) : BaseViewModel() {

    /**
     * notifyChange fires BR.user on every assignment, so bound views refresh. The private setter
     * means only the userState subscription writes it.
     */
    @get:Bindable
    var user: UserViewModel? by notifyChange(null, BR.user)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)
        disposables += userService.userState
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.user != null }
            .map { UserViewModel(it.user!!) }
            .subscribe {
                user = it
                state = READY
            }
    }

    fun reload() {
        // Only the userState subscription in onCreate sets state back to READY after this.
        state = WORKING
        userService.reloadUser()
    }

    fun updateEmail(email: String) {
        state = WORKING
        userService.updateEmail(email)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { state = READY }
            .subscribe({ applicationContext.toast("Email updated") }, {
                Logger.e(it)
                // Errors are logged first. An ApiException shows its own message, and any other
                // error shows generic text.
                if (it is ApiException)
                    applicationContext.toast(it.message)
                else
                    applicationContext.toast("An error has occurred")
            })
    }

    fun updateTradeUrl(tradeUrl: String) {
        state = WORKING
        userService.updateTradeUrl(tradeUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { state = READY }
            .subscribe({ applicationContext.toast("Trade URL updated") }, {
                Logger.e(it)
                if (it is ApiException)
                    applicationContext.toast(it.message)
                else
                    applicationContext.toast("An error has occurred")
            })
    }

    fun updatePrivacyStatus(status: String) {
        // No WORKING or READY change here, so the busy state never reflects this request.
        userService.updatePrivacySettings(status)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applicationContext.toast("Privacy Status updated") }, {
                Logger.e(it)
                if (it is ApiException)
                    applicationContext.toast(it.message)
                else
                    applicationContext.toast("An error has occurred")
            })
    }

    fun logout() {
        userService.logout()
    }
}
