package tv.qualelor.agent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Error bookkeeping of a stream: the slow-start timer between the playback request and the start
 * ("slow_start_timeout"; when it runs out the stream counts as without service from then on), the
 * error counters sent with the heartbeats and the stop events, and the error-persist state that
 * ends when no error came for "delay_playback_settle" ms.
 */
final class StreamErrorHandler {
    private final Context context;
    private final Stream stream;
    private final Handler handler = new Handler(Looper.getMainLooper());

    int frameErrorCount = 0;
    int totalErrorCount = 0;
    int totalSecondsInError = 0;
    int continueErrorCount = 0;
    int continueSecondsInError = 0;
    long stallTime = 0;
    long noServiceTime = 0;
    long lastErrorStart = 0;
    boolean noServiceErrorSent = false;
    boolean slowStartTimersStarted = false;
    boolean isInErrorPersist = false;

    private final Runnable slowStartTimer = new Runnable() {
        @Override
        public void run() {
            slowStartTimersStarted = false;
            noServiceTime = System.currentTimeMillis();
            noServiceErrorSent = true;
            MonitorLog.info(context, stream.configuration, "slow start: no service");
        }
    };

    private final Runnable exitErrorTimer = new Runnable() {
        @Override
        public void run() {
            checkTotalAndContinueCounters();
            stopErrorPersist();
        }
    };

    StreamErrorHandler(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
    }

    void startSlowStartTimer() {
        handler.removeCallbacks(slowStartTimer);
        slowStartTimersStarted = true;
        handler.postDelayed(slowStartTimer, stream.configuration.getLong("slow_start_timeout"));
    }

    void stopSlowStartTimer() {
        handler.removeCallbacks(slowStartTimer);
        slowStartTimersStarted = false;
    }

    /**
     * Counts the errors; the seconds in error run from the first error until the errors stop.
     */
    void playbackError(int code, Monitor.StreamType streamType, Monitor.PlaybackErrorType errorType, int count,
                       long mediaOffset) {
        totalErrorCount += count;
        continueErrorCount += count;
        if (!isInErrorPersist) {
            isInErrorPersist = true;
            lastErrorStart = System.currentTimeMillis();
        }
        cancelExitErrorTimer();
        handler.postDelayed(exitErrorTimer, stream.configuration.getLong("delay_playback_settle"));
    }

    /**
     * Adds the seconds of the current error period to the total, once.
     */
    void checkTotalAndContinueCounters() {
        if (isInErrorPersist && lastErrorStart > 0) {
            continueSecondsInError = (int) MonitorUtils.millisecondsToSeconds(System.currentTimeMillis() - lastErrorStart);
            totalSecondsInError += continueSecondsInError;
            lastErrorStart = 0;
        }
    }

    void cancelExitErrorTimer() {
        handler.removeCallbacks(exitErrorTimer);
    }

    void stopErrorPersist() {
        isInErrorPersist = false;
        lastErrorStart = 0;
        continueErrorCount = 0;
        continueSecondsInError = 0;
    }

    void resetVariables() {
        stopSlowStartTimer();
        cancelExitErrorTimer();
        stopErrorPersist();
        frameErrorCount = 0;
        totalErrorCount = 0;
        totalSecondsInError = 0;
        stallTime = 0;
        noServiceTime = 0;
        noServiceErrorSent = false;
    }
}
