/*
 * Provider entry mapped from JSON, with its name and integer order and status.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Provider(
    @JsonProperty("name") val name: String,
    @JsonProperty("order") val order: Int,
    @JsonProperty("status") val status: Int
)
