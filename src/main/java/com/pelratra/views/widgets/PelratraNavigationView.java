/*
 * A navigation drawer whose header buttons and generated VOD rows all send clicks to the hosting
 * Context, which must implement View.OnClickListener. On creation it loads the VOD root, the
 * top-level categories and the sub-categories of four named ones. It then rebuilds vod_group from
 * that list. The subscription follows window attachment: detach disposes it, and re-attach reloads
 * only when detach cleared it.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.models.VodItem;
import com.pelratra.network.Vod;
import com.pelratra.voliatv.AuthDrawerActivity;
import com.pelratra.voliatv.R;
import com.pelratra.voliatv.VodActivity;
import com.google.android.material.navigation.NavigationView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PelratraNavigationView extends NavigationView {
    private View mHeaderView;
    private Disposable mVodDisposable;
    /**
     * Each ACTION value is a header view id, so the host can branch on the clicked view's id.
     */
    public static final int NO_ACTION = 0;
    public static final int ACTION_HOME = R.id.nav_home;
    public static final int ACTION_PROFILE = R.id.nav_profile;
    public static final int ACTION_LIVE_TV = R.id.nav_epg;
    public static final int ACTION_VOD = R.id.nav_vod;
    public static final int ACTION_FOOTBALL = R.id.nav_football;
    public static final int ACTION_SETTINGS = R.id.nav_settings;
    public static final int ACTION_HELP = R.id.nav_help;
    public static final int ACTION_LOGOUT = R.id.nav_logout;
    /**
     * Matched exactly against category titles. Only these categories have their children fetched.
     */
    private static final String VOLIA_CINEMA_CATEGORY_NAME = "Воля Сінема";
    private static final String FILMBOX_DEMAND_CATEGORY_NAME = "Filmbox On Demand";
    private static final String DISNEY_CATEGORY_NAME = "Disney";
    private static final String ABC_CATEGORY_NAME = "ABC";
    private static final List<String> CATEGORIES_WITH_SUB_CATEGORIES = Arrays.asList(
            VOLIA_CINEMA_CATEGORY_NAME, FILMBOX_DEMAND_CATEGORY_NAME, DISNEY_CATEGORY_NAME, ABC_CATEGORY_NAME);

    public PelratraNavigationView(Context context) {
        super(context);
        init();
    }

    public PelratraNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PelratraNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Skipped in the layout editor preview, where the context is not the listening activity
        // and no service can be reached.
        if (!isInEditMode()) {
            View.OnClickListener listener = (OnClickListener) getContext();
            mHeaderView = getHeaderView(0);
            mHeaderView.findViewById(ACTION_HOME).setOnClickListener(listener);
            mHeaderView.findViewById(ACTION_PROFILE).setOnClickListener(listener);
            mHeaderView.findViewById(ACTION_LIVE_TV).setOnClickListener(listener);
            mHeaderView.findViewById(ACTION_VOD).setOnClickListener(listener);
            mHeaderView.findViewById(ACTION_FOOTBALL).setOnClickListener(listener);
            mHeaderView.findViewById(ACTION_SETTINGS).setOnClickListener(listener);
            mHeaderView.findViewById(ACTION_HELP).setOnClickListener(listener);
            mHeaderView.findViewById(ACTION_LOGOUT).setOnClickListener(listener);
            loadVodCategories();
        }
    }

    /**
     * Loads the VOD categories as VodActivity does, with the sub-categories of the four named ones,
     * into the VOD menu.
     */
    private void loadVodCategories() {
        Vod vod = Vod.getService(getContext());
        // The root load's items are ignored and only its completion counts. The children of the
        // root (null id) are fetched after it through defer. concatMap fetches the named
        // categories' children one by one, in order, and appends them to a copy of the top-level
        // list. The result is the top-level items followed by the sub-categories, and errors are
        // only printed.
        mVodDisposable = vod.loadRoot().ignoreElements()
                .andThen(Observable.defer(() -> vod.getChildren(null)))
                .flatMap(categories -> Observable.fromIterable(categories)
                        .filter(category -> CATEGORIES_WITH_SUB_CATEGORIES.contains(category.getTitle()))
                        .concatMap(category -> vod.getChildren(category.getContentId()))
                        .collectInto(new ArrayList<>(categories), ArrayList::addAll)
                        .toObservable())
                .subscribe(this::setVodCategories, Throwable::printStackTrace);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already started a load, so the first attach does not start another. A finished load
        // reports itself disposed, so it stays set here and is not repeated on re-attach.
        if (!isInEditMode() && mVodDisposable == null) {
            loadVodCategories();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the field after disposing lets the next attach start a fresh load.
        if (mVodDisposable != null && !mVodDisposable.isDisposed()) {
            mVodDisposable.dispose();
            mVodDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Fills vod_group: a row a category, each sub-category marked and under its category, then
     * favourites and history. A row's id is its content id, so its click reaches the activity as
     * the header buttons' clicks do. It also sets the football category.
     */
    private void setVodCategories(ArrayList<VodItem> mVodCategoryList) {
        // Runs before sub-categories are removed from the list, so every item is checked.
        setFootbolCategoryId(mVodCategoryList);
        ArrayList<VodItem> rows = new ArrayList<>();
        // The loop walks a copy because the list shrinks as sub-categories are placed. For
        // example, [A, B, A1, A2] with A1 and A2 under A gives rows A, A1, A2, B. A1 and A2 are
        // then skipped as outer items because they are gone from the list.
        for (VodItem category : new ArrayList<>(mVodCategoryList)) {
            // a sub-category already listed under its category
            if (!mVodCategoryList.contains(category) || category.getContentType() != VodItem.VodItemTypes.Category) {
                continue;
            }
            addNotNullVodItem(category, rows);
            for (VodItem item : new ArrayList<>(mVodCategoryList)) {
                if (category.getContentId().equals(item.getParentId()) && item.getContentType() == VodItem.VodItemTypes.Category) {
                    setVodItemTitlePrefix(mVodCategoryList, item);
                    addNotNullVodItem(item, rows);
                }
            }
        }
        ViewGroup group = mHeaderView.findViewById(R.id.vod_group);
        // Clears earlier rows so a repeat load does not duplicate them.
        group.removeAllViews();
        for (VodItem category : rows) {
            // A content id must parse as an int because it becomes the row's view id.
            addVodRow(group, Integer.parseInt(category.getContentId()), category.getTitle());
        }
        // These ids share the view id space with the content ids above.
        addVodRow(group, VodActivity.OPTION_FAVOURITES, getContext().getString(R.string.label_favourites));
        addVodRow(group, VodActivity.OPTION_HISTORY, getContext().getString(R.string.label_history));
    }

    private void addVodRow(ViewGroup group, int id, String title) {
        TextView row = new TextView(getContext(), null, 0, R.style.DrawerVodRow);
        row.setId(id);
        row.setText(title);
        row.setOnClickListener((OnClickListener) getContext());
        group.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setFootbolCategoryId(ArrayList<VodItem> mVodCategoryList) {
        for (VodItem item : mVodCategoryList) {
            // Needs both the title and one of the two ids to match. The last match wins, and with
            // no match the static id is left as it was.
            if (item.getTitle().equals("Футбол+")
                    && (item.getContentId().equals("204237") || item.getContentId().equals("204236"))) {
                AuthDrawerActivity.FOOTBALL_CATEGORY_ID = item.getContentId();
            }
        }
    }

    private void setVodItemTitlePrefix(ArrayList<VodItem> vodItemList, VodItem vodItem) {
        if (vodItem != null) {
            // The prefix indents the row with a bullet. Removing the item marks it as placed under
            // its parent.
            vodItem.setPrefix("    \u2022 ");
            vodItemList.remove(vodItem);
        }
    }

    private void addNotNullVodItem(VodItem vodItem, ArrayList<VodItem> vodItemList) {
        if (vodItem != null) {
            vodItemList.add(vodItem);
        }
    }
}
