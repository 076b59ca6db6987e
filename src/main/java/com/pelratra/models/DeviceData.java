/*
 * Read-only device identity filled by Gson from the deviceId and deviceName keys. It has no
 * setters.
 */
package com.pelratra.models;

import com.google.gson.annotations.SerializedName;

public class DeviceData
{
    @SerializedName("deviceId")
    private String mDeviceId;
    @SerializedName("deviceName")
    private String mDeviceName;

    public String getDeviceId()
    {
        return mDeviceId;
    }

    public String getDeviceName()
    {
        return mDeviceName;
    }
}
