/*
 * Adds the app version, the platform and, when a token is held, an access token to requests bound
 * for the API host, while other requests pass through unchanged. The token is read from Storage
 * once at construction, so later sign-ins only take effect by assigning userToken.
 */
package net.zenvevik.skinsilo.api

import android.content.Context

import javax.inject.Singleton

import net.zenvevik.core.android.App
import net.zenvevik.skinsilo.services.KEY_USER_TOKEN
import net.zenvevik.skinsilo.services.Storage

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class AuthInterceptor(
        private val host: String,
        private val context: Context,
        private val storage: Storage
) : Interceptor {

    val version: String = App.getVersionCode(context).toString()

    /**
     * Stored changes made after construction are not seen here unless this field is set.
     */
    var userToken: String? = storage.get(KEY_USER_TOKEN)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().let {
            // The host check ignores case, so "API.Example" matches "api.example".
            if (it.requiresAuth()) {
                val builder = it.newBuilder()
                        .addHeader("x-app-version", version)
                        .addHeader("x-app-platform", "android")
                // A null or empty token leaves out the access header but keeps the version and
                // platform headers.
                userToken?.let { token ->
                    if (token.isNotEmpty()) {
                        builder.addHeader("x-access-token", token)
                    }
                }
                builder.build()
            } else it
        }

        return chain.proceed(request)
    }

    // Only requests to the API host get the app and token headers
    private fun Request.requiresAuth(): Boolean = url().host().equals(host, true)
}
