/*
 * Jackson-bound unlock record with its provider, Double value and update Date.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * The JSON key "offer" binds to title.
 */
data class Unlock(@JsonProperty("offer") val title: String,
                  @JsonProperty("provider") val provider: String,
                  @JsonProperty("value") val value: Double,
                  @JsonProperty("updated_at") val updatedDate: Date)
