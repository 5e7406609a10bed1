/*
 * Jackson-bound entry in a transaction's skins list, holding only a name.
 */
package net.zenvevik.skinsilo.models

import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionItem(@JsonProperty("name") val name: String)
