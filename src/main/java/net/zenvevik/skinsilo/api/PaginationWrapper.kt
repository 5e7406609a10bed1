/*
 * One page of results, with its items and its "pagination" metadata.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

data class PaginationWrapper<out T>(
        @JsonProperty("items") val items: List<T>,
        @JsonProperty("pagination") val pageInfo: PageInfo
)
