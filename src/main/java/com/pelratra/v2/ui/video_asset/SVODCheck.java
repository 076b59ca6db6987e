package com.pelratra.v2.ui.video_asset;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SVODCheck {

    /*
    * Maps the access rights of a video asset to its offer type.
    *
    * playStatus        - e.g. OK, MISSING_SUBSCRIPTION
    * visibilityRights  - e.g. PREVIEW, PLAY_WITH_ADS, PLAY
    * visibilityDetails - e.g. OK, MISSING_SUBSCRIPTION
    * */
    
    public String getSVODInfo(String visRights, String visDetails, String playStatus) {
        // A null playStatus returns "" before any comparison. A null visRights or visDetails
        // throws inside the checks. That exception is recorded and answered with "SVOD".
        try {
            if(playStatus == null){
                return "";
            }

            // Only exact, case-sensitive matches count. Every combination not listed below also
            // ends as "SVOD".
            if (visRights.equals("PREVIEW") && visDetails.equals("MISSING_SUBSCRIPTION") && playStatus.equals("MISSING_SUBSCRIPTION")) {
                return "SVOD";
            }

            // AVOD: content is free but has ads
            else if (visRights.equals("PLAY_WITH_ADS") && visDetails.equals("MISSING_SUBSCRIPTION") && playStatus.equals("OK")) {
                return "AVOD";
            }
            
            // SUBSCRIPTION: access is granted by the customer's subscription
            else if (visRights.equals("PLAY") && visDetails.equals("OK") && playStatus.equals("OK")) {
                return "SUBSCRIPTION";
            } else {
                return "SVOD";
            }
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return "SVOD";
        }
    }
}
