/*
 * Covers the main activity's frame: the drawer menu with its entries, highlight and user header,
 * the verify banner, the update and network dialogs, and the toolbar header on each screen.
 * Navigation goes through choose, which opens the drawer from the top controller's navigation
 * button and draws frames until it is open. It then taps an entry and draws frames until the
 * drawer is closed. Screens are told apart by the controller class on top of mainRouter, and
 * results are read from toasts, dialogs, started intents and the request log.
 */
package net.zenvevik.skinsilo

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.webkit.WebView
import com.bluelinelabs.conductor.Controller
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.WebViewController
import net.zenvevik.skinsilo.ui.chat.ChatController
import net.zenvevik.skinsilo.ui.leaderboards.LeaderboardsController
import net.zenvevik.skinsilo.ui.offers.OffersController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.rewards.RewardsController
import net.zenvevik.skinsilo.ui.shop.ItemListingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode lets drawFrame draw the window into a real bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest : AppTest() {

    /**
     * Non-null asserted, since every use expects the layout to hold the drawer.
     */
    private val MainActivity.drawer get() = findViewById<DrawerLayout>(R.id.drawer_layout)!!

    /**
     * The menu is the view of the fragment in menu_container, so entry lookups go through it.
     */
    private val MainActivity.menu get() = supportFragmentManager.findFragmentById(R.id.menu_container)!!.view!!

    /**
     * Draws a frame, which moves the drawer's slide on as a screen's frames do.
     */
    private fun MainActivity.drawFrame() = window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }

    /**
     * Opens the drawer from the screen's toolbar and taps the menu entry.
     */
    private fun MainActivity.choose(entry: Int) {
        // The top controller's navigation button opens the drawer, so choose works from whichever
        // screen is showing.
        mainRouter.top.clickNavigation()
        waitUntil("the drawer") { drawFrame(); drawer.isDrawerOpen(GravityCompat.START) }
        menu.child(entry).performClick()
        waitUntil("the drawer closed") { drawFrame(); !drawer.isDrawerOpen(GravityCompat.START) }
    }

    /**
     * Throws a null pointer exception if the view holds no such id.
     */
    private fun View.child(id: Int) = findViewById<View>(id)!!

    /**
     * The panel that holds the verify button.
     */
    private fun banner(verify: View) = verify.parent.parent as View

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun menuOpensEachScreenAndHighlightsIt() {
        val name = uniqueName("Menu")
        val main = signIn(name)
        // The menu header fills in only once the user has loaded.
        waitUntil("the user in the menu") { name in main.menu.texts() }
        assertTrue("v1.0" in main.menu.texts())
        // Offers is the first screen after sign-in, so its entry starts selected.
        assertTrue(main.menu.child(R.id.btn_offers).isSelected)

        listOf(R.id.btn_shop to ItemListingController::class.java,
                R.id.btn_leaderboards to LeaderboardsController::class.java,
                R.id.btn_rewards to RewardsController::class.java,
                R.id.btn_chat to ChatController::class.java,
                R.id.btn_profile to ProfileController::class.java,
                R.id.btn_offers to OffersController::class.java).forEach { (entry, screen) ->
            main.choose(entry)
            waitUntil("${screen.simpleName} on top") { screen.isInstance(main.mainRouter.top) }
            assertTrue(main.menu.child(entry).isSelected)
            // Every entry starts from the root.
            assertTrue(main.mainRouter.backstack.size <= 2)
        }
        // The user header inside the menu is another way to reach the profile.
        main.menu.child(R.id.profile_container).performClick()
        waitUntil { main.mainRouter.top is ProfileController }
    }

    @Test
    fun webPagesOpenFromMenu() {
        val main = signIn()
        listOf(R.id.btn_help to "https://shop.example/pages/help",
                R.id.btn_tos to "https://shop.example/pages/tos",
                R.id.btn_missing_credits to "https://shop.example/pages/missing_rewards").forEach { (entry, url) ->
            main.choose(entry)
            waitUntil { main.mainRouter.top is WebViewController }
            // The shadow records the URL of the WebView's last loadUrl call.
            assertEquals(url, shadowOf(main.mainRouter.top.find(R.id.webview) as WebView).lastLoadedUrl)
            assertTrue(main.menu.child(entry).isSelected)
        }
    }

    @Test
    fun verifyAccount() {
        val main = signIn()
        val verify = main.menu.child(R.id.btn_verify)
        waitUntil("the verify banner") { banner(verify).visibility == View.VISIBLE }
        verify.performClick()
        // A successful verify hides the banner, reports success in a toast and leaves a POST for
        // this user's id in the request log.
        waitUntil("the banner hidden") { banner(verify).visibility != View.VISIBLE }
        assertEquals("Account successfully verified", ShadowToast.getTextOfLatestToast())
        assertTrue("POST /v1/user/actions/verify/${main.viewModel.userId}" in requests())
    }

    @Test
    fun verifyErrorShowsServerMessage() {
        val name = uniqueName("Stale")
        val main = signIn(name)
        val verify = main.menu.child(R.id.btn_verify)
        waitUntil("the verify banner") { banner(verify).visibility == View.VISIBLE }
        // The test expects a second sign-in under the same name to make the server refuse the
        // app's token with "Invalid token".
        StandIn.signIn("${StandIn.url}/steam/api_login", name)
        verify.performClick()
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() == "Invalid token" }
        // A refused verify keeps the banner showing.
        assertEquals(View.VISIBLE, banner(verify).visibility)
    }

    @Test
    fun updatePromptWhenServerHasNewerVersion() {
        val app = RuntimeEnvironment.getApplication()
        // With version code 0 the server's version counts as newer, so the update prompt must
        // appear.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        val main = signIn()
        waitUntil("the update prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Update available" in latestDialog().window!!.decorView.texts())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The positive button opens the store page for this package through its market URI.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun networkErrorOffersRetry() {
        // Signed in while StandIn still runs, so the launch below opens MainActivity, whose loads
        // then fail.
        signIn()
        StandIn.stop()
        try {
            val main = launch() as MainActivity
            waitUntil("the network prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue("Network error" in latestDialog().window!!.decorView.texts())
            val offers = main.mainRouter.top as OffersController
            // Nothing loaded while the server was down.
            assertTrue(offers.viewModel.providers.isEmpty())
            StandIn.start()
            // With the server back, the retry button fetches the providers again and closes the
            // prompt.
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil("the providers") { offers.viewModel.providers.isNotEmpty() }
            assertFalse(latestDialog().isShowing)
        } finally {
            // Also restarted in finally so a failed wait still leaves the server running for later
            // tests.
            StandIn.start()
        }
    }

    @Test
    fun toolbarProfileHeaderOpensProfile() {
        val main = signIn()
        // Help is in the list too, so the web page screen's toolbar must carry the header as well.
        listOf(R.id.btn_offers, R.id.btn_shop, R.id.btn_leaderboards, R.id.btn_rewards, R.id.btn_chat, R.id.btn_help).forEach { entry ->
            main.choose(entry)
            val screen: Controller = main.mainRouter.top
            screen.find(R.id.profile_container).performClick()
            waitUntil("the profile from ${screen.javaClass.simpleName}") { main.mainRouter.top is ProfileController }
            main.mainRouter.popCurrentController()
            // Popping the profile must reveal the same controller instance, not a recreated one.
            waitUntil { main.mainRouter.top === screen }
        }
    }
}
