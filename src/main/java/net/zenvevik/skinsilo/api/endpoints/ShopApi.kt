/*
 * Retrofit calls to page through shop items and to withdraw chosen items for a user.
 */
package net.zenvevik.skinsilo.api.endpoints

import io.reactivex.Single
import net.zenvevik.skinsilo.api.PaginationWrapper
import net.zenvevik.skinsilo.api.ResponseWrapper
import net.zenvevik.skinsilo.models.ShopItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopApi {

    /**
     * Retrofit appends filters, order and page as encoded query parameters after the fixed
     * per_page key.
     */
    @GET("shop?per_page=")
    fun getItems(@Query("filters") filters: String, @Query("order") order: String, @Query("page") page: Int): Single<ResponseWrapper<PaginationWrapper<ShopItem>>>

    @POST("shop/actions/withdraw/{userId}")
    fun checkout(@Path("userId") userId: String, @Body payload: Map<String, String>): Single<ResponseWrapper<List<Unit>>>

}
