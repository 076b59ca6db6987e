/*
 * Application entry point that builds its own Dagger component, sets up the social manager,
 * logging and Hawk storage, and sends RxJava errors through propagateException. An error that is a
 * ForbiddenException, or whose message contains "403", clears the shared cookie and notifies every
 * registered AuthenticationListener before it is written to Logcat. The static context is set in
 * onCreate, and the listener map is shared across the whole process.
 */
package com.pelratra;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.pelratra.managers.AuthenticationListener;
import com.pelratra.managers.ForbiddenException;
import com.pelratra.managers.social.PelratraSocialManager;
import com.pelratra.network.BaseServer;
import com.pelratra.network.LoggingService;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.v2.di.DaggerVoliaAppComponent;
import com.pelratra.v2.di.VoliaAppComponent;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.orhanobut.hawk.Hawk;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * Same listener registry and error routing as PelratraApplication, without Facebook, Crashlytics or
 * crash-screen setup.
 */
public class VoliaTvApplication extends BaseApplication {

    public static int LICENCE_VERSION = 3;

    private static Context context;

    /**
     * Weak keys let listeners that are no longer referenced disappear on their own. Access is
     * synchronized on the map.
     */
    private static final WeakHashMap<AuthenticationListener, Void> sAuthenticationListeners = new WeakHashMap<>();


    private VoliaAppComponent applicationComponent;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Sets the default locale, pushes it into the activity's resources and recreates the activity
     * so it redraws with the new language.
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
        // Built before super.onCreate because DaggerApplication calls applicationInjector during
        // its own onCreate to inject the application.
        applicationComponent = DaggerVoliaAppComponent.builder().
                application(this).build();

        super.onCreate();
        context = getApplicationContext();
        PelratraSocialManager.initSocialsAppContext(getApplicationContext());

        // Every error RxJava reports to its plugin error handler goes to propagateException.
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
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return applicationComponent;
    }
    public VoliaAppComponent getApplicationComponent(){
        return applicationComponent;
    }

    @Override
    protected void initDataBase() {
        DatabaseHolder.init(this);
    }

    /**
     * Resets the cookie first so listeners already see it cleared. It then notifies a snapshot of
     * the listeners copied under the lock, so callbacks run without holding it.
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
            // Example: "HTTP 403" anywhere in the message triggers notification. A null or empty
            // message skips the text test, so only the exception type decides.
            if (throwable instanceof ForbiddenException ||
                    (!TextUtils.isEmpty(throwable.getMessage()) &&
                    throwable.getMessage().contains("403")))
                notifyListeners();
            Log.e("PELRATRA_ERROR", throwable.getMessage(), throwable);
            throwable.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
