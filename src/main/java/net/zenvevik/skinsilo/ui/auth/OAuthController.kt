/*
 * Runs the web login inside a WebView and catches the final redirect to the "skinsilo" host to
 * finish sign-in in the app. Client reads the user id, token and session cookie from that redirect
 * and hands them to OAuthViewModel, which later sends a success or error event back through
 * onViewModelEvent. Success starts MainActivity and finishes the current activity, while an error
 * event or a failure redirect shows a toast and pops this controller.
 */
package net.zenvevik.skinsilo.ui.auth

import android.databinding.Bindable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import net.zenvevik.core.android.App
import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.api.serverUrl
import net.zenvevik.skinsilo.databinding.ControllerOauthBinding
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.sparkle.util.notifyChange

import okhttp3.HttpUrl

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class OAuthController : BaseController<ControllerOauthBinding, OAuthViewModel>() {

    /**
     * Bound to the layout; set true once the login redirect is caught, and false again on a login
     * error.
     */
    @get:Bindable
    var loading by notifyChange(false, BR.loading)
        private set

    override fun onSelectLayout() = R.layout.controller_oauth

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding.webview.webViewClient = Client()
        binding.webview.webChromeClient = ChromeClient()
        binding.webview.settings.javaScriptEnabled = true

        val version = App.getVersionCode(activity)
        // The login page receives this app's version code and platform as query parameters.
        binding.webview.loadUrl(serverUrl("https://apilogin.skinsilo.com/steam/api_login?app_version=$version&app_platform=android"))
    }

    override fun onViewModelEvent(what: Int, payload: Any?) {
        when (what) {
            EVENT_LOGIN_SUCCESS -> {
                activity?.run {
                    startActivity<MainActivity>()
                    finish()
                }
            }
            EVENT_LOGIN_ERROR -> {
                loading = false
                activity?.toast("Unable to login")
                router.popCurrentController()
            }
        }
    }

    inner class Client : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The query carries the token and session cookie, so only the address before it is
            // logged.
            Logger.i(url.substringBefore('?'))
            // An address HttpUrl cannot parse is left for the WebView to load normally.
            val url = HttpUrl.parse(url) ?: return false
            return if (url.host() == "skinsilo") {
                when (url.pathSegments().firstOrNull()) {
                    "mobile-login" -> {
                        val userId = url.queryParameter("steamid")
                        val token = url.queryParameter("token")
                        val cookie = url.queryParameter("sid")

                        // The cookie is stored independently of the id and token checks below.
                        if (cookie != null) {
                            viewModel.setCookie(cookie)
                        }

                        loading = true
                        if (userId != null && token != null) {
                            viewModel?.login(userId, token)
                        }
                    }
                    else -> {
                        // Any other first path segment counts as a failure; the server's message
                        // parameter, when present, is shown instead of the generic text.
                        val msg = url.queryParameter("message")
                        activity?.toast(msg ?: "Unable to login")
                        router.popCurrentController()
                    }
                }
                true
            } else {
                false
            }
        }
    }

    inner class ChromeClient : WebChromeClient()
}
