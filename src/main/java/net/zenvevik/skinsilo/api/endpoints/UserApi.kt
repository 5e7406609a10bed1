/*
 * Retrofit interface for the account: reading the user, stats and daily unlock limit, managing
 * push tokens, and updating profile fields. Each call runs when its Single is subscribed, and
 * Retrofit URL-encodes the userId and token path values. Update calls send a small Jackson payload
 * and get a list of users back in the envelope.
 */
package net.zenvevik.skinsilo.api.endpoints

import io.reactivex.Single
import net.zenvevik.skinsilo.api.PushTokenPayload
import net.zenvevik.skinsilo.api.ResponseWrapper
import net.zenvevik.skinsilo.api.UpdateEmailPayload
import net.zenvevik.skinsilo.api.UpdatePrivacySettingsPayload
import net.zenvevik.skinsilo.api.UpdateReferralCodePayload
import net.zenvevik.skinsilo.api.UpdateTradeUrlPayload
import net.zenvevik.skinsilo.models.DailyUnlockInfo
import net.zenvevik.skinsilo.models.User
import net.zenvevik.skinsilo.models.UserStats
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {

    /**
     * The reply is typed as a list of users even though a single id is requested.
     */
    @GET("user/{userId}")
    fun getUser(@Path("userId") userId: String): Single<ResponseWrapper<List<User>>>

    @POST("user_push_token")
    fun setPushToken(@Body payload: PushTokenPayload): Single<ResponseWrapper<Any>>

    /**
     * Unlike setPushToken, the token travels in the path rather than in a body.
     */
    @DELETE("user_push_token/{token}")
    fun detachPushToken(@Path("token") token: String): Single<ResponseWrapper<Any>>

    @POST("user/actions/verify/{userId}")
    fun verify(@Path("userId") userId: String): Single<ResponseWrapper<Any>>

    @GET("stats/user/{userId}")
    fun getUserStats(@Path("userId") userId: String): Single<ResponseWrapper<UserStats>>

    /**
     * Shares its URL with updateTradeUrl; only the body key, privacy_status or tradeurl, tells the
     * two updates apart.
     */
    @POST("user/{userId}")
    fun updatePrivacySettings(@Path("userId") userId: String, @Body payload: UpdatePrivacySettingsPayload): Single<ResponseWrapper<List<User>>>

    @POST("user/{userId}")
    fun updateTradeUrl(@Path("userId") userId: String, @Body payload: UpdateTradeUrlPayload): Single<ResponseWrapper<List<User>>>

    @POST("user/actions/update_referral_code/{userId}")
    fun updateReferralCode(@Path("userId") userId: String, @Body payload: UpdateReferralCodePayload): Single<ResponseWrapper<List<User>>>

    @POST("user/actions/update_email/{userId}")
    fun updateEmail(@Path("userId") userId: String, @Body payload: UpdateEmailPayload): Single<ResponseWrapper<List<User>>>

    @GET("user/{userId}/max_daily_unlock")
    fun getUserDailyUnlock(@Path("userId") userId: String): Single<ResponseWrapper<DailyUnlockInfo>>
}
