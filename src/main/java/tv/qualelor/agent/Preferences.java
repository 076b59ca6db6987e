/*
 * Keeps two boolean flags, sending in progress and finished with a crash, in a private
 * SharedPreferences file named after the app package plus ".qualelor.agent". Both read false until
 * set. getInstance builds one shared object with double-checked locking on a volatile field, using
 * the first caller's context; later contexts are ignored. Setters use apply, so the in-memory
 * value changes at once while the disk write happens in the background.
 */
package tv.qualelor.agent;

import android.content.Context;
import android.content.SharedPreferences;

class Preferences {

    private static final String KEY_SENDING_IN_PROGRESS = "sending_in_progress";
    private static final String KEY_FINISHED_WITH_CRASH = "finished_with_crash";
    private static volatile Preferences instance;
    private SharedPreferences settings;

    public Preferences(Context context) {
        String packageName = context.getPackageName();
        settings = context.getSharedPreferences(packageName
                + ".qualelor.agent", Context.MODE_PRIVATE);
    }

    static Preferences getInstance(Context context) {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences(context);
                }
            }
        }
        return instance;
    }

    boolean isSendingInProgress() {
        return settings.getBoolean(KEY_SENDING_IN_PROGRESS, false);
    }

    void setSendingInProgress(boolean sendingInProgress) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(KEY_SENDING_IN_PROGRESS, sendingInProgress);
        edit.apply();
    }

    boolean isFinishedWithCrash() {
        return settings.getBoolean(KEY_FINISHED_WITH_CRASH, false);
    }

    void setFinishedWithCrash(boolean finishedWithCrash) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(KEY_FINISHED_WITH_CRASH, finishedWithCrash);
        edit.apply();
    }
}
