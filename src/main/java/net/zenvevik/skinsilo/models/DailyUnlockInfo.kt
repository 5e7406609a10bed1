/*
 * Holds the max_unlock value read from JSON as a Long.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class DailyUnlockInfo(@JsonProperty("max_unlock") val maxUnlock: Long)
