/*
 * Full-screen popup with three tabs (all channels, favourites, history). Each tab is a grid backed
 * by its own FavouritesFilterableAdapter type, and one search box filters all three. init builds
 * the window, the tabs and the adapters, and must run before the other methods. showPopup opens
 * the window and refills all three lists from LiveTv's loaded channels each time. Picking an item
 * in any tab forwards it to the hosting activity and closes the popup.
 */
package com.pelratra.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Channel;
import com.pelratra.network.LiveTv;
import com.pelratra.utils.Utils;
import com.pelratra.views.adapters.PelratraBaseAdapter;
import com.pelratra.views.adapters.FavouritesFilterableAdapter;
import com.pelratra.voliatv.R;
import com.pelratra.voliatv.ToolbarPlayerActivity;

import java.util.ArrayList;

public class FavouritesPopupView extends BasePopupViewHolder {

    private PelratraRecycler mAllChannels;
    private PelratraRecycler mFavourites;
    private PelratraRecycler mHistory;

    /**
     * One list object is handed to all three recyclers; it is cleared and refilled on each
     * showPopup.
     */
    private final ArrayList<Channel> mChannels = new ArrayList<>();
    private SearchView mSearchView;

    public FavouritesPopupView(Activity context) {
        super(context);
    }

    private GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(mContext, getColumnCount());
    }

    /**
     * The adapter's own click type is replaced with 2 before forwarding. The host activity must
     * implement PlayableItemInteractable.
     */
    private PelratraBaseAdapter getAdapter(FavouritesFilterableAdapter.FilterableType type) {
        return new FavouritesFilterableAdapter(new PlayableItemInteractable() {
            @Override
            public void onClick(Object item, int type) {
                ((PlayableItemInteractable)mContext).onClick(item, 2);
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        }, type);
    }

    /**
     * Screen width divided by the logo width, with integer division. Example: 1920 px / 300 px
     * gives 6 columns. A logo wider than the screen gives 0, which GridLayoutManager rejects.
     */
    private int getColumnCount() {
        return Utils.getDisplayMetrics(mContext).widthPixels / mContext.getResources().getDimensionPixelSize(R.dimen.vod_item_logo_width);
    }

    private View getTabIndicator(Context context, int image) {
        View view = LayoutInflater.from(context).inflate(R.layout.favorites_tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        imageView.setImageResource(image);
        return view;
    }

    @Override
    public void init() {
        final View popupView = getPopupView(R.layout.favourites_overlay);

        int height = Utils.getDisplayMetrics(mContext).heightPixels;

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(popupView);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);

        mSearchView = (SearchView) popupView.findViewById(R.id.sv_filter);
        mSearchView.clearFocus();
        // Both calls keep the search field expanded instead of collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            // Every text change filters all three adapters with the same text, so switching tabs
            // keeps the current query's results.
            @Override
            public boolean onQueryTextChange(String s) {
                ((FavouritesFilterableAdapter) mAllChannels.getAdapter()).getFilter().filter(s);
                ((FavouritesFilterableAdapter) mFavourites.getAdapter()).getFilter().filter(s);
                ((FavouritesFilterableAdapter) mHistory.getAdapter()).getFilter().filter(s);

                return false;
            }
        });

        View close = popupView.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                mSearchView.clearFocus();
            }
        });
        final TabHost host = (TabHost) popupView.findViewById(R.id.tabHost);
        host.setup();
        // Once all three indicators exist, each is reset to transparent so only the selected tab
        // keeps the orange background. Calls made while fewer than three tabs exist skip the
        // reset.
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                if (host.getTabWidget().getChildCount() == 3) {
                    for (int i = 0; i < 3; i++) {
                        host.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                View view = host.getCurrentTabView();
                view.setBackground(mContext.getResources().getDrawable(R.drawable.orange_background));
            }
        });

        // Tab tags are the localised labels, and each tab's content is a recycler id from the
        // overlay layout.
        TabHost.TabSpec allChannels = host.newTabSpec(mContext.getString(R.string.label_all_channels));
        allChannels.setContent(R.id.rv_all_channels);
        allChannels.setIndicator(getTabIndicator(mContext, R.drawable.ic_movie_white_36dp));
        host.addTab(allChannels);

        TabHost.TabSpec favourites = host.newTabSpec(mContext.getString(R.string.label_favourites));
        favourites.setContent(R.id.rv_favourites);
        favourites.setIndicator(getTabIndicator(mContext, R.drawable.ic_star_white_24dp));
        host.addTab(favourites);

        TabHost.TabSpec history = host.newTabSpec(mContext.getString(R.string.label_history));
        history.setContent(R.id.rv_history);
        history.setIndicator(getTabIndicator(mContext, R.drawable.ic_history_white_36dp));
        host.addTab(history);

        mAllChannels = (PelratraRecycler) popupView.findViewById(R.id.rv_all_channels);
        mFavourites = (PelratraRecycler) popupView.findViewById(R.id.rv_favourites);
        mHistory = (PelratraRecycler) popupView.findViewById(R.id.rv_history);
        // Each tab gets a separate adapter instance, differing only in its filter type.
        mAllChannels.setAdapter(getAdapter(FavouritesFilterableAdapter.FilterableType.All));
        mFavourites.setAdapter(getAdapter(FavouritesFilterableAdapter.FilterableType.Favourites));
        mHistory.setAdapter(getAdapter(FavouritesFilterableAdapter.FilterableType.History));

        // initLayouts gives each grid a new layout manager with the column count for the current
        // display width; because it is public, it can be run again to recompute columns.
        initLayouts();
    }

    public void initLayouts() {
        mAllChannels.setLayoutManager(getGridLayoutManager());
        mFavourites.setLayoutManager(getGridLayoutManager());
        mHistory.setLayoutManager(getGridLayoutManager());
    }

    /**
     * The same id goes to all three adapters; init must have run.
     */
    public void setCurrentContentId(String contentId) {
        ((FavouritesFilterableAdapter) mAllChannels.getAdapter()).setCurrentChannelId(contentId);
        ((FavouritesFilterableAdapter) mFavourites.getAdapter()).setCurrentChannelId(contentId);
        ((FavouritesFilterableAdapter) mHistory.getAdapter()).setCurrentChannelId(contentId);
    }

    public void showPopup() {
        // The query is cleared without submitting it, so each opening starts unfiltered.
        mSearchView.setQuery("", false);
        ToolbarPlayerActivity activity = (ToolbarPlayerActivity) mContext;
        activity.hideShowMenu(false);
        mPopupWindow.showAtLocation(activity.getOverlayAnchorView(), Gravity.CENTER,0,0);

        // the channels loaded for live TV, which nothing else hands to the popup
        mChannels.clear();
        // Items are set before each adapter's onShow runs, so onShow sees the fresh list.
        mChannels.addAll(LiveTv.getLoadedChannels());
        mAllChannels.setItems(mChannels);
        mFavourites.setItems(mChannels);
        mHistory.setItems(mChannels);

        ((FavouritesFilterableAdapter)mAllChannels.getAdapter()).onShow();
        ((FavouritesFilterableAdapter)mFavourites.getAdapter()).onShow();
        ((FavouritesFilterableAdapter)mHistory.getAdapter()).onShow();

        mAllChannels.requestFocus();
        mFavourites.requestFocus();
        mHistory.requestFocus();

        // Focus leaves the search box and the soft keyboard is hidden, so the popup opens without
        // starting text entry.
        mSearchView.clearFocus();

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }
}
