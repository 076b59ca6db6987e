/*
 * Lists the children of one content id page by page, as a horizontal list or as a grid whose
 * column count follows the screen width. setContentId resets paging and starts a load; loadData
 * asks Vod.getService for one page of mVisibleItemCount items and advances mPage. The subscriber
 * appends results only if the content id has not changed meanwhile. Further pages come from an
 * endless scroll listener while the last page was full. setItems instead shows a fixed list with
 * no content id and no paging, and the host activity must implement PlayableItemInteractable,
 * which is handed to the adapter.
 */
package com.pelratra.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.managers.EndlessRecyclerViewScrollListener;
import com.pelratra.managers.LazyLoadingListener;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.VodItem;
import com.pelratra.utils.Utils;
import com.pelratra.views.adapters.VodItemsListAdapter;
import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;
import com.pelratra.voliatv.VodActivity;

import java.util.ArrayList;

import com.pelratra.network.Vod;

import io.reactivex.BackpressureStrategy;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A Vod items fragment containing a simple view.
 */
public class VodItemsFragment extends Fragment implements LazyLoadingListener {


    public static final String ARG_IS_GRID = "is_grid";
    public static final String FRAGMENT_TAG = "VodItemsFragment";
    public static final int MIN_PER_ROW_PHONE = 3;
    /**
     * Divisor for the grid's column count; it is static, so all instances share it, and each
     * onCreateView overwrites it from the vod_item_logo_width dimension.
     */
    public static int RATIO = 115;
    private boolean mIsGrid = false;

    private PlayableItemInteractable mListener;

    private String mContentId;
    /**
     * Page size for each request, and the unit updateHasMore measures a page against.
     */
    private final int mVisibleItemCount = VodActivity.THRESHOLD;
    private PelratraRecycler mRecycler;
    /**
     * Visibility applied to the root view in onCreateView; it is never assigned in this class, so
     * it stays 0, which equals View.VISIBLE.
     */
    private int mVisibility;
    private boolean mHasMore;
    /**
     * Total items appended for the current content id; while it is zero, onCreateView starts a
     * load.
     */
    private int mLastLoadedCount;
    /**
     * Zero-based index of the next page to request.
     */
    private int mPage = 0;
    /**
     * List from setItems kept while there is no recycler; loadData shows it once the recycler
     * exists and no content id is set.
     */
    private ArrayList<VodItem> mItems = new ArrayList<>();

    private Subscriber<ArrayList<VodItem>> mSubscriber = null;

    public VodItemsFragment() {
        // Required empty public constructor
    }

    public static VodItemsFragment newInstance(boolean isGrid) {
        VodItemsFragment fragment = new VodItemsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_GRID, isGrid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsGrid = getArguments().getBoolean(ARG_IS_GRID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voditems_list, container, false);
        // Refreshes the shared ratio from resources before addLayoutManager divides by it.
        RATIO = getResources().getDimensionPixelSize(R.dimen.vod_item_logo_width);
        // The inflated root must be an PelratraRecycler. Otherwise mRecycler stays null and loadData
        // returns without doing anything.
        if (view instanceof RecyclerView) {
            mRecycler = (PelratraRecycler) view;
            mRecycler.setAdapter(new VodItemsListAdapter(mListener));
            addLayoutManager();
        }
        // Loads only when nothing has been appended for the current id; loadData returns at once
        // if mRecycler is still null.
        if (mLastLoadedCount == 0) {
            loadData(mRecycler);
        }
        view.setVisibility(mVisibility);
        return view;
    }

