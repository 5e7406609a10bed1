package net.zenvevik.skinsilo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.support.v4.widget.SwipeRefreshLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.rewards.RewardsController
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class RewardsTest : AppTest() {

    @Test
    fun overviewShowsCardsByFlagsAndStatsAndPullReloads() {
        val main = signIn()
        val rewards = openRewards(main)
        assertEquals(View.VISIBLE, rewards.card(R.id.btn_claim_mobile).visibility)
        assertEquals(View.VISIBLE, rewards.card(R.id.btn_claim_email).visibility)
        assertEquals(View.VISIBLE, rewards.card(R.id.btn_claim_group).visibility)
        assertEquals(View.VISIBLE, rewards.card(R.id.et_affiliate_code).visibility)
        assertEquals("Complete offers worth at least 100 credits to unlock the daily reward.", rewards.card(R.id.tv_daily_title).texts().last())
        assertEquals("0", rewards.valueAfter("Pending balance"))
        assertFalse(rewards.find(R.id.btn_claim_other).isEnabled)
        assertEquals(user(main).getString("referral_code"), rewards.text(R.id.et_referral_code))

        // Meanwhile: an offer (unverified, so "other" balance), a referred user's offer, and the
        // Steam group claimed on the website.
        StandIn.postback(main.viewModel.userId!!, 150)
        referredUserEarns(main, 100)
        api(main, "POST", "user/actions/claim_steamgroup/${main.viewModel.userId}")

        pull(rewards.find(R.id.refresh_layout) as SwipeRefreshLayout)
        // The daily check is the last step of the reload.
        waitUntil("the daily reward to unlock") { rewards.card(R.id.tv_daily_title).texts().last() == "Claim" }
        assertEquals("1", rewards.valueAfter("Referred users"))
        assertEquals("10", rewards.valueAfter("Pending balance"))
        assertTrue(rewards.find(R.id.btn_claim_referrals).isEnabled)
        assertEquals("150", rewards.text(R.id.tv_other_value))
        assertTrue(rewards.find(R.id.btn_claim_other).isEnabled)
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_group).visibility)
        assertEquals("50", wallet(rewards))
    }

    @Test
    fun eachClaimCreditsTheBalanceAndConfirms() {
        val main = signIn()
        api(main, "POST", "user/actions/update_email/${main.viewModel.userId}", "{\"email\": \"player@mail.example\"}")
        StandIn.postback(main.viewModel.userId!!, 150)
        referredUserEarns(main, 100)
        val rewards = openRewards(main)

        var balance = 0
        for ((button, toast, credit) in listOf(
                Triple(R.id.btn_claim_mobile, "Mobile app reward successfully claimed", 100),
                Triple(R.id.btn_claim_email, "Email reward successfully claimed", 50),
                Triple(R.id.btn_claim_group, "Steam group reward successfully claimed", 50),
                Triple(R.id.btn_claim_daily, "Daily reward successfully claimed", 25),
                Triple(R.id.btn_claim_referrals, "Referral balance successfully claimed", 10),
                Triple(R.id.btn_claim_other, "Reward successfully claimed", 150))) {
            rewards.find(button).performClick()
            waitUntil(toast) { ShadowToast.getTextOfLatestToast() == toast }
            balance += credit
            waitUntil("the balance $balance") { wallet(rewards) == "$balance" }
        }

        assertEquals(385.0, user(main).getDouble("balance"), 0.0)
        listOf("claim_mobile_reward", "claim_email", "claim_steamgroup", "claim_daily_reward", "claim_balance", "claim_omitted_balance")
                .forEach { assertTrue(it, "POST /v1/user/actions/$it/${main.viewModel.userId}" in requests()) }
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_mobile).visibility)
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_email).visibility)
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_group).visibility)
        assertTrue(rewards.card(R.id.tv_daily_title).texts().last().matches(Regex("Available in (24h 00m|23h 5\\dm)")))
        assertFalse(rewards.find(R.id.btn_claim_referrals).isEnabled)
        assertFalse(rewards.find(R.id.btn_claim_other).isEnabled)
    }

    @Test
    fun refusedClaimShowsTheServerMessage() {
        val main = signIn()
        val rewards = openRewards(main)
        api(main, "POST", "user/actions/claim_steamgroup/${main.viewModel.userId}")

        rewards.find(R.id.btn_claim_group).performClick()
        waitUntil("a toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The Steam group reward was already claimed", ShadowToast.getTextOfLatestToast())
        assertEquals(50.0, user(main).getDouble("balance"), 0.0)
    }

    @Test
    fun ownReferralCodeIsSavedAndAnEmptyOneIsNotSent() {
        val main = signIn()
        val rewards = openRewards(main)
        val code = uniqueName("code")

        (rewards.find(R.id.et_referral_code) as TextView).text = code
        rewards.find(R.id.btn_update_code).performClick()
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Referral Code updated" }
        assertEquals(code, user(main).getString("referral_code"))

        (rewards.find(R.id.et_referral_code) as TextView).text = ""
        rewards.find(R.id.btn_update_code).performClick()
        settle()
        assertEquals(1, requests().count { it.startsWith("POST /v1/user/actions/update_referral_code/") })
    }

    @Test
    fun affiliateCodeIsClaimedAndItsCardHides() {
        val referrer = standInUser()
        val code = api(referrer, "GET", "user/${referrer.first}").getJSONArray("response").getJSONObject(0).getString("referral_code")
        val main = signIn()
        val rewards = openRewards(main)

        rewards.find(R.id.btn_update_affiliate).performClick()
        settle()
        assertFalse(requests().any { it.startsWith("POST /v1/user/actions/claim_referral/") })

        (rewards.find(R.id.et_affiliate_code) as TextView).text = code
        rewards.find(R.id.btn_update_affiliate).performClick()
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Affiliate code successfully claimed" }
        waitUntil("the affiliate card to hide") { rewards.card(R.id.et_affiliate_code).visibility == View.GONE }
        assertEquals(code, user(main).getString("referred_by"))
    }

    private fun openRewards(main: MainActivity): RewardsController {
        main.findViewById<View>(R.id.btn_rewards)!!.performClick()
        waitUntil("the rewards screen") { main.mainRouter.top is RewardsController }
        waitUntil("the daily check") { requests().any { it.endsWith("/max_daily_unlock") } }
        settle(500)
        return main.mainRouter.top as RewardsController
    }

    /**
     * Drags the list down from its top, the way a finger pulls to refresh, then draws the spinner's
     * frames at the clock's time (Robolectric's window draws none) until its animation ends and
     * hands over to the refresh listener, which clears the spinner at once.
     */
    private fun pull(layout: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, layout.width / 2f, y, 0)
                .also { layout.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, 10f)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, 10f + it * 80) }
        send(MotionEvent.ACTION_UP, 810f)
        assertTrue(layout.isRefreshing)
        val frame = Canvas(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888))
        val drawChild = ViewGroup::class.java.getDeclaredMethod("drawChild", Canvas::class.java, View::class.java, Long::class.java)
                .apply { isAccessible = true }
        waitUntil("the refresh listener") {
            (0 until layout.childCount).forEach { drawChild(layout, frame, layout.getChildAt(it), SystemClock.uptimeMillis()) }
            !layout.isRefreshing
        }
    }

    private fun RewardsController.text(id: Int) = (find(id) as TextView).text.toString()

    /** The card (the framed box) that holds the view id. */
    private fun RewardsController.card(id: Int) = find(id).parent.parent as View

    /** The text shown next to a label, as in the referrals card. */
    private fun RewardsController.valueAfter(label: String): String {
        val row = view!!.all().first { it is TextView && it.text.toString() == label }.parent as ViewGroup
        return (row.getChildAt(1) as TextView).text.toString()
    }

    private fun wallet(rewards: RewardsController) =
            ((rewards.find(R.id.profile_container) as ViewGroup).getChildAt(1) as TextView).text.toString()

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts(): List<String> = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** A user made on the stand-in's sign-in page alone: (steamid, token). */
    private fun standInUser(): Pair<String, String> {
        val redirect = Uri.parse(StandIn.signIn("${StandIn.url}/steam/api_login?app_platform=web", uniqueName("Friend")))
        return redirect.getQueryParameter("steamid")!! to redirect.getQueryParameter("token")!!
    }

    /** Another user enters the code of main's user and completes an offer worth value. */
    private fun referredUserEarns(main: MainActivity, value: Int) {
        val referred = standInUser()
        api(referred, "POST", "user/actions/claim_referral/${referred.first}", "{\"referred_by\": \"${user(main).getString("referral_code")}\"}")
        StandIn.postback(referred.first, value)
    }

    private fun user(main: MainActivity): JSONObject =
            api(main, "GET", "user/${main.viewModel.userId}").getJSONArray("response").getJSONObject(0)

    /** A call to the stand-in's API with the app's own stored token. */
    private fun api(main: MainActivity, method: String, path: String, body: String? = null): JSONObject =
            api(main.viewModel.userId!! to RuntimeEnvironment.getApplication()
                    .getSharedPreferences("user.pref", Context.MODE_PRIVATE).getString("user_token", null)!!, method, path, body)

    private fun api(user: Pair<String, String>, method: String, path: String, body: String? = null): JSONObject {
        val request = Request.Builder().url("${StandIn.url}/v1/$path").header("x-access-token", user.second)
                .method(method, if (method == "GET") null else RequestBody.create(MediaType.parse("application/json"), body ?: ""))
                .build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body()!!.string()) }
    }
}
