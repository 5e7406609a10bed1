/*
 * Retrofit call fetching transactions; the filters string is inserted unencoded, so callers must
 * encode it first.
 */
package net.zenvevik.skinsilo.api.endpoints

import io.reactivex.Single
import net.zenvevik.skinsilo.api.ResponseWrapper
import net.zenvevik.skinsilo.models.Transaction
import retrofit2.http.GET
import retrofit2.http.Query

interface TransactionsApi {

    @GET("transaction")
    fun getTransactions(@Query("filters", encoded = true) filters: String): Single<ResponseWrapper<List<Transaction>>>

}
