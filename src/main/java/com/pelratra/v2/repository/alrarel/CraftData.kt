package com.pelratra.v2.repository.alrarel

/**
 * Retrofit Step 2 get Craft credentials by ott customer id
 */

data class CraftData(val ottCustomerId: String)
