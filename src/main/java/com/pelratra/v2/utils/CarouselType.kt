/*
 * Carousel sizes: each entry pairs the string matched against an item's contentSize with an
 * integer marker.
 */
package com.pelratra.v2.utils

//Тип карусели
enum class CarouselType(
    val type: String,
    val marker: Int
) {
    BANNER("BANNER", 1),
    TOP_BLOCK("TOP_BLOCK", 2),
    SMALL("SMALL", 3),
    MEDIUM("MEDIUM", 4),
    LARGE("LARGE", 5),
    CUSTOM_SMALL("CUSTOM_SMALL", 6),
    CUSTOM_MEDIUM("CUSTOM_MEDIUM", 7),
    CUSTOM_LARGE("CUSTOM_LARGE", 8),
    HISTORY_FAVORITE("HISTORY_FAVORITE", 9)
}
