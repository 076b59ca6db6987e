package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the managers that keep their data in private SharedPreferences files, one file per name.
 */
public abstract class SPUser {

    protected Context mContext;

    protected SPUser(Context context) {
        mContext = context;
    }

    protected SharedPreferences getSharedPreferences(String name) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
