/*
 * Wraps the JSON "standing" value as a nullable integer rank.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class UserStanding(
    @JsonProperty("standing")
    val rank: Int?
)
