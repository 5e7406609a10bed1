/*
 * Completes sign-in for OAuthController. login sends the id and token through UserService and
 * reports the outcome on the main thread as one of the two event codes below, and it also
 * registers the device's push token. setCookie saves the session cookie in Storage under "Cookie".
 */
package net.zenvevik.skinsilo.ui.auth

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.services.Storage
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.skinsilo.ui.base.WORKING

/**
 * Event codes that OAuthController matches in onViewModelEvent.
 */
const val EVENT_LOGIN_SUCCESS = 1
const val EVENT_LOGIN_ERROR = 2

class OAuthViewModel(
        private val userService: UserService,
        private val storage: Storage
) : BaseViewModel() {

    fun login(userId: String, token: String) {
        // state stays WORKING while the request runs. doFinally resets it to READY after either
        // success or error.
        state = WORKING
        disposables += userService.login(userId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribeBy(
                        onSuccess = {
                            emit(EVENT_LOGIN_SUCCESS)
                        },
                        onError = {
                            emit(EVENT_LOGIN_ERROR)
                            Logger.e(it)
                        }
                )

        // The push token is sent apart from the login request and its errors are dropped, so it
        // cannot trigger either event; with no token yet, nothing is sent.
        FirebaseInstanceId.getInstance().token?.run {
            userService.updatePushToken(this)
                    .onErrorComplete()
                    .subscribe()
        }
    }

    fun setCookie(cookie: String) {
        storage.set("Cookie", cookie)
    }

}
