package com.pelratra.v2.repository.content.requests.generalinfo

///Response
data class GeneralInfoRes (

    val data: Data?,


)
