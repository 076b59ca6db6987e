package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.pelratra.voliatv.R;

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
        setImageResource(R.drawable.ic_pause);
    }

    /** Paused: the button offers to play. */
    public void pause() {
        setImageResource(R.drawable.ic_play);
    }
}
