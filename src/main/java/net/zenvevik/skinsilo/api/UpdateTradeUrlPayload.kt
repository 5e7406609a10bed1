package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The field is called code but is serialized under the key tradeurl, with no underscore.
 */
data class UpdateTradeUrlPayload(
        @JsonProperty("tradeurl") val code: String
)
