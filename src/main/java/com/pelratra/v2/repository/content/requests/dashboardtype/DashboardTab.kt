/*
 * Holds one dashboard tab as an immutable value, where title, titles, tag and images may be null.
 */
package com.pelratra.v2.repository.content.requests.dashboardtype

data class DashboardTab(
    val id: Int,
    val position: Int,
    val title: String?,
    val titles: Titles?,
    val detailsUrl: String,
    val tenantIds: List<Int>,
    val name: String,
    val names: Names,
    val dashboardTag: String?,
    val imageUrl: String?,
    val imageUrls: ImageUrls?
) {
    /**
     * Shows only id, position and title.
     */
    override fun toString(): String {
        return "DashboardTab(id=$id, position=$position, title=$title)"
    }
}
