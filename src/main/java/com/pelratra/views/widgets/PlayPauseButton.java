package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The player's play/pause button: shows the pause icon while playing and the play icon while
 * paused.
 */
public class PlayPauseButton extends AppCompatImageButton {

    public PlayPauseButton(Context context) {
        this(context, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        play();
    }

    /** Playing: the button offers to pause. */
    public void play() {
        setImageResource(android.R.drawable.ic_media_pause);
    }

    /** Paused: the button offers to play. */
    public void pause() {
        setImageResource(android.R.drawable.ic_media_play);
    }
}
