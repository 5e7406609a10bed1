/*
 * Retrofit calls that fetch version info and POST to the per-user app_version action, both with no
 * request body.
 */
package net.zenvevik.skinsilo.api.endpoints

import io.reactivex.Single
import net.zenvevik.skinsilo.api.ResponseWrapper
import net.zenvevik.skinsilo.models.VersionInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VersionApi {
    @GET("version_check")
    fun checkVersion(): Single<ResponseWrapper<VersionInfo>>

    @POST("user/actions/app_version/{userId}")
    fun appVersion(@Path("userId") userId: String): Single<ResponseWrapper<Any>>
}
