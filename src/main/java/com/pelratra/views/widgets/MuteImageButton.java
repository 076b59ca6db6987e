/*
 * Image button that keeps a muted flag and shows the volume-off icon when it is set, or
 * volume-down otherwise. It starts unmuted. mute, unMute and toggleMute each change the flag and
 * then redraw, so isMuted matches the icon. The flag only drives the icon; nothing here changes
 * audio.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.pelratra.voliatv.R;

public class MuteImageButton extends ImageButton {

    private boolean mIsMuted;

    public MuteImageButton(Context context) {
        super(context);
        init();
    }

    public MuteImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MuteImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mIsMuted = false;
        handleAction();
    }

    private void handleAction() {
        this.setImageResource(mIsMuted ? R.drawable.ic_volume_off_white_24dp : R.drawable.ic_volume_down_white_24dp);
    }

    public void mute() {
        mIsMuted = true;
        handleAction();
    }

    public void unMute() {
        mIsMuted = false;
        handleAction();
    }

    public void toggleMute() {
        mIsMuted = !mIsMuted;
        handleAction();
    }

    public boolean isMuted() {
        return mIsMuted;
    }
}
