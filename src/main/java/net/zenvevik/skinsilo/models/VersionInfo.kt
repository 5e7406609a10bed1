/*
 * Maps JSON update flags: whether an update exists and whether it is forced.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class VersionInfo(
    @JsonProperty("update_available")
    val updateAvailable: Boolean,
    @JsonProperty("force_update")
    val forceUpdate: Boolean
)
