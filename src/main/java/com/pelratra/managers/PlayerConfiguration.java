/*
 * Abstract base that holds the playback mode, the asset being played and the context, and lets
 * subclasses supply mode-specific reactions to player UI events. The mode is fixed at construction
 * and queried through the is-methods, while subclasses implement UI setup, completion, and the
 * seek-bar progress, drag and volume callbacks.
 */
package com.pelratra.managers;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.SeekBar;

import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.telvinex.OSMPPlayer.VOCommonPlayer;

public abstract class PlayerConfiguration {
    protected PlayerConfigurationType mType;
    protected PlayableItem mPlayingAsset;
    protected Context mContext;
    /**
     * Never assigned in this class; it stays null until a subclass sets it, so getCurrentSchedule
     * can return null.
     */
    protected ChannelSchedule mCurrentSchedule;

    public enum PlayerConfigurationType {
        Vod,
        Live,
        Restart,
        Catchup
    }

    /**
     * The type is not checked, so a null type makes every is-method return false.
     */
    public PlayerConfiguration(PlayerConfigurationType type, PlayableItem playingAsset, Context context) {
        mType = type;
        mPlayingAsset = playingAsset;
        mContext = context;
    }

    public boolean isVod() {
        return mType == PlayerConfigurationType.Vod;
    }

    public boolean isLive() {
        return mType == PlayerConfigurationType.Live;
    }

    public boolean isRestart() {
        return mType == PlayerConfigurationType.Restart;
    }

    public boolean isCatchup() {
        return mType == PlayerConfigurationType.Catchup;
    }

    public ChannelSchedule getCurrentSchedule() {
        return mCurrentSchedule;
    }

    public abstract void onUISetup(SparseArray<View> views);

    public abstract void onPlayerComplete();

    public abstract boolean onVideoProgressUpdate(SeekBar seekBar);

    public abstract void onVideoProgressDrag(SeekBar seekBar, int position);

    public abstract void onVideoScrollChange(SeekBar seekBar, VOCommonPlayer player);

    public abstract void onVolumeScrollChange(SeekBar seekBar, int requestedPosition);
}
