/*
 * Jackson request body for the email update call, sent under key email.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateEmailPayload(
        @JsonProperty("email") val email: String
)
