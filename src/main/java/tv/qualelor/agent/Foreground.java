/*
 * Counts started activities through lifecycle callbacks that init registers on the application, so
 * isForeground answers whether any activity is between onStart and onStop.
 */
package tv.qualelor.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether one of the app's activities is started.
 */
final class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    private int started = 0;

    /**
     * Later calls return at once, even with a different Application; get throws until the first
     * call has run.
     */
    static synchronized void init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * @throws IllegalStateException before init
     */
    static synchronized Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised");
        }
        return instance;
    }

    synchronized boolean isForeground() {
        return started > 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        // A count is used rather than a flag because a newly started activity gets onStart before
        // the one it covers gets onStop. The count goes 1, 2, 1 and never shows a false
        // background.
        started++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // An activity started before init can report a stop with no counted start, and this floor
        // keeps the count from going negative.
        if (started > 0) started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
