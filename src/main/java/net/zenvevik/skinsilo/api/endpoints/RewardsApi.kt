/*
 * Retrofit POST calls that claim rewards or balances for a user; each targets a
 * user/actions/claim_ path ending in the URL-encoded userId, returns an untyped payload, and fires
 * its request only when the Single is subscribed.
 */
package net.zenvevik.skinsilo.api.endpoints

import io.reactivex.Single
import net.zenvevik.skinsilo.api.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RewardsApi {

    @POST("user/actions/claim_daily_reward/{userId}")
    fun claimDailyReward(@Path("userId") userId: String): Single<ResponseWrapper<Any>>

    @POST("user/actions/claim_mobile_reward/{userId}")
    fun claimMobileReward(@Path("userId") userId: String): Single<ResponseWrapper<Any>>

    @POST("user/actions/claim_omitted_balance/{userId}")
    fun claimOmittedBalance(@Path("userId") userId: String): Single<ResponseWrapper<Any>>

    @POST("user/actions/claim_email/{userId}")
    fun claimEmailReward(@Path("userId") userId: String): Single<ResponseWrapper<Any>>

    /**
     * The only claim call with a body: the configured converter serializes the map, so its string
     * entries become the request fields.
     */
    @POST("user/actions/claim_referral/{userId}")
    fun claimAffiliateReward(@Path("userId") userId: String, @Body payload: MutableMap<String, String>): Single<ResponseWrapper<Any>>

    @POST("user/actions/claim_steamgroup/{userId}")
    fun claimSteamGroupReward(@Path("userId") userId: String): Single<ResponseWrapper<Any>>

    @POST("user/actions/claim_balance/{userId}")
    fun claimPendingBalance(@Path("userId") userId: String): Single<ResponseWrapper<Any>>
}
