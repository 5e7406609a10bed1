/*
 * Wraps a User as bindable values, each read once when this view model is built.
 */
package net.zenvevik.skinsilo.ui

import net.zenvevik.fuse.databinding.ObservableViewModel
import net.zenvevik.skinsilo.models.User

class UserViewModel(val user: User) : ObservableViewModel() {

    val id = user.id
    val name = user.name
    val email = user.email
    /**
     * %.0f rounds the balance to a whole number, so a balance of 12.6 shows as "13".
     */
    val wallet = String.format("%.0f", user.balance)
    val avatarUrl = user.avatarUrl
    val referralCode = user.referralCode
    val tradeUrl = user.tradeUrl
    val privacyOn = user.privacyStatus != "public"

}
