/*
 * Static validation checks that return true when a value passes, or log a warning naming the field
 * and return false. Callers combine the booleans themselves, and no check throws on a failed
 * value.
 */
package tv.qualelor.agent;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

class Contract {

    private static final String TAG = Contract.class.getSimpleName();

    /**
     * Both bounds are inclusive: with min 0 and max 10, both 0 and 10 pass and 11 fails.
     */
    static boolean checkInRange(String name, long v, long min, long max) {
        if (v < min || max < v) {
            Log.w(TAG, "validation fail: " + name + "=" + v + " not in range " + min + ":" + max);
            return false;
        }
        return true;
    }

    static boolean checkUIntApplicable(String name, long v) {
        // Accepts -1 through 4294967294, which is 2^32 - 2, so 4294967295, the largest unsigned
        // 32-bit value, fails.
        if (v < -1 || 4294967294L < v) {
            Log.w(TAG, "validation fail: " + name + "=" + v + " can't be converted to unsigned integer");
            return false;
        }
        return true;
    }

    static boolean checkPositive(String name, long v) {
        // Zero passes here, because only values below zero fail.
        if (v < 0) {
            Log.w(TAG, "validation fail: " + name + "=" + v + " not positive");
            return false;
        }
        return true;
    }

    static boolean checkNegative(String name, long v) {
        // Zero fails here, because any value from zero up is rejected.
        if (v >= 0) {
            Log.w(TAG, "validation fail: " + name + "=" + v + " not negative");
            return false;
        }
        return true;
    }

    static boolean checkNotEmpty(String name, String v) {
        // TextUtils.isEmpty treats null and "" alike, so both fail.
        if (TextUtils.isEmpty(v)) {
            Log.w(TAG, "validation fail: " + name + "=" + v + " is empty");
            return false;
        }
        return true;
    }

    static boolean checkIsNull(String name, Object v) {
        if (v != null) {
            Log.w(TAG, "validation fail: " + name + "=" + v + " not null");
            return false;
        }
        return true;
    }

    static boolean checkNotNull(String name, Object v) {
        if (v == null) {
            Log.w(TAG, "validation fail: " + name + " is null");
            return false;
        }
        return true;
    }

    static boolean checkNot(String name, long actual, long not) {
        if (actual == not) {
            Log.w(TAG, "validation fail: " + name + "=" + actual + " is " + not);
            return false;
        }
        return true;
    }

    /**
     * Validation genericAttributes keys:
     * each key has to match a GenericAttributeKey by name or by value
     */
    static boolean genericAttributesKeysValidated(Map<Monitor.GenericAttributeKey, String> genericAttrs) {
        boolean checkResult;
        // A null or empty map passes.
        if (genericAttrs != null) {
            for (Map.Entry<Monitor.GenericAttributeKey, String> entry : genericAttrs.entrySet()) {
                checkResult = false;
                for (Monitor.GenericAttributeKey key : Monitor.GenericAttributeKey.values()) {
                    // The first test compares the string forms of the entry key and each enum
                    // constant; a null entry key becomes the text "null".
                    boolean matches = String.valueOf(key).equals(String.valueOf(entry.getKey()));
                    if (!matches) {
                        try {
                            // If the names differ, the values are compared; an exception here,
                            // such as one from a null entry key, just leaves this constant
                            // unmatched.
                            matches = entry.getKey().getValue() == key.getValue();
                        } catch (Exception e) {
                            // key can't be compared by value
                        }
                    }
                    if (matches) {
                        checkResult = true;
                        break;
                    }
                }
                // A single unmatched key fails the whole map at once, and the remaining entries
                // are not checked.
                if (!checkResult) {
                    Log.w(TAG, "validation fail: genericAttributes key(s) not valid");
                    return false;
                }
            }
        }
        return true;
    }

    static boolean playbackResolutionValidated(long width, long height) {
        boolean result = true;
        // Uses the same -1 to 4294967294 range as checkUIntApplicable, but a failure is not
        // logged.
        result = result && (width >= -1 && width <= 4294967294L);
        result = result && (height >= -1 && height <= 4294967294L);
        return result;
    }
}
