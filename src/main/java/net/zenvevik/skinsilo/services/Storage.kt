/*
 * Stores strings in one private SharedPreferences file; writes use apply, so they change memory at
 * once and reach disk asynchronously.
 */
package net.zenvevik.skinsilo.services

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Singleton

private const val USER_PREFS_FILE = "user.pref"

@Singleton
class Storage(context: Context) {

    private val userPreferences: SharedPreferences = context.getSharedPreferences(USER_PREFS_FILE, Context.MODE_PRIVATE)

    operator fun get(key: String): String? = userPreferences.getString(key, null)

    /**
     * Writing null removes the key, so get then returns null.
     */
    operator fun set(key: String, value: String?) = userPreferences
            .edit()
            .putString(key, value)
            .apply()

    fun clear() = userPreferences
            .edit()
            .clear()
            .apply()
}
