/*
 * Gson-mapped data record holding a movie's project id, read from the JSON field project_id.
 */
package com.pelratra.v2.repository.content

import com.google.gson.annotations.SerializedName

data class Movie(
    @SerializedName("project_id")
    val projectId: Int
)
