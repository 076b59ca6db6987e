/*
 * Switches the given context's resources to the language that LanguageManager has stored, by
 * writing a Locale into the resources' configuration so later lookups use it.
 */
package com.pelratra.v2.utils

import android.content.Context
import com.pelratra.managers.LanguageManager
import java.util.Locale

object LanguageUtils {

    fun applyLanguage(context: Context) {
        val currentLanguage = LanguageManager.getInstance(context).getLocale()
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = Locale(currentLanguage)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
