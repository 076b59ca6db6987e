/*
 * Gson fills generalPayload from the JSON "payload" key; message and payload may be null.
 */
package com.pelratra.v2.repository.content.requests.generalinfo

import com.google.gson.annotations.SerializedName

data class Data(

    val message: String?,
    @SerializedName("payload")
    val generalPayload: GeneralPayload?

)
