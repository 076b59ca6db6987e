/*
 * Base for configurations tied to a scheduled programme, adding a way to place a seek bar by
 * wall-clock time within the programme's window.
 */
package com.pelratra.managers;

import android.content.Context;
import android.widget.SeekBar;

import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;

public abstract class ProgramPlayerConfiguration extends PlayerConfiguration {

    public ProgramPlayerConfiguration(PlayerConfigurationType type, PlayableItem asset, Context context) {
        super(type, asset, context);
    }

    /**
     * Scales elapsed time onto the bar's range. Example: a 60-minute programme with max 1000, 15
     * minutes in, gives 250.
     */
    protected int getProgressBySchedule(ChannelSchedule programItem, SeekBar seekBar) {
        final long startTime = programItem.getStartTime();
        final long stopTime = programItem.getEndTime();
        double scaler = (float) seekBar.getMax() / (stopTime - startTime);
        long timeNow = System.currentTimeMillis();
        return (int) ((timeNow - startTime) * scaler);
    }
}
