/*
 * Keeps settings as a JSON map of strings in a per-customer file named from
 * PreferenceUtil.customerRef, in a folder placed relative to the app's external Documents
 * directory. Each put reads the whole file into a SettingsHolder, changes one key and writes the
 * whole map back; get reads the file again on every call, with no cache. The shared
 * externalStorageAccessible flag picks which of two folders is used, and migrateToExternalStorage
 * copies the old folder into the new one when the new one has no settings. Only a weak reference
 * to the Context is held, so once it is collected, puts are dropped and gets return null.
 */
package com.pelratra.v2.ui.profile.settings

import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.util.Log
import com.pelratra.v2.utils.PreferenceUtil
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.io.readBytes
import kotlin.io.writeBytes
import org.apache.commons.io.FileUtils

class SettingsRepositoryImpl constructor(
    context: Context
) : SettingsRepository {
    private val contextWrapper: WeakReference<Context>

    init {
        contextWrapper = WeakReference<Context>(context)
    }

    @Throws(IOException::class)
    override fun put(key: String, value: String?) {
        contextWrapper.get()?.let {
            val settings = getEditableSettings(it)
            settings.put(key, value)
            applySettings(it, settings)
        }
    }

    @Throws(IOException::class)
    override fun get(key: String, defaultValue: String?): String? {
        contextWrapper.get()?.let {
            val settings = getEditableSettings(it)
            // A key stored with a null value also falls back to defaultValue.
            return settings[key] ?: defaultValue
        }
        return null
    }

    @Throws(IOException::class)
    override fun migrateToExternalStorage() {
        contextWrapper.get()?.let { context ->
            val oldSettings = getSettingsFile(context, false)
            // getEditableSettings reads through the current flag, so this checks the new location;
            // the copy runs only when that location has no keys, so settings already there are not
            // overwritten.
            if (getEditableSettings(context).isEmpty()) {
                val newSettings = getSettingsFile(context, true)
                try {
                    // Copies the whole folder, including the files of other customers; a failed
                    // copy is only logged.
                    FileUtils.copyDirectory(oldSettings.parentFile, newSettings.parentFile)
                } catch (e: Exception) {
                    Log.e("SettingsRepositoryImpl", "migrateToExternalStorage: ", e)
                }
            }
        }
    }

    private fun getSettingsFile(context: Context, externalStorageAccessible: Boolean): File {
        var mainFile: File? = null
        if (externalStorageAccessible) {
            // Goes three levels above the external Documents directory instead of one. If
            // getExternalFilesDir returns null, mainFile is null, and File(null, name) treats the
            // folder name as a relative path.
            mainFile = ContextWrapper(context).getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?.parentFile?.parentFile?.parentFile
        } else {
            mainFile = ContextWrapper(context).getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?.parentFile
        }
        val settingsParentFile: File =
            File(mainFile, "Settings.com.pelratra.voliatv")
        if (!settingsParentFile.exists() || !settingsParentFile.isDirectory) {
            // mkdir creates only the last folder and its result is ignored; a failure shows up
            // later in createNewFile.
            settingsParentFile.mkdir()
        }
        val settingsFile: File = File(settingsParentFile, "${PreferenceUtil.customerRef}_.config")
        return settingsFile
    }

    @Throws(IOException::class)
    private fun getEditableSettings(context: Context): SettingsHolder {
        var settingsFile: File = getSettingsFile(context, externalStorageAccessible)
        if (!settingsFile.exists()) {
            // If the file cannot be created at the chosen location, this call falls back to the
            // non-external folder.
            try {
                settingsFile.createNewFile()
            } catch (e: Exception) {
                settingsFile = getSettingsFile(context, false)
                if (!settingsFile.exists()) {
                    settingsFile.createNewFile()
                }
            }
        }
        val gson = Gson()
        val settings: SettingsHolder
        settings = try {
            val fileText = String(settingsFile.readBytes())
            gson.fromJson(fileText, SettingsHolder::class.java)
        } catch (e: Exception) {
            SettingsHolder()
        }
        return settings
    }

    @Throws(IOException::class)
    private fun applySettings(context: Context, settingsHolder: SettingsHolder) {
        var settingsFile: File = getSettingsFile(context, externalStorageAccessible)
        if (!settingsFile.exists()) {
            try {
                settingsFile.createNewFile()
            } catch (e: Exception) {
                settingsFile = getSettingsFile(context, false)
                if (!settingsFile.exists()) {
                    settingsFile.createNewFile()
                }
            }
        }
        val settingsString = Gson().toJson(settingsHolder)
        val encodedFileText = settingsString.toByteArray()
        settingsFile.writeBytes(encodedFileText)
    }

    /**
     * A plain HashMap subclass, so Gson has a concrete class to build from the JSON object.
     */
    class SettingsHolder : HashMap<String, String?>()
}
