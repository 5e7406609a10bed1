/*
 * Gives API calls one failure path. Error bodies from 400 and 401 responses are parsed into
 * wrappers so they reach the same isError check as successful responses.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

import io.reactivex.Single

import retrofit2.HttpException

// Turns 400/401 error bodies into wrappers and fails with ApiException on error responses
fun <T> Single<ResponseWrapper<T>>.checkError(): Single<ResponseWrapper<T>> =
        onErrorResumeNext { it: Throwable ->
            if (it is HttpException && (it.code() == 400 || it.code() == 401)) {
                // A fresh default mapper is used here rather than the injected one, and the !!
                // throws if the response has no error body.
                Single.just(jacksonObjectMapper().readValue<ResponseWrapper<T>>(it.response().errorBody()!!.string()))
            } else Single.error(it)
        }.doOnSuccess {
            if (it.isError) {
                var errorMessage = it.messages.joinToString("\n")
                // Only a single message that is exactly this text is replaced; for
                // ["TokenExpiredError", "x"] the joined text has two lines and stays unchanged.
                if (errorMessage == "TokenExpiredError") {
                    errorMessage = "Session expired, please re-login"
                }
                // A throw inside doOnSuccess reaches subscribers as an onError.
                throw ApiException(it.responseCode, errorMessage)
            }
        }
