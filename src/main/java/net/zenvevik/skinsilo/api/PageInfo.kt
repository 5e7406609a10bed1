/*
 * Paging metadata: the current page, the page size and the total page count.
 */
package net.zenvevik.skinsilo.api

import com.fasterxml.jackson.annotation.JsonProperty

data class PageInfo(
        @JsonProperty("page") val page: Int,
        @JsonProperty("pageSize") val pageSize: Int,
        @JsonProperty("pageCount") val pageCount: Int
)
