/*
 * Loads the standings of a past leaderboard week and exposes them, with the current user and that
 * user's own standing, as bindable properties. onCreate keeps the user property in step with the
 * user stream. loadLeaderboard fetches by the info's week and year and moves state to LOADING and
 * back to READY. Results arrive on the main thread, and subscriptions go into disposables.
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

class PreviousLeaderboardsViewModel constructor(
        private val userService: UserService,
        private val leaderboardsService: LeaderboardsService
) : BaseViewModel() {
    var leaderboardInfo: LeaderboardInfo? = null

    /**
     * Assigning through notifyChange raises a change for the matching BR id so bound views
     * refresh; setters are private, so only this class changes these values.
     */
    var user: UserViewModel? by notifyChange(null, BR.user)
        @Bindable get
        private set

    var standings: List<LeaderboardUserViewModel> by notifyChange(emptyList(), BR.standings)
        @Bindable get
        private set

    var userStanding: UserStanding? by notifyChange(null, BR.userStanding)
        @Bindable get
        private set

    override fun onCreate(context: Context) {
        super.onCreate(context)
        disposables += userService.userSubject.map { UserViewModel(it) }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            user = it
        }
    }

    fun loadLeaderboard(leaderboardInfo: LeaderboardInfo?) {
        // A null info starts no request and leaves the previous standings, user standing and
        // stored info unchanged.
        leaderboardInfo ?: return

        this.leaderboardInfo = leaderboardInfo

        state = LOADING
        // Each row's rank is its index plus one, so the first standing in the response is rank 1.
        // A row is flagged as the user's when its userId equals the leaderboard's userId.
        disposables += leaderboardsService.getPrevWeekStandings(leaderboardInfo.week, leaderboardInfo.year).observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success and after error alike, so the loading state is
                    // always cleared.
                    state = READY
                }
                .subscribe({ leaderboard ->
                    standings = leaderboard.standings.mapIndexed { index, standing ->
                        LeaderboardUserViewModel(applicationContext, standing, leaderboard.userId == standing.userId, index + 1)
                    }
                    userStanding = leaderboard.userStanding
                }) {
                    Logger.e(it)
                    // Every error is logged first; an ApiException shows its own message as a
                    // toast, and any other error shows a generic one.
                    if (it is ApiException) {
                        applicationContext.toast(it.message)
                    } else {
                        applicationContext.toast("An error has occurred")
                    }
                }
    }
}
