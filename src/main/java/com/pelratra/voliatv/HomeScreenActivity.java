/*
 * Builds the home screen: a rotating banner carousel, two horizontal VOD rows, and a three-tab
 * pager of live channels (all, favourites, recent). onCreate wires the views and chooses VOD
 * category ids from the server address, then starts asynchronous loads whose callbacks fill each
 * adapter when data arrives. The channel load creates SectionsPagerAdapter and sets
 * mChannelsLoaded, which gates scrollCenter, while onResume reloads banners and refreshes the
 * three tab pages. Banner callbacks keep mBannerUrls in step with the carousel so that an
 * unchanged banner list does not restart it. Clicking a channel or VOD item opens LiveTvActivity,
 * VodAssetActivity, VodActivity or an info dialog.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.fragments.ProfileFragment;
import com.pelratra.fragments.VodItemInfo;
import com.pelratra.managers.BannerManager;
import com.pelratra.managers.AccountsManager;
import com.pelratra.managers.ChannelHistory;
import com.pelratra.managers.FavouritesManager;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.BannerAd;
import com.pelratra.models.Channel;
import com.pelratra.models.PlayableItem;
import com.pelratra.models.VodItem;
import com.pelratra.network.BaseServer;
import com.pelratra.network.LiveTv;
import com.pelratra.network.Vod;
import com.pelratra.network.Thumbnail;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.utils.Utils;
import com.pelratra.views.adapters.CarrouselAdapter;
import com.pelratra.views.adapters.SmoothLinearLayoutManager;
import com.pelratra.views.widgets.PelratraCarouselView;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.v2.ui.views.carousel.CarouselView;
import com.pelratra.v2.ui.views.carousel.ImageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.Disposable;
import rx.functions.Action1;

/**
 * The onClick implemented below handles VodItem clicks: Asset items open a VodItemInfo dialog, and
 * every other content type opens VodActivity.
 */
