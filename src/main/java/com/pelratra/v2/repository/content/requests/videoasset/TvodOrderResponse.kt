/*
 * Models a reply that carries a Data message and an Error with code, message and type. Both are
 * nullable, so a caller checks each before use.
 */
package com.pelratra.v2.repository.content.requests.videoasset

data class TvodOrderResponse(

    val data: Data?,
    val error: Error?
) {
    data class Data(
        val message: String
    )

    data class Error(
        val code: String,
        val message: String,
        val type: String
    )
}
