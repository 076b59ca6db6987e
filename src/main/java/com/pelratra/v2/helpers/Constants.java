/*
 * Collects shared string and int values used across the app: a preferences file name, a request
 * code, a log tag, action and extra key strings, video and event type labels, a paging count, VOD
 * type codes, three scope names and preference keys.
 */
package com.pelratra.v2.helpers;

public class Constants {

    //shared
    public static String DEFAULT_SHARED_PREFERENCES_FILE = "ua.alrarel.tv";

    //Requests
    public static final int ACTION_LOGIN = 42;

    //Logs
    public static String LOG_TAG_DEEP_LINKS = "DeepLinks";

    //Actions
    public static String ACTION_AUTH_DONE = "ua.alrarel.tv.ACTION_AUTH_DONE";
    public static String ACTION_RESEND_CODE = "ua.alrarel.tv.ACTION_RESEND_CODE";
    public static String ACTION_ALLOW_RESEND_CODE = "ua.alrarel.tv.ACTION_ALLOW_RESEND_CODE";

    //Extras
    public static String EXTRA_WEBSITE_ADDRESS = "EXTRA_WEBSITE_ADDRESS";
    public static String EXTRA_MONEY_NOTIFICATIONS = "EXTRA_MONEY_NOTIFICATIONS";

    public static String EXTRA_SHARE_TEXT = "EXTRA_SHARE_TEXT";

    public static String EXTRA_DEEP_LINK_MOVIE_ID = "EXTRA_DEEP_LINK_MOVIE_ID";
    public static String EXTRA_DEEP_LINK_CATEGORY_ID = "EXTRA_DEEP_LINK_CATEGORY_ID";
    /**
     * Unlike the other keys, this value is the short lowercase word "link", so any lookup by this
     * key must match it exactly.
     */
    public static String CUSTOM_DATA_KEY_DEEP_LINK = "link";

    /**
     * These labels are plain strings, separate from the VideoType enum that EpgEventResponse
     * returns from its video type methods.
     */
    public static final String VIDEO_TYPE_CATCHUP = "CATCHUP";
    public static final String VIDEO_TYPE_TV_SERIES = "TV_SERIES";
    public static final String VIDEO_TYPE_LIVE = "LIVE";
    public static final String VIDEO_TYPE_CHANNEL = "CHANNEL";
    public static final String VIDEO_TYPE_FUTURE = "FUTURE";
    public static final String VIDEO_TYPE_LIVE_CATCHUP = "LIVE_CATCHUP";
    public static final String HAS_MORE_BUTTON = "HAS_MORE_BUTTON";

    public static final String EVENT_TYPE_START = "START";
    public static final String EVENT_TYPE_STOP = "STOP";
    public static final String EVENT_TYPE_PAST = "PAST";

	public static final int DEFAULT_PAGING = 20;



	/**
	 * SVOD holds the same text as the literal that EpgEventResponse.getVodType returns for every
	 * EPG event.
	 */
	public static final String SVOD = "SVOD";
	public static final String AVOD = "AVOD";
	public static final String EST = "EST";
	public static final String TVOD = "TVOD";
	/**
	 * The name says FREE_VOD but the value is "FVOD"; string comparisons go by the value.
	 */
	public static final String FREE_VOD = "FVOD";
	public static final String EMAIL = "email";
	public static final String PROFILE = "public_profile";
	public static final String USER_FRIENDS = "user_friends";

	public static String KEY_PUSH_NOTIFICATIONS_TOKEN = "KEY_PUSH_NOTIFICATIONS_TOKEN";
	public static String KEY_IS_VOD_RESTRICTED_ACCESS = "KEY_IS_VOD_RESTRICTED_ACCESS";

	public static String EXTRA_FROM_VOD = "EXTRA_FROM_VOD";

}
