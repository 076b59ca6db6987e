/*
 * Defines a blank CarouselInfo placeholder with zero id and count, empty strings and all-null
 * titles.
 */
@file:JvmName("CarouselInfoKt")

package com.pelratra.v2.repository.content.requests.dbelements

val EMPTY_CAROUSEL_INFO = CarouselInfo(
    id = 0,
    title = "",
    titles = Titles(
        rU = null,
        eN = null,
        uA = null
    ),
    totalElements = 0,
    name = "",
    names = Names(
        rU = "",
        eN = "",
        uA = ""
    )
)
