/*
 * Jackson-mapped chat message whose type picks Android color resource ids for the sender name,
 * message text and border. Admin and system types get their own colors, and any other or null type
 * falls back to defaults.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty
import net.zenvevik.skinsilo.R

const val TYPE_ADMIN = "admin"
const val TYPE_SYSTEM = "system"

data class ChatMessage(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("steamid") val steamId: String?,
    @JsonProperty("profileurl") val profileUrl: String?,
    @JsonProperty("avatar") val avatar: String?,
    @JsonProperty("country") val country: String?,
    @JsonProperty("message") val message: String?,
    @JsonProperty("type") val type: String?
) {

    /**
     * Each color is computed once at construction from type; for example, an admin message gets
     * blue for all three.
     */
    val nameColor: Int = when (type) {
        TYPE_ADMIN -> R.color.blue
        TYPE_SYSTEM -> R.color.orange
        else -> R.color.white
    }

    val messageColor: Int = when (type) {
        TYPE_ADMIN -> R.color.blue
        else -> R.color.white
    }

    val borderColor: Int = when (type) {
        TYPE_ADMIN -> R.color.blue
        else -> R.color.orange
    }
}
