/*
 * Shows one dashboard carousel as a vertical grid, built either from a dashboard item id with its
 * parent tab tag or from a parcelled item passed by a deep link. On each resume the fragment asks
 * the view model to load the carousel. The carouselContentLd observer stores the item, picks the
 * grid span count once, refills the adapter and switches between the grid and the empty views.
 * Watchlist and continue-watching carousels get an edit mode, where items are removed one at a
 * time or cleared through a confirm dialog that calls back into onClearFavorites or
 * onClearHistory. Paging is requested from the adapter while the user scrolls down, and API errors
 * lead to re-login or to a dialog whose button reloads the data.
 */
package com.pelratra.v2.ui.carousellvertical;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.managers.LanguageManager;
import com.pelratra.v2.repository.DbTabInfo;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent;
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem;
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab;
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.main.favorites.FavoritesClearDialogFragment;
import com.pelratra.v2.ui.main.history.HistoryClearDialogFragment;
import com.pelratra.v2.ui.tabs.OnProgressListener;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;
import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.v2.utils.CarouselType;
import com.pelratra.v2.utils.CarouselUtils;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CarousellVerticalFragment extends Fragment implements HistoryClearDialogFragment.HistoryClearListener,
        FavoritesClearDialogFragment.FavoritesClearListener, OneButtonDialog.Callback {

    /**
     * Bundle keys for the two factory methods; onCreate checks which key is present to pick the id
     * path or the deep-link path.
     */
    private static final String DASHBOARD_ITEM_ID = "dashboard_item_id";
    private static final String PARENT_DASHBOARD_TAG = "parent_dashboard_tag";
    private static final String DASHBOARD_ITEM = "dashboard_item";
    private static final String TAG = "VerticalFragment";
    /**
     * Assigned in onActivityCreated, so it is null before that callback and before any observer is
     * registered.
     */
    private CarousellVerticalViewModel mViewModel;
    /**
     * Set only on the id path and passed to flowDashboardItemLd on every resume.
     */
    private int dashboardItemId;
    /**
     * Used only to log click events; on the deep-link path it stays null, so no event is saved.
     */
    private String parentDashboardTag;
    /**
     * Latest item delivered by carouselContentLd; null until the first emission, and the click,
     * clear and paging paths all read it.
     */
    private DashboardItem dashboardItem;
    /**
     * Set only on the deep-link path; while it is non-null, onResume loads through
     * getDashboardCarouselInfoFromDeeplink instead of by id.
     */
    private DashboardItem dashboardItemFromDeeplink;
    private DashboardTab dashboardTab;
    private int id;
    private int itemHeightNew;
    private int itemWidthNew;
    private RecyclerView recyclerView;
    private ImageView edit;
    private ImageView close;
    private ConstraintLayout containerModification;
    private TextView ready;
    private TextView clear;
    private TextView carousellName;
    private String name;
    /**
     * Tab tag copied from dashboardItem on each emission; it selects the edit, remove, clear and
     * empty-state behaviour.
     */
    private String tag;
    private final boolean isFavorites = false;
    private TextView beginWatch1;
    private TextView beginWatch2;
    private ProgressView prfProgressPv;
    /**
     * Starts as SMALL and is replaced from the item on each emission, with MEDIUM turned into
     * LARGE before use.
     */
    private String contentSize = CarouselType.SMALL.getType();
    private LinearLayout linEmptyFavorites;
    private LinearLayout linEmptyContinueWathcing;
    /**
     * Cleared in onResume, so the layout manager is rebuilt once, on the first emission after each
     * resume.
     */
    private boolean isSpanSet;
    /**
     * Gives the page size that needNextPage uses to turn an adapter position into a page number.
     */
    private CarouselContent mCarouselContent;
    private int count;
    private boolean isAllowToClear;
    private OnProgressListener onProgressListener;
    /**
     * Local copy of the items handed to the adapter; it is refilled on each emission and emptied
     * in onPause.
     */
    private final List<CarouselItem> list = new ArrayList<>();

    private CarouselVerticalAdapter adapter;

    /**
     * Must not be private, because the members injector assigns it directly.
     */
    @Inject
    public VideoAssetScreenEventsStream eventsStream;

    /**
     * Id path: onCreate sets isSaveToDb to true, and the parent tag later keys the click
     * analytics.
     */
    public static Fragment newInstance(int id, String parentDashboardTag) {
        Fragment fragment = new CarousellVerticalFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(DASHBOARD_ITEM_ID, id);
        arguments.putString(PARENT_DASHBOARD_TAG, parentDashboardTag);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Deep-link path: the item is stored as a parcelable and isSaveToDb stays false.
     */
    public static Fragment newInstance(DashboardItem dashboardItem) {
        Fragment fragment = new CarousellVerticalFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(DASHBOARD_ITEM, dashboardItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The id key is checked first, so it wins if both keys are present; with neither key,
            // all fields keep their defaults.
            if (arguments.containsKey(DASHBOARD_ITEM_ID)) {
                // Forwarded to the view model with each next-page request.
                isSaveToDb = true;
                dashboardItemId = arguments.getInt(DASHBOARD_ITEM_ID);
                parentDashboardTag = arguments.getString(PARENT_DASHBOARD_TAG);
            } else if (arguments.containsKey(DASHBOARD_ITEM)) {
                isSaveToDb = false;
                dashboardItemFromDeeplink = arguments.getParcelable(DASHBOARD_ITEM);
            }
        }
        // Injection happens here so eventsStream is set before initObserves reads it.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carousell_vertical, container, false);
        initUI(view);
        return view;
    }

    /**
     * Overlay made visible after a tap so that further taps land on it until clickBlockerCallback
     * or onResume hides it again.
     */
    private View clickBlocker;

    private void initUI(View view) {
        clickBlocker = view.findViewById(R.id.click_blocker);
        containerModification = view.findViewById(R.id.container_modification);
        edit = view.findViewById(R.id.edit);
        close = view.findViewById(R.id.close);
        recyclerView = view.findViewById(R.id.rv);
        carousellName = view.findViewById(R.id.carousell_name);
        clear = view.findViewById(R.id.bt_clear);
        ready = view.findViewById(R.id.bt_ready);
        beginWatch1 = view.findViewById(R.id.beginWatch1);
        beginWatch2 = view.findViewById(R.id.beginWatch2);
        prfProgressPv = view.findViewById(R.id.prfProgressPv);
        linEmptyFavorites = view.findViewById(R.id.linEmptyFavorites);
        linEmptyContinueWathcing = view.findViewById(R.id.linEmptyContinueWathcing);

        // Close and ready both leave edit mode: the edit icon comes back, the modification bar
        // hides, and the adapter redraws without remove controls.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
                containerModification.setVisibility(View.GONE);

                if (adapter != null) {
                    adapter.setSelectedForRemove(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
                containerModification.setVisibility(View.GONE);

                if (adapter != null) {
                    adapter.setSelectedForRemove(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Opens a confirm dialog chosen by tag; for any other tag it does nothing.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        // Empty-state buttons return to the main screen; the cast requires the host activity to be
        // a TabsActivity.
        beginWatch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TabsActivity) getActivity()).openMainFragment();
            }
        });
        beginWatch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TabsActivity) getActivity()).openMainFragment();
            }
        });

        // The adapter starts with LARGE, and each emission then passes the actual content size
        // through setData.
        adapter = new CarouselVerticalAdapter(new CarouselVerticalAdapter.CarouselAction() {
            @Override
            public void needNextPage(@NonNull CarouselItem item, int position) {
                if (mCarouselContent != null) {
                    int capacity = mCarouselContent.getSize();

                    // Integer division maps a position to its page, e.g. with capacity 20 position
                    // 45 gives page 2, so page 3 is requested if CarouselUtils reports it exists
                    // and the last scroll went down.
                    int page = position / capacity;
                    if (CarouselUtils.INSTANCE.isNextPageExist(page, mCarouselContent) && scrollingDown) {
                        mViewModel.needNextPage(dashboardItem, page + 1, isSaveToDb);
                    }
                }
            }

            @Override
            public void remove(CarouselItem item, int position) {
                // The blocker goes up before the removal, so taps during the next second cannot
                // hit the shifting items.
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();

                removeItem(item, position);
            }

            @Override
            public void orderClick(CarouselItem item) {

            }

            @Override
            public void itemClick(CarouselItem item) {

                // Saves an analytics event only when the parent tag maps to a stored tab id, so
                // deep-link instances skip it.
                HashMap<String, Integer> tabIdsMap = PreferenceUtil.INSTANCE.getTabIdsMap();

                if (parentDashboardTag != null && tabIdsMap.get(parentDashboardTag) != null) {
                    EventManager.INSTANCE.saveDashboardAssetEvent(Event.DASHBOARD_CLICK_ASSET_M, parentDashboardTag, tabIdsMap.get(parentDashboardTag), dashboardItem.getContentSize(), dashboardItem.getCarousel().getId(), String.valueOf(item.getTargetId()), item.getChannelId(), item.getContentType(), item.getType(), item.getEpgEventState());
                }

                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();

                // A missing tag is passed to the activity as the literal text "null".
                if (tag == null) {
                    tag = "null";
                }

                ((TabsActivity) getActivity()).carousellClick(item, contentSize, tag);
            }
        }, CarouselType.LARGE.getType());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Zero offsets count as downward, so calls with dy of 0, which RecyclerView makes
                // after a layout pass, keep paging enabled.
                scrollingDown = dy >= 0;
            }
        });
    }

    /**
     * Starts false, so no next page is requested until the first scroll callback arrives.
     */
    private boolean scrollingDown = false;

    /**
     * Drives the progress view for deep-link loading, fed by loadingLdFromDeeplink.
     */
    private void handleProgress(boolean isProgress) {
        if (isProgress) {
            prfProgressPv.setVisibility(View.VISIBLE);
            prfProgressPv.showProgress();
        } else {
            prfProgressPv.setVisibility(View.GONE);
            prfProgressPv.hideProgress();
        }
    }

    private boolean isSaveToDb = false;
    /**
     * Lets editHandling set the edit icon only on the first emission, so later emissions do not
     * undo what edit, close, ready or showEmpty chose.
     */
    private boolean isApplyUINavigationSettings = false;

    private void editHandling() {
        if (!isApplyUINavigationSettings) {
            if (DbTabInfo.CONTINUE_WATCHING.getTag().equalsIgnoreCase(tag) || DbTabInfo.MY_WATCHLIST.getTag().equalsIgnoreCase(tag)) {
                edit.setVisibility(View.VISIBLE);
            } else {
                edit.setVisibility(View.GONE);
            }
        }

        isApplyUINavigationSettings = true;

        // The listener is set again on each emission; tapping it enters edit mode and tells the
        // adapter to show remove controls.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
                containerModification.setVisibility(View.VISIBLE);

                if (adapter != null) {
                    adapter.setSelectedForRemove(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * On the watchlist the dialog variant depends on whether the carousel name contains "TV
     * shows"; the chosen dialog calls this fragment back on confirm.
     */
    private void clearHistory() {
        if (tag.equals(DbTabInfo.MY_WATCHLIST.getTag())) {
            FavoritesClearDialogFragment fragment = null;
            if (dashboardItem.getCarousel().getName().contains("TV shows")) {
                fragment = FavoritesClearDialogFragment.Companion.newInstanceTvShows();
            } else {
                fragment = FavoritesClearDialogFragment.Companion.newInstanceVod();
            }
            fragment.setFavoritesClearListener(this);
            // Shown in the child fragment manager, so the dialog lives under this fragment.
            fragment.show(getChildFragmentManager().beginTransaction(), "dialog");
        } else if (tag.equals(DbTabInfo.CONTINUE_WATCHING.getTag())) {
            HistoryClearDialogFragment fragment = HistoryClearDialogFragment.Companion.newInstance();
            fragment.setHistoryClearListener(this);
            fragment.show(getChildFragmentManager().beginTransaction(), "dialog");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment; observers are registered here, after the view
        // exists, so getViewLifecycleOwner is available.
        mViewModel = ViewModelProviders.of(this).get(CarousellVerticalViewModel.class);
        initObserves();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The blocker is hidden here because onPause removes the pending delayed hide.
        clickBlocker.setVisibility(View.GONE);
        isSpanSet = false;

        // A deep-link load runs only while the adapter is empty, so returning to the fragment
        // keeps the shown list, while the id path asks again on every resume.
        if (dashboardItemFromDeeplink != null) {
            if (adapter.getItemCount() == 0) {
                mViewModel.getDashboardCarouselInfoFromDeeplink(dashboardItemFromDeeplink);
            }
        } else {
            mViewModel.flowDashboardItemLd(dashboardItemId);
        }
    }

    /**
     * Reloads only once an item has arrived; before that the call is skipped.
     */
    private void updateData() {
        if (dashboardItem != null) {
            mViewModel.loadCarouselItems(dashboardItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback stops the delayed hide from running while paused; onResume hides
        // the blocker instead.
        list.clear();
        handler.removeCallbacks(clickBlockerCallback);
    }

    /**
     * A Handler built without a looper binds to the looper of the thread that creates the
     * fragment.
     */
    private final Handler handler = new Handler();

    private void initObserves() {
        mViewModel.carouselContentLd.observe(getViewLifecycleOwner(), it -> {
            dashboardItem = it;
            mCarouselContent = it.getCarouselContent();

            contentSize = it.getContentSize();

            // MEDIUM content is laid out with the LARGE item size.
            if (contentSize.equals(CarouselType.MEDIUM.getType())) {
                contentSize = CarouselType.LARGE.getType();
            }

            setCarousellName(dashboardItem);

            // Span count: phones use 2 and tablets use 4 when tab_size is 10, else 3; SMALL
            // overrides this to 8 or 6 on tablets and 4 on phones, so a tablet with tab_size 10
            // showing SMALL gets 8 columns.
            if (!isSpanSet) {
                int tabSize = getResources().getInteger(R.integer.tab_size);
                int resultSpanCount = 2;

                boolean isTablet = PreferenceUtil.INSTANCE.isTablet();

                if (isTablet) {
                    resultSpanCount = tabSize == 10 ? 4 : 3;
                }

                if (CarouselType.SMALL.getType().equals(contentSize)) {
                    if (PreferenceUtil.INSTANCE.isTablet()) {
                        resultSpanCount = tabSize == 10 ? 8 : 6;
                    } else {
                        resultSpanCount = 4;
                    }
                } else if (CarouselType.MEDIUM.getType().equals(contentSize)) {
                    resultSpanCount = tabSize == 10 ? 2 : 1;
                }

                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), resultSpanCount);
                recyclerView.setLayoutManager(layoutManager);

                isSpanSet = true;
            }

            ArrayList<CarouselItem> content = it.getCarouselContent().getContent();

            // Each emission replaces the whole list rather than appending, so every page loaded so
            // far has to be in the content.
            list.clear();
            list.addAll(content);

            // The tag is updated before showEmpty and editHandling read it.
            tag = dashboardItem.getTabTag();

            adapter.setData(list, contentSize);
            // Switches to the empty state, or shows the grid again when items are present.
            if (adapter.getItemCount() == 0) {
                showEmpty();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                linEmptyFavorites.setVisibility(View.GONE);
                linEmptyContinueWathcing.setVisibility(View.GONE);
            }

            editHandling();
        });

        mViewModel.historyCleared.observe(getViewLifecycleOwner(), it -> it.booleanValue());

        // Only forwards progress state when a listener is present; otherwise the values are
        // dropped.
        mViewModel.isUpdateInProcess.observe(getViewLifecycleOwner(), isShowProgress -> {
            if (onProgressListener != null) {
                if (isShowProgress) {
                    onProgressListener.showProgress(null);
                } else {
                    onProgressListener.hideProgress(null);
                }
            }
        });

        // A 403 sets the auto-login error flag, opens StartActivity and finishes the host
        // activity; connection errors show the lost-connection popup; timeouts and generic errors
        // show the retry dialog; other errors are ignored.
        mViewModel.apiErrorLd.observe(getViewLifecycleOwner(), apiError -> {
            if (apiError == ApiError.API_403) {
                PreferenceUtil.INSTANCE.setAutoLoginError(true);
                FragmentActivity fragmentActivity = requireActivity();
                StartActivity.Companion.start(fragmentActivity);
                fragmentActivity.finish();
            } else if (apiError == ApiError.API_CONNECT_EXCEPTION || apiError == ApiError.API_UNKNOWN_HOST_EXCEPTION) {
                showLostConnectionPopup();
            } else if (apiError == ApiError.API_SOCKET_TIMEOUT_EXCEPTION || apiError == ApiError.API_ANY_ERROR) {
                showAnyErrorDialog();
            }
        });

        mViewModel.loadingLdFromDeeplink.observe(getViewLifecycleOwner(), this::handleProgress);

        // Observed with the view as owner, so it follows the view's lifecycle.
        eventsStream.getEvents().observe(getViewLifecycleOwner(), it -> {
            // After reloading, the stream is reset to the default event, because LiveData delivers
            // its latest value again to new observers and the same reset would otherwise be
            // handled twice.
            if (it.equals(VideoAssetScreenEvent.CacheResetEvent.INSTANCE)) {
                updateData();
                eventsStream.getEvents().postValue(VideoAssetScreenEvent.DefaultStateEvent.INSTANCE);
            }
        });
    }

    /**
     * One shared instance, so onPause can remove exactly the pending hide; the null check covers a
     * run before initUI.
     */
    private final Runnable clickBlockerCallback = new Runnable() {
        @Override
        public void run() {
            if (clickBlocker != null) {
                clickBlocker.setVisibility(View.GONE);
            }
        }
    };

    // Hides the click blocker again after a short delay
    private void clickBlockerGoneTimer() {
        // The delay is 1000 milliseconds.
        handler.postDelayed(clickBlockerCallback, 1000);
    }

    /**
     * This fragment is passed as the dialog callback, so the dialog button reaches
     * obdFirstButtonClick and reloads.
     */
    private void showAnyErrorDialog() {
        ExtensionsKt.showOneButtonDialog(this, this, R.string.obd_any_error_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, true, true, true);
    }

    private void showLostConnectionPopup() {
        ExtensionsKt.showOneButtonDialog(this, this, R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, true, false, false);
    }

    /**
     * Returns, in their original order, the items of actualList that are not already in list,
     * compared with CarouselItem.equals.
     */
    private List<CarouselItem> getDiffList(ArrayList<CarouselItem> actualList) {
        List<CarouselItem> diff = new ArrayList<>();

        for (CarouselItem carouselItem : actualList) {
            if (!list.contains(carouselItem)) {
                diff.add(carouselItem);
            }
        }

        return diff;
    }

    @Override
    public void onClearHistory() {
        // The empty state is shown at once, without waiting for the removal to finish.
        mViewModel.removeAllCurrentBookmarks(dashboardItem.getCarousel().getId());
        showEmpty();
    }

    @Override
    public void onClearFavorites() {
        mViewModel.removeAllCurrentFavorites(dashboardItem.getCarousel().getId());
        showEmpty();
    }

    /**
     * Picks the title by app locale, using the UA title for "uk"; any other locale gets an empty
     * title.
     */
    private void setCarousellName(DashboardItem dashboardItem) {
        String locale = LanguageManager.getInstance(requireContext()).getLocale();
        String carousellName;
        switch (locale) {
            case "ru":
                carousellName = dashboardItem.getCarousel().getTitles().getRU();
                break;

            case "en":
                carousellName = dashboardItem.getCarousel().getTitles().getEN();
                break;

            case "uk":
                carousellName = dashboardItem.getCarousel().getTitles().getUA();
                break;

            default:
                carousellName = "";
        }

        this.carousellName.setText(carousellName);
    }

    /**
     * The view-model removal depends on the tag, but the row is removed from the adapter in every
     * case, and the empty state appears once the last row is gone.
     */
    private void removeItem(CarouselItem item, int position) {
        if (tag.equals(DbTabInfo.MY_WATCHLIST.getTag())) {
            mViewModel.removeAssetFavorites(item);
        } else if (tag.equals(DbTabInfo.CONTINUE_WATCHING.getTag())) {
            mViewModel.removeBookmark(item);
        }
        adapter.removeItem(position);

        if (adapter.getItemCount() == 0) {
            showEmpty();
        }
    }

    /**
     * For tags other than watchlist and continue-watching, only the edit and close icons hide and
     * the grid stays visible.
     */
    private void showEmpty() {
        edit.setVisibility(View.GONE);
        close.setVisibility(View.GONE);

        if (tag.equals(DbTabInfo.MY_WATCHLIST.getTag())) {
            linEmptyFavorites.setVisibility(View.VISIBLE);
            linEmptyContinueWathcing.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if (tag.equals(DbTabInfo.CONTINUE_WATCHING.getTag())) {
            linEmptyFavorites.setVisibility(View.GONE);
            linEmptyContinueWathcing.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void obdFirstButtonClick() {
        // Retry from either error dialog reloads through the view model.
        mViewModel.updateData();
    }
}
