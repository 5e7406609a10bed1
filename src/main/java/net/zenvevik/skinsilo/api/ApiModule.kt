/*
 * Builds the networking graph as singleton providers that depend on each other. Context and
 * Storage feed the auth interceptor, the interceptor feeds the OkHttp client, and the client and a
 * lenient Jackson mapper feed one Retrofit instance. Each endpoint interface is then created from
 * that Retrofit, so every endpoint shares the same headers, converter and RxJava2 adapter.
 */
package net.zenvevik.skinsilo.api

import android.content.Context

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.readystatesoftware.chuck.ChuckInterceptor

import javax.inject.Singleton

import net.zenvevik.photon.Provides
import net.zenvevik.skinsilo.api.endpoints.LeaderboardsApi
import net.zenvevik.skinsilo.api.endpoints.OffersApi
import net.zenvevik.skinsilo.api.endpoints.RewardsApi
import net.zenvevik.skinsilo.api.endpoints.ShopApi
import net.zenvevik.skinsilo.api.endpoints.TransactionsApi
import net.zenvevik.skinsilo.api.endpoints.UserApi
import net.zenvevik.skinsilo.api.endpoints.VersionApi
import net.zenvevik.skinsilo.services.Storage

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The host is taken from the parsed serverUrl result, and the !! throws at class load if that
 * result is not a valid URL.
 */
private var HOST = HttpUrl.parse(serverUrl("https://api.service.example/"))!!.host()
/**
 * Top-level properties initialise in file order, so HOST is already set when this line reads it;
 * the literal ends in /v1/ because Retrofit needs a trailing slash to resolve relative endpoint
 * paths.
 */
private var BASE_URL = serverUrl("https://$HOST/v1/")

class ApiModule {

    @Singleton
    @Provides
    fun authInterceptor(context: Context, storage: Storage) = AuthInterceptor(HOST, context, storage)

    // OkHttp runs application interceptors in the order they are added, so Chuck records each
    // request after the auth headers are attached.
    @Singleton
    @Provides
    fun okHttp(context: Context, authInterceptor: AuthInterceptor): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(ChuckInterceptor(context))
            .build()

    // With this feature off, response fields that have no matching model property are ignored
    // instead of failing the parse.
    @Singleton
    @Provides
    fun objectMapper(): ObjectMapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    // Every endpoint call returns an Rx type through the RxJava2 adapter, and bodies are read with
    // the mapper above.
    @Singleton
    @Provides
    fun retrofit(okHttpClient: OkHttpClient, objectMapper: ObjectMapper): Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build()

    @Singleton
    @Provides
    fun userApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    @Singleton
    @Provides
    fun shopApi(retrofit: Retrofit): ShopApi = retrofit.create(ShopApi::class.java)

    @Singleton
    @Provides
    fun transactionsApi(retrofit: Retrofit): TransactionsApi = retrofit.create(TransactionsApi::class.java)

    @Singleton
    @Provides
    fun offersApi(retrofit: Retrofit): OffersApi = retrofit.create(OffersApi::class.java)

    @Singleton
    @Provides
    fun rewardsApi(retrofit: Retrofit): RewardsApi = retrofit.create(RewardsApi::class.java)

    @Singleton
    @Provides
    fun versionApi(retrofit: Retrofit): VersionApi = retrofit.create(VersionApi::class.java)

    @Singleton
    @Provides
    fun leaderboardsApi(retrofit: Retrofit): LeaderboardsApi = retrofit.create(LeaderboardsApi::class.java)
}
