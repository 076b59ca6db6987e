package tv.qualelor.agent;

/**
 * Running average of the rates reported since the last clear().
 */
final class Rate {
    private long sum = 0;
    private long count = 0;

    void addNewRate(long rate) {
        sum += rate;
        count++;
    }

    long getAverage() {
        return count == 0 ? 0 : sum / count;
    }

    void clear() {
        sum = 0;
        count = 0;
    }

    /**
     * True when none of the rates holds a sample.
     */
    static boolean isEmpty(Rate... rates) {
        for (Rate rate : rates) {
            if (rate.count > 0) {
                return false;
            }
        }
        return true;
    }
}
