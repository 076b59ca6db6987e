/*
 * Swaps in a LinearSmoothScroller for each smooth scroll request, with a slower fixed speed and
 * start alignment.
 */
package com.pelratra.views.adapters;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smooth scroll glides slowly to the item and stops with it at
 * the top.
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    /**
     * Time in ms to scroll one inch; calculateSpeedPerPixel divides it by the screen density.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SmoothLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target's top with the list's top rather than with the
                // nearest edge.
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At densityDpi 320 this is 100 / 320 = 0.3125 ms per pixel, so 1000 px take about
                // 312 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
