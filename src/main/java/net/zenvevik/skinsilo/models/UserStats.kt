/*
 * Carries referral stats from JSON, keeping both count and value as strings.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class UserStats(
    @JsonProperty("users_referred")
    val usersReferred: String,
    @JsonProperty("value_referred")
    val valueReferred: String
)
