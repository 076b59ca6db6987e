/*
 * Module-level entry points that forward to one shared SettingsRepositoryImpl; init must run
 * first, because before it puts are ignored and string gets return null.
 */
@file:JvmName("SettingsRepositoryKt")

package com.pelratra.v2.ui.profile.settings

import android.content.Context
import java.io.IOException

private const val TAG = "SettingsRepositoryImpl"
private var defaultSettingsInstance: SettingsRepository? = null
internal var externalStorageAccessible = false
    private set

@Throws(IOException::class)
fun setExternalStorageAccessible(isAccessible: Boolean) {
    // The flag is set before migrating because the repository picks its folder from it.
    externalStorageAccessible = isAccessible
    defaultSettingsInstance?.migrateToExternalStorage()
}

fun init(context: Context) {
    defaultSettingsInstance = SettingsRepositoryImpl(context)
}

@Throws(IOException::class)
fun put(key: String, value: Any?) {
    defaultSettingsInstance?.put(
        key = key,
        value = value?.toString()
    )
}

@Throws(IOException::class)
fun get(key: String, defaultValue: String?) = defaultSettingsInstance?.get(
    key = key,
    defaultValue = defaultValue
)

@Throws(IOException::class)
fun get(key: String, defaultValue: Boolean) = defaultSettingsInstance?.get(
    key = key, defaultValue = defaultValue.toString()
)?.toBoolean()!!
