/*
 * Generic Jackson envelope for API replies: an error flag, messages, a numeric response code and a
 * payload of type T.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseWrapper<T>(
        @JsonProperty("is_error") val isError: Boolean,
        @JsonProperty("messages") val messages: List<String>,
        @JsonProperty("response_code") val responseCode: Long,
        @JsonProperty("response") val response: T
)
