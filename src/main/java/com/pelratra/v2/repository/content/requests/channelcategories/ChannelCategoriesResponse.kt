package com.pelratra.v2.repository.content.requests.channelcategories

/**
 * A channel category of the programme guide: the channel ids it holds, and whether it is a
 * global category or the user's favourite list.
 */
data class ChannelCategoriesResponse(
    val id: Int,
    val name: String?,
    val names: Names?,
    val channelIds: List<Int>?,
    val global: Boolean = false,
    val favorite: Boolean = false
) {
    /**
     * Set for the "All channels" entry when the list is made, and by the categories adapter.
     */
    var allChannels: Boolean = false
}

/**
 * The favourites category shown to a user who is not signed in; it holds no channels.
 */
val UNAUTHORIZED_FAVORITE_CHANNEL_CATEGORY =
    ChannelCategoriesResponse(-1, null, null, null, global = false, favorite = true)

/**
 * The title in the given LanguageManager locale ("uk", "ru" or "en"), or null when it has none.
 */
fun ChannelCategoriesResponse.titleLocale(locale: String): String? = when (locale) {
    "uk" -> names?.uA
    "ru" -> names?.rU
    else -> names?.eN
}
