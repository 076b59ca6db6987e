package tv.qualelor.agent;

import android.content.Context;

import java.util.Map;

/**
 * One monitoring event as queued in the events table and uploaded to the monitoring server: the
 * event code, its time (dt seconds, dms milliseconds), four data values, four registers, the delay
 * between the event and its report (dlt), a sequence number and the media offset (md).
 */
final class SendEvent {
    private final Context context;
    private final Configuration configuration;
    private final String name;
    private final long timestamp;
    private final Map<String, String> properties;
    private final long eventId, flags, flagsAddition, dt, dms, d0, d1, d2, d3, r0, r1, r2, r3, dlt, sq, md;

    SendEvent(Context context, Configuration configuration, String name, long timestamp,
              Map<String, String> properties, long eventId, long flags, long flagsAddition,
              long dt, long dms, long d0, long d1, long d2, long d3,
              long r0, long r1, long r2, long r3, long dlt, long sq, long md) {
        this.context = context;
        this.configuration = configuration;
        this.name = name;
        this.timestamp = timestamp;
        this.properties = properties;
        this.eventId = eventId;
        this.flags = flags;
        this.flagsAddition = flagsAddition;
        this.dt = dt;
        this.dms = dms;
        this.d0 = d0;
        this.d1 = d1;
        this.d2 = d2;
        this.d3 = d3;
        this.r0 = r0;
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.dlt = dlt;
        this.sq = sq;
        this.md = md;
    }

    /**
     * The upload line: the fields joined by ':' in the order of the events table.
     */
    String toLine() {
        return eventId + ":" + flags + ":" + flagsAddition + ":" + dt + ":" + dms + ":" + MonitorLog.formatDataArray(this)
                + ":" + MonitorLog.formatRegisterArray(this) + ":" + dlt + ":" + sq + ":" + md;
    }

    String getName() { return name; }
    long getTimestamp() { return timestamp; }
    Map<String, String> getProperties() { return properties; }
    long getEventId() { return eventId; }
    long getFlags() { return flags; }
    long getFlagsAddition() { return flagsAddition; }
    long getDt() { return dt; }
    long getDms() { return dms; }
    long getD0() { return d0; }
    long getD1() { return d1; }
    long getD2() { return d2; }
    long getD3() { return d3; }
    long getR0() { return r0; }
    long getR1() { return r1; }
    long getR2() { return r2; }
    long getR3() { return r3; }
    long getDlt() { return dlt; }
    long getSq() { return sq; }
    long getMd() { return md; }
}
