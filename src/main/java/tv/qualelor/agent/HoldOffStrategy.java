package tv.qualelor.agent;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Repeats an action with pauses that grow linearly with the attempt number and are capped at
 * holdOffLimit.
 */
final class HoldOffStrategy<T> {

    interface RetryAction<T> {
        boolean shouldRetry(int attempt, T result);

        T perform();
    }

    private final long holdOff;
    private final long holdOffLimit;
    private int retryCount;
    private final String title;
    private final Context context;
    private final Configuration configuration;

    public HoldOffStrategy(Context context, Configuration configuration, String title, long holdOff, long holdOffLimit, int retryCount) {
        this.context = context;
        this.configuration = configuration;
        this.title = title;
        this.holdOff = holdOff;
        this.holdOffLimit = holdOffLimit;
        this.retryCount = retryCount;
    }

    /**
     * Always performs at least once and returns the last result. Once the retry limit is reached,
     * shouldRetry is not consulted. retryCount <= 0 means no limit.
     */
    T performAction(RetryAction<T> action) {
        boolean shouldRetry;
        T result = null;
        int attempt = 0;
        do {
            Log.d("MonitorLoginSteps", title + " action attempt=" + attempt);
            result = action.perform();

            attempt++;

            boolean isLimitReached = isLimitReached(attempt);

            if (isLimitReached) Log.d("MonitorLoginSteps", title + " cancelled because limit reached");

            // The attempt number passed to shouldRetry counts the attempts already made, starting
            // at 1.
            shouldRetry = !isLimitReached && action.shouldRetry(attempt, result);

            if (shouldRetry) {
                sleep(attempt);
                MonitorLog.communications(context, configuration, title + " RETRIED: " + attempt);
            }
        } while (shouldRetry);

        return result;
    }

    private void sleep(int attemptIndex) {
        // With holdOff 1000 and limit 2500, the waits are 1000, 2000, 2500, 2500 ms.
        long waitTime = holdOff * attemptIndex;
        if (waitTime > holdOffLimit)
            waitTime = holdOffLimit;

        MonitorLog.communications(context, configuration, title + " HOLDOFF: " + waitTime + " ms");
        Log.d("MonitorLoginSteps", title + " holdoff sleep " + waitTime + " (limit=" + holdOffLimit + ")");

        SystemClock.sleep(waitTime);
    }

    private boolean isLimitReached(int attempt) {
        // retryCount 3 allows at most 3 performs.
        return retryCount > 0 && attempt >= retryCount;
    }
}
