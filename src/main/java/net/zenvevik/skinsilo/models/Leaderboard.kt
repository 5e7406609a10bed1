/*
 * Maps a leaderboard JSON reply: the user's steamid and standing, ranked entries, and week and
 * year.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Leaderboard(
    @JsonProperty("steamid") val userId: String,
    @JsonProperty("user") val userStanding: UserStanding,
    @JsonProperty("ranking") val standings: List<LeaderboardEntry>,
    @JsonProperty("leaderboard") val leaderboardInfo: LeaderboardInfo
)
