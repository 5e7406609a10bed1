/*
 * Request body for privacy updates; Jackson writes the status under key privacy_status.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdatePrivacySettingsPayload(
        @JsonProperty("privacy_status") val status: String
)
