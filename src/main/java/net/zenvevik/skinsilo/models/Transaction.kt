/*
 * Jackson-bound record of one transaction, with its state strings, Double value, game string and
 * last update Date.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

data class Transaction(
        @JsonProperty("state") val state: String,
        @JsonProperty("internal_state") val internalState: String,
        @JsonProperty("value") val value: Double,
        @JsonProperty("skins") val items: List<TransactionItem>,
        @JsonProperty("game") val game: String,
        @JsonProperty("updated_at") val updatedDate: Date)
