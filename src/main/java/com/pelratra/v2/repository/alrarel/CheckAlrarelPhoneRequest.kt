package com.pelratra.v2.repository.alrarel

/**
 * Retrofit Step 1 AUTH
 */

data class CheckAlrarelPhoneRequest(val mobilePhone: String)
