package com.pelratra.v2.utils

import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes

object SubscriptionUtils {

    fun getUrlForSubscription(language: String, checkSubscriptionRes: CheckSubscriptionRes): String {
        // This default page is used when no entry matches the language.
        var url = "https://portal.example/$language"
        checkSubscriptionRes.url.run {
            // Language is compared ignoring case, and the first matching entry wins.
            find {
                it.lang.equals(language, ignoreCase = true)
            }?.let {
                val link = it.link
                // Fall back to the default page when the link is missing or empty
                if (!link.isNullOrEmpty()) {
                    url = link
                }
            }
        }
        return url
    }
}
