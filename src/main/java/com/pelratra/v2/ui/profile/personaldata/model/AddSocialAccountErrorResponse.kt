/*
 * Holds one non-null ErrorData under the field named error.
 */
package com.pelratra.v2.ui.profile.personaldata.model

data class AddSocialAccountErrorResponse(
    val error: ErrorData
)
