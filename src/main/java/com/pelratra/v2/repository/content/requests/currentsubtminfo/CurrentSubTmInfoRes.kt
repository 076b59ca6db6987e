/*
 * Holds the parsed response; data is nullable, so callers must check it before use.
 */
package com.pelratra.v2.repository.content.requests.currentsubtminfo

data class CurrentSubTmInfoRes(
    val data: Data?
)
