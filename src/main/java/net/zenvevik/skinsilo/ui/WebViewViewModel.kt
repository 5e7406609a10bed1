/*
 * Exposes the current user to data binding as a UserViewModel that is replaced each time
 * UserService's user stream emits.
 */
package net.zenvevik.skinsilo.ui

import android.content.Context
import android.databinding.Bindable

import io.reactivex.android.schedulers.AndroidSchedulers

import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.sparkle.util.notifyChange

class WebViewViewModel(private val userService: UserService) : BaseViewModel() {

    @get:Bindable
    var user by notifyChange<UserViewModel?>(null, BR.user)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)

        // map wraps each user on the emitting thread, then the assignment runs on the main thread
        // so the BR.user change reaches bound views there; the subscription is held in
        // disposables.
        disposables += userService.userSubject
                .map { UserViewModel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { user = it }
    }

}
