/*
 * Decides from a content rating code and the stored parental-control setting whether parental
 * control applies. getPgAge turns rating codes into a minimum age, and checkPg compares that age
 * with the threshold chosen in PreferenceUtil.
 */
package com.pelratra.v2.ui.video_asset;

import com.pelratra.v2.utils.PreferenceUtil;

public class PgChecker {

    // Returns true when content with the given rating may be shown under the current restriction.
    public boolean checkPg(String pg) {
        // Starts as true and becomes false only when the rating reaches the selected threshold.
        // For example, with "age_restrictions_16", "R" (16) gives false and "PG-13" (12) gives
        // true. With "age_restrictions_off", or any setting not listed, the result stays true.
        boolean needToParental = true;
        int rating = getPgAge(pg);
        switch (PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions()) {
            case "age_restrictions_off":
                break;
            case "age_restrictions_12":
                if (rating >= 12){
                    needToParental = false;
                }
                break;
            case "age_restrictions_16":
                if (rating >= 16){
                    needToParental = false;
                }
                break;
            case "age_restrictions_18":
                if (rating >= 18){
                    needToParental = false;
                }
                break;
        }
        return needToParental;
    }

    /**
     * Returns 0 for null, "", "G" and any code not listed. "PG 13" and "PG-13" are both treated as
     * 12.
     */
    public int getPgAge(String pg){
        int pgAge = 0;
        if (pg != null){
            switch (pg) {
                case "R":
                    pgAge = 16;
                    break;
                case "PG":
                    pgAge = 6;
                    break;
                case "NC-17":
                case "NC 17":
                    pgAge = 18;
                    break;
                case "PG-13":
                case "PG 13":
                    pgAge = 12;
                    break;
                case "":
                case "G":
                default:
                    pgAge = 0;
            }
        }

        return pgAge;
    }
}
