/*
 * Runs a text search across live schedules, VOD items and catch-up, each shown in its own tab and
 * carousel. Submitting a query resets the page counters, clears the carousels and starts a VOD
 * search plus, unless the screen was opened VOD-only, an EPG search and a catch-up search; results
 * are appended to each carousel's adapter as they arrive. When the live or VOD carousel reports
 * its lazy-loading limit, the next page is requested as long as the last page came back full.
 * Per-tab loading flags decide whether the one shared progress bar shows, and only the selected
 * tab's flag affects it. The first query comes from the intent and is submitted when the options
 * menu is built.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TabHost;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.managers.LazyLoadingListener;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayableItem;
import com.pelratra.models.VodItem;
import com.pelratra.network.LiveTv;
import com.pelratra.network.Vod;
import com.pelratra.utils.Utils;
import com.pelratra.views.adapters.CarrouselAdapter;
import com.pelratra.views.widgets.PelratraCarouselView;

import java.util.ArrayList;

public class SearchActivity extends AuthDrawerActivity implements PlayableItemInteractable<PlayableItem> {

    /**
     * Intent extra holding the text to search for when the screen opens.
     */
    public static final String QUERY_PROPERTY = "textToSearch";
    /**
     * Extra set to true on the intent sent to LiveTvActivity when a result is opened from here.
     */
    public static final String IS_FROM_SEARCH = "is_from_search";

    private SearchView searchView;
    private ProgressBar mLoadingBar;
    private PelratraCarouselView mCatchupResults;
    private PelratraCarouselView mLiveResults;
    private PelratraCarouselView mVodResults;
    /**
     * The loading flags track requests in flight per tab; the has-more flags gate lazy loading and
     * start true so the first limit can fire.
     */
    private boolean mLiveLoading, mVodLoading, mHasMoreLive, mHasMoreVod;
    private String mSearchQuery;
    private boolean mVodOnly;

    /**
     * Serves both as the page size of each request and as the lazy-loading threshold of the live
     * and VOD carousels.
     */
    public static final int LIVE_VISIBLE_THRESHOLD = 10;
    /**
     * The first request of a query uses page 0, and each lazy load pre-increments before
     * requesting, so the pages asked for next are 1, then 2.
     */
    private int mLivePage = 0, mVodPage = 0;

    /**
     * Tab ids are the label strings, so tab checks compare against getLiveLabel and getVodLabel.
     */
    private String mCurrentTabId;

    private String getLiveLabel() { return getResources().getString(R.string.label_live_tv); }
    private String getVodLabel() { return getResources().getString(R.string.label_vod); }
    private String getCatchupLabel() { return getResources().getString(R.string.label_catchup); }

    /**
     * Gives each VOD result's action holder a dark grey background.
     */
    private final CarrouselAdapter.CarrouselAdapterCustomInjector mVodCustomHandler = new CarrouselAdapter.CarrouselAdapterCustomInjector() {

        @Override
        public void onBindView(PlayableItem object, CarrouselAdapter.ViewHolder viewHolder) {
            ImageView actionHolder = (ImageView) viewHolder.mMainView.findViewById(R.id.iv_action_holder);
            actionHolder.setBackgroundColor(Color.parseColor("#4d4c4c"));
        }
    };

    /**
     * Items that are not ChannelSchedule, or whose start time has passed, keep the action holder
     * as the layout binds it.
     */
    private final CarrouselAdapter.CarrouselAdapterCustomInjector mLiveCustomHandler = new CarrouselAdapter.CarrouselAdapterCustomInjector() {
        @Override
        public void onBindView(PlayableItem object, CarrouselAdapter.ViewHolder viewHolder) {
            ImageView actionHolder = (ImageView) viewHolder.mMainView.findViewById(R.id.iv_action_holder);
            if(object instanceof ChannelSchedule)
                if(((ChannelSchedule) object).getStartTime() > System.currentTimeMillis()) // only for upcoming schedules
                    actionHolder.setImageResource(R.drawable.ic_notifications_white_36dp);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // only_vod limits the screen to the VOD tab and skips the EPG and catch-up searches.
        mVodOnly = getIntent().getBooleanExtra("only_vod", false);
        mLoadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        if(mLoadingBar != null)
            mLoadingBar.setVisibility(View.GONE);
        TabHost host = (TabHost)findViewById(R.id.tabHost);
        host.setup();
        // Tabs are added in the order Live, VOD, Catchup, so Live is the first tab unless the
        // screen is VOD-only.
        if(!mVodOnly)
        {
            addTab(host, getLiveLabel(), R.id.liveListView);
            findViewById(R.id.cv_catchup).setVisibility(View.GONE);
        }
        addTab(host, getVodLabel(), R.id.vodListView);
        if(!mVodOnly)
            addTab(host, getCatchupLabel(), R.id.cv_catchup);
        else
            findViewById(R.id.cv_catchup).setVisibility(View.GONE);

        // The catch-up carousel gets neither lazy loading nor a custom binder.
        mCatchupResults = (PelratraCarouselView) findViewById(R.id.cv_catchup);
        mCatchupResults.init(R.layout.search_list_item, new ArrayList<>(), mCatchupListener);

        mHasMoreLive = true;
        mLiveResults = (PelratraCarouselView) findViewById(R.id.liveListView);
        // Each lazy page reuses the stored query in mSearchQuery, not whatever text is in the
        // search field at that moment.
        mLiveResults.enableLazy(LIVE_VISIBLE_THRESHOLD, new LazyLoadingListener() {
            @Override
            public void onLimitReached() {
                searchEPG(mSearchQuery, LIVE_VISIBLE_THRESHOLD, ++mLivePage);
            }

            @Override
            public boolean hasMore() {
                return mHasMoreLive;
            }
        });
        mLiveResults.init(R.layout.search_list_item, new ArrayList<>(), mLiveListener, mLiveCustomHandler);

        mHasMoreVod = true;
        mVodResults = (PelratraCarouselView) findViewById(R.id.vodListView);
        // Same paging scheme as the live carousel, with its own counter and has-more flag.
        mVodResults.enableLazy(LIVE_VISIBLE_THRESHOLD, new LazyLoadingListener() {
            @Override
            public void onLimitReached() {
                searchVod(mSearchQuery, LIVE_VISIBLE_THRESHOLD, ++mVodPage);
            }

            @Override
            public boolean hasMore() {
                return mHasMoreVod;
            }
        });
        mVodResults.init(R.layout.search_list_item, new ArrayList<>(), mVodListener, mVodCustomHandler);

        // The bar reflects only the selected tab: switching to a tab whose search is still running
        // shows it, and the catch-up tab never shows it.
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                mCurrentTabId = tabId;
                if(tabId.equals(getLiveLabel()))
                {
                    mLoadingBar.setVisibility(mLiveLoading ? View.VISIBLE : View.GONE);
                }
                else if(tabId.equals(getVodLabel()))
                    mLoadingBar.setVisibility(mVodLoading ? View.VISIBLE : View.GONE);
                else
                    mLoadingBar.setVisibility(View.GONE);
            }
        });
        // Starts as the first tab's tag; the search methods call equals on it, so it must be set
        // before any search runs.
        mCurrentTabId = host.getCurrentTabTag();
        initDrawer();
    }

    @Override
    protected void onAuthenticatedAction() {
        // no need to do anything here!
    }

    private void addTab(TabHost host, String label, int contentId)
    {
        TabHost.TabSpec spec = host.newTabSpec(label);
        spec.setContent(contentId);
        spec.setIndicator(label);
        host.addTab(spec);
    }

    private void updateLiveHasMore(int size)
    {
        // This is true only when a full page came back. A short or empty page means the results
        // are finished.
        mHasMoreLive = size >= LIVE_VISIBLE_THRESHOLD;
    }

    /**
     * For example, with a page size of 10 a page of 7 items sets this false and the VOD carousel
     * stops asking for more.
     */
    private void updateVodHasMore(int size)
    {
        mHasMoreVod = size >= LIVE_VISIBLE_THRESHOLD;
    }

    /**
     * searchView is assigned in onCreateOptionsMenu, which must have run before this is called.
     */
    private void searchAction(String v)
    {
        // Both counters restart at 0 so a new query pages from its first page.
        mLivePage = mVodPage = 0;
        searchVod(v, LIVE_VISIBLE_THRESHOLD, 0);
        if(!mVodOnly) {
            searchEPG(v, LIVE_VISIBLE_THRESHOLD, 0);
            searchCatchup(v);
        }
        //hide keyboard
        searchView.clearFocus();
    }

    private void searchCatchup(String v) {
    }

    // marks VODs as loading and shows the loading bar if the VOD tab is open.
    private void searchVod(String v, Integer limit, Integer index) {
        // The flag is set before the request so switching to the VOD tab while it runs shows the
        // bar.
        mVodLoading = true;
        if(mCurrentTabId.equals(getVodLabel()))
            mLoadingBar.setVisibility(View.VISIBLE);
        Vod.getService(this).search(v, limit, index).subscribe(items -> {
            mVodLoading = false;
            if(mCurrentTabId.equals(getVodLabel()))
                mLoadingBar.setVisibility(View.GONE);
            // The has-more flag follows the returned page size before the items are appended to
            // the adapter.
            updateVodHasMore(items.size());
            ((CarrouselAdapter) mVodResults.getAdapter()).onLoaded(new ArrayList<PlayableItem>(items));
        }, throwable -> {
            // A failed request clears the loading state but leaves the has-more flag and the
            // already incremented page counter as they were.
            throwable.printStackTrace();
            mVodLoading = false;
            if(mCurrentTabId.equals(getVodLabel()))
                mLoadingBar.setVisibility(View.GONE);
        });
    }

    private void searchEPG(String v, Integer limit, Integer index) {
        // Mirrors searchVod against the live-TV service, using the live tab, flag, counter and
        // carousel.
        mLiveLoading = true;
        if(mCurrentTabId.equals(getLiveLabel()))
            mLoadingBar.setVisibility(View.VISIBLE);
        LiveTv.getService(this).search(v, limit, index).subscribe(items -> {
            mLiveLoading = false;
            if(mCurrentTabId.equals(getLiveLabel()))
                mLoadingBar.setVisibility(View.GONE);
            updateLiveHasMore(items.size());
            ((CarrouselAdapter) mLiveResults.getAdapter()).onLoaded(new ArrayList<PlayableItem>(items));
        }, throwable -> {
            throwable.printStackTrace();
            mLiveLoading = false;
            if(mCurrentTabId.equals(getLiveLabel()))
                mLoadingBar.setVisibility(View.GONE);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Builds the search field from the main menu's search action and clears the toolbar title.
        getMenuInflater().inflate(R.menu.main, menu);
        Toolbar bar = (Toolbar) findViewById(mToolbarId);
        bar.setTitle(null);

        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        // The keyboard shows a search action and does not switch to the full-screen extract editor
        // in landscape.
        searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is stored after the searches start; later lazy pages read it from
                // mSearchQuery.
                searchAction(query);
                mSearchQuery = query;

                // The carousels are re-initialised with empty lists so the new query's results are
                // not appended to the previous ones.
                mLiveResults.init(R.layout.search_list_item, new ArrayList<>(), mLiveListener, mLiveCustomHandler);
                mVodResults.init(R.layout.search_list_item, new ArrayList<>(), mVodListener, mVodCustomHandler);
                mCatchupResults.init(R.layout.search_list_item, new ArrayList<>(), mCatchupListener);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the default behaviour; nothing is searched
                // until submit.
                return false;
            }
        });
        // Submit is requested with the intent's text, so a query passed in is searched as soon as
        // the menu exists.
        searchView.setQuery(getIntent().getStringExtra(QUERY_PROPERTY), true);

        // Expands the field, then clearFocus keeps the keyboard from opening.
        searchView.setIconified(false);
        searchView.clearFocus();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any item passed here must be a ChannelSchedule, as the cast throws ClassCastException
     * otherwise; it opens in LiveTvActivity full screen, flagged as VOD and as coming from search.
     */
    @Override
    public void onClick(PlayableItem object, int type) {
            Intent intent = new Intent(SearchActivity.this, LiveTvActivity.class);
            intent.putExtra("contentId", object.getUri());
            intent.putExtra("is_vod", true);
            intent.putExtra(IS_FROM_SEARCH,true);
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("channel_url", object.getUrl());
            intent.putExtra("channel_id", ((ChannelSchedule)object).getChannelId());
            startActivity(intent);
    }

    /**
     * Live and catch-up results both open the schedule dialog for the item's URI.
     */
    private final PlayableItemInteractable<ChannelSchedule> mLiveListener = new PlayableItemInteractable<ChannelSchedule>() {
        @Override
        public void onClick(ChannelSchedule object, int type) {
            Utils.showChannelScheduleDialog(SearchActivity.this, object.getUri());
        }
    };

    /**
     * VOD results open the asset screen by content id.
     */
    private final PlayableItemInteractable<VodItem> mVodListener = new PlayableItemInteractable<VodItem>() {
        @Override
        public void onClick(VodItem object, int type) {
            Intent intent = new Intent(SearchActivity.this, VodAssetActivity.class);
            intent.putExtra("contentId", object.getContentId());
            startActivity(intent);
        }
    };

    private final PlayableItemInteractable<ChannelSchedule> mCatchupListener = new PlayableItemInteractable<ChannelSchedule>() {
        @Override
        public void onClick(ChannelSchedule object, int type) {
            Utils.showChannelScheduleDialog(SearchActivity.this, object.getUri());
        }
    };
}
