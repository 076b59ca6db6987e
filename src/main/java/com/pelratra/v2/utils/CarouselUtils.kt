package com.pelratra.v2.utils

import com.pelratra.v2.repository.content.requests.carelements.CarouselContent

object CarouselUtils {

    /**
     * A next page is loaded if either check passes.
     */
    fun isNextPageExist(currentPage: Int, carouselContent: CarouselContent): Boolean {
        return isNextPageExistOnGoodServer(carouselContent) || isNextPageExistOnCrutchServer(carouselContent)
    }

    /** следующая страница есть, если номер текущей не больше последней и страница не помечена как last
     */
    private fun isNextPageExistOnGoodServer(carouselContent: CarouselContent): Boolean {
        // Example: with totalPages 5, number 4 passes the bound, so the last flag decides.
        return carouselContent.number <= carouselContent.totalPages - 1 && !carouselContent.last
    }

    /** костыль: если элементов на странице 20 и totalElements в ответе 300,
     * тогда продолжаем грузить следующие страницы
     */
    private fun isNextPageExistOnCrutchServer(carouselContent: CarouselContent): Boolean {
        // Fallback for responses whose paging fields can't be relied on. Loading continues only
        // for exactly 300 in total and 20 on this page.
        return carouselContent.totalElements == 300 && carouselContent.numberOfElements == 20
    }
}
