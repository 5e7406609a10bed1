/*
 * Tests the profile screen and the two lists it opens. Each test signs in a fresh user and opens
 * the profile through openProfile, which waits until the name is filled. It then changes data
 * through the UI, or directly at StandIn with api and postback, and checks the screen, toasts, the
 * request log and main.account(). Refreshes come from pullToRefresh on a screen's refresh_layout,
 * and waitForTop reaches the transactions and unlocks lists by waiting for the controller type and
 * its view.
 */
package net.zenvevik.skinsilo

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.TAG_MISSING_CREDITS
import net.zenvevik.skinsilo.ui.WebViewController
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.transactions.TransactionsController
import net.zenvevik.skinsilo.ui.unlocks.UnlocksController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTest() {

    @Test
    fun profileShowsUserAndPullReloadsIt() {
        val name = uniqueName("Profile")
        val main = signIn(name)
        val id = main.viewModel.userId!!
        val profile = openProfile(main, fromHeader = true)
        val texts = profile.view!!.texts()
        // A new user has wallet 0, and the screen shows the id as well as the name.
        assertTrue(texts.containsAll(listOf(name, "0", id)))
        assertEquals("", (profile.find(R.id.et_email) as EditText).text.toString())
        assertFalse((profile.find(R.id.switch_privacy) as SwitchCompat).isChecked)

        StandIn.api(main.token, "POST", "user/actions/verify/$id")
        StandIn.postback(id, 120)
        // Loads so far are counted, so the pull must add exactly one GET of the user.
        val loads = requests().count { it == "GET /v1/user/$id" }
        pullToRefresh(profile.find(R.id.refresh_layout))
        // Wallet 120 comes from the postback above and shows only after the reload.
        waitUntil("the reloaded wallet") { (profile.find(R.id.tv_wallet_value) as TextView).text.toString() == "120" }
        assertEquals(loads + 1, requests().count { it == "GET /v1/user/$id" })
    }

    @Test
    fun updateEmailSendsItAndConfirms() {
        val main = signIn()
        val id = main.viewModel.userId!!
        val profile = openProfile(main)
        (profile.find(R.id.et_email) as EditText).setText("player@example.com")
        profile.find(R.id.btn_update_email).performClick()
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Email updated" }
        assertTrue("POST /v1/user/actions/update_email/$id" in requests())
        // account() must now report the email just sent.
        assertEquals("player@example.com", main.account().getString("email"))
    }

    @Test
    fun updateTradeUrlSendsItAndConfirms() {
        val main = signIn()
        val id = main.viewModel.userId!!
        val profile = openProfile(main)
        val url = "https://steamcommunity.com/tradeoffer/new/?partner=12345&token=Ab-9_x"
        (profile.find(R.id.et_trade) as EditText).setText(url)
        profile.find(R.id.btn_update_trade).performClick()
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Trade URL updated" }
        // The trade URL goes through the general user update, not an actions path.
        assertTrue("POST /v1/user/$id" in requests())
        assertEquals(url, main.account().getString("tradeurl"))
    }

    @Test
    fun invalidOrEmptyEntriesSendNothing() {
        val main = signIn()
        val profile = openProfile(main)
        (profile.find(R.id.et_email) as EditText).setText("player@example")
        profile.find(R.id.btn_update_email).performClick()
        (profile.find(R.id.et_trade) as EditText).setText("")
        profile.find(R.id.btn_update_trade).performClick()
        settle()
        // Apart from requests carrying app_version, no POST to a user path may appear, so neither
        // update reached the server.
        assertTrue(requests().none { it.startsWith("POST /v1/user/") && "app_version" !in it })
        // Neither refusal shows a toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverRefusalShowsItsMessage() {
        val main = signIn()
        val profile = openProfile(main)
        // The app's pattern takes this address; the server refuses addresses longer than 254.
        (profile.find(R.id.et_email) as EditText).setText("a".repeat(250) + "@example.com")
        profile.find(R.id.btn_update_email).performClick()
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() == "Invalid email address" }
        // The refused email leaves the stored field null.
        assertTrue(main.account().isNull("email"))
    }

    @Test
    fun privacySwitchSendsTheNewStatusOnce() {
        val main = signIn()
        val id = main.viewModel.userId!!
        val profile = openProfile(main)
        profile.find(R.id.switch_privacy).performClick()
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Privacy Status updated" }
        assertEquals("private", main.account().getString("privacy_status"))
        // A new profile screen turns its switch on for the loaded private user, and sends nothing.
        val again = openProfile(main)
        settle()
        assertTrue((again.find(R.id.switch_privacy) as SwitchCompat).isChecked)
        // Only the tap sent an update; loading the switch state sent none.
        assertEquals(1, requests().count { it == "POST /v1/user/$id" })
    }

    @Test
    fun steamProfileOpensInBrowserAndMissingCreditsOpensItsPage() {
        val main = signIn()
        val id = main.viewModel.userId!!
        val profile = openProfile(main)
        profile.find(R.id.btn_steam_profile).performClick()
        // Read without waiting, since the intent is recorded as soon as the click returns.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://steamcommunity.com/profiles/$id", intent.dataString)

        profile.find(R.id.btn_missing_credits).performClick()
        waitUntil("the page") { main.mainRouter.top is WebViewController && main.mainRouter.top.view != null }
        // The page is pushed with the tag TAG_MISSING_CREDITS, found on the last backstack entry.
        assertEquals(TAG_MISSING_CREDITS, main.mainRouter.backstack.last().tag())
        val webView = main.mainRouter.top.find(R.id.webview) as WebView
        assertEquals("https://rewards-portal.example/pages/missing_rewards", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun recentTransactionsListWithdrawalsRefreshAndGoBack() {
        val main = signIn()
        val id = main.viewModel.userId!!
        val profile = openProfile(main)
        profile.find(R.id.btn_recent_transactions).performClick()
        val screen = waitForTop<TransactionsController>(main)
        // The empty text shows until a withdrawal exists.
        waitUntil("the empty text") { screen.view!!.texts().contains("No transactions yet") }

        StandIn.api(main.token, "POST", "user/actions/verify/$id")
        StandIn.postback(id, 500000)
        // Ordered by ascending value, the first pubg item in the shop is the cheapest.
        val item = StandIn.api(main.token, "GET", "shop?filters=" + """{"game":"pubg"}""" + "&order=" + """{"value":"ASC"}""")
                .getJSONObject("response").getJSONArray("items").getJSONObject(0)
        // The body maps key "0" to the item's asset id; the withdrawal is made at StandIn, so only
        // a refresh shows it on screen.
        StandIn.api(main.token, "POST", "shop/actions/withdraw/$id", """{"0":"${item.getString("asset_id")}"}""")
        pullToRefresh(screen.find(R.id.refresh_layout))
        val recycler = screen.find(R.id.recycler) as RecyclerView
        waitUntil("the row") { recycler.childCount == 1 }
        val row = recycler.getChildAt(0)
        // The value is printed with no decimals, so 12.6 would read "13"; the date is today in
        // dd.MM.yyyy, and the status reads pending.
        assertEquals(listOf(item.getString("name"), today(), "%.0f".format(item.getDouble("value")), "\u25cf Pending"), row.texts())
        assertEquals(Color.parseColor("#FC653A"), row.findText("\u25cf Pending").currentTextColor)
        // The row's icon follows the item's game.
        assertEquals(R.drawable.ic_pubg, shadowOf(row.firstImage().drawable).createdFromResId)
        assertFalse(screen.view!!.texts().contains("No transactions yet"))

        // The navigation button goes back to the same profile instance.
        screen.clickNavigation()
        waitUntil("the profile") { main.mainRouter.top === profile }
    }

    @Test
    fun recentOffersListUnlocksRefreshAndGoBack() {
        val main = signIn()
        val id = main.viewModel.userId!!
        // A fixed past date checks the formatting: 2019-03-04 must show as "04.03.2019".
        StandIn.postback(id, 120, provider = "adgate", offer = "Install", date = "2019-03-04T12:00:00Z")
        val profile = openProfile(main)
        profile.find(R.id.btn_recent_offers).performClick()
        val screen = waitForTop<UnlocksController>(main)
        val recycler = screen.find(R.id.recycler) as RecyclerView
        waitUntil("the row") { recycler.childCount == 1 }
        assertEquals(listOf("Install", "adgate", "120", "04.03.2019"), recycler.getChildAt(0).texts())

        StandIn.postback(id, 35, provider = "tapjoy", offer = "Survey")
        pullToRefresh(screen.find(R.id.refresh_layout))
        waitUntil("the new row") { recycler.childCount == 2 }
        // Newest first: the new unlock sits at index 0, dated today.
        assertEquals(listOf("Survey", "tapjoy", "35", today()), recycler.getChildAt(0).texts())

        screen.clickNavigation()
        waitUntil("the profile") { main.mainRouter.top === profile }
    }

    /** Opens the profile from the drawer: its Profile entry, or the header with the user. */
    private fun openProfile(main: MainActivity, fromHeader: Boolean = false): ProfileController {
        // fromHeader picks the header with the user instead of the Profile entry.
        main.findViewById<View>(if (fromHeader) R.id.profile_container else R.id.btn_profile)!!.performClick()
        val profile = waitForTop<ProfileController>(main)
        // An empty name means the user has not loaded yet.
        waitUntil("the user on the profile") { (profile.find(R.id.tv_name) as TextView).text.isNotEmpty() }
        return profile
    }

    /**
     * Reified so the is check can test the type at run time.
     */
    private inline fun <reified T> waitForTop(main: MainActivity): T {
        waitUntil("${T::class.java.simpleName}") { main.mainRouter.top.let { it is T && it.view != null } }
        return main.mainRouter.top as T
    }

    /**
     * Throws NoSuchElementException if no TextView matches.
     */
    private fun View.findText(text: String): TextView = all().first { it is TextView && it.text.toString() == text } as TextView

    private fun View.firstImage(): ImageView = all().first { it is ImageView } as ImageView

    /**
     * Uses the default locale, so the expected date matches what the rows are compared with.
     */
    private fun today() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
}
