/*
 * Response wrapper: a data class with one non-null data property.
 */
package com.pelratra.v2.repository.content.requests.seostat

data class SeoStatRes(
    val data: Data
)
