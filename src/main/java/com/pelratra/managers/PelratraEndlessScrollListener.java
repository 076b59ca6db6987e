/*
 * Extends the generic endless scroll listener so that reaching the load threshold calls
 * LazyLoadingListener.onLimitReached. The page number and item count from the base class are not
 * passed on. Each constructor hands its layout manager to the base class, which picks the
 * threshold from the manager's type.
 */
package com.pelratra.managers;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PelratraEndlessScrollListener extends EndlessRecyclerViewScrollListener {

    private final LazyLoadingListener mLoadingListener;

    public PelratraEndlessScrollListener(LinearLayoutManager linearLayoutManager, int visibleThreshold, LazyLoadingListener loadingListener) {
        super(linearLayoutManager);
        mLayoutManager = linearLayoutManager;
        mLoadingListener = loadingListener;
    }

    public PelratraEndlessScrollListener(GridLayoutManager gridLayoutManager, int visibleThreshold, LazyLoadingListener loadingListener) {
        super(gridLayoutManager);
        mLayoutManager = gridLayoutManager;
        mLoadingListener = loadingListener;
    }

    public PelratraEndlessScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager, int visibleThreshold, LazyLoadingListener loadingListener) {
        super(staggeredGridLayoutManager);
        mLayoutManager = staggeredGridLayoutManager;
        mLoadingListener = loadingListener;
    }

    /**
     * With no listener, reaching the threshold still advances the page count in the base class but
     * triggers nothing.
     */
    public PelratraEndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        mLoadingListener = null;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Guards the listener-free constructor.
        if (mLoadingListener != null) {
            mLoadingListener.onLimitReached();
        }
    }
}
