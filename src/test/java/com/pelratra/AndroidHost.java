package com.pelratra;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * What Android does at a process start and Robolectric leaves to the test: it creates the manifest's content
 * providers (Firebase starts in one, FirebaseInitProvider) before the first screen.
 */
public final class AndroidHost {
    private AndroidHost() {
    }

    public static void startProviders(Application app) throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (ProviderInfo provider : providers) {
            Class<? extends ContentProvider> type;
            try {
                type = Class.forName(provider.name).asSubclass(ContentProvider.class);
            } catch (ClassNotFoundException e) {
                continue; // a provider whose class is not in the build yet
            }
            Robolectric.setupContentProvider(type, provider.authority);
        }
    }

    /**
     * What the end of the process does and Robolectric, which keeps one class loader for the tests, leaves to the
     * test: the application's process-wide RxJava 1 error handler goes, so the next test's application can
     * register its own. Call it after each test that starts the manifest's application.
     */
    public static void endProcess() {
        rx.plugins.RxJavaPlugins.getInstance().reset();
    }
}
