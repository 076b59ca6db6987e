/*
 * Reports whether the device has an active network that is connected or connecting, by querying
 * the system connectivity service; the receiver also gets Dagger's Android injection when it is
 * built with a context.
 */
package com.pelratra.v2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dagger.android.AndroidInjection;

public class ConnectivityReceiver extends BroadcastReceiver {

    public ConnectivityReceiver (Context context){
        AndroidInjection.inject(this, context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public static boolean isConnected (Context context){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service leads to a null network, so the check returns false
        // instead of throwing.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    }
}
