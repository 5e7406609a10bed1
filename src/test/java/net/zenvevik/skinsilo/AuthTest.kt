package net.zenvevik.skinsilo

import android.webkit.WebView
import net.zenvevik.skinsilo.ui.auth.AuthActivity
import net.zenvevik.skinsilo.ui.auth.LoginController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthTest : AppTest() {

    @Test
    fun loggedOutStartShowsLogin() {
        val auth = launch().next(AuthActivity::class.java)
        assertTrue(auth.router.top is LoginController)
    }

    @Test
    fun signInOpensMainScreen() {
        val main = signIn()
        assertTrue(main.viewModel.userId!!.startsWith("7656119"))
    }
}
