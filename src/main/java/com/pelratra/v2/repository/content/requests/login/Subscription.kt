/*
 * Describes one subscription and its product. The product description and title are each held as a
 * plain string and as a nested object.
 */
package com.pelratra.v2.repository.content.requests.login

data class Subscription(
    val id: Int,
    val productId: Int,
    val productName: String,
    val productDescription: String,
    val productDescriptions: ProductDescriptions,
    val productTitle: String,
    val productTitles: ProductTitles,
    val productParameters: List<Any>,
    val subscriptionId: String
)
