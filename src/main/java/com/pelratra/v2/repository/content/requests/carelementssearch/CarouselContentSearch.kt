/*
 * Holds one page of search results together with the paging counts for that page.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

data class CarouselContentSearch(
    val content: List<CarouselItemSearch> = listOf(),
    val first: Boolean = true,
    val last: Boolean = true,
    val totalElements: Int = 0,
    val totalPages: Int = 0,
    val sort: List<Any> = listOf(),
    val size: Int = 0,
    val number: Int = 0,
    val numberOfElements: Int = 0
) {
    /**
     * Only a total of exactly 300 gets a plus sign: 300 shows "300+", while 299 or 301 show their
     * digits alone.
     */
    val textTotalElements: String get() = if (totalElements == 300) "$totalElements+" else "$totalElements"
}
