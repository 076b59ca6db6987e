/*
 * Turns event reports into SendEvent objects. The public overloads only fill in defaults (event
 * time now, media offset 0, flags 0), and each ends in the private create that pads the arrays and
 * stamps the event. A process-wide AtomicLong gives each event a sequence number, starting at 1
 * and unique across threads.
 */
package tv.qualelor.agent;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds SendEvents from an event code, up to four data values and the four registers of the
 * stream. Missing data or registers are sent as 0 and -1.
 */
final class EventsFactory {
    private static final AtomicLong sequence = new AtomicLong();

    private EventsFactory() {
    }

    static SendEvent create(Context context, Configuration configuration, int code, long[] data, long[] registers) {
        return create(context, configuration, code, System.currentTimeMillis(), data, registers, 0);
    }

    static SendEvent create(Context context, Configuration configuration, int code, long[] data, long[] registers,
                            long mediaOffset) {
        return create(context, configuration, code, System.currentTimeMillis(), data, registers, mediaOffset);
    }

    static SendEvent create(Context context, Configuration configuration, int code, long eventTime, long[] data,
                            long[] registers) {
        return create(context, configuration, code, eventTime, data, registers, 0);
    }

    /**
     * A direct event carries its severity in the flags; a timestamp of 0 or less means now.
     */
    static SendEvent create(Context context, Configuration configuration, int code, long[] data, long[] registers,
                            Monitor.Severity severity, long timestamp) {
        // The severity must not be null, because its value becomes the event's flags.
        long eventTime = timestamp > 0 ? timestamp : System.currentTimeMillis();
        return create(context, configuration, code, eventTime, data, registers, 0, severity.getValue());
    }

    static SendEvent create(Context context, Configuration configuration, int code, long eventTime, long[] data,
                            long[] registers, long mediaOffset) {
        return create(context, configuration, code, eventTime, data, registers, mediaOffset, 0);
    }

    private static SendEvent create(Context context, Configuration configuration, int code, long eventTime,
                                    long[] data, long[] registers, long mediaOffset, long flags) {
        long[] d = {0, 0, 0, 0};
        long[] r = {-1, -1, -1, -1};
        // At most four values are copied, and shorter arrays keep the defaults: data {7, 9} gives
        // {7, 9, 0, 0}, and a fifth value is ignored.
        if (data != null) System.arraycopy(data, 0, d, 0, Math.min(4, data.length));
        if (registers != null) System.arraycopy(registers, 0, r, 0, Math.min(4, registers.length));
        // The creation time is read separately from eventTime, so the age passed on is their
        // difference. An event stamped 12345 and built at 13845 has an age of 1500, and 12345
        // splits into 12 seconds and 345 milliseconds.
        long now = System.currentTimeMillis();
        return new SendEvent(context, configuration, String.valueOf(code), now, new HashMap<String, String>(), code,
                flags, 0, eventTime / 1000, eventTime % 1000, d[0], d[1], d[2], d[3], r[0], r[1], r[2], r[3],
                now - eventTime, sequence.incrementAndGet(), mediaOffset);
    }
}