    private void addLayoutManager() {
        if (mIsGrid) {
            DisplayMetrics metrics = new DisplayMetrics();
            this.getActivity().getWindowManager().
                    getDefaultDisplay().getMetrics(metrics);
            // Columns are the screen width divided by RATIO, raised to at least MIN_PER_ROW_PHONE:
            // with RATIO 300, 1080 px gives 3, 720 px gives 2 which becomes 3, and 2560 px gives
            // 8.
            int minPerRow = metrics.widthPixels / RATIO;
            minPerRow = minPerRow < MIN_PER_ROW_PHONE ? MIN_PER_ROW_PHONE : minPerRow;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), minPerRow);
            mRecycler.setLayoutManager(layoutManager);
        } else {
            // The list mode scrolls horizontally and asks for more through onLimitReached, which
            // checks hasMore first; the grid gets its scroll listener only from
            // resetEndlessListener.
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            mRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(
                    (LinearLayoutManager) mRecycler.getLayoutManager()) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    onLimitReached();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetEndlessListener();
    }

    /**
     * Only grid mode is affected: the span count is recomputed as in addLayoutManager and the
     * scroll listener is replaced. This listener calls loadData directly, without the hasMore
     * check used in list mode, and mRecycler must be set when mIsGrid is true.
     */
    private void resetEndlessListener() {
        if (mIsGrid) {
            DisplayMetrics metrics = Utils.getDisplayMetrics(this.getActivity());
            GridLayoutManager layoutManager =(GridLayoutManager) mRecycler.getLayoutManager();
            int minPerRow = metrics.widthPixels / RATIO;
            minPerRow = minPerRow < MIN_PER_ROW_PHONE ? MIN_PER_ROW_PHONE : minPerRow;
            layoutManager.setSpanCount(minPerRow);
            // Clearing first keeps one scroll listener after repeated resets.
            mRecycler.clearOnScrollListeners();
            mRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    loadData(mRecycler);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement PlayableItemInteractable fails at attach time.
        if (context instanceof PlayableItemInteractable) {
            mListener = (PlayableItemInteractable) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onLimitReached() {
        if (hasMore()) {
            // getView is cast because the root view is the recycler itself.
            loadData((PelratraRecycler) getView());
        }
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    private void updateHasMore(int resultCount) {
        // True when the count is a non-zero whole multiple of the page size. With a page size of
        // 20, count 40 gives true and counts 0, 5 and 25 give false.
        mHasMore = resultCount != 0 && resultCount % mVisibleItemCount == 0;
    }

    public String getContentId() {
        return mContentId;
    }

    /**
     * Switching content resets paging, marks more pages as available and clears the list, which
     * also starts loading page 0 for the new id.
     */
    public void setContentId(final String id) {
        mContentId = id;
        mPage = 0;
        mLastLoadedCount = 0;
        mHasMore = true;
        clearData();
    }

    /**
     * Shows a caller-supplied list with paging off; a null mContentId stops later loadData calls
     * from fetching. Without a recycler the list waits in mItems.
     */
    public void setItems(ArrayList<VodItem> items) {
        mPage = 0;
        mLastLoadedCount = 0;
        mHasMore = false;
        mContentId = null;
        if (mRecycler != null) {
            VodItemsListAdapter vodItemsListAdapter = (VodItemsListAdapter) mRecycler.getAdapter();
            if (vodItemsListAdapter != null) {

                vodItemsListAdapter.setItems(items);
            } else {
                vodItemsListAdapter.onLoaded(items);
            }
        } else {
            mItems = items;
        }
    }

    /**
     * Empties the shown list, resets the grid listener and starts a load from the current mPage.
     */
    public void clearData() {
        if(this.getView() != null){
            ((PelratraRecycler)this.getView()).setItems(new ArrayList<VodItem>());
        }
        unSubscribeIfNeeded();
        resetEndlessListener();
        loadData(mRecycler);
    }

    private void loadData(final PelratraRecycler recyclerView) {
        if(recyclerView == null) {
            return;
        }
        // The id is captured so the subscriber can later tell whether its results still belong to
        // the content on show.
        final String contentId = mContentId;
        if(mContentId == null){
            // Without a content id the stored list, if any, is shown instead of fetching.
            if(mItems.size() == 0){
                return;
            }
            setItems(mItems);
            return;
        }
        // The subscriber records the current mPage before it is advanced below.
        mSubscriber = getSubscriber(contentId);
        Vod.getService(getContext()).getChildren(contentId, mVisibleItemCount, mPage, false)
                .toFlowable(BackpressureStrategy.BUFFER).subscribe(mSubscriber);
        // mPage advances when the request is made, not when it answers, so a second scroll event
        // asks for the following page; a failed request winds it back in onError.
        mPage++;
    }

    /**
     * Appends a loaded page to the list while the fragment still shows that content id.
     */
    private Subscriber<ArrayList<VodItem>> getSubscriber(final String contentId) {
        // Page index this request asked for, kept for onError.
        final int page = mPage;
        return new Subscriber<ArrayList<VodItem>>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                // Requests without limit so every delivered page is passed on straight away.
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(ArrayList<VodItem> items) {
                // Drops results for an older content id or when there is no recycler.
                if (!contentId.equals(mContentId) || mRecycler == null) return;
                mLastLoadedCount += items.size();
                // hasMore follows this page alone: a full page keeps paging on, a short or empty
                // page ends it.
                updateHasMore(items.size());
                ((VodItemsListAdapter) mRecycler.getAdapter()).onLoaded(items);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                if (contentId.equals(mContentId)) {
                    // Winds mPage back to the failed page so the next load retries it, e.g. a
                    // failed page 2 with mPage already at 4 returns it to 2; taking the minimum
                    // never moves it forward.
                    mPage = Math.min(mPage, page);
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private void unSubscribeIfNeeded() {
    }
}
