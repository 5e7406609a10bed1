/*
 * Request body for referral code updates, serialized under the key referral_code.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateReferralCodePayload(
        @JsonProperty("referral_code") val code: String
)
