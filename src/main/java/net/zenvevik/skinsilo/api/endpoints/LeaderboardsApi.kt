/*
 * Retrofit interface fetching leaderboard standings as RxJava Singles; each request is sent when
 * its Single is subscribed.
 */
package net.zenvevik.skinsilo.api.endpoints

import io.reactivex.Single
import net.zenvevik.skinsilo.api.ResponseWrapper
import net.zenvevik.skinsilo.models.Leaderboard
import retrofit2.http.GET
import retrofit2.http.Query

interface LeaderboardsApi {

    @GET("leaderboard?limit=5")
    fun getCurrentStandings(@Query("steamid") userId: String): Single<ResponseWrapper<Leaderboard>>

    /**
     * Same fixed limit in the path; Retrofit appends steamid, week and year as query parameters
     * after it.
     */
    @GET("leaderboard?limit=5")
    fun getPrevWeekStandings(@Query("steamid") userId: String, @Query("week") week: Int, @Query("year") year: Int): Single<ResponseWrapper<Leaderboard>>

}
