/*
 * Holds the parsed response; data is nullable and needs a null check before use.
 */
package com.pelratra.v2.repository.content.requests.currenttminfo

data class CurrentTmInfoRes(
    val data: Data?
)
