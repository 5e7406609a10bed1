/*
 * Pairs a session state code with the user, which is null when anonymous.
 */
package net.zenvevik.skinsilo.services

import net.zenvevik.skinsilo.models.User

data class UserState(val state: Int, val user: User?) {
    companion object {
        const val LOGGED_IN = STATE_LOGGED_IN
    }
}
