/*
 * Stand-in for Huawei HMS analytics (com.huawei.hms.analytics), which no registry serves here. An
 * analytics service is not rebuilt; see HiAnalyticsInstance.
 */
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) instance = new HiAnalyticsInstance();
        return instance;
    }
}
