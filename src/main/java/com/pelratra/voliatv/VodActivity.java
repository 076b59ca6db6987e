/*
 * Shows a video-on-demand catalogue in one VodItemsFragment, starting from the root list and
 * drilling into categories as they are clicked. selectVodItem and showPreviousFragment keep
 * mSelectedSubCategories and the mParentIds stack in step, so the back key or a rightward swipe
 * returns to the previous category. A toolbar popup swaps the list for watch history or
 * favourites, and flags remember that choice so onResume reloads the same list. loadVod must run
 * before the list-filling methods, because it creates or finds the fragment they write into.
 * Search submissions go to SearchActivity, and non-category items open VodAssetActivity.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentManager;

import com.pelratra.fragments.VodItemsFragment;
import com.pelratra.managers.FavouritesManager;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.managers.VodHistory;
import com.pelratra.models.VodItem;
import com.pelratra.network.Vod;
import com.pelratra.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

public class VodActivity extends AuthDrawerActivity implements PlayableItemInteractable<VodItem> {

    public static Integer THRESHOLD = 13;

    /**
     * These codes double as pseudo content ids: loadVod and onResume compare their string forms,
     * "1337" and "2338", against the content id.
     */
    public static final int OPTION_HISTORY = 1337;
    public static final int OPTION_FAVOURITES = 2338;


    /**
     * X position of the last ACTION_DOWN, kept until the matching ACTION_UP to measure a swipe.
     */
    private float mXStart;
    private static final int MIN_DISTANCE = 150;

    /**
     * Content ids of the categories above the current one, most recent on top; each entry is
     * pushed by selectVodItem and popped by onBackPressed.
     */
    private Stack<String> mParentIds;
    private PopupWindow mAdditionalGridOptionsPopup;
    private LinearLayout mFragmentsHolder;
    private VodItemsFragment mVodCarouselFragment;
    private boolean mHistorySelected;
    private boolean mFavouritesSelected;
    private String mVendorId;
    private Toolbar mToolbar;
    private TextView mTitle;
    /**
     * Category currently shown; null until the first category is selected, and reset to null if a
     * popped id is not found.
     */
    private VodItem mSelectedSubCategories;

    public VodActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        mFragmentsHolder = (LinearLayout) findViewById(R.id.rl_fragment_holder);

        mParentIds = new Stack<>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        mToolbar = (Toolbar) findViewById(mToolbarId);
        setSupportActionBar(mToolbar);
        mTitle = (TextView) findViewById(R.id.tv_title);
        initDrawer();

    }

    private void setVodTitle(CharSequence title) {
        mTitle.setText(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdditionalGridOptionsPopup != null && mAdditionalGridOptionsPopup.isShowing()) {
            mAdditionalGridOptionsPopup.dismiss();
        }
    }

    /**
     * The content id is null for the root, "2338" for favourites, "1337" for history, or a
     * category id.
     */
    private void loadVod(final String contentId) {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is looked up by tag first, so a fragment the system restored is reused
        // rather than added a second time.
        mVodCarouselFragment = (VodItemsFragment) fm.findFragmentByTag("VodItemsFragment");

        if (mVodCarouselFragment == null) {
            mVodCarouselFragment = VodItemsFragment.newInstance(true);
            fm.beginTransaction()
                    .add(mFragmentsHolder.getId(), mVodCarouselFragment, "VodItemsFragment")
                    .commitAllowingStateLoss();
        }

        // The two pseudo ids switch the list here. A category id reaches the fragment through
        // selectVodItem: from onClick, or below when this screen opens on it (the drawer's rows
        // and its Football entry).
        if (contentId == null) {
            // ignoreElements followed by a deferred getChildren means the root children are
            // requested only after loadRoot completes, and a loadRoot error skips that request.
            Vod.getService(this).loadRoot().ignoreElements()
                    .andThen(Observable.defer(() -> Vod.getService(this).getChildren(null)))
                    .subscribe(this::rootLoaded, Throwable::printStackTrace);
        } else if ("2338".equals(contentId)) {
            selectFavourites();
        } else if ("1337".equals(contentId)) {
            selectHistory();
        } else if (mSelectedSubCategories == null) {
            Vod.getService(this).getById(contentId).subscribe(category -> {
                selectVodItem(category);
                setVodTitle(category.getTitle());
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Looks the fragment up by tag when the async result arrives, rather than using the field.
     */
    private void rootLoaded(ArrayList<VodItem> vodItems) {
        FragmentManager fm = getSupportFragmentManager();
        ((VodItemsFragment) fm.findFragmentByTag("VodItemsFragment")).setItems(vodItems);
    }

    @Override
    public void onBackPressed() {
        // An empty stack means the screen is at the top level, so the default back handling
        // applies.
        if (mParentIds.empty()) {
            super.onBackPressed();
        } else {
            String newContentId = mParentIds.pop();
            showPreviousFragment(newContentId);
        }
    }

    /**
     * Does not push onto mParentIds, so going back does not create a new history entry; an id
     * missing from the Vod lookup leaves the selection null and the list unchanged.
     */
    private void showPreviousFragment(String newContentId) {
        VodItem selected = Vod.getByContentId(newContentId);
        mSelectedSubCategories = selected;
        if (selected != null) {
            // Leaving the history or favourites mode here keeps onResume from switching back to it
            // later.
            mHistorySelected = false;
            mFavouritesSelected = false;
            // mSelectedSubCategories is already set, so this call only makes sure the fragment
            // exists and does not refetch the category.
            loadVod(mSelectedSubCategories.getContentId());
            setVodTitle(mSelectedSubCategories.getTitle());
            mVodCarouselFragment.clearData();
            mVodCarouselFragment.setContentId(mSelectedSubCategories.getContentId());
        }
    }

    @Override
    public void onClick(VodItem item, int action) {
        setFireBaseAnalytics("click_video", item.getContentId());
        // Categories open in place; any other type opens its own asset screen, keyed by the
        // "contentId" extra.
        if (item.getContentType() == VodItem.VodItemTypes.Category) {
            // selectVodItem runs first so that loadVod sees a selection and skips its getById
            // fetch.
            selectVodItem(item);
            loadVod(item.getContentId());
        } else {
            Intent intent = new Intent(this, VodAssetActivity.class);
            intent.putExtra("contentId", item.getContentId());
            startActivity(intent);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mXStart = touchEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                float currentX = touchEvent.getX();

                // a long enough swipe to the right acts as back
                float deltaX = Math.abs(currentX - mXStart);
                // Only the horizontal distance counts, in pixels: for example, a down at x=100 and
                // an up at x=300 give 200 > 150 and trigger back, while an up at x=200 (100) or a
                // leftward move does nothing.
                if (deltaX > MIN_DISTANCE) {
                    if (currentX > mXStart) {
                        onBackPressed();
                    }
                }
                break;
        }
        // The event is still passed on, so the swipe check never consumes it.
        return super.onTouchEvent(touchEvent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vod, menu);

        menu.findItem(R.id.btn_action_toggle_menu).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showCategoriesPopup();
                // Returning false lets the menu system carry on with its default handling after
                // the popup is shown.
                return false;
            }
        });


        MenuItem searchItem = menu.findItem(R.id.action_search);
        // One intent is shared by every submit from this menu; each submit overwrites its extras
        // before starting SearchActivity.
        final Intent intent = new Intent(this, SearchActivity.class);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from covering the screen with its own
        // full-screen editor, for example in landscape.
        searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The query text and the only_vod flag go to SearchActivity as extras; clearFocus
                // closes the keyboard before the new screen starts.
                intent.putExtra("textToSearch", s);
                intent.putExtra("only_vod", true);
                searchView.clearFocus();
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onAuthenticatedAction() {
    }

    public void selectHistory() {
        setVodTitle(getResources().getString(R.string.label_history));
        VodHistory vodHistory = VodHistory.getInstance(this);
        String[] contentids = vodHistory.getHistory();
        // An empty history, or one whose first slot is null, shows an empty list without a network
        // call.
        if (contentids.length == 0 || contentids[0] == null) {
            mVodCarouselFragment.setItems(new ArrayList<VodItem>());
        } else {
            Vod.getService(this).getItemsByIds(new ArrayList<>(Arrays.asList(contentids)))
                    .subscribe(mVodCarouselFragment::setItems, Throwable::printStackTrace);
        }
    }

    /**
     * Unlike selectHistory, this does not change the title.
     */
    public void selectFavourites() {
        ArrayList<String> ids = FavouritesManager.getInstance(this).getIds(true);
        Vod.getService(this).getItemsByIds(ids).subscribe(mVodCarouselFragment::setItems, Throwable::printStackTrace);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Favourites and history flags override the launch extra, so returning from an asset
        // reopens the list that was being browsed.
        String contentId = getIntent().getExtras() != null ? getIntent().getExtras().getString("contentId") : null;
        if (mFavouritesSelected) {
            contentId = String.valueOf(OPTION_FAVOURITES);
        } else if (mHistorySelected) {
            contentId = String.valueOf(OPTION_HISTORY);
        }

        // Loads when mVendorId is null, or when the id names favourites or history.
        if (this.mVendorId == null || contentId != null && contentId.equals(String.valueOf(OPTION_FAVOURITES)) || contentId.equals(String.valueOf(OPTION_HISTORY))) {
            loadVod(contentId);
        }
    }

    private void showCategoriesPopup() {

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewHolder = inflater.inflate(R.layout.popup_vod_categories, null, false);

        int popupHeight;
        Resources resources = getResources();

        // Checks for hardware back and home keys; with both present there is no on-screen
        // navigation bar to leave room for.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        // without hardware keys, fit the popup between the toolbar and the navigation bar
        if (hasBackKey && hasHomeKey) {
            popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int navigationBarHeightResId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = 0;

            if (navigationBarHeightResId > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightResId);
            }
            // The height is the display height minus the navigation bar (0 if the resource is
            // absent) and the toolbar, plus the status bar, minus 1dp; for example, 1920 − 126 −
            // 168 + 72 − 3 = 1695 pixels.
            int screenHeight = Utils.getDisplayMetrics(this).heightPixels - navigationBarHeight - mToolbar.getHeight() + Utils.getStatusBarHeight(this)
                    - Utils.dpToPx(1, this);
            popupHeight = screenHeight;
        }
        // The popup is 200dp wide, and the final true makes it focusable so it takes key and touch
        // input while shown.
        mAdditionalGridOptionsPopup = new PopupWindow(viewHolder, Utils.dpToPx(200, this), popupHeight, true);


        // Popup item listeners
        viewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdditionalGridOptionsPopup.dismiss();
            }
        });

        viewHolder.findViewById(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are set before loading so that onResume later reloads history rather
                // than the launch category.
                mHistorySelected = true;
                mFavouritesSelected = false;
                selectHistory();
                mAdditionalGridOptionsPopup.dismiss();
            }
        });
        viewHolder.findViewById(R.id.tv_favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFavouritesSelected = true;
                mHistorySelected = false;
                selectFavourites();
                mAdditionalGridOptionsPopup.dismiss();
            }
        });


        mAdditionalGridOptionsPopup.setContentView(viewHolder);
        mAdditionalGridOptionsPopup.setTouchable(true);
        // A transparent background plus outside touchability lets a tap outside the popup dismiss
        // it.
        mAdditionalGridOptionsPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mAdditionalGridOptionsPopup.setOutsideTouchable(true);

        if (mVendorId != null) {
            LinearLayout ll_categories_holder = (LinearLayout) viewHolder.findViewById(R.id.ll_categories_holder);
        }

        // Anchored under the toolbar and aligned to its end edge.
        PopupWindowCompat.showAsDropDown(mAdditionalGridOptionsPopup, mToolbar, 0, 0, Gravity.TOP | Gravity.END);
    }

    private void selectVodItem(VodItem type) {
        setFireBaseAnalytics("click_vod_category_type", String.valueOf(type.getContentId()));
        // The outgoing category's id is pushed before it is replaced; at the root (no selection)
        // nothing is pushed, so back from a first-level category leaves the screen.
        if (mSelectedSubCategories != null) {
            mParentIds.push(mSelectedSubCategories.getContentId());
        }
        mSelectedSubCategories = type;
        mVodCarouselFragment.setContentId(type.getContentId());
    }
}
