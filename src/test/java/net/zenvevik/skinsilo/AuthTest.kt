/*
 * Robolectric tests of the login flow, built on AppTest. They cover cold starts with and without a
 * stored user, the terms page, one successful and two failed sign-ins, logout, and a session ended
 * by a second sign-in. The tests act through clicks and webview redirects, and they wait for the
 * top controller of AuthActivity's or MainActivity's router to change. They then check toasts, the
 * user.pref preferences and the request log from requests().
 */
package net.zenvevik.skinsilo

import android.content.Context
import android.view.View
import android.webkit.WebView
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.auth.AuthActivity
import net.zenvevik.skinsilo.ui.auth.LoginController
import net.zenvevik.skinsilo.ui.auth.OAuthController
import net.zenvevik.skinsilo.ui.auth.TermsController
import net.zenvevik.skinsilo.ui.offers.OffersController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class AuthTest : AppTest() {

    /**
     * The preferences the app keeps the user id, token and session cookie in.
     */
    private fun prefs(main: Context) = main.getSharedPreferences("user.pref", Context.MODE_PRIVATE)

    @Test
    fun loggedOutStartShowsLogin() {
        val start = launch()
        // With no stored user, the first activity finishes at once, and the login screen sits on
        // the router of the AuthActivity it starts.
        assertTrue(start.isFinishing)
        assertTrue(start.next(AuthActivity::class.java).router.top is LoginController)
    }

    @Test
    fun startWithStoredUserShowsMainScreen() {
        // signIn runs first, so the launch below finds a stored user.
        signIn()
        val main = launch() as MainActivity
        assertFalse(main.isFinishing)
        assertTrue(main.mainRouter.top is OffersController)
    }

    @Test
    fun termsOpenAndGoBack() {
        val auth = launch().next(AuthActivity::class.java)
        auth.findViewById<View>(R.id.btn_terms)!!.performClick()
        // Router changes are not immediate, so each one is polled for.
        waitUntil { auth.router.top is TermsController }
        assertEquals("https://skinsilo.com/pages/tos", shadowOf(auth.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // The navigation button on the terms screen goes back to login.
        auth.router.top.clickNavigation()
        waitUntil { auth.router.top is LoginController }
    }

    @Test
    fun signInStoresSessionAndSendsPushToken() {
        val main = signIn()
        assertTrue(main.mainRouter.top is OffersController)
        assertEquals(main.viewModel.userId, prefs(main).getString("user_id", null))
        val cookie = prefs(main).getString("Cookie", null)!!
        assertTrue(cookie.isNotEmpty())
        // The redirect's token and session cookie stay out of the device log.
        assertFalse(ShadowLog.getLogs().any { main.token in it.msg || cookie in it.msg })
        // containsAll ignores order and any other requests; the version report carries the user id
        // in its path.
        assertTrue(requests().containsAll(listOf("POST /v1/user/actions/app_version/${main.viewModel.userId}", "POST /v1/user_push_token")))
    }

    @Test
    fun failedSignInSaysWhyAndGoesBack() {
        val auth = launch().next(AuthActivity::class.java)
        auth.findViewById<View>(R.id.btn_login)!!.performClick()
        waitUntil { auth.router.top is OAuthController }
        val webView = auth.findViewById<WebView>(R.id.webview)
        // StandIn builds a redirect for the URL the OAuth screen loaded, and the test hands it to
        // the webview client as if the page had navigated there.
        val redirect = StandIn.signIn(shadowOf(webView).lastLoadedUrl, "")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        waitUntil { auth.router.top is LoginController }
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast())

        // A redirect whose token the server does not know fails at the user request.
        auth.findViewById<View>(R.id.btn_login)!!.performClick()
        waitUntil { auth.router.top is OAuthController }
        val second = auth.findViewById<WebView>(R.id.webview)
        shadowOf(second).webViewClient.shouldOverrideUrlLoading(second, "http://skinsilo/mobile-login?steamid=1&token=x&sid=y")
        waitUntil { auth.router.top is LoginController }
        assertEquals("Unable to login", ShadowToast.getTextOfLatestToast())
        // Neither failure may start MainActivity.
        assertNull(shadowOf(auth).nextStartedActivity)
    }

    @Test
    fun logoutDetachesPushTokenAndReturnsToLogin() {
        val main = signIn()
        main.findViewById<View>(R.id.btn_profile)!!.performClick()
        waitUntil { main.mainRouter.top is ProfileController }
        main.mainRouter.top.find(R.id.btn_logout).performClick()
        // Logout finishes the activity at once, while the push-token DELETE is only polled for.
        assertTrue(main.isFinishing)
        assertTrue(main.next(AuthActivity::class.java).router.top is LoginController)
        assertNull(prefs(main).getString("user_token", null))
        waitUntil("the token detached") { requests().any { it.startsWith("DELETE /v1/user_push_token/") } }
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        val name = uniqueName("Twice")
        val main = signIn(name)
        // Signing in elsewhere replaces the token, so the server refuses this one with 3002.
        StandIn.signIn("${StandIn.url}/steam/api_login?app_platform=android", name)
        main.findViewById<View>(R.id.btn_profile)!!.performClick()
        waitUntil { main.mainRouter.top is ProfileController }
        // The refresh sends the profile request with the replaced token, which must lead back to
        // login.
        pullToRefresh(main.mainRouter.top.find(R.id.refresh_layout))
        waitUntil("the login screen") { main.isFinishing }
        assertTrue(main.next(AuthActivity::class.java).router.top is LoginController)
    }
}
