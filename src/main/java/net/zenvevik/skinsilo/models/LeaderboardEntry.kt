/*
 * One ranking row read from JSON, with the score taken from the sum field.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class LeaderboardEntry(
    @JsonProperty("user_id") val userId: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("avatar") val avatarUrl: String,
    @JsonProperty("sum") val score: Double
)
