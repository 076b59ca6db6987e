/*
 * Stand-in for Huawei HMS analytics (com.huawei.hms.analytics.HiAnalyticsInstance), which no registry
 * serves here. It sends nothing anywhere: each call is only written to the log.
 */
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {
    private static final String TAG = "HiAnalytics";

    HiAnalyticsInstance() {
    }

    public void pageStart(String screenName, String screenClass) {
        Log.d(TAG, "pageStart " + screenName + " " + screenClass);
    }

    public void pageEnd(String screenName) {
        Log.d(TAG, "pageEnd " + screenName);
    }

    public void setUserId(String userId) {
        Log.d(TAG, "setUserId " + userId);
    }

    public void setUserProfile(String name, String value) {
        Log.d(TAG, "setUserProfile " + name + "=" + value);
    }

    public void onEvent(String eventId, Bundle params) {
        Log.d(TAG, "onEvent " + eventId + " " + params);
    }
}
