/*
 * Retrofit calls listing offer providers and unlocks, each wrapped in the shared envelope and sent
 * when subscribed.
 */
package net.zenvevik.skinsilo.api.endpoints

import io.reactivex.Single
import net.zenvevik.skinsilo.api.ResponseWrapper
import net.zenvevik.skinsilo.models.Provider
import net.zenvevik.skinsilo.models.Unlock
import retrofit2.http.GET
import retrofit2.http.Query

interface OffersApi {

    @GET("providers")
    fun getProviders(): Single<ResponseWrapper<List<Provider>>>

    /**
     * With encoded = true the filters string goes out verbatim, so callers must pre-encode it.
     */
    @GET("unlock")
    fun getUnlocks(@Query("filters", encoded = true) filters: String): Single<ResponseWrapper<List<Unlock>>>

}
