/*
 * Jackson-bound shop item whose snake_case JSON keys map to camelCase properties, plus two game
 * identifier constants.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

const val GAME_CSGO = "csgo"
const val GAME_PUBG = "pubg"

data class ShopItem(
        @JsonProperty("name") val name: String,
        @JsonProperty("asset_id") val assetId: String,
        @JsonProperty("url") val url: String,
        @JsonProperty("paint_index") val paintIndex: String?,
        @JsonProperty("paint_wear") val paintWear: String?,
        @JsonProperty("value") val value: Long,
        @JsonProperty("enabled") val enabled: Boolean)
