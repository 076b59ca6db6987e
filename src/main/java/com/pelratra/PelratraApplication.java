/*
 * Application entry point that builds the Dagger graph, sets up storage, social, analytics and
 * logging libraries, and sends every RxJava error down one static reporting path.
 * propagateException treats a ForbiddenException, or any message containing "403", as lost
 * authentication. In that case it clears the shared cookie and notifies the listeners added
 * through registerAuthenticationListener. It then records the error to Crashlytics and Logcat. The
 * static context and the listener set are process-wide, so getAppContext and
 * isGooglePlayServicesAvailable give usable results only after onCreate has run.
 */
package com.pelratra;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.pelratra.managers.AuthenticationListener;
import com.pelratra.managers.ForbiddenException;
import com.pelratra.managers.social.PelratraSocialManager;
import com.pelratra.network.BaseServer;
import com.pelratra.network.LoggingService;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.v2.di.ApplicationComponent;
import com.pelratra.v2.di.DaggerApplicationComponent;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import io.reactivex.exceptions.UndeliverableException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;

public class PelratraApplication extends BaseApplication {

    public static int LICENCE_VERSION = 3;
    private static final String TAG = "PelratraApplication";
    private static Context context;

    /**
     * Listeners are weak keys, so one that is no longer referenced elsewhere drops out without
     * unregistering. Registering the same listener twice keeps a single entry. All access
     * synchronizes on the map itself.
     */
    private static final WeakHashMap<AuthenticationListener, Void> sAuthenticationListeners = new WeakHashMap<>();


    private ApplicationComponent applicationComponent;


    /**
     * Queries Google Play services with the static context, which stays null until onCreate
     * assigns it.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int result = googleApiAvailability.isGooglePlayServicesAvailable(context);

        return result == ConnectionResult.SUCCESS;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Changes the process default locale and the activity's resource configuration, then recreates
     * the activity so its views inflate again with resources for the new locale.
     */
    public static void restartInLocale(Locale currentLocal, Activity activity) {
        Locale.setDefault(currentLocal);
        Configuration config = new Configuration();
        config.locale = currentLocal;
        Resources r = activity.getResources();
        r.updateConfiguration(config, r.getDisplayMetrics());
        activity.recreate();
    }

    public static void registerAuthenticationListener(AuthenticationListener authenticationListener) {
        synchronized (sAuthenticationListeners) {
            sAuthenticationListeners.put(authenticationListener, null);
        }
    }

    @Override
    public void onCreate() {
        // The component must exist before super.onCreate, because DaggerApplication injects itself
        // there through applicationInjector, which would otherwise return null.
        applicationComponent = DaggerApplicationComponent.builder().
                application(this).build();

        super.onCreate();
        context = getApplicationContext();
        PelratraSocialManager.initSocialsAppContext(getApplicationContext());

        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(final Throwable throwable) {
                propagateException(throwable);
            }
        });

        LoggingUtils.logPower(getApplicationContext());
        LoggingService.RunLoggingTimer(getApplicationContext());

        MultiDex.install(this);

        Hawk.init(this).build();
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        // This hook writes to Logcat and passes the error on to propagateException.
        RxJavaHooks.setOnError(throwable -> {
            Log.e(TAG, "onCreate:setOnError ", throwable);
            propagateException(throwable);
        });
        initCustomActivityOnCrash();

    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return applicationComponent;
    }
    public ApplicationComponent getApplicationComponent(){
        return applicationComponent;
    }

    @Override
    protected void initDataBase() {
        DatabaseHolder.init(this);
    }

    /**
     * Clears the shared session cookie first. It then calls each listener on a copy of the keys
     * taken under the lock, so callbacks run outside the lock and can register further listeners
     * without a concurrent modification of the map.
     */
    private static void notifyListeners() {
        BaseServer.COOKIE = "";
        List<AuthenticationListener> listeners;
        synchronized (sAuthenticationListeners) {
            listeners = new ArrayList<>(sAuthenticationListeners.keySet());
        }
        for (AuthenticationListener listener : listeners)
            if (listener != null)
                listener.onLostAuthentication();
    }

    public static void propagateException(final Throwable throwable) {
        try {

            // Example: a message "HTTP 403 Forbidden" passes the substring test and notifies
            // listeners of lost authentication. A null or empty message skips the text test, so
            // only the exception type counts.
            if (throwable instanceof ForbiddenException ||
                    (!TextUtils.isEmpty(throwable.getMessage()) &&
                    throwable.getMessage().contains("403")))
                notifyListeners();

            //Log error to crashlytics.
            Throwable thr = throwable;
            // Unwraps one level so Crashlytics records the exception the stream actually failed
            // with rather than RxJava's delivery wrapper.
            if (thr instanceof UndeliverableException) {
                thr = thr.getCause();
            }
            FirebaseCrashlytics.getInstance().recordException(thr);
            Log.e("PELRATRA_ERROR", thr.getMessage(), thr);
            thr.printStackTrace();
        } catch (Exception e) {

            //Should never get here, but in case we do, we should log to crash.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Activity tracking is on, but the crash screen itself stays disabled.
     */
    private void initCustomActivityOnCrash(){
        CaocConfig.Builder.create()
                .trackActivities(true)
                .enabled(false)
                .apply();
    }
}
