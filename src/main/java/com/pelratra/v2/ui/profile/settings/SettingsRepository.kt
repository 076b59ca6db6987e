package com.pelratra.v2.ui.profile.settings

import java.io.IOException

/**
 * Stores string settings under keys and can move its backing storage to external storage; any call
 * may throw IOException.
 */
interface SettingsRepository {
    @Throws(IOException::class)
    fun put(key: String, value: String?)

    @Throws(IOException::class)
    fun get(key: String, defaultValue: String?): String?

    @Throws(IOException::class)
    fun migrateToExternalStorage()
}
