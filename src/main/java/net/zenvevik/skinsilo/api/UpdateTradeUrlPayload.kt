package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Serialized under the key tradeurl, with no underscore.
 */
data class UpdateTradeUrlPayload(
        @JsonProperty("tradeurl") val tradeUrl: String
)
