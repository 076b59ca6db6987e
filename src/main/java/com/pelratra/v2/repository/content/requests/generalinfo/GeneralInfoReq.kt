package com.pelratra.v2.repository.content.requests.generalinfo

////Request
data class GeneralInfoReq(

    val contractCode: String,
    val language: String

)
