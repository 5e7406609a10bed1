/*
 * Menu state for the current user. onCreate subscribes to userService.userSubject, wraps each user
 * in a UserViewModel on the main thread, and sets user, verified and state READY from it. verify
 * and reload forward to UserService, and verify shows a toast for its outcome. The subscription is
 * added to disposables, and user stays null until onCreate has run and the subject emits.
 */
package net.zenvevik.skinsilo.ui

import android.content.Context
import android.databinding.Bindable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import net.zenvevik.core.android.App
import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.ApiException
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.skinsilo.ui.base.WORKING
import net.zenvevik.sparkle.util.notifyChange

import org.jetbrains.anko.toast

class MenuViewModel(private val userService: UserService) : BaseViewModel() {

    @get:Bindable
    var user: UserViewModel? by notifyChange(null, BR.user)
        private set

    @get:Bindable
    var verified: Boolean by notifyChange(true, BR.verified)
        private set

    /**
     * Read from applicationContext on first access, then cached.
     */
    val appVersion: String by lazy { App.getVersionName(applicationContext) }

    override fun onCreate(context: Context) {
        super.onCreate(context)

        disposables += userService.userSubject
                .map { UserViewModel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    user = it
                    verified = it.user.verified == true
                    state = READY
                }
    }

    fun reload() {
        userService.reloadUser()
    }

    fun verify() {
        // WORKING is set while verify runs. Failure resets it to READY. Success leaves it WORKING
        // until userSubject emits, and that emission sets READY.
        state = WORKING
        userService.verify()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Action {
                            reload()
                            applicationContext.toast("Account successfully verified")
                        },
                        Consumer {
                            state = READY
                            Logger.e(it)
                            if (it is ApiException) {
                                applicationContext.toast(it.message)
                            } else {
                                applicationContext.toast("An error has occurred")
                            }
                        })
    }

    fun logout() {
        userService.logout()
    }
}
