package com.pelratra;

import dagger.android.support.DaggerApplication;

/**
 * Base of both applications (PelratraApplication, VoliaTvApplication): a DaggerApplication that opens the
 * app's database before the Dagger graph injects anything that reads it.
 */
public abstract class BaseApplication extends DaggerApplication {

    @Override
    public void onCreate() {
        initDataBase();
        super.onCreate();
    }

    /**
     * Opens the app's database; each application says which.
     */
    protected abstract void initDataBase();
}
