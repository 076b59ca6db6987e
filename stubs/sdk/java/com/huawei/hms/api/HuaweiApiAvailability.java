/*
 * Stand-in for Huawei Mobile Services' availability check (com.huawei.hms.api), which no registry serves
 * here. HMS is never present on this host, so it always answers SERVICE_MISSING and the app takes its
 * Firebase branch.
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
