/*
 * Defines a blank DashboardItem with id -1, small content size, the empty carousel info and every
 * optional field null.
 */
@file:JvmName("DashboardItemKt")

package com.pelratra.v2.repository.content.requests.dbelements

import com.pelratra.v2.utils.CarouselType

private const val EMPTY_ID = -1

val EMPTY_DASHBOARD_ITEM = DashboardItem(
    id = EMPTY_ID,
    contentSize = CarouselType.SMALL.type,
    carousel = EMPTY_CAROUSEL_INFO,
    detailsUrl = "",
    position = 0,
    carouselContent = null,
    carouselTag = null,
    tabTag = null,
    tabId = null,
)
