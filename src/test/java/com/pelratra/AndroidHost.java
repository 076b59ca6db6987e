package com.pelratra;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import androidx.startup.AppInitializer;
import com.pelratra.v2.broadcast.StatWorkerKtKt;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.db.DatabaseHolder;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * What Android does at a process start and Robolectric leaves to the test: it names the process and creates the
 * manifest's content providers (Firebase starts in one, FirebaseInitProvider) before the first screen.
 */
public final class AndroidHost {
    private AndroidHost() {
    }

    public static void startProviders(Application app) throws PackageManager.NameNotFoundException {
        // a new process starts without the last one's androidx.startup components and WorkManager (Robolectric keeps
        // their statics from the test before), so WorkManager starts again with this application and its job scheduler
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // Android names the process of an application whose manifest gives none after its package; Robolectric leaves the
        // name out, and WorkManager then takes the process for a secondary one and runs no work in it
        app.getApplicationInfo().processName = app.getPackageName();
        // the statistics' repositories, built once per process on its database, are built again on this application's
        renew(EventManager.class, "repository", new DataRepository(ApiFactory.INSTANCE.createStatService(), DatabaseHolder.INSTANCE.database().moviesDao()));
        renew(StatWorkerKtKt.class, "statRepository", new DataRepository(ApiFactory.INSTANCE.createSeoStatService(), DatabaseHolder.INSTANCE.database().moviesDao()));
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
     * Starts a process-wide repository (a Kotlin object's or top-level val) again on this application's service and
     * database, as a new process would build it. The repository object stays and its own fields are set: once the JIT
     * has compiled a reader of the static final field it keeps the object it saw, so a new object there would go unread.
     */
    private static void renew(Class<?> type, String name, DataRepository fresh) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Object repository = field.get(null);
            for (String part : new String[] {"service", "moviesDao"}) {
                java.lang.reflect.Field own = DataRepository.class.getDeclaredField(part);
                own.setAccessible(true);
                own.set(repository, own.get(fresh));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the end of the process does and Robolectric, which keeps one class loader for the tests, leaves to the
     * test: the application's process-wide RxJava 1 error handler goes, so the next test's application can
     * register its own; and the process's RxJava 2 timers stop (a player's periodic tracking that a test left running
     * would otherwise fire into a later test); and the stream being tracked (TrackingManager) goes, so a later test's
     * START for the same device and video is sent rather than taken for one already tracked; and the legacy services'
     * requests waiting for their answer (BaseService) go, so a later test's same request is sent rather than left to
     * wait on one that no process will answer. Call it after each test that starts the manifest's application.
     */
    public static void endProcess() {
        ReflectionHelpers.setStaticField(com.pelratra.network.BaseService.class, "sSubscribers", new java.util.HashMap<>());
        rx.plugins.RxJavaPlugins.getInstance().reset();
        com.pelratra.v2.utils.TrackingManager.INSTANCE.setBody(null, 0);
        com.pelratra.v2.utils.TrackingManager.INSTANCE.setPausePosition(0);
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }

    /**
     * What the system's job scheduler does once the jobs the app scheduled are due (WorkManager's delayed work
     * among them): it creates each job's service and starts the job on it.
     */
    public static void runDueJobs(Application app) throws ReflectiveOperationException {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            JobService service = (JobService) Robolectric.buildService(
                    Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
            service.onStartJob(JobParameters.class.getConstructor(IBinder.class, String.class, int.class, PersistableBundle.class,
                    Bundle.class, ClipData.class, int.class, boolean.class, boolean.class, boolean.class, Uri[].class, String[].class,
                    Network.class).newInstance(null, null, job.getId(), job.getExtras(), job.getTransientExtras(), null, 0,
                    false, false, false, null, null, null));
        }
    }
}
