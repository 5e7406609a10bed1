/*
 * Feeds the leaderboard screen from two streams. The user stream becomes a UserViewModel, and the
 * current standings become ranked row models, the user's own standing and the week info. Each
 * bindable property notifies data binding through its BR id whenever it is set, and both
 * subscriptions deliver on the main thread. The state is LOADING while the standings stream runs.
 * Errors are logged and shown as a toast. The stored week info is what the previous-week
 * calculation starts from.
 */
package net.zenvevik.skinsilo.ui.leaderboards

import android.content.Context
import android.databinding.Bindable

import io.reactivex.android.schedulers.AndroidSchedulers

import net.zenvevik.core.util.Logger
import net.zenvevik.skinsilo.BR
import net.zenvevik.skinsilo.api.ApiException
import net.zenvevik.skinsilo.models.LeaderboardInfo
import net.zenvevik.skinsilo.models.UserStanding
import net.zenvevik.skinsilo.services.LeaderboardsService
import net.zenvevik.skinsilo.services.UserService
import net.zenvevik.skinsilo.ui.UserViewModel
import net.zenvevik.skinsilo.ui.base.BaseViewModel
import net.zenvevik.skinsilo.ui.base.LOADING
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.sparkle.util.notifyChange

import org.jetbrains.anko.toast
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.IsoFields

class LeaderboardsViewModel(
        private val userService: UserService,
        private val leaderboardsService: LeaderboardsService
) : BaseViewModel() {

    /**
     * This is set only by a successful standings result. Read it through lastWeekLeaderboardInfo,
     * because direct access before that point throws.
     */
    lateinit var leaderboardInfo: LeaderboardInfo

    @get:Bindable var user: UserViewModel? by notifyChange(null, BR.user)
        private set

    @get:Bindable var standings: List<LeaderboardUserViewModel> by notifyChange(emptyList(), BR.standings)
        private set

    @get:Bindable var userStanding: UserStanding? by notifyChange(null, BR.userStanding)
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)

        disposables += userService.userSubject
                .map { UserViewModel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { user = it }

        state = LOADING

        // doFinally returns the state to READY after success, error or disposal. Each entry's rank
        // is its list position plus one, so the first entry gets rank 1. An entry is highlighted
        // when its user id equals the leaderboard's user id.
        disposables += leaderboardsService.currentStandings
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { state = READY }
                .subscribe(
                        { leaderboard ->
                            standings = leaderboard.standings.mapIndexed { i, entry ->
                                LeaderboardUserViewModel(applicationContext, entry, leaderboard.userId == entry.userId, i + 1)
                            }
                            userStanding = leaderboard.userStanding
                            leaderboardInfo = leaderboard.leaderboardInfo
                        },
                        {
                            Logger.e(it)
                            if (it is ApiException) {
                                // An ApiException's message is shown as it is, and the assertion
                                // throws if that message is null.
                                applicationContext.toast(it.message!!)
                            } else {
                                applicationContext.toast("An error has occurred")
                            }
                        }
                )
    }

    /**
     * Starts at 4 January of leaderboardInfo.year, which always lies in ISO week 1, moves to
     * leaderboardInfo.week and then one week back. The result's ISO week number and week-based
     * year make the returned info. It is null until the current standings have set
     * leaderboardInfo.
     */
    val lastWeekLeaderboardInfo: LeaderboardInfo?
        get() = if (!::leaderboardInfo.isInitialized) null else
            ZonedDateTime.of(leaderboardInfo.year, 1, 4, 0, 0, 0, 0, ZoneId.systemDefault())
                    .plusWeeks(leaderboardInfo.week.toLong() - 1).minusWeeks(1)
                    .let { LeaderboardInfo(it.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), it.get(IsoFields.WEEK_BASED_YEAR)) }
}
