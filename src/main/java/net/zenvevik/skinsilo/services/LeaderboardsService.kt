/*
 * Fetches weekly leaderboard standings for the logged-in user. Each call reads the user from
 * UserService's userSubject, sends the request on the io scheduler, passes the reply through
 * checkError, parks failures under the "leaderboards" key of the shared retry handler, and then
 * unwraps the response.
 */
package net.zenvevik.skinsilo.services

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import net.zenvevik.skinsilo.api.checkError
import net.zenvevik.skinsilo.api.endpoints.LeaderboardsApi
import net.zenvevik.skinsilo.models.Leaderboard

@Singleton
class LeaderboardsService(
        private val userService: UserService,
        private val leaderboardsApi: LeaderboardsApi,
        private val errorHandler: GlobalErrorHandler
) {
    /**
     * The current week's standings around the logged-in user.
     */
    val currentStandings: Single<Leaderboard> get() {
        // Each read of the property builds a new Single. firstOrError takes only the user held at
        // that moment, and it fails if userSubject completes without a value.
        return userService.userSubject
                .firstOrError()
                .observeOn(Schedulers.io())
                .flatMap { leaderboardsApi.getCurrentStandings(it.id) }
                .checkError()
                .retryWhen { errorHandler.handler.register("leaderboards", it) }
                .map { it.response }
    }

    /**
     * Same chain for a past week; week and year go to the API unchanged.
     */
    fun getPrevWeekStandings(week: Int, year: Int): Single<Leaderboard> {
        return userService.userSubject
                .firstOrError()
                .observeOn(Schedulers.io())
                .flatMap { leaderboardsApi.getPrevWeekStandings(it.id, week, year) }
                .checkError()
                .retryWhen { errorHandler.handler.register("leaderboards", it) }
                .map { it.response }
    }
}
