/*
 * Turns each user emitted by the user service into bindable reward state for a rewards screen, and
 * runs the reward claim and code requests the screen triggers. In onCreate, each emission from
 * userSubject rebuilds the claim flags and balance strings, then a coroutine fetches user stats
 * and daily unlock data before setting state to READY. Every action method follows one pattern:
 * set state to WORKING, call the matching service request, observe on the main thread, reset to
 * READY in doFinally, and toast the result. A successful claim clears only its own local flag;
 * other values change only when userSubject emits again.
 */
package net.zenvevik.skinsilo.ui.rewards

import android.content.Context
import android.databinding.Bindable

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.rx2.await

import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.ApiException
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.UserViewModel
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.skinsilo.ui.base.WORKING
import net.zenvevik.sparkle.util.notifyChange

import org.jetbrains.anko.toast
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class RewardsViewModel(private val userService: UserService) : BaseViewModel() {

    /**
     * Replaced with a new UserViewModel on every emission. Setters are private, so only this class
     * writes these fields, and each write notifies the binding through its BR id.
     */
    @get:Bindable var user: UserViewModel? by notifyChange<UserViewModel?>(null, BR.user)
        private set
    /**
     * Formatted with no decimal places, so a balance of 12.6 is shown as "13".
     */
    @get:Bindable var omittedBalance: String? by notifyChange<String?>(null, BR.omittedBalance)
        private set
    @get:Bindable var canClaimOmitted: Boolean by notifyChange(false, BR.canClaimOmitted)
        private set
    @get:Bindable var referralUsers: String by notifyChange("", BR.referralUsers)
        private set
    @get:Bindable var pendingReferralBalance: String? by notifyChange<String?>(null, BR.pendingReferralBalance)
        private set
    @get:Bindable var canClaimPendingReferral: Boolean by notifyChange(false, BR.canClaimPendingReferral)
        private set
    /**
     * Starts true and stays true until a daily unlock response arrives. It becomes false only when
     * that response reports a maxUnlock below 100.
     */
    @get:Bindable var isDailyAvailable: Boolean by notifyChange(true, BR.dailyAvailable)
        private set
    /**
     * Written only when claimedDaily is set, so a user with no daily claim keeps whatever text was
     * there before.
     */
    @get:Bindable var dailyCountdown: String by notifyChange("", BR.dailyCountdown)
        private set
    @get:Bindable var canClaimDaily: Boolean by notifyChange(false, BR.canClaimDaily)
        private set
    @get:Bindable var canClaimEmail: Boolean by notifyChange(false, BR.canClaimEmail)
        private set
    @get:Bindable var canClaimGroup: Boolean by notifyChange(false, BR.canClaimGroup)
        private set
    @get:Bindable var canClaimMobile: Boolean by notifyChange(false, BR.canClaimMobile)
        private set
    @get:Bindable var canClaimAffiliate: Boolean by notifyChange(false, BR.canClaimAffiliate)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)

        // Observing on the main thread means the bindable setters below fire on the UI thread.
        // Adding the subscription to disposables ties its lifetime to the base view model's
        // disposables.
        disposables += userService.userSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            user = UserViewModel(it)

            // The two try blocks are independent, so a failed stats request does not skip the
            // daily unlock check. State becomes READY after both blocks, even if both fail.
            launch(asyncUiContext) {
                try {
                    omittedBalance = String.format("%.0f", it.omittedBalance)
                    // A null balance counts as 0.0, so the claim stays disabled.
                    canClaimOmitted = (it.omittedBalance ?: 0.0) > 0.0
                    pendingReferralBalance = String.format("%.0f", it.pendingBalance)
                    canClaimPendingReferral = (it.pendingBalance ?: 0.0) > 0.0
                    // Claimable when claimedEmail is false or null. The same rule applies to the
                    // Steam group below.
                    canClaimEmail = it.claimedEmail != true
                    canClaimGroup = it.claimedSteamGroup != true
                    // Requires hasMobile to be exactly true. A false or null hasMobile, or any
                    // non-null claimedMobile, blocks the claim.
                    canClaimMobile = it.hasMobile == true && it.claimedMobile == null
                    // Claimable when referredBy is null or an empty string.
                    canClaimAffiliate = it.referredBy.isNullOrEmpty()

                    // await suspends the coroutine without blocking the UI. If it throws, the
                    // flags above are already set and referralUsers keeps its previous value.
                    val response = userService.getUserStats().await()
                    referralUsers = response.usersReferred
                } catch (e: Exception) {
                    Logger.e(e)
                }

                try {
                    val response = userService.getUserDailyUnlock().await()
                    isDailyAvailable = response.maxUnlock >= 100

                    if (it.claimedDaily == null) {
                        canClaimDaily = true
                    } else {
                        // claimedDaily's time in epoch milliseconds is turned into an Instant so
                        // the elapsed time can be measured against the current instant.
                        val then = Instant.ofEpochMilli(it.claimedDaily.time)
                        val elapsed = Duration.between(then, Instant.now())
                        // Counts down from a 24-hour window. Example: a claim made 10h 30m ago
                        // gives 630 elapsed minutes, 1440 - 630 = 810 remaining, and the text
                        // "Available in 13h 30m".
                        val minutesRemaining = 24 * 60 - elapsed.toMinutes()
                        dailyCountdown = String.format("Available in %02dh %02dm", minutesRemaining / 60, minutesRemaining % 60)
                        // toDays truncates, so 23h 59m gives 0 and the claim stays locked; the
                        // full 24 hours must have passed.
                        canClaimDaily = elapsed.toDays() >= 1
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }

                state = READY
            }
        }
    }

    /**
     * State goes back to READY only from the userSubject handler in onCreate, after a newly
     * emitted user has been processed.
     */
    fun reload() {
        state = WORKING
        userService.reloadUser()
    }

    /**
     * On success only canClaimDaily is cleared, and the countdown text is not recomputed until the
     * next user emission.
     */
    fun claimDailyReward() {
        state = WORKING
        userService.claimDailyReward()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    canClaimDaily = false
                    applicationContext.toast("Daily reward successfully claimed")
                }, {
                    Logger.e(it)
                    // An ApiException carries a message that is shown to the user. Any other error
                    // gets a generic toast.
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("Unable to claim reward")
                    }
                })
    }

    /**
     * Same request pattern as claimDailyReward, but it clears canClaimEmail on success.
     */
    fun claimEmailReward() {
        state = WORKING
        userService.claimEmailReward()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    canClaimEmail = false
                    applicationContext.toast("Email reward successfully claimed")
                }, {
                    Logger.e(it)
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("Unable to claim reward")
                    }
                })
    }

    /**
     * On success only canClaimMobile changes. hasMobile and claimedMobile are read again on the
     * next user emission.
     */
    fun claimMobileReward() {
        state = WORKING
        userService.claimMobileReward()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    canClaimMobile = false
                    applicationContext.toast("Mobile app reward successfully claimed")
                }, {
                    Logger.e(it)
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("Unable to claim reward")
                    }
                })
    }

    /**
     * Calls the Steam group claim on the service and clears canClaimGroup when it succeeds.
     */
    fun claimGroupReward() {
        state = WORKING
        userService.claimSteamGroupReward()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    canClaimGroup = false
                    applicationContext.toast("Steam group reward successfully claimed")
                }, {
                    Logger.e(it)
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("Unable to claim reward")
                    }
                })
    }

    /**
     * On success the claim is disabled, but pendingReferralBalance keeps showing the old amount
     * until the user is emitted again.
     */
    fun claimPendingBalance() {
        state = WORKING
        userService.claimPendingBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    canClaimPendingReferral = false
                    applicationContext.toast("Referral balance successfully claimed")
                }, {
                    Logger.e(it)
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("Unable to claim reward")
                    }
                })
    }

    /**
     * On success canClaimOmitted is cleared, but the omittedBalance string is left unchanged.
     */
    fun claimOmittedBalance() {
        state = WORKING
        userService.claimOmittedBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    canClaimOmitted = false
                    applicationContext.toast("Reward successfully claimed")
                }, {
                    Logger.e(it)
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("Unable to claim reward")
                    }
                })
    }

    /**
     * Changes no local field on success. Failures other than ApiException get a different generic
     * message than the claim methods use.
     */
    fun updateReferralCode(code: String) {
        state = WORKING
        userService.updateReferralCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    applicationContext.toast("Referral Code updated")
                }, {
                    Logger.e(it)
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("An error has occurred")
                    }
                })
    }

    /**
     * On success canClaimAffiliate stays as it is. It is recomputed from referredBy only when
     * userSubject emits again.
     */
    fun claimAffiliateCode(code: String) {
        state = WORKING
        userService.claimAffiliateCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe({
                    applicationContext.toast("Affiliate code successfully claimed")
                }, {
                    Logger.e(it)
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("An error has occurred")
                    }
                })
    }
}
