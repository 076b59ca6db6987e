/*
 * Starts PlayerActivity for one playable item, passing its URL, content id and VOD flag as intent
 * extras under the public keys below. A start minute and a parental lock flag are added when they
 * apply.
 */
package com.pelratra.utils;

import android.content.Context;
import android.content.Intent;

import com.pelratra.managers.ParentalControl;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.voliatv.PlayerActivity;

public class PlayerUtils {

    /**
     * The player side reads the extras by these keys, so renaming any of them breaks the handoff.
     */
    public static final String CHANNEL_URL_KEY = "channel_url";
    public static final String CHANNEL_ID_KEY = "channel_id";
    public static final String IS_VOD_KEY = "is_vod";
    public static final String FROM_MINUTE_KEY = "from_minute";
    public static final String IS_FULLSCREEN_KEY = "is_fullscreen";
    public static final String ONLY_VOD_KEY = "only_vod";
    public static final String IS_LOCKED_KEY = "is_locked";
    public static final String IS_ENCRYPTED = "is_encrypted";
    public static final String CONTENT_ID_KEY = "contentId";


    public static void playSingleAsset(PlayableItem playableItem, Context context) {
        PlayableItem asset = playableItem;
        Intent newIntent = new Intent(context, PlayerActivity.class);
        newIntent.putExtra(CHANNEL_URL_KEY, asset.getUrl());
        // Set to true for every item, including channel schedules.
        newIntent.putExtra(IS_VOD_KEY, true);
        // Only schedule entries have a channel to check, so other items carry no lock extra.
        if(asset instanceof ChannelSchedule)
            newIntent.putExtra(IS_LOCKED_KEY, ParentalControl.getInstance(context).isLocked(((ChannelSchedule) asset).getChannelId(), false));
        newIntent.putExtra(CONTENT_ID_KEY, asset.getContentId());
        context.startActivity(newIntent);
    }

    public static void playSingleAsset(PlayableItem playableItem, Context context, int fromMinute) {
        PlayableItem asset = playableItem;
        Intent newIntent = new Intent(context, PlayerActivity.class);
        newIntent.putExtra(CHANNEL_URL_KEY, asset.getUrl());
        newIntent.putExtra(IS_VOD_KEY, true);
        // Stored as an int extra under FROM_MINUTE_KEY; it is the only difference from the method
        // above.
        newIntent.putExtra(FROM_MINUTE_KEY, fromMinute);
        if(asset instanceof ChannelSchedule)
            newIntent.putExtra(IS_LOCKED_KEY, ParentalControl.getInstance(context).isLocked(((ChannelSchedule) asset).getChannelId(), false));
        newIntent.putExtra(CONTENT_ID_KEY, asset.getContentId());
        context.startActivity(newIntent);
    }
}
