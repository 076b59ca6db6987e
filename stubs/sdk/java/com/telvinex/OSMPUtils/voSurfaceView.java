/*
 * Stand-in for the OSMP player SDK's video surface (com.telvinex.OSMPUtils.voSurfaceView), which no
 * registry serves. The project's com.pelratra.views.widgets.PelratraSurfaceView is the same view (sized from
 * its layout params), so this one is that view under the SDK's name, as the player layout names it.
 */
package com.telvinex.OSMPUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.views.widgets.PelratraSurfaceView;

public class voSurfaceView extends PelratraSurfaceView {

    public voSurfaceView(Context context) {
        super(context);
    }

    public voSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public voSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