public class HomeScreenActivity extends AuthDrawerActivity implements PlayableItemInteractable<VodItem> {
    public static final String ACTIVITY_TAG = "HomeScreenActivity";
    /**
     * Counts back presses inside the current 5-second window. A count of 2 sends the user to the
     * launcher, and the count then returns to 0.
     */
    private int backPressed = 0;
    /**
     * URLs of the banners now shown, in carousel order. Each new banner list is compared against
     * it, and its size restores the page count after a configuration change.
     */
    private List<String> mBannerUrls = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private RecyclerView mVODCarrousel;
    private RecyclerView mNewVodCarrousel;
    private CarouselView mAdvertisingCarrousel;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private SearchView mSearchView;
    /**
     * Last text typed into any tab's search field. It is shared by all three pages, so a page
     * instantiated later starts with the same filter.
     */
    private String mCurrentSearchQuery;
    /**
     * Becomes true only after the channel list has loaded; until then scrollCenter does nothing.
     */
    private boolean mChannelsLoaded;
    /**
     * URL of the last banner the user clicked, or null if none was clicked. It is logged when
     * banner loading fails.
     */
    private String loadedBannerUrl;
    /**
     * The live banner subscription. It is disposed before each re-subscribe and in onDestroy.
     */
    private Disposable mBannerSubscription;
    /**
     * Category ids for the two VOD rows. They are null until onCreate assigns them, and
     * loadRecommended and loadNew read them.
     */
    public static String RECOMMENDED_ID;
    public static String NEW_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Button profile = (Button) findViewById(R.id.bt_fr);
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProfile();
            }
        });
        initDrawer();
        // Production servers use different VOD category ids
        String app_server = BaseServer.getServer();
        // Both ids are chosen by the same host test: a server address that matches any of the four
        // listed hosts gets the first id, and any other address gets the second. The test is
        // repeated on the next line, so the two lines must be changed together.
        RECOMMENDED_ID = app_server.contains("mobile.tvservice.example") || app_server.contains("ott.tvservice.example") || app_server.contains("203.0.113.26") || app_server.contains("203.0.113.29") ? "6107597" : "4357352";
        NEW_ID = app_server.contains("mobile.tvservice.example") || app_server.contains("ott.tvservice.example") || app_server.contains("203.0.113.26") || app_server.contains("203.0.113.29") ? "6076880" : "4360305";
        // A launch intent that carries the "unhandledException" extra shows the generic error
        // dialog.
        checkIsFromException();

        mViewPager = (ViewPager) findViewById(R.id.container);

        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        LinearLayoutManager verticalLayoutManager
                = new SmoothLinearLayoutManager(this);
        verticalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mAdvertisingCarrousel = (CarouselView) findViewById(R.id.rv_advertising);
        mAdvertisingCarrousel.setSlideInterval(3000);


        mNewVodCarrousel = (RecyclerView) findViewById(R.id.new_vod_carrousel);
        // The layout may lack this row, so it is set up only if found; loadNew makes the same
        // check.
        if(mNewVodCarrousel != null) {
            mNewVodCarrousel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Clicking a card opens VodAssetActivity with the item's contentId and logs a
            // click_carrousel_video analytics event.
            CarrouselAdapter mAdapter = new CarrouselAdapter(new PlayableItemInteractable<VodItem>() {
                @Override
                public void onClick(VodItem object, int action) {
                    Intent intent = new Intent(HomeScreenActivity.this, VodAssetActivity.class);
                    intent.putExtra("contentId", object.getContentId());
                    startActivity(intent);
                    setFireBaseAnalytics("click_carrousel_video", String.valueOf(object.getContentId()));
                }
            }, R.layout.channel_car_item);
            mNewVodCarrousel.setAdapter(mAdapter);
        }

        // Unlike the new-VOD row, this row has no null check, so the layout must contain it.
        mVODCarrousel = (RecyclerView) findViewById(R.id.recommended_vod);
        mVODCarrousel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CarrouselAdapter mAdapter = new CarrouselAdapter(new PlayableItemInteractable<VodItem>() {
            @Override
            public void onClick(VodItem object, int action) {
                Intent intent = new Intent(HomeScreenActivity.this, VodAssetActivity.class);
                intent.putExtra("contentId", object.getContentId());
                startActivity(intent);
                setFireBaseAnalytics("click_carrousel_video", String.valueOf(object.getContentId()));
            }
        }, R.layout.channel_car_item);
        mVODCarrousel.setAdapter(mAdapter);



        // The loads start after the adapters are attached because their callbacks cast
        // getAdapter() to CarrouselAdapter.
        addVodCarrousels();
        loadData();
        checkIsFromNotification();

        // Hide the bottom bar while the soft keyboard is open
        final View activityRootView = findViewById(R.id.scroll_view);
        // Treats a large gap between the root view height and the scroll view height as an open
        // soft keyboard, and hides the bottom holder while it lasts. For example, with a 1920px
        // root, a 1100px scroll view and 200dp equal to 600px, the gap is 820 > 600, so the holder
        // is hidden.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > Utils.dpToPx(Utils.isTablet(HomeScreenActivity.this) ? 400 : 200, HomeScreenActivity.this)) {
                    HomeScreenActivity.this.findViewById(R.id.rl_bottom_holder).setVisibility(View.GONE);
                } else {
                    HomeScreenActivity.this.findViewById(R.id.rl_bottom_holder).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void checkIsFromNotification() {
        Intent intent = getIntent();
        // A "notification" extra opens the channel schedule dialog for the string it carries.
        if (intent.getExtras() != null && intent.getExtras().containsKey("notification")) {
            Utils.showChannelScheduleDialog(this, intent.getExtras().getString("notification"));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The page count is set again from mBannerUrls, and the view is re-centred for the new
        // orientation.
        mAdvertisingCarrousel.setPageCount(mBannerUrls.size());
        scrollCenter();
    }

    private void addVodCarrousels() {
        loadRecommended();
        loadNew();
    }

    private void rootLoaded(ArrayList<VodItem> vodItems) {
        for (int i = 0; i < vodItems.size(); i++) {
            if (vodItems.get(i).getTitle().equals("Воля Сінема")) {

            }
        }
    }

    private void loadData() {
        // On success the pager is built from the channel list. An offscreen limit of 2 with three
        // pages keeps pages 0–2 instantiated, which refresh() relies on because it reads mPages at
        // every position. On failure the error is only printed and mChannelsLoaded stays false.
        LiveTv.getService(this).loadChannels().subscribe(channels -> {
            mSectionsPagerAdapter = new SectionsPagerAdapter(channels);
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            mChannelsLoaded = true;
            scrollCenter();
        }, Throwable::printStackTrace);
    }

    private void loadRecommended() {
        // Fetches the children of RECOMMENDED_ID and hands them to the row's adapter. An error is
        // only printed, which leaves the row unchanged.
        Vod.getService(this).getChildren(RECOMMENDED_ID).subscribe(items -> ((CarrouselAdapter) mVODCarrousel.getAdapter()).setItems(Utils.castArray(items)), Throwable::printStackTrace);
    }

    private void loadNew() {
        // Runs only when the optional new-VOD row exists, and loads the children of NEW_ID the
        // same way.
        if (mNewVodCarrousel != null)
            Vod.getService(this).getChildren(NEW_ID).subscribe(items -> ((CarrouselAdapter) mNewVodCarrousel.getAdapter()).setItems(Utils.castArray(items)), Throwable::printStackTrace);
    }

    private void loadBanner() {
        // Disposing the previous subscription keeps repeated onResume calls from stacking banner
        // callbacks.
        if (mBannerSubscription != null)
            mBannerSubscription.dispose();
        // The method references adapt the Action1 callbacks to the consumer types that subscribe
        // expects.
        mBannerSubscription = BannerManager.getInstance(this).getBanners().subscribe(getOnBannersLoadedAction()::call, getOnBannerLoadingErrorAction()::call);
    }

    private void scrollCenter() {
        // Acts only in landscape and only once channels have loaded. The scroll is posted so that
        // it runs after pending layout: it jumps to the top, then smooth-scrolls by the carousel's
        // bottom edge so the banners move out of view and the channel tabs fill the screen.
        if (!Utils.isPortrait(this) && mChannelsLoaded) {
            final NestedScrollView sw = (NestedScrollView) findViewById(R.id.scroll_view);
            if (sw != null) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        sw.scrollTo(0, 0);
                        sw.smoothScrollTo(0, mAdvertisingCarrousel.getBottom());
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerSubscription != null)
            mBannerSubscription.dispose();
        // On destroy the thumbnail cache is cleared and a garbage collection is requested.
        Thumbnail.clearCache();
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banners are reloaded on every resume, and the tab contents are rebuilt because
        // favourites and history can change while the screen is away.
        scrollCenter();
        loadBanner();
        if (this.mViewPager != null && this.mSectionsPagerAdapter != null) {
            this.mSectionsPagerAdapter.refresh();
            if (mTabLayout != null) {
                AccountsManager am = AccountsManager.getInstance(this);
                int lst = am.getLastSelectedTab();
                // The stored tab index must be 0–2, because getTabAt returns null outside the
                // three tabs.
                mTabLayout.getTabAt(lst).select();

                // Takes the cached page view for the selected tab, then empties and unfocuses its
                // search field so that focus goes back to the tabs.
                View child = mSectionsPagerAdapter.mPages[lst];
                androidx.appcompat.widget.SearchView mSearchView = (androidx.appcompat.widget.SearchView) child.findViewById(R.id.sv_main);
                if (mSearchView != null) {
                    mSearchView.setQuery("", false);
                    mSearchView.clearFocus();
                    mTabLayout.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onAuthenticatedAction() {
        // Once authentication succeeds, the launch intent's channel extras are handled.
        authenticatedAction(getIntent());
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Each press adds one and schedules its own reset 5 seconds later. For example,
            // presses at 0s and 3s reach 2 and go home. A press at 0s followed by one at 6s toasts
            // twice, because the count reset at 5s.
            backPressed++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = 0;
                }
            }, 5000);
            if (backPressed == 1) {
                Toast.makeText(this, getString(R.string.exit_message), Toast.LENGTH_SHORT).show();
            }

            if (backPressed == 2) {
                backPressed = 0;
                // Starting the launcher's home intent sends this task to the background instead of
                // finishing the activity.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // A single intent serves every submit, and its "textToSearch" extra is overwritten each
        // time.
        final Intent intent = new Intent(this, SearchActivity.class);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        // The keyboard shows a search action and does not switch to the fullscreen extract editor.
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // On phones the logo is hidden while the search field is open and shown again on close.
        // Returning false lets the default close behaviour run.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if(!Utils.isTablet(HomeScreenActivity.this)) {
                    View iv_logo = findViewById(R.id.iv_logo);
                    if (iv_logo != null) {
                        iv_logo.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFireBaseSearchAnalytics("click_on_icon_search");
                if(!Utils.isTablet(HomeScreenActivity.this)) {
                    View iv_logo = findViewById(R.id.iv_logo);
                    if (iv_logo != null) {
                        iv_logo.setVisibility(View.GONE);
                    }
                }
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // The submitted text opens SearchActivity; returning true marks the submit as
                // handled.
                intent.putExtra("textToSearch", text);
                mSearchView.clearFocus();
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does nothing here; only a submit starts a search.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void startProfile() {
        Utils.showDialogFragment(new ProfileFragment(), "profileDialog", this);
    }

    private void authenticatedAction(Intent authenticatedIntent) {
        // Playback starts only when the extras contain both channel_url and is_fullscreen;
        // otherwise nothing happens. All extras are copied onto the LiveTvActivity intent, and the
        // two keys are then removed from the source intent so that a later call on the same intent
        // does not start playback again.
        if (authenticatedIntent.getExtras() != null && authenticatedIntent.getExtras().containsKey("channel_url")) {
            Intent intent = new Intent(this, LiveTvActivity.class);
            Bundle extras = authenticatedIntent.getExtras();
            if (extras.containsKey("channel_url")) {
                intent.putExtra("channel_url", extras.getString("channel_url"));
                if (extras.containsKey("is_fullscreen")) {
                    intent.putExtra("is_fullscreen", extras.getBoolean("is_fullscreen"));
                    intent.putExtras(extras);
                    authenticatedIntent.removeExtra("channel_url");
                    authenticatedIntent.removeExtra("is_fullscreen");
                    Utils.startActivity(this, intent);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is acted on only when the session is already authenticated.
        if (BaseServer.isAuthenticated())
            authenticatedAction(intent);
    }

    @Override
    public void onClick(VodItem item, int action) {
        VodItem.VodItemTypes type = item.getContentType();
        if (type == VodItem.VodItemTypes.Asset) {
            // The tag check keeps repeated clicks from stacking several info dialogs.
            if (!Utils.dialogFragmentShown(this, "VodItemInfo")) {
                VodItemInfo dialog = VodItemInfo.newInstance(item.getUriId());
                Utils.showDialogFragment(dialog, "VodItemInfo", this);
            }
        } else {
            Intent intent = new Intent(this, VodActivity.class);
            intent.putExtra("contentId", item.getUriId());
            startActivity(intent);
        }
    }

    private Action1<List<BannerAd>> getOnBannersLoadedAction() {
        return new Action1<List<BannerAd>>() {
            @Override
            public void call(final List<BannerAd> bannerAds) {
                final int size = bannerAds.size();
                // An empty banner list is ignored and the current banners stay.
                if (size == 0)
                    return;

                // Skip reloading when the banner list has not changed
                int same = 0;
                // Counts positions whose URL is unchanged, but only when the sizes match. For
                // example, old [a,b] against new [a,b] gives 2 == 2, so nothing changes, while old
                // [a,b] against new [a,c] gives 1, so the banners reload.
                if (size == mBannerUrls.size()) {
                    for (int i = 0; i < size; i++) {
                        if (TextUtils.equals(mBannerUrls.get(i), bannerAds.get(i).getUrl()))
                            same++;
                    }
                }
                if (same == size)
                    return;

                mBannerUrls.clear();
                for (int i = 0; i < size; i++) {
                    mBannerUrls.add(bannerAds.get(i).getUrl());
                }
                // The carousel is paused and emptied, the new image listener is installed, and the
                // page count returns to size only after that.
                mAdvertisingCarrousel.pauseCarousel();
                mAdvertisingCarrousel.setPageCount(0);
                mAdvertisingCarrousel.setImageListener(new ImageListener() {
                    @Override
                    public void setImageForPosition(final int position, final ImageView imageView) {
                        ViewGroup.LayoutParams lp;
                        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setAdjustViewBounds(true);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setFireBaseAnalytics("click_banner", String.valueOf(position));

                                loadedBannerUrl = String.valueOf(bannerAds.get(position).getUrl());

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAds.get(position).getUrl()));
                                startActivity(intent);
                            }
                        });
                        if (imageView.getDrawable() != null) {
                            // The drawable is cast to BitmapDrawable, and its old bitmap is
                            // recycled before the new one is set.
                            Bitmap oldBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                            if (oldBitmap != null)
                                oldBitmap.recycle();
                        }
                        Bitmap newBitmap = Utils.scaleToFitWidth(bannerAds.get(position).getImage(), Utils.getDisplayMetrics(HomeScreenActivity.this).widthPixels);
                        mAdvertisingCarrousel.getLayoutParams().height = newBitmap.getHeight();
                        mAdvertisingCarrousel.requestLayout();
                        imageView.setImageBitmap(newBitmap);
                        scrollCenter();
                    }
                });
                mAdvertisingCarrousel.setPageCount(size);
            }
        };
    }

    private Action1<Throwable> getOnBannerLoadingErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(HomeScreenActivity.this, getString(R.string.error_loading_banners), Toast.LENGTH_SHORT).show();
                // The failure is logged under "bannerTimeout" together with the last clicked
                // banner URL.
                LoggingUtils.logSettings(HomeScreenActivity.this, "bannerTimeout", loadedBannerUrl);
            }
        };
    }

    private void checkIsFromException() {

        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("unhandledException") != null) {
            Utils.showDefaultAlertDialog(HomeScreenActivity.this, getString(R.string.error_generic));
        }

    }

    /**
     * Serves three fixed pages over one channel list: page 0 shows all channels, page 1 the
     * favourites and page 2 the history. mPages caches each page view by position so that
     * refresh() can update the pages in place.
     */
    private class SectionsPagerAdapter extends PagerAdapter {

        private final ArrayList<Channel> mChannels;
        /**
         * The length matches getCount(), and an entry stays null until its page is instantiated.
         */
        private final View[] mPages = new View[3];

        public SectionsPagerAdapter(ArrayList<Channel> channels) {
            super();
            mChannels = channels;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            LayoutInflater inflater = getLayoutInflater();
            // The page is inflated without a parent, added to the container, and cached in mPages
            // under its position.
            View layout = inflater.inflate(R.layout.home_tab_root_content, null);
            container.addView(layout);
            mPages[position] = layout;
            final PelratraCarouselView rv_channels = (PelratraCarouselView) layout.findViewById(R.id.rv_home_tab);
            final androidx.appcompat.widget.SearchView sv = (androidx.appcompat.widget.SearchView) layout.findViewById(R.id.sv_main);
            rv_channels.hasFilter(true);
            // Each text change stores the query in the shared field and filters this page's
            // adapter. Submit is consumed without doing anything.
            sv.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    mCurrentSearchQuery = newText;
                    ((CarrouselAdapter) rv_channels.getAdapter()).getFilter().filter(newText);
                    return true;
                }
            });

            // Re-applying the shared query passes through onQueryTextChange, so a newly created
            // page starts filtered.
            if (!TextUtils.isEmpty(mCurrentSearchQuery)) {
                sv.setQuery(mCurrentSearchQuery, true);
            }

            // The field is expanded but left unfocused so the keyboard does not open, and focus
            // goes to the tabs.
            if (sv.isIconified())
                sv.setIconified(false);
            sv.clearFocus();
            mTabLayout.requestFocus();
            ArrayList<PlayableItem> items = new ArrayList<>();
            // Any position above 2 gets an empty list.
            if (position == 0) {
                items = Utils.castArray(mChannels);
            } else if (position == 1) {
                items = Utils.castArray(getFavourites());
            } else if (position == 2) {
                items = Utils.castArray(getHistory());
            }

            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(HomeScreenActivity.this);
            verticalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            verticalLayoutManager.setReverseLayout(false);
            rv_channels.setLayoutManager(verticalLayoutManager);
            // Clicking a channel logs a click_chanel event and opens LiveTvActivity fullscreen
            // with the channel URL and its encryption flag.
            rv_channels.init(R.layout.home_channel_car_item, items, new PlayableItemInteractable<PlayableItem>() {
                @Override
                public void onClick(PlayableItem i, int action) {
                    setFireBaseAnalytics("click_chanel", String.valueOf(i.getContentId()));
                    Intent intent = new Intent(HomeScreenActivity.this, LiveTvActivity.class);
                    intent.putExtra("channel_url", i.getUrl());
                    intent.putExtra("is_encrypted", i.isEncrypted());
                    intent.putExtra("is_fullscreen", true);
                    startActivity(intent);
                }
            });

            if (position == 0) {
                // On the all-channels page the list scrolls to the most recent channel in
                // ChannelHistory. For example, a top id at index 7 scrolls to 7, while an id not
                // in the list scrolls to 0.
                String channelId = ChannelHistory.getInstance(HomeScreenActivity.this).getTop();
                if (channelId != null) {
                    int pos = 0;
                    for (int j = 0; j < items.size(); j++) {
                        PlayableItem item = items.get(j);
                        if (item.getContentId().equals(channelId)) {
                            pos = j;
                            break;
                        }
                    }
                    rv_channels.scrollToPosition(pos);
                }
            }

            return layout;
        }

        public ArrayList<Channel> getFavourites() {
            // Keeps the channels whose contentId FavouritesManager reports as favourite, in
            // mChannels order. The result is an empty list when there are none.
            FavouritesManager fm = FavouritesManager.getInstance(HomeScreenActivity.this);
            ArrayList<Channel> favs = new ArrayList<>();
            for (int i = 0; i < mChannels.size(); i++) {
                if (fm.getFavourite(mChannels.get(i).getContentId()))
                    favs.add(mChannels.get(i));
            }
            return favs;
        }

        private void refreshForPosition(int position) {
            // This needs all three page views to already be instantiated.
            View v = mPages[position];
            PelratraCarouselView rv_channels = (PelratraCarouselView) v.findViewById(R.id.rv_home_tab);
            ArrayList<PlayableItem> items = new ArrayList<>();
            if (position == 0) {
                items = Utils.castArray(mChannels);
            } else if (position == 1) {
                items = Utils.castArray(getFavourites());
            } else if (position == 2) {
                items = Utils.castArray(getHistory());
            }
            rv_channels.setItems(items);
        }

        public void refresh() {
            refreshForPosition(0);
            refreshForPosition(1);
            refreshForPosition(2);
        }

        public ArrayList<Channel> getHistory() {
            // The recent tab is derived from the same mChannels list through Utils.getHistory.
            return Utils.getHistory(mChannels);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its layout view, so a plain identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container, but its mPages entry is kept.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles match the page order used in instantiateItem; any other position gets null.
            switch (position) {
                case 0:
                    return getResources().getString(R.string.label_all_channels);
                case 1:
                    return getResources().getString(R.string.label_favourites);
                case 2:
                    return getResources().getString(R.string.label_recent);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

    }
}
