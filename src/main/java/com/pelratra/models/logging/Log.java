/*
 * Holds one Device and one Logs object; the constructor creates both, so the getters return
 * non-null objects until a setter stores null.
 */
package com.pelratra.models.logging;

public class Log {
    private Device device;
    private Logs logs;

    public Log() {
        device = new Device();
        logs = new Logs();
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Logs getLogs() {
        return logs;
    }

    public void setLogs(Logs logs) {
        this.logs = logs;
    }
}
