/*
 * JSON body that pairs a user id with a push token.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

data class PushTokenPayload(
        @JsonProperty("user_id") val userId: String,
        @JsonProperty("token") val token: String
)
