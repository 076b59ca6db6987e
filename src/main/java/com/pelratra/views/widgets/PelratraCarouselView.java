/*
 * A RecyclerView that always holds a CarrouselAdapter. Construction sets an empty placeholder with
 * a null listener, and init(...) replaces it with one carrying the items, view type, listener and
 * optional injector. The filter flag is copied into each adapter as it is built.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelratra.managers.PelratraEndlessScrollListener;
import com.pelratra.managers.LazyLoadingListener;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.PlayableItem;
import com.pelratra.views.adapters.CarrouselAdapter;

import java.util.ArrayList;

public class PelratraCarouselView extends PelratraRecycler {
    private boolean mHasFilter;

    public PelratraCarouselView(Context context) {
        super(context);
        mHasFilter = false;
        init();
    }

    public PelratraCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHasFilter = false;
        init();
    }

    public PelratraCarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHasFilter = false;
        init();
    }

    /**
     * A LinearLayoutManager must already be set, since the cast would fail otherwise. Each call
     * adds another scroll listener.
     */
    public void enableLazy(final int columns, final LazyLoadingListener lazyListener) {
        addOnScrollListener(new PelratraEndlessScrollListener((LinearLayoutManager) getLayoutManager(), columns, lazyListener));
    }

    private void init() {
        setAdapter(new CarrouselAdapter(null, 0));
    }

    /**
     * Only adapters built by a later init call see this flag; the current adapter is not updated.
     */
    public void hasFilter(boolean hasFilter) {
        mHasFilter = hasFilter;
    }

    public void init(int viewType, ArrayList<? extends PlayableItem> items, PlayableItemInteractable listener, CarrouselAdapter.CarrouselAdapterCustomInjector customInjector) {
        CarrouselAdapter mAdapter = new CarrouselAdapter(listener, viewType, customInjector);
        mAdapter.hasFilter(mHasFilter);
        // The wildcard list is cast, not copied, so the adapter gets the caller's list.
        mAdapter.setItems((ArrayList<PlayableItem>) items);
        setAdapter(mAdapter);
    }

    public void init(int viewType, ArrayList<? extends PlayableItem> items, PlayableItemInteractable listener) {
        init(viewType, items, listener, null);
    }
}
