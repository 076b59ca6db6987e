package com.pelratra.models.logging;

import android.content.Context;
import android.os.Build;

import com.pelratra.network.BaseServer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Device {
    private String mac;
    private String firmware;
    private String date;
    private String loader;

    public void Init(Context ctx) {
        this.mac = BaseServer.getUUID(ctx);
        this.firmware = Build.MANUFACTURER + " " + Build.DEVICE;
        this.date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
        this.loader = "07";
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLoader() {
        return loader;
    }

    public void setLoader(String loader) {
        this.loader = loader;
    }
}
