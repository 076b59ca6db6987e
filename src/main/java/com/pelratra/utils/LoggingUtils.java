/*
 * Keeps a usage log as one Gson-serialised object in private shared preferences. Each log method
 * reads the whole log, appends one entry to a category list, then writes the whole log back.
 * Missing, empty or unparsable data starts a new log with device details initialised. clearLog
 * removes the stored value, so the next entry begins a fresh log.
 */
package com.pelratra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.models.logging.Log;
import com.pelratra.models.logging.PlayLog;
import com.pelratra.models.logging.PowerLog;
import com.pelratra.models.logging.SettingsLog;
import com.pelratra.models.logging.UILog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LoggingUtils {
    private static final String log_data_key = "com.pelratra.LOG_DATA";
    private static final String preferences_key = "com.pelratra.PREFERENCE_FILE_KEY";
    /**
     * Protected static, so subclasses in this package share the same instance.
     */
    protected static Gson sGson = new GsonBuilder().create();
    private static Log getLog (Context context){
        String logData = getLogData(context);
        // An absent key reads back as "", the default passed in getLogData.
        if (logData == null || logData == ""){
            Log result = new Log();
            result.getDevice().Init(context);
            return result;
        }
        Log result = null;
        // Parse errors are swallowed here, and the null check below then replaces the bad data
        // with a new log.
        try {
            result = sGson.fromJson(logData, Log.class);
        } catch (Throwable ex){
        }
        if (result == null){
            result = new Log();
            result.getDevice().Init(context);
        }
        return result;
    }

    private static void setLog (Context context, Log newLogInstance) {
        String logDataString = sGson.toJson(newLogInstance);
        SharedPreferences pref = context.getSharedPreferences(
                preferences_key, Context.MODE_PRIVATE);
        // apply writes in the background; the next getLog still sees the new value through the
        // shared preferences object in memory.
        pref.edit().putString(log_data_key, logDataString).apply();
    }

    public static String getLogData (Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                preferences_key , Context.MODE_PRIVATE);
        return pref.getString(log_data_key, "");
    }
    public static void clearLog (Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                preferences_key , Context.MODE_PRIVATE);
        pref.edit().remove(log_data_key).apply();
    }

    /**
     * Every log call rewrites the whole serialised log.
     */
    public static void logUI(Context context, String uiName) {
        Log log = getLog(context);
        UILog newInstance = new UILog();
        newInstance.setName(uiName);
        log.getLogs().getUi().add(newInstance);
        setLog(context, log);
    }

    public static void logPlay(Context context, String objectIdent) {
        Log log = getLog(context);
        PlayLog newInstance = new PlayLog();
        // Play and stop entries share the playback list; only this type string tells them apart.
        newInstance.setType("play");
        newInstance.setIdx(objectIdent);
        log.getLogs().getPlayback().add(newInstance);
        setLog(context, log);
    }

    public static void logStop(Context context, String objectIdent) {
        Log log = getLog(context);
        PlayLog newInstance = new PlayLog();
        // TODO: Types as enum constants in Files?
        newInstance.setType("stop");
        newInstance.setIdx(objectIdent);
        log.getLogs().getPlayback().add(newInstance);
        setLog(context, log);
    }

    public static void logPower(Context context) {
        Log log = getLog(context);
        // The entry holds only what PowerLog sets itself; no caller data is added.
        PowerLog newInstance =  new PowerLog();
        log.getLogs().getPower().add(newInstance);
        setLog(context, log);
    }

    public static void logSettings(Context context, String key, String value) {
        Log log = getLog(context);
        SettingsLog newInstance = new SettingsLog();
        newInstance.setName(key);
        newInstance.setValue(value);
        log.getLogs().getSettings().add(newInstance);
        setLog(context, log);
    }

}
