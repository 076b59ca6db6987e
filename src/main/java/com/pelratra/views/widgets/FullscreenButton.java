/*
 * Image button that shows the enter or exit full-screen icon based on a flag. It does not change
 * the window itself: callers call toggle or setState to match what they did. The flag starts
 * false, so construction shows the enter icon.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.pelratra.voliatv.R;

public class FullscreenButton extends ImageButton {
    /**
     * Writing this field directly does not redraw the icon; setState and toggle do.
     */
    public boolean mIsFullScreen;

    public FullscreenButton(Context context) {
        super(context);
        init();
    }

    public FullscreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullscreenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        handleAction();
    }

    private void handleAction() {
        this.setImageDrawable(getContext().getResources().getDrawable(mIsFullScreen ? R.drawable.ic_fullscreen_exit : R.drawable.ic_fullscreen));
    }

    public void toggle() {
        mIsFullScreen = !mIsFullScreen;
        handleAction();
    }

    public void setState(boolean isFullScreen) {
        this.mIsFullScreen = isFullScreen;
        handleAction();
    }
}
