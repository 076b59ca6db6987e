/*
 * Keeps a context and an activity class, both passed to the constructor, in final fields.
 */
package com.pelratra.managers;

import android.content.Context;

public class PelratraExceptionHandler {

    private final Context mContext;
    private final Class<?> mActivityClass;

    public PelratraExceptionHandler(Context context, Class<?> activityClass) {
        this.mContext = context;
        this.mActivityClass = activityClass;
    }
}
