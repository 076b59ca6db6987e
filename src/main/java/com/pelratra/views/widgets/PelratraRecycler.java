/*
 * A RecyclerView that hands lists straight to its PelratraBaseAdapter and damps fling speed.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.views.adapters.PelratraBaseAdapter;

import java.util.ArrayList;

public class PelratraRecycler extends RecyclerView {
    public PelratraRecycler(Context context) {
        super(context);
    }

    public PelratraRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelratraRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing without an adapter; the adapter must extend PelratraBaseAdapter.
     */
    public <T> void setItems(ArrayList<T> itemsList) {
        if (getAdapter() != null) {
            ((PelratraBaseAdapter) getAdapter()).setItems(itemsList);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Flings keep 40% of their velocity, for example 2000 px/s becomes 800. The int cast
        // truncates toward zero.
        double decreaser = 0.4;
        return super.fling((int)(velocityX * decreaser), (int)(velocityY * decreaser));
    }
}
