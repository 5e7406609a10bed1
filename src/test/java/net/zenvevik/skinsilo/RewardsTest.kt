/*
 * Tests the rewards screen end to end against the StandIn server. Each test signs a new user in,
 * opens the screen through openRewards, and then changes server state directly through StandIn
 * calls or taps buttons on the screen. Checks read the views back through small helpers: card
 * finds the framed box around a view, valueAfter reads a labelled value, and wallet reads the
 * balance shown in the profile header. The log from requests() shows which API calls the screen
 * made and which it held back.
 */
package net.zenvevik.skinsilo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.zenvevik.skinsilo.ui.MainActivity
import net.zenvevik.skinsilo.ui.rewards.RewardsController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class RewardsTest : AppTest() {

    @Test
    fun overviewShowsCardsByFlagsAndStatsAndPullReloads() {
        val main = signIn()
        val rewards = openRewards(main)
        // A fresh user has claimed nothing, so every claim card is shown, including the
        // affiliate-code card.
        assertEquals(View.VISIBLE, rewards.card(R.id.btn_claim_mobile).visibility)
        assertEquals(View.VISIBLE, rewards.card(R.id.btn_claim_email).visibility)
        assertEquals(View.VISIBLE, rewards.card(R.id.btn_claim_group).visibility)
        assertEquals(View.VISIBLE, rewards.card(R.id.et_affiliate_code).visibility)
        // With no offers done, the daily card's last visible text is the unlock hint rather than a
        // claim button.
        assertEquals("Complete offers worth at least 100 credits to unlock the daily reward.", rewards.card(R.id.tv_daily_title).texts().last())
        assertEquals("0", rewards.valueAfter("Pending balance"))
        // Nothing has landed in the other balance yet, so its claim button starts disabled.
        assertFalse(rewards.find(R.id.btn_claim_other).isEnabled)
        // The referral field is prefilled with the code the server holds for this user.
        assertEquals(main.account().getString("referral_code"), rewards.text(R.id.et_referral_code))

        // Meanwhile: an offer (unverified, so "other" balance), a referred user's offer, and the
        // Steam group claimed on the website.
        StandIn.postback(main.viewModel.userId!!, 150)
        referredUserEarns(main, 100)
        StandIn.api(main.token, "POST", "user/actions/claim_steamgroup/${main.viewModel.userId}")

        // pullToRefresh calls the listener directly, as a finished swipe would; the screen sees
        // the new server state only through this reload.
        pullToRefresh(rewards.find(R.id.refresh_layout))
        // The daily check is the last step of the reload.
        waitUntil("the daily reward to unlock") { rewards.card(R.id.tv_daily_title).texts().last() == "Claim" }
        // The referred user's 100-credit offer counts as one referral and shows as 10 pending,
        // which the referrals button can now claim.
        assertEquals("1", rewards.valueAfter("Referred users"))
        assertEquals("10", rewards.valueAfter("Pending balance"))
        assertTrue(rewards.find(R.id.btn_claim_referrals).isEnabled)
        // The 150-credit postback lands in the other balance and enables its claim.
        assertEquals("150", rewards.text(R.id.tv_other_value))
        assertTrue(rewards.find(R.id.btn_claim_other).isEnabled)
        // The Steam group was claimed outside the app, so its card hides and the wallet shows that
        // claim's 50.
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_group).visibility)
        assertEquals("50", wallet(rewards))
    }

    @Test
    fun eachClaimCreditsTheBalanceAndConfirms() {
        // Setting an email, sending a 150 postback and having a referred user's offer land give
        // every claim something to pay out before the screen opens.
        val main = signIn()
        StandIn.api(main.token, "POST", "user/actions/update_email/${main.viewModel.userId}", "{\"email\": \"player@mail.example\"}")
        StandIn.postback(main.viewModel.userId!!, 150)
        referredUserEarns(main, 100)
        val rewards = openRewards(main)

        // Claims run in list order; after each one its toast must appear and the wallet must show
        // the running total: 100, 150, 200, 225, 235, 385.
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

        // The server agrees with the screen: 100 + 50 + 50 + 25 + 10 + 150 = 385.
        assertEquals(385.0, main.account().getDouble("balance"), 0.0)
        // Each claim has to hit its own endpoint for this user.
        listOf("claim_mobile_reward", "claim_email", "claim_steamgroup", "claim_daily_reward", "claim_balance", "claim_omitted_balance")
                .forEach { assertTrue(it, "POST /v1/user/actions/$it/${main.viewModel.userId}" in requests()) }
        // Once claimed, the one-time cards hide and both balance buttons are disabled.
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_mobile).visibility)
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_email).visibility)
        assertEquals(View.GONE, rewards.card(R.id.btn_claim_group).visibility)
        // The daily card now counts down from 24 hours; the regex allows up to ten minutes between
        // the claim and this check.
        assertTrue(rewards.card(R.id.tv_daily_title).texts().last().matches(Regex("Available in (24h 00m|23h 5\\dm)")))
        assertFalse(rewards.find(R.id.btn_claim_referrals).isEnabled)
        assertFalse(rewards.find(R.id.btn_claim_other).isEnabled)
    }

    @Test
    fun refusedClaimShowsTheServerMessage() {
        val main = signIn()
        val rewards = openRewards(main)
        // The group is claimed on the server after the screen has loaded, so the screen still
        // offers the button and the server refuses it.
        StandIn.api(main.token, "POST", "user/actions/claim_steamgroup/${main.viewModel.userId}")

        rewards.find(R.id.btn_claim_group).performClick()
        waitUntil("a toast") { ShadowToast.getTextOfLatestToast() != null }
        // The toast carries the server's own refusal text, and the balance keeps only the first
        // claim's 50.
        assertEquals("The Steam group reward was already claimed", ShadowToast.getTextOfLatestToast())
        assertEquals(50.0, main.account().getDouble("balance"), 0.0)
    }

    @Test
    fun ownReferralCodeIsSavedAndAnEmptyOneIsNotSent() {
        val main = signIn()
        val rewards = openRewards(main)
        // uniqueName keeps the code from clashing with codes saved by other tests or runs.
        val code = uniqueName("code")

        (rewards.find(R.id.et_referral_code) as TextView).text = code
        rewards.find(R.id.btn_update_code).performClick()
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Referral Code updated" }
        assertEquals(code, main.account().getString("referral_code"))

        (rewards.find(R.id.et_referral_code) as TextView).text = ""
        rewards.find(R.id.btn_update_code).performClick()
        // settle gives any request time to be logged before the count.
        settle()
        assertEquals(1, requests().count { it.startsWith("POST /v1/user/actions/update_referral_code/") })
    }

    @Test
    fun affiliateCodeIsClaimedAndItsCardHides() {
        // Another user is created so that there is a real referral code to enter.
        val referrer = StandIn.newUser()
        val code = StandIn.api(referrer.second, "GET", "user/${referrer.first}").getJSONArray("response").getJSONObject(0).getString("referral_code")
        val main = signIn()
        val rewards = openRewards(main)

        // With the affiliate field still empty, the tap must send no claim request.
        rewards.find(R.id.btn_update_affiliate).performClick()
        settle()
        assertFalse(requests().any { it.startsWith("POST /v1/user/actions/claim_referral/") })

        (rewards.find(R.id.et_affiliate_code) as TextView).text = code
        rewards.find(R.id.btn_update_affiliate).performClick()
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Affiliate code successfully claimed" }
        // After a successful claim the card hides and the server records main's user as referred
        // by that code.
        waitUntil("the affiliate card to hide") { rewards.card(R.id.et_affiliate_code).visibility == View.GONE }
        assertEquals(code, main.account().getString("referred_by"))
    }

    /**
     * Opens the rewards tab and waits both for the controller on top and for the daily-unlock
     * request; settle(500) then lets its answer render before checks read the views.
     */
    private fun openRewards(main: MainActivity): RewardsController {
        main.findViewById<View>(R.id.btn_rewards)!!.performClick()
        waitUntil("the rewards screen") { main.mainRouter.top is RewardsController }
        waitUntil("the daily check") { requests().any { it.endsWith("/max_daily_unlock") } }
        settle(500)
        return main.mainRouter.top as RewardsController
    }

    private fun RewardsController.text(id: Int) = (find(id) as TextView).text.toString()

    /** The card (the framed box) that holds the view id. */
    private fun RewardsController.card(id: Int) = find(id).parent.parent as View

    /** The text shown next to a label, as in the referrals card. */
    private fun RewardsController.valueAfter(label: String): String {
        // Takes the first TextView anywhere on the screen whose text equals label, so the label
        // must be unique; the value is taken to be the second child of that row.
        val row = view!!.all().first { it is TextView && it.text.toString() == label }.parent as ViewGroup
        return (row.getChildAt(1) as TextView).text.toString()
    }

    /**
     * The balance is the second child of profile_container.
     */
    private fun wallet(rewards: RewardsController) =
            ((rewards.find(R.id.profile_container) as ViewGroup).getChildAt(1) as TextView).text.toString()

    /** Another user enters the code of main's user and completes an offer worth value. */
    private fun referredUserEarns(main: MainActivity, value: Int) {
        // The new user claims main's referral code, and the postback then credits that user with
        // value, which shows up as main's referral earnings.
        val referred = StandIn.newUser()
        StandIn.api(referred.second, "POST", "user/actions/claim_referral/${referred.first}", "{\"referred_by\": \"${main.account().getString("referral_code")}\"}")
        StandIn.postback(referred.first, value)
    }
}
