/*
 * Shows the detail screen for one video asset (a movie, or a series with its seasons and episodes)
 * and starts playback, trailers, ordering and favorites from it. Arguments stored by newInstance
 * seed the state, loadContent asks VideoAssetViewModel for the asset and a related carousel, and
 * the LiveData observers set up in initObserves fill the views as responses arrive. The first
 * response that is not a single episode becomes the root asset, later responses go to
 * currentEpisodeAssetResponse, and selectVideoAsset picks between the two for almost every action.
 * Playback runs from a click through connection, parental-age and order checks and a START
 * tracking call to PlayerFragment, which reports back through PlayerEventsViewModel and the
 * VodCallback methods.
 */
package com.pelratra.v2.ui.video_asset;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.managers.AccountsManager;
import com.pelratra.managers.LanguageManager;
import com.pelratra.v2.repository.DbTabInfo;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.common.EventManagerKt;
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent;
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem;
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab;
import com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo;
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem;
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;
import com.pelratra.v2.repository.content.requests.videoasset.ContentUrls;
import com.pelratra.v2.repository.content.requests.videoasset.Metadata;
import com.pelratra.v2.repository.content.requests.videoasset.PreviewContentUrls;
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content;
import com.pelratra.v2.subscription.SvodStreamErrorHandler;
import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.RatingDialog;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.exoplayer.PlayerEvent;
import com.pelratra.v2.ui.exoplayer.PlayerEventsViewModel;
import com.pelratra.v2.ui.exoplayer.PlayerFragment;
import com.pelratra.v2.ui.main.MainAdapter;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.profile.ProfileWebViewFragment;
import com.pelratra.v2.ui.recovery.RecoveryFragment;
import com.pelratra.v2.ui.tabs.OnProgressListener;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;
import com.pelratra.v2.ui.video_asset.order.VodOrderFragment;
import com.pelratra.v2.ui.video_tv_series.TvSeasonsAdapter;
import com.pelratra.v2.ui.video_tv_series.TvSeriesAdapter;
import com.pelratra.v2.ui.views.CarouselAdapter;
import com.pelratra.v2.ui.views.CenterLayoutManager;
import com.pelratra.v2.ui.views.ToLoginView;
import com.pelratra.v2.utils.AnalyticsUtil;
import com.pelratra.v2.utils.CarouselType;
import com.pelratra.v2.utils.CarouselUtils;
import com.pelratra.v2.utils.EpgUtils;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.FragmentTransactions;
import com.pelratra.v2.utils.Order;
import com.pelratra.v2.utils.OrderUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.BuildConfig;
import com.pelratra.voliatv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Fragment for one VOD asset; it also serves as the listener for the PIN, one-button and VPN
 * dialogs it opens and as the VodCallback that PlayerFragment calls back into for favorites and
 * mute state.
 */
public class VideoAssetFragment extends Fragment implements PinCodeEnterDialogFragment.PinCodeEnterListener, OneButtonDialog.Callback, VpnDialog.VpnDialogListener, PlayerFragment.VodCallback {

    private static final String TAG = "VideoAssetFragment";
    private static final String TAB_TAG = "tag";
    private static final String VIDEO_ID = "video_id";
    private static final String URL = "url";
    private static final String CAROUSEL_ITEM = "carousel_item";
    private static final String CONTENT_SIZE = "content_size";
    private static final String BOOKMARK_SECONDS = "bookmarks_seconds";
    private static final String RUNTIME_SECONDS = "runtime_seconds";
    private static final String IS_OPEN_FROM_SEARCH = "is_open_from_search";
    private static final String VISIBILITY_RIGHTS = "visibilityRights";
    private static final String VISIBILITY_DETAILS = "visibilityDetails";
    private static final String PLAY_STATUS = "playStatus";
    /**
     * Markers stored in errorDialogMarker before a one-button dialog is shown, so that
     * obdFirstButtonClick can tell which dialog's button was pressed; the VPN error marker is
     * declared but no shown method sets it.
     */
    private final int OBD_VPN_ERROR = 1;
    private final int OBD_ANY_ERROR = 2;
    private final int OBD_STREAM_ERROR = 3;
    private final int OBD_LOST_INTERNET = 4;
    /**
     * Minimum number of days between two in-app rating prompts, checked in isInAppReviewTimesUp
     * against the stored timer.
     */
    private final int SHOW_IN_APP_REVIEW_DAYS = 90;
    private final boolean checkStreamError = false;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    VideoAssetScreenEventsStream eventsStream;
    /**
     * Which one-button dialog is currently up; 0 means none of the OBD_ markers. It is overwritten
     * just before each dialog is shown, so only the last one counts.
     */
    private int errorDialogMarker = 0;
    private ToLoginView toLoginView;
    private TextView order, availabilityExpiration, nameVideo, nameTvSeries, descVideo, castLabel, castTV,
            directorLabel, directorTV, infoVideo, more, btnTrailer, btnFavorite, carousellName, moreVideos;
    private ScrollView container;
    private ConstraintLayout constraintLayout;
    private View clickBlocker;
    private ImageView poster, arrowMore, gotoplay, carousellNameMoreArrow;
    private CardView posterHolder;
    private RecyclerView recyclerView, recyclerViewMain, recyclerViewSeries, recyclerViewSeasons;
    private Group alertGroup, alertButtonGroup, alertTwoButtons;
    private ImageView alertClose, alertCloseTwoButtons, alertTvClose;
    private TextView alertButton, alertMessage, alertFirstButton, alertSecondButton, alertTv, clickArea, alertBackground;
    /**
     * Target id from the carousel item; replaced by the numeric response id when the screen was
     * opened from a BANNER carousel.
     */
    private int videoId = 0;
    private String videoType = "", serialId = "", tvSeriesId = "", tvSeasonId = "";
    /**
     * -1 until a response or a click supplies a season; later code falls back to 0 when metadata
     * carries no season number.
     */
    private int seasonNumber = -1;
    private int epizodeNumber = -1;
    /**
     * Set by prepareInfoFromVideoAsset once vodInfo is parsed and cleared while a newly clicked
     * episode's details load; the play click is ignored while it is false.
     */
    private boolean readyToPlay = false;
    private String tag = "", id = "0";
    private String url = "";
    private String contentSize = "";
    private PlayerEventsViewModel eventsViewModel;
    private String visibilityRights;
    private String visibilityDetails;
    private TvSeriesAdapter tvSeriesAdapter;
    private TvSeasonsAdapter tvSeasonsAdapter;
    private int lineCount = 0;
    private String desc_long = "";
    private String desc_short = "";
    private boolean expand = false;
    private int bookmarksSeconds;
    private int runtimeSeconds;
    private boolean started = true;
    /**
     * Makes the season description request (getTvSeasonsInfoDesc) happen at most once per fragment
     * instance, even though both asset observers reach that code.
     */
    private boolean updateDesc = false;
    /**
     * Set only when the details URL contains "sb/asset" and the response's content type is
     * EPISODE; setCarousells then keeps the user's season and episode instead of jumping to a
     * default.
     */
    private boolean isCurrentItemEpisode = false;
    /**
     * Cache of every episode response from tvSeriesVideoAssetResponse, searched by asset id in
     * findVideoAssetResponse to title the header of a clicked episode.
     */
    private final List<VideoAssetResponse> videoAssetResponseList = new ArrayList<>();
    private ArrayList<View> more_group;
    private boolean isOpenFromSearch = false;
    private DashboardItem dashboardItem;
    private CarouselAdapter recyclerViewlAdapter;
    private final List<CarouselItem> mList = new ArrayList<>();
    /**
     * The root asset (a movie or the series); stays null while the first response is a lone
     * episode, which keeps initOrUpdateVideoResponse routing responses as initial ones.
     */
    private VideoAssetResponse initialVideoAssetResponse;
    /**
     * True when the root response has no metadata but lists season URLs; setCarousells then
     * selects the first season instead of seasonNumber.
     */
    private boolean isShowFirstSeasonFirstSerie = false;
    private MainAdapter mainAdapter;
    /**
     * Built with the looper of the creating thread, which for a fragment is the main thread, so
     * the posted runnables may touch views.
     */
    private final Handler handler = new Handler();
    private boolean isKeyboardVisible = false;
    /**
     * Hides the full-screen click blocker; posted with a delay by clickBlockerGoneTimer and
     * removed in onPause and setInfo.
     */
    private final Runnable clickBlockerCallback = new Runnable() {
        @Override
        public void run() {
            clickBlocker.setVisibility(View.GONE);
        }
    };
    private boolean isPlayerMuted = false;
    private VideoAssetViewModel mViewModel;
    private CenterLayoutManager centerLayoutManagerSeries;
    /**
     * Seasons from listSerial, attached to an asset by setAdditionalData before it is tracked so
     * the player receives the season list.
     */
    private List<TvSeasonResponse> seasonsList = new ArrayList<>();
    /**
     * Context carrying the app's chosen locale, rebuilt in onStart; the view texts are read from
     * it so they follow the in-app language rather than the system one.
     */
    private Context newContext;
    private final int TEN_MIN_IN_SECONDS = 10 * 60;
    /**
     * Wall-clock time in milliseconds when the player was last opened or a stream check started;
     * used to measure viewing time for the rating prompt.
     */
    private Long timeStartOpenPlayer = 0L;
    /**
     * Milliseconds watched in earlier episodes of the same player session; grows on each
     * StartTrackEvent and is reset to 0 on a fresh play click.
     */
    private Long durationWatchingPlayer = 0L;
    private final int TWENTY_MINUTES = 20;
    /**
     * Set when the player moves on to another episode, so the exit that follows does not count as
     * the end of viewing for the rating prompt.
     */
    private boolean isWillNextEpisode = false;
    private OnProgressListener onProgressListener;
    /**
     * Pending runnable that opens the initial episode; kept so a newer request can cancel the
     * older one.
     */
    private Runnable openEpisode = null;
    /**
     * Makes getTvSeasons run at most once until reloadContent sets it back to true.
     */
    private boolean isNotCallTvSeasons = true;
    /**
     * Adapter positions restored after an orientation change, since the lists lose their scroll
     * offset when reconfigured.
     */
    private int lastSeriesPosition = 0;
    private int lastSeasonPosition = 0;
    /**
     * Episode currently shown or playing; takes precedence over the root asset in
     * selectVideoAsset.
     */
    private VideoAssetResponse currentEpisodeAssetResponse;
    /**
     * Asset passed to the last startPlayer call; a StartTrackEvent is acted on only when the
     * player's current item equals it.
     */
    private VideoAssetResponse lastOpenAsset;
    private TextView btnDownload, btnShare;
    /**
     * Id of the asset sent to VodOrderFragment; a StatusUpdateEvent with this id reloads the
     * screen so the new order status shows.
     */
    private String orderedId;
    /**
     * Result of OrderUtils.getOrderSettings in setInfo; drives the order button, the play click
     * branch and the stream error handling.
     */
    Order orderSettings;
    /**
     * Parsed view of the selected asset, built by ParserInfoVOD in prepareInfoFromVideoAsset; many
     * handlers read it and assume it is already set.
     */
    private Playable vodInfo;

    public VideoAssetFragment() {
    }

    /**
     * Shorthand for opening the screen from anywhere other than search.
     */
    public static VideoAssetFragment newInstance(CarouselItem carouselItem, String contentSize, String tag,
                                                 OnProgressListener progressListener) {
        return newInstance(carouselItem, contentSize, tag, false, progressListener);
    }

    /**
     * Copies the carousel item and its fields into the arguments Bundle so they survive recreation
     * of the fragment.
     */
    public static VideoAssetFragment newInstance(CarouselItem carouselItem, String contentSize, String tag,
                                                 boolean isOpenSearch, OnProgressListener progressListener) {
        VideoAssetFragment fragment = new VideoAssetFragment();
        Bundle args = new Bundle();
        args.putParcelable(CAROUSEL_ITEM, carouselItem);
        args.putInt(VIDEO_ID, carouselItem.getTargetId());
        args.putString(URL, carouselItem.getDetailsUrl());
        args.putString(CONTENT_SIZE, contentSize);
        args.putInt(BOOKMARK_SECONDS, carouselItem.getBookmarkSeconds());
        args.putInt(RUNTIME_SECONDS, carouselItem.getRunTimeInSeconds());
        args.putString(VISIBILITY_RIGHTS, carouselItem.getVisibilityRights());
        args.putString(VISIBILITY_DETAILS, carouselItem.getVisibilityDetails());
        args.putString(PLAY_STATUS, carouselItem.getPlayStatus());
        args.putString(TAB_TAG, tag);
        args.putBoolean(IS_OPEN_FROM_SEARCH, isOpenSearch);
        // The progress listener is stored on the instance, not in the Bundle, so a fragment
        // recreated by the system has a null listener; the handlers that use it check for null.
        fragment.onProgressListener = progressListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
        // The screen's view model is scoped to this fragment, while PlayerEventsViewModel is
        // scoped to the activity so that PlayerFragment and this fragment share the same instance.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(VideoAssetViewModel.class);
        eventsViewModel = new ViewModelProvider(requireActivity()).get(PlayerEventsViewModel.class);

        carouselItem = getArguments().getParcelable(CAROUSEL_ITEM);
        videoId = getArguments().getInt(VIDEO_ID);
        url = getArguments().getString(URL);

        contentSize = getArguments().getString(CONTENT_SIZE);
        // MEDIUM is shown as LARGE on this screen; any other size, or a null one, is kept as
        // passed.
        if (contentSize != null) {
            if (contentSize.equals(CarouselType.MEDIUM.getType())) {
                contentSize = CarouselType.LARGE.getType();
            }
        }
        bookmarksSeconds = getArguments().getInt(BOOKMARK_SECONDS);
        tag = getArguments().getString(TAB_TAG);
        runtimeSeconds = getArguments().getInt(RUNTIME_SECONDS);
        isOpenFromSearch = getArguments().getBoolean(IS_OPEN_FROM_SEARCH);
        visibilityRights = getArguments().getString(VISIBILITY_RIGHTS);
        visibilityDetails = getArguments().getString(VISIBILITY_DETAILS);
        playStatus = getArguments().getString(PLAY_STATUS);
    }

    private CarouselItem carouselItem;
    private String playStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_asset, container, false);
        initUI(view);
        initObserves();
        setKeyboardVisibilityListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadContent();
    }

    /**
     * Starts every load for the screen: the asset details, the related carousel and the saved
     * dashboard items. reloadContent calls it again after clearing state, and onActivityCreated
     * calls it the first time.
     */
    private void loadContent() {

        // Resets the shared event stream first so that a stale reset or status event is not
        // replayed to the observer set up in initObserves.
        eventsStream.getEvents().postValue(VideoAssetScreenEvent.DefaultStateEvent.INSTANCE);
        setProgressVisibility(true, "VideoAssetFragment loadContent()");


        // Private users get the URL with "public/" removed; other users get a public path, and
        // "&detailed=1" is appended to the URL as it stands, so it must already carry a query
        // part.
        if (url != null) {
            if (PreferenceUtil.INSTANCE.isPrivate()) {
                String newUrl = url;
                if (url.contains("public/"))
                    newUrl = url.replace("public/", "");

                mViewModel.setVideoAssetResponse(newUrl, true);
            } else {
                if (!url.contains("public/")) {
                    if (url.contains("sb/")) {
                        // Drops the first four characters and prefixes sb/public/; an input of the
                        // form /sb/x becomes sb/public/x.
                        url = url.substring(4);
                        url = "sb/public/" + url;
                    }
                }
                mViewModel.setVideoAssetResponse(url + "&detailed=1", true);
            }
        }
        // Banner and search entries have no source carousel of their own, so the related carousel
        // falls back to carousel 16 with an empty tab tag.
        if (!contentSize.equals("BANNER") && !isOpenFromSearch) {
            mViewModel.parentCarouselId = carouselItem.getSourceCarouselId();
            mViewModel.getDashboardList(carouselItem.getSourceCarouselId(), tag);
        } else {
            mViewModel.parentCarouselId = 16;
            mViewModel.getDashboardList(16, "");
        }

        // Loads the stored dashboard items under the UNDEFINED tab tag; their result arrives in
        // dbItemsLd and fills recyclerViewMain.
        mViewModel.flowSavedDashboardItems(DbTabInfo.UNDEFINED.getTag());
    }

    @Override
    public void onStart() {
        // Rebuilds newContext with the app's locale each time the screen starts and sets the
        // button texts from it, so a language changed elsewhere shows up here.
        super.onStart();
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(LanguageManager.getInstance(getContext()).getLocale());
        configuration.setLocale(locale);

        newContext = getContext().createConfigurationContext(configuration);

        // Starts collapsed: cast and director hidden and the "more" control showing the down
        // arrow, matching the branch taken when expand is false.
        expand = false;
        castLabel.setVisibility(View.GONE);
        castTV.setVisibility(View.GONE);

        directorLabel.setVisibility(View.GONE);
        directorTV.setVisibility(View.GONE);

        more.setText(newContext.getString(R.string.label_more));
        btnTrailer.setText(newContext.getString(R.string.f_video_asset_trailer));
        arrowMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_small));
        btnFavorite.setText(newContext.getString(R.string.navigation_favorite));
        more.setText(newContext.getString(R.string.label_more));
        moreVideos.setText(newContext.getString(R.string.vod_more));
    }

    /**
     * Registers every LiveData observer against the view lifecycle, so each is removed when the
     * view is destroyed and registered again when a new view is created.
     */
    private void initObserves() {
        started = true;

        ((TabsActivity) requireActivity()).getOrientationSetLd().observe(getViewLifecycleOwner(), orientation -> {
            recyclerViewSeries.scrollToPosition(lastSeriesPosition);
            recyclerViewSeasons.scrollToPosition(lastSeasonPosition);
        });

        // Posting false after handling matters because LiveData hands its last value to a new
        // observer; left true, a recreated view would start the player again.
        mViewModel.playerStreamAvailable.observe(getViewLifecycleOwner(), isStreamAvailable -> {
            if (isStreamAvailable) {
                startPlayer(selectVideoAsset());
                mViewModel.playerStreamAvailable.postValue(false);
            }
        });

        // Fires when the player asks for another track; initVideoAsset switches the screen to that
        // episode and starts tracking it.
        mViewModel.startTrackFromPlayer.observe(getViewLifecycleOwner(), this::initVideoAsset);

        // Player events are shared through the activity-scoped view model; setDefault consumes
        // each one so that it is not handled twice.
        eventsViewModel.getPlayerEvent().observe(getViewLifecycleOwner(), playerEvent -> {
            if (playerEvent instanceof PlayerEvent.StartTrackEvent) {
                PlayerEvent.StartTrackEvent startTrackEvent = (PlayerEvent.StartTrackEvent) playerEvent;
                // Only the asset this screen last opened counts, which keeps events from a player
                // started elsewhere from changing this screen.
                if (startTrackEvent.getCurrent().equals(lastOpenAsset)) {
                    // Adds the time spent on the finished episode before the next one loads, so
                    // the rating check can use the total.
                    durationWatchingPlayer += System.currentTimeMillis() - timeStartOpenPlayer;
                    isWillNextEpisode = true;

                    prepareDataForStartTrack(startTrackEvent.getContent());
                }
                eventsViewModel.setDefault();
            } else if (playerEvent instanceof PlayerEvent.FavoriteEvent) {
                // A favorite toggled inside the player is copied onto the selected asset and the
                // button here.
                boolean isFavorite = ((PlayerEvent.FavoriteEvent) playerEvent).isAdded();
                selectVideoAsset().setFavorite(String.valueOf(isFavorite));
                if (isFavorite) {
                    setFavoriteEnabled();
                } else {
                    setFavoriteDisabled();
                }
                eventsViewModel.setDefault();
            }
        });

        // On leaving the player, the prompt needs three things: 90 days since the last prompt, at
        // least 20 minutes watched, and a reported value under 600 seconds. Example: 12 minutes
        // earlier plus 10 now is 22 minutes, and with a value of 300 the dialog shows unless the
        // exit came from moving to the next episode.
        eventsViewModel.getLastTimeExitFromPlayer().observe(getViewLifecycleOwner(), time -> {
            if (isInAppReviewTimesUp()) {
                long duration = (System.currentTimeMillis() - timeStartOpenPlayer) + durationWatchingPlayer;
                long durationMinutes = TimeUnit.MILLISECONDS.toMinutes(duration);

                boolean isAtLeastTwentyMinutes = durationMinutes >= TWENTY_MINUTES;
                boolean isLastTenMinutes = time < TEN_MIN_IN_SECONDS;


                if (isLastTenMinutes && isAtLeastTwentyMinutes && !isWillNextEpisode) {
                    showRatingDialog();
                }
            }
            // Cleared on every exit so that the skip applies to one exit only.
            isWillNextEpisode = false;
        });

        // Responses for individual episodes: each is cached, and the season and episode numbers
        // and series ids are taken from its metadata; absent numbers become 0.
        mViewModel.tvSeriesVideoAssetResponse.observe(getViewLifecycleOwner(), value -> {
            videoAssetResponseList.add(value);
            if (value.getMetadata() != null) {
                serialId = value.getId();
                tvSeriesId = value.getMetadata().getTvSeriesId();
                tvSeasonId = value.getMetadata().getTvSeasonId();
                videoType = value.getMetadata().getContentType();

                if (value.getMetadata().getSeasonNumber() != null) {
                    seasonNumber = Integer.parseInt(value.getMetadata().getSeasonNumber());
                } else {
                    seasonNumber = 0;
                }

                if (value.getMetadata().getTvSeasonUrl() != null) {
                    if (!updateDesc) {
                        mViewModel.getTvSeasonsInfoDesc(value.getMetadata().getTvSeasonUrl());
                        updateDesc = true;
                    }
                }

                if (value.getMetadata().getEpisodeNumber() != null) {
                    epizodeNumber = Integer.parseInt(value.getMetadata().getEpisodeNumber());
                } else {
                    epizodeNumber = 0;
                }

                if (url.contains("sb/asset")) {
                    if (value.getMetadata().getContentType() != null) {
                        if (value.getMetadata().getContentType().equalsIgnoreCase("EPISODE")) {
                            isCurrentItemEpisode = true;
                        }
                    }
                }

                prepare();
            }

            // Runs even for responses without metadata, so a pending initial episode is opened
            // once the episode lists exist.
            openInitialEpisodeIfNeeded();
        });
        mViewModel.videoAssetResponse.observe(getViewLifecycleOwner(), new Observer<VideoAssetResponse>() {
            @Override
            public void onChanged(VideoAssetResponse value) {
                // Main asset responses, including the series response requested by
                // loadSeriesDataIfNeeded; the response is first sorted into root or episode, then
                // the series is loaded if this was an episode.
                initOrUpdateVideoResponse(value);
                loadSeriesDataIfNeeded(value);

                // Looks up the bookmark for the played content in the related carousel by matching
                // the HLS URL; the matching item's bookmark is kept, and with no match
                // bookmarksSeconds ends as 0.
                if (vodInfo != null && value != null
                        && dashboardItem != null && dashboardItem.getCarouselContent() != null) {
                    for (CarouselItem carouselItem : dashboardItem.getCarouselContent().getContent()) {
                        if (value.getContentUrls() != null && carouselItem.getContentUrl() != null) {
                            if (carouselItem.getContentUrl().equals(value.getContentUrls().getHlsVMX())) {
                                VideoAssetFragment.this.carouselItem = carouselItem;
                                bookmarksSeconds = carouselItem.getBookmarkSeconds();
                                break;
                            }
                        }
                        bookmarksSeconds = 0;
                    }
                }

                // Rights and status from the arguments win; only when all three are null, as after
                // reloadContent, are they taken from the response.
                if (visibilityRights == null && visibilityDetails == null && playStatus == null) {
                    visibilityRights = value.getVisibilityRights();
                    visibilityDetails = value.getVisibilityDetails();
                    playStatus = value.getPlayStatus();
                }

                // A banner item carries no usable target id, so the response's numeric id replaces
                // it; a non-numeric id would throw here.
                if (contentSize.equals("BANNER")) {
                    if (value.getId() != null) {
                        videoId = Integer.parseInt(value.getId());
                    }
                }
                if (value.getTvSeriesTitle() != null) {
                    tvSeriesTitle = value.getTvSeriesTitle();
                }
                if (value.getMetadata() != null) {
                    // Anything that belongs to a series or is not a MOVIE type is handled as
                    // series content: ids, season and episode numbers and the season description
                    // are taken from it before prepare lays out the screen.
                    if (isEpisodeOfSeries(value) || !value.getMetadata().getContentType().contains("MOVIE")) {
                        serialId = value.getId();
                        tvSeriesId = value.getMetadata().getTvSeriesId();
                        tvSeasonId = value.getMetadata().getTvSeasonId();
                        videoType = value.getMetadata().getContentType();
                        if (value.getMetadata().getSeasonNumber() != null) {
                            seasonNumber = Integer.parseInt(value.getMetadata().getSeasonNumber());
                        } else {
                            seasonNumber = 0;
                        }

                        if (value.getMetadata().getTvSeasonUrl() != null) {
                            if (!updateDesc) {
                                mViewModel.getTvSeasonsInfoDesc(value.getMetadata().getTvSeasonUrl());
                                updateDesc = true;
                            }
                        }

                        if (value.getMetadata().getEpisodeNumber() != null) {
                            epizodeNumber = Integer.parseInt(value.getMetadata().getEpisodeNumber());
                        } else {
                            epizodeNumber = 0;
                        }
                        if (url.contains("sb/asset")) {
                            if (value.getMetadata().getContentType() != null) {
                                if (value.getMetadata().getContentType().equalsIgnoreCase("EPISODE")) {
                                    isCurrentItemEpisode = true;
                                }
                            }
                        }
                    } else {
                        videoType = value.getMetadata().getContentType();
                    }
                    // Called for both branches, so movie and series responses each end in prepare.
                    prepare();
                } else {
                    // No metadata means the series root; having season URLs makes setCarousells
                    // preselect the first season, and getSerialInfo requests the seasons for the
                    // root asset.
                    isShowFirstSeasonFirstSerie = value.getTvSeasonUrls() != null;
                    if (value.getTvSeriesTitle() != null) {
                        tvSeriesTitle = value.getTvSeriesTitle();
                    }

                    mViewModel.getSerialInfo(initialVideoAssetResponse);
                }

                // Runs last, after initialVideoAssetResponse may have been set above, because the
                // trailer fallback reads it.
                enableTrailer(value);
            }
        });
        // Shows the related carousel title for the app language; a locale other than ru, en or uk,
        // or a missing title, leaves the label empty.
        mViewModel.carousellName.observe(getViewLifecycleOwner(), new Observer<CarouselInfo>() {
            @Override
            public void onChanged(CarouselInfo carouselInfo) {
                String value = "";
                String locale = LanguageManager.getInstance(getContext()).getLocale();
                switch (locale) {
                    case "ru":
                        value = carouselInfo.getTitles().getRU();
                        break;
                    case "en":
                        value = carouselInfo.getTitles().getEN();
                        break;
                    case "uk":
                        value = carouselInfo.getTitles().getUA();
                        break;
                }
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                carousellName.setText(value);
            }
        });
        // After a positive stream check the START session is stopped again with the stored id, and
        // then either a purchase PIN is asked for or the web token is requested to open the
        // subscription page.
        mViewModel.streamAvailable.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAvailable) {
                setProgressVisibility(false, "streamAvailable.observe");
                if (!isAvailable) return;

                // Uses the id saved by openSubscriptionManagePage, the same one sent with START.
                StreamTrackingBody streamTrackingBody = new StreamTrackingBody(PreferenceUtil.INSTANCE.getDeviceUUID(), id, String.valueOf(0), "STOP", "VOD", selectVideoAsset().getVodType());
                mViewModel.checkStream(streamTrackingBody, false);

                if (PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase()) {
                    showPinManageSubscription();
                } else {
                    mViewModel.getToken();
                }
                // Reset to false so a re-observed value does not repeat the flow.
                mViewModel.streamAvailable.postValue(false);
            }
        });

        // Routes a stream error code. With the build flag set, it checks the subscription and runs
        // tvPlusStreamErrorFlow. Otherwise an AVAILABLE asset of type TVOD or EST gets the TVOD
        // error dialog, SVOD goes to the subscription handler, and any other type does nothing; an
        // asset that is not AVAILABLE goes through orderClick with the code.
        mViewModel.streamError.observe(getViewLifecycleOwner(), errorCode -> {
            if (BuildConfig.isAlrarelTvPlus) {
                mViewModel.checkSubscription();
                tvPlusStreamErrorFlow(errorCode);
            } else {
                String visibilityVodType = selectVideoAsset().getVisibilityVodType();
                if (orderSettings == Order.AVAILABLE && visibilityVodType != null) {
                    switch (visibilityVodType) {
                        case "TVOD":
                        case "EST":
                            showTvodStreamError();
                            break;
                        case "SVOD":
                            prepareSubscriptionManagementFlow(errorCode);
                            break;
                    }
                } else {
                    orderClick(errorCode);
                }
            }
        });

        // Season descriptions follow the device's first configured locale, not the in-app language
        // used elsewhere; both the short and long texts are kept for the "more" toggle.
        mViewModel.titles.observe(getViewLifecycleOwner(), seasonResp -> {
            if (seasonResp != null) {
                if (seasonResp.getTitles() != null) {
                    String languageCode = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getLanguage();
                    desc_long = ParserInfoVOD.getDescLong(languageCode, seasonResp.getTitles(), seasonResp.getTitle());
                    desc_short = ParserInfoVOD.getDescShort(languageCode, seasonResp.getTitles(), seasonResp.getTitle());
                    descVideo.setText(desc_short);
                }
            }
        });

        // The season list replaces the stored one and builds or refreshes the season and episode
        // lists.
        mViewModel.listSerial.observe(getViewLifecycleOwner(), value -> {
            seasonsList = value;
            setCarousells(value);
        });

        // Pages of further episodes are appended through the episode adapter.
        mViewModel.contentPagingTvSeries.observe(getViewLifecycleOwner(), value -> {
            tvSeriesAdapter.updateData(value);
        });
        // Each season change clears the view model's paging so that episode paging starts over for
        // the new season.
        mViewModel.seasonPosition.observe(getViewLifecycleOwner(), position -> {
            mViewModel.clearPaging();
        });

        mViewModel.isUpdateInProcess.observe(getViewLifecycleOwner(), (value) -> {
            if (value && onProgressListener != null) {
                onProgressListener.showProgress("VideoAssetFragment isUpdateInProcess.observe");
            }
        });
        // Once a token arrives, the profile web page is opened with it and a landing event is
        // logged with the channel and content type from vodInfo.
        mViewModel.webViewToken.observe(getViewLifecycleOwner(), (value) -> {
            if (value != null) {
                if (value.getData() != null) {
                    if (value.getData().getToken() != null) {
                        openView(value.getData().getToken());
                        // Event is an enum, so save runs on the shared constant with the values
                        // given here.
                        Event event = Event.PLAYER_VOD_DESCRIPTION_LANDING;
                        event.save(String.valueOf(vodInfo.getChannelId()),
                                null,
                                EventManagerKt.getContentTypeForVod(vodInfo.videoType),
                                null);
                    }
                }
                // Cleared so the web page is opened only once per token (clearing on the null it posts would post again, without end).
                mViewModel.webViewToken.postValue(null);
            }
        });

        // Location errors open the VPN dialog; connection failures and timeouts open retry dialogs
        // whose button calls updateData.
        mViewModel.apiErrorLd.observe(getViewLifecycleOwner(), value -> {
            if (value == ApiError.API_LOCATION_EXCEPTION) {
                showLocationDialog();
            } else if (value == ApiError.API_403) {
                PreferenceUtil.INSTANCE.setAutoLoginError(true);
                FragmentActivity fragmentActivity = requireActivity();
                StartActivity.Companion.start(fragmentActivity);
                fragmentActivity.finish();
            } else if (value == ApiError.API_CONNECT_EXCEPTION ||
                    value == ApiError.API_UNKNOWN_HOST_EXCEPTION ||
                    value == ApiError.API_CONNECTION_LOST
            ) {
                showLostConnectionPopup(VideoAssetFragment.this);
            } else if (value == ApiError.API_SOCKET_TIMEOUT_EXCEPTION || value == ApiError.API_ANY_ERROR) {
                showAnyErrorDialog();
            }
        });

        // The related carousel: its items fill the horizontal list, and the "more videos" link
        // shows only when there is at least one item.
        mViewModel.dashboardItemLd.observe(getViewLifecycleOwner(), value -> {
            DashboardItem dashboardItem = value;
            this.dashboardItem = dashboardItem;
            if (dashboardItem != null && dashboardItem.getCarouselContent() != null) {
                ArrayList<CarouselItem> values = dashboardItem.getCarouselContent().getContent();
                recyclerViewlAdapter.setData(values, dashboardItem.getContentSize());

                if (recyclerViewlAdapter.getItemCount() > 0) {
                    moreVideos.setVisibility(View.VISIBLE);
                    carousellNameMoreArrow.setVisibility(View.VISIBLE);
                } else {
                    moreVideos.setVisibility(View.GONE);

                    carousellNameMoreArrow.setVisibility(View.GONE);
                }
            }
        });

        // A false value from checkWa replays the play click; onRepeat triggers that check.
        mViewModel.waLd.observe(getViewLifecycleOwner(), value -> {
            if (!value) {
                clickArea.performClick();
            }
        });

        // Saved dashboard items fill the vertical list below the asset.
        mViewModel.dbItemsLd.observe(getViewLifecycleOwner(), value -> {
            mainAdapter.setData(value);
        });

        // Screen events from other parts of the app. A cache reset clears the root so that the
        // reload treats the next response as a new root; a status update reloads only for the
        // asset ordered from here. Both post DefaultStateEvent so that the event is handled once.
        eventsStream.getEvents().observe(getViewLifecycleOwner(), event -> {
            if (event.equals(VideoAssetScreenEvent.CacheResetEvent.INSTANCE)) {
                initialVideoAssetResponse = null;
                reloadContent();
                eventsStream.getEvents().postValue(VideoAssetScreenEvent.DefaultStateEvent.INSTANCE);
            } else if (event instanceof VideoAssetScreenEvent.StatusUpdateEvent) {
                VideoAssetScreenEvent.StatusUpdateEvent statusUpdateEvent = (VideoAssetScreenEvent.StatusUpdateEvent) event;

                if (orderedId != null) {
                    if (orderedId.equals(statusUpdateEvent.getAssetId())) {
                        reloadContent();
                    }
                }
                eventsStream.getEvents().postValue(VideoAssetScreenEvent.DefaultStateEvent.INSTANCE);
            }

        });

        // Forwards the view model's loading state to the host's progress listener when one was
        // passed in.
        mViewModel.loadingLd.observe(getViewLifecycleOwner(), value -> {
            if (value) {
                if (onProgressListener != null) {
                    onProgressListener.showProgress("VideoAssetFragment loadingLd.observe");
                }
            } else {
                if (onProgressListener != null) {
                    onProgressListener.hideProgress("VideoAssetFragment loadingLd.observe");
                }
            }
        });
    }

    /**
     * Stores the current time as the rating timer first, so the next 90-day wait starts now, then
     * builds the rating dialog and logs the prompt event.
     */
    private void showRatingDialog() {
        AccountsManager.getInstance(requireContext()).setInAppReviewTimer(System.currentTimeMillis());
        RatingDialog dialog = new RatingDialog(requireActivity());
        EventManager.INSTANCE.saveEvent(Event.PLAYER_VOD_IN_APP_REVIEW, Event.PLAYER_VOD_IN_APP_REVIEW.getEventValue(), null);
    }

    /**
     * -1 marks a prompt never shown, which allows it at once. Otherwise the elapsed milliseconds
     * are rounded down to whole days; a prompt 95 days ago gives 95 >= 90 and allows it, while
     * 89.9 days gives 89 and does not.
     */
    private boolean isInAppReviewTimesUp() {
        long inAppReviewTimer = AccountsManager.getInstance(requireContext()).getInAppReviewTimer();
        if (inAppReviewTimer == -1L) {
            return true;
        }

        long diff = System.currentTimeMillis() - inAppReviewTimer;
        long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

        return diffDays >= SHOW_IN_APP_REVIEW_DAYS;
    }

    /**
     * Error handling for builds with the flag set. With an AVAILABLE order, exceeded stream limits
     * show the TVOD error and NO_STREAMS_PURCHASED requests the token; other codes do nothing.
     * Assets that are not AVAILABLE always request the token.
     */
    private void tvPlusStreamErrorFlow(String errorCode) {
        if (orderSettings == Order.AVAILABLE) {
            switch (errorCode) {
                case "PURCHASED_STREAMS_EXCEEDED":
                case "PURCHASABLE_STREAMS_EXCEEDED":
                    showTvodStreamError();
                    break;
                case "NO_STREAMS_PURCHASED":
                    mViewModel.getToken();
                    break;
            }
        } else {
            mViewModel.getToken();
        }
    }

    /**
     * The related carousel is refreshed only when its item has a non-empty details URL.
     */
    private void updateCarouselData(DashboardItem dashboardItem) {
        if (dashboardItem != null && !dashboardItem.getDetailsUrl().isEmpty()) {
            mViewModel.loadCarouselItems(dashboardItem);
        }
    }

    /**
     * Clears everything derived from earlier responses, so the next response is sorted again as a
     * root or episode and seasons are fetched once more, then loads everything again. The order
     * setting goes back to NONE until setInfo runs.
     */
    private void reloadContent() {
        setProgressVisibility(true, "VideoAssetFragment reloadContent()");

        isNotCallTvSeasons = true;
        visibilityRights = null;
        visibilityDetails = null;
        playStatus = null;
        orderSettings = Order.NONE;
        initialVideoAssetResponse = null;
        currentEpisodeAssetResponse = null;
        tvSeasonsAdapter = null;
        videoAssetResponseList.clear();
        seasonsList.clear();
        loadContent();
        updateCarouselData(dashboardItem);
    }

    /**
     * A lone episode opened as the first response cannot be selected until the season and episode
     * lists exist, so the container stays invisible and the selection is delayed by 2 seconds; a
     * newer request cancels the older pending one.
     */
    private void openInitialEpisodeIfNeeded() {
        if (initialMovieEpisode != null) {
            container.setVisibility(View.INVISIBLE);

            if (openEpisode != null) {
                handler.removeCallbacks(openEpisode);
            }
            // Clears initialMovieEpisode after selecting, which lets showContainerIfReady reveal
            // the container 500 ms later.
            openEpisode = () -> {
                openEpisodeFromResponse(initialMovieEpisode);

                initialMovieEpisode = null;
                handler.postDelayed(this::showContainerIfReady, 500);
            };

            handler.postDelayed(openEpisode, 2000);
        }
    }

    /**
     * Selection goes through setSelectedFromPlayer, which does nothing if either adapter has not
     * been built yet; numbers in the metadata must parse as integers.
     */
    private void openEpisodeFromResponse(VideoAssetResponse initialMovieEpisode) {
        if (initialMovieEpisode.getMetadata() != null) {
            setSelectedFromPlayer(
                    Integer.parseInt(initialMovieEpisode.getMetadata().getSeasonNumber()),
                    Integer.parseInt(initialMovieEpisode.getMetadata().getEpisodeNumber())
            );
        }
    }


    /**
     * When the first response is an episode that names its series, the series itself is loaded
     * next, with the same public and private path rewrite as loadContent but without
     * "&detailed=1". Once a root exists, nothing is loaded.
     */
    private void loadSeriesDataIfNeeded(VideoAssetResponse value) {
        if (initialVideoAssetResponse == null) {
            if (value.getMetadata() != null && value.getMetadata().getTvSeriesUrl() != null) {
                String tvSeriesUrl = value.getMetadata().getTvSeriesUrl();

                if (PreferenceUtil.INSTANCE.isPrivate()) {
                    if (tvSeriesUrl.contains("public/")) {
                        tvSeriesUrl = tvSeriesUrl.replace("public/", "");
                    }
                } else {
                    if (!tvSeriesUrl.contains("public/")) {
                        if (tvSeriesUrl.contains("sb/")) {
                            tvSeriesUrl = tvSeriesUrl.substring(4);
                            tvSeriesUrl = "sb/public/" + tvSeriesUrl;
                        }
                    }
                }

                mViewModel.setVideoAssetResponse(tvSeriesUrl, true);
            }
        }
    }

    /**
     * Switches the screen to the track the player asked for: it stores the response, takes the
     * season and episode from its metadata, restores the list positions and header, refreshes the
     * info and sends the START tracking call.
     */
    private void initVideoAsset(VideoAssetResponse value) {
        if (value == null) return;

        initOrUpdateVideoResponse(value);
        setAdditionalData(value);

        if (value.getMetadata() != null) {
            // Both numbers must be present and numeric, or parseInt throws.
            int episode = Integer.parseInt(value.getMetadata().getEpisodeNumber());
            int season = Integer.parseInt(value.getMetadata().getSeasonNumber());
            // Episode numbers start at 1 while list positions start at 0, so episode 3 is saved as
            // position 2.
            lastSeriesPosition = episode - 1;
            lastSeasonPosition = getSeasonPosition(value);
            seasonNumber = season;
            epizodeNumber = episode;

            // The season row is clicked only if its view holder is laid out; an off-screen row is
            // skipped.
            int positionOfSeason = getSeasonPosition(value);
            RecyclerView.ViewHolder viewHolderOfSeason = recyclerViewSeasons.findViewHolderForLayoutPosition(positionOfSeason);
            if (viewHolderOfSeason != null) viewHolderOfSeason.itemView.performClick();

            getEpisodePosition(value);

            // The header is set here from the numbers just parsed, before
            // prepareInfoFromVideoAsset refreshes the rest.
            setSeasonAndEpisodeNumber(seasonNumber, epizodeNumber, value);
        }

        prepareInfoFromVideoAsset(value);
        checkStreamAndPlayIfAvailable(value);
    }

    private VideoAssetResponse initialMovieEpisode = null;

    /**
     * Decides where a response goes. Before a root exists, an episode-like response is kept as the
     * pending initial episode and the current one, and anything else becomes the root and sets the
     * title. After that, every response becomes the current episode.
     */
    private void initOrUpdateVideoResponse(VideoAssetResponse value) {
        if (initialVideoAssetResponse == null) {
            if (isMovieAndEpisodeOfSeries(value) || isEpisodeOfSeason(value)) {
                initialMovieEpisode = value;
                currentEpisodeAssetResponse = value;
            } else {
                initialVideoAssetResponse = value;
                setInitialInfo(value);
            }
        } else {
            currentEpisodeAssetResponse = value;
        }
    }

    /**
     * Smooth scroll that aligns the target item with the start edge in both directions; it does
     * nothing if the list has no layout manager.
     */
    private void scrollTo(int pos, RecyclerView recyclerView) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        linearSmoothScroller.setTargetPosition(pos);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager!=null) layoutManager.startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Finds the episode's list position by comparing episode numbers as strings; no match, no
     * adapter or no number gives 0.
     */
    private int getEpisodePosition(VideoAssetResponse value) {
        Metadata metadata = value.getMetadata();

        String epizodeNumber = "";
        if (metadata != null && metadata.getEpisodeNumber() != null) {
            epizodeNumber = metadata.getEpisodeNumber();
        }
        if (tvSeriesAdapter != null) {
            ArrayList<Content> content = tvSeriesAdapter.getItems();
            for (int i = 0; i < content.size(); i++) {

                Metadata childMetadata = content.get(i).getMetadata();

                if (childMetadata != null && epizodeNumber.equals(childMetadata.getEpisodeNumber()))
                    return i;
            }
        }

        return 0;
    }


    /**
     * Finds the adapter position of the response's season by number; with no adapter or no match
     * it returns 0, which is also the first season.
     */
    private int getSeasonPosition(VideoAssetResponse value) {
        Metadata metadata = value.getMetadata();
        int seasonNumber = 0;
        if (metadata != null && metadata.getSeasonNumber() != null) {
            seasonNumber = Integer.parseInt(metadata.getSeasonNumber());
        }
        if (this.tvSeasonsAdapter != null) {
            List<TvSeasonResponse> seasons = this.tvSeasonsAdapter.getItems();

            for (int i = 0; i < seasons.size(); i++) {
                if (seasons.get(i).getSeasonNumber() == seasonNumber) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * The fragment is passed both as the host and as the VPN dialog listener.
     */
    private void showLocationDialog() {
        ExtensionsKt.showVpnDialog(this, this);
    }

    /**
     * The marker is set before the dialog shows, so its button calls updateData.
     */
    private void showAnyErrorDialog() {
        errorDialogMarker = OBD_ANY_ERROR;
        ExtensionsKt.showOneButtonDialog(this, this, R.string.obd_any_error_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, true, true, false);

    }

    /**
     * The callback is a parameter so prepareTrailer can retry itself; the marker still records a
     * lost connection.
     */
    private void showLostConnectionPopup(OneButtonDialog.Callback callback) {
        errorDialogMarker = OBD_LOST_INTERNET;
        ExtensionsKt.showOneButtonDialog(this, callback, R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, true, false, false);
    }

    /**
     * Opens the profile web page over this screen. An asset that is not ordered passes its id
     * under "vodAssetId"; otherwise no asset id is passed.
     */
    private void openView(String token) {
        String assetId = selectVideoAsset().getId();
        clickBlocker.setVisibility(View.VISIBLE);
        clickBlockerGoneTimer(1000);
        Fragment p;
        if (orderSettings.isNotOrdered()) {
            p = ProfileWebViewFragment.newInstance(token, false, assetId, "vodAssetId");
        } else {
            p = ProfileWebViewFragment.newInstance(token, false, null, null);
        }

        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, p, "PROFILE_WEB")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Applies the app's locale to the shared resources on stop, using the older
     * updateConfiguration call rather than a new context.
     */
    @Override
    public void onStop() {
        super.onStop();

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = (new Locale(LanguageManager.getInstance(getContext()).getLocale()));
        resources.updateConfiguration(config, dm);
    }

    /**
     * The episode wins over the root; the result is null if no response has arrived yet.
     */
    private VideoAssetResponse selectVideoAsset() {
        return currentEpisodeAssetResponse == null ? initialVideoAssetResponse : currentEpisodeAssetResponse;
    }

    /**
     * Lays out the screen for the selected asset. Series content shows the season and episode
     * lists and places the related list under the episodes; a MOVIE hides those lists and anchors
     * the related title to the parent. Other types only refresh the info.
     */
    private void prepare() {
        VideoAssetResponse value = selectVideoAsset();

        // A response counts as series content by its own fields or by videoType being EPISODE.
        if (isEpisodeOfSeries(value) || (videoType != null && videoType.equals("EPISODE"))) {
            carousellName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewMain.setVisibility(View.VISIBLE);
            recyclerViewSeasons.setVisibility(View.VISIBLE);
            recyclerViewSeries.setVisibility(View.VISIBLE);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // Margins are dp converted to pixels; at a density of 2.0, 20 dp becomes 40 px.
            constraintSet.connect(R.id.recyclerViewMain, ConstraintSet.TOP, R.id.recyclerViewSeries, ConstraintSet.BOTTOM, (int) (20 * getContext().getResources().getDisplayMetrics().density));
            constraintSet.connect(R.id.carousell_name_tv, ConstraintSet.TOP, R.id.recyclerViewMain, ConstraintSet.BOTTOM, (int) (20 * getContext().getResources().getDisplayMetrics().density));
            constraintSet.connect(R.id.carousell_name_tv, ConstraintSet.START, R.id.recyclerViewSeries, ConstraintSet.START, 0);
            constraintSet.applyTo(constraintLayout);

            // The season request is sent once until reload; once the season adapter exists, the
            // info is refreshed directly.
            if (tvSeasonsAdapter == null) {
                if (isNotCallTvSeasons) {
                    isNotCallTvSeasons = false;
                    mViewModel.getTvSeasons(tvSeriesId);
                }
            } else {
                prepareInfoFromVideoAsset(value);
            }
            recyclerView.setVisibility(View.VISIBLE);
        } else if (videoType != null && videoType.equals("MOVIE")) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.carousell_name_tv, ConstraintSet.TOP, R.id.recyclerViewMain, ConstraintSet.BOTTOM, (int) (20 * getContext().getResources().getDisplayMetrics().density));
            constraintSet.connect(R.id.carousell_name_tv, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (21 * getContext().getResources().getDisplayMetrics().density));
            constraintSet.applyTo(constraintLayout);

            carousellName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewMain.setVisibility(View.VISIBLE);
            recyclerViewSeasons.setVisibility(View.GONE);
            recyclerViewSeries.setVisibility(View.GONE);

            prepareInfoFromVideoAsset(value);
        } else {
            prepareInfoFromVideoAsset(value);
        }
    }

    /**
     * Shows the trailer button for the new response's preview URL if it has one, otherwise for the
     * root asset's preview, and hides it when neither exists or no response was given.
     */
    private void enableTrailer(VideoAssetResponse newValue) {
        Log.d(TAG, "enableTrailer() new value = " + newValue);
        Log.d(TAG, "enableTrailer() default value: " + initialVideoAssetResponse);
        if (newValue == null) {
            btnTrailer.setVisibility(View.GONE);
            btnTrailer.setOnClickListener(null);
            return;
        }
        PreviewContentUrls newUrls = newValue.getPreviewContentUrls();
        String newUrl = newUrls != null ? newUrls.getUrl() : null;
        PreviewContentUrls defaultUrls = initialVideoAssetResponse == null ? null : initialVideoAssetResponse.getPreviewContentUrls();
        String defaultUrl = defaultUrls == null ? null : defaultUrls.getUrl();

        if (newUrl != null) {
            btnTrailer.setVisibility(View.VISIBLE);
            btnTrailer.setOnClickListener(v -> {
                prepareTrailer(newValue);
            });
        } else {
            if (defaultUrl == null) {
                btnTrailer.setVisibility(View.GONE);
            } else {
                btnTrailer.setVisibility(View.VISIBLE);
                btnTrailer.setOnClickListener(v -> {
                    prepareTrailer(initialVideoAssetResponse);
                });
            }
        }

    }

    /**
     * Plays a trailer copy of the asset. Without a network it shows the lost-connection popup,
     * whose button retries this method. Wi-Fi-only mode off a Wi-Fi network shows the warning
     * first; a failed parental check asks for the PIN for that age.
     */
    private void prepareTrailer(VideoAssetResponse value) {
        if (!checkInternetConnection()) {
            showLostConnectionPopup(() -> prepareTrailer(value));
            return;
        }

        // The copy is unmuted and starts from 0 seconds, so the movie's bookmark is not used for
        // the trailer.
        VideoAssetResponse videoAssetResponse = createTrailerAsset(value);
        setPlayerMuted(false);
        videoAssetResponse.setBookmarkSeconds(0);

        boolean wifiAllowed = isMobileNetworkAllowed();
        PgChecker pgChecker = new PgChecker();
        // The Ukrainian age rating is the one checked.
        String pgRating = videoAssetResponse.getPgRating().getUA();

        Log.d(TAG, "pgRating: " + pgRating);

        boolean hasPassedPgLimit = pgChecker.checkPg(pgRating);

        // Four cases: connection and age both allowed play at once; a failed connection shows the
        // Wi-Fi warning, after which the age check still applies; an allowed connection with a
        // failed age check asks for the PIN.
        if (wifiAllowed && hasPassedPgLimit) {
            startPlayer(videoAssetResponse);
        } else {
            if (!wifiAllowed) {
                onNoWifiConnectionWarn(
                        () -> {
                            if (hasPassedPgLimit) {
                                startPlayer(videoAssetResponse);
                            } else {
                                showPinAge(pgChecker.getPgAge(pgRating), () -> startPlayer(videoAssetResponse));
                            }
                        }
                );
            } else {
                showPinAge(pgChecker.getPgAge(pgRating), () -> startPlayer(videoAssetResponse));
            }
        }
    }

    /**
     * A missing connectivity service or no active network counts as offline.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(requireContext(), ConnectivityManager.class);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        }
        return activeNetwork.isConnected();
    }

    /**
     * Logs a trailer event whose extra info is a semicolon-separated key=value string. Example: a
     * movie with id 42 and no series id gives
     * vod_asset_id=42;channel_id=null;content_type=MOVIE;type=VOD_ASSET;epgEventState=null.
     */
    private void logTrailerEvent(VideoAssetResponse trailerAsset) {
        final StringBuilder addInfo = new StringBuilder();

        final boolean isMovie = trailerAsset.getVideoTypeForVideoAssetFragment().equals(VideoType.VOD);

        final String contentType = isMovie ? "MOVIE" : "EPISODE";

        boolean isSeries = trailerAsset.getVideoType().equals(VideoType.TV_SERIES);

        String id = trailerAsset.getId();
        final String vodAsserId = trailerAsset.getMetadata() != null && trailerAsset.getMetadata().getTvSeriesId() != null ? trailerAsset.getMetadata().getTvSeriesId() : id;
        // VOD_ASSET only for a movie that is not a series; every other case is logged as
        // TV_SERIES.
        final String type = (!isSeries && isMovie) ? "VOD_ASSET" : "TV_SERIES";

        addInfo.append("vod_asset_id=").append(vodAsserId).append(";").append("channel_id=null;").append("content_type=").append(contentType).append(";").append("type=").append(type).append(";").append("epgEventState=null");

        Log.d(TAG, "addInfo: "+addInfo.toString());

        EventManager.INSTANCE.saveEvent(Event.PLAYER_VOD_TRAILER, "", addInfo.toString());
    }

    /**
     * Builds the trailer asset from a copy made with the response's copy constructor: the preview
     * URL becomes the DASH URL, the type is FVOD and the trailer flag is set. The event is logged
     * before the seasons are emptied, so the player gets no episode list for a trailer.
     */
    private VideoAssetResponse createTrailerAsset(VideoAssetResponse value) {
        VideoAssetResponse asset = new VideoAssetResponse(value);

        PreviewContentUrls urls = value.getPreviewContentUrls();

        ContentUrls contentUrls = new ContentUrls();
        // The preview URLs must be present, as enableTrailer checks before offering the button.
        contentUrls.setDash(urls.getUrl());
        asset.setContentUrls(contentUrls);
        asset.setVisibilityVodType("FVOD");
        asset.setTrailer(true);

        logTrailerEvent(asset);

        asset.setSeasons(new ArrayList<>());
        return asset;
    }

    /**
     * Active icon and accent color for a favorite; setFavoriteDisabled reverses both.
     */
    private void setFavoriteEnabled() {
        Drawable image = getResources().getDrawable(R.drawable.ic_vod_favorite_active);
        btnFavorite.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        btnFavorite.setTextColor(ContextCompat.getColor(requireActivity(), R.color.label_accent));
    }

    private void setFavoriteDisabled() {
        Drawable image = getResources().getDrawable(R.drawable.ic_vod_favorite);
        btnFavorite.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        btnFavorite.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_white_100));
    }


    /**
     * Parses the asset into vodInfo, copies its rights and status into the fields that setInfo
     * reads, and then marks the screen ready to play; the order matters because setInfo uses those
     * fields.
     */
    private void prepareInfoFromVideoAsset(VideoAssetResponse value) {
        vodInfo = ParserInfoVOD.getInfo(getResources(), value);
        visibilityRights = vodInfo.visibilityRights;
        visibilityDetails = vodInfo.visibilityDetails;
        playStatus = vodInfo.playStatus;
        setInfo(value);
        readyToPlay = true;
    }

    /**
     * Loads the details of the player's next content; the result arrives in startTrackFromPlayer.
     */
    private void prepareDataForStartTrack(Content content) {
        mViewModel.getVideoAssetResponse(content.getDetailsUrl());
    }

    /**
     * Blocks play until the clicked episode's details arrive; setVideoAssetResponse is called with
     * false here, as opposed to true for the initial load.
     */
    private void prepareInfoFromContent(Content content) {
        readyToPlay = false;
        mViewModel.setVideoAssetResponse(content.getDetailsUrl(), false);
    }

    /**
     * A MOVIE item's header shows its title in the app language, falling back to the default title
     * when that language is missing; anything else shows the formatted season and episode string.
     */
    private void setSeasonAndEpisodeNumber(int season, int episode, VideoAssetResponse item) {
        nameTvSeries.setVisibility(View.VISIBLE);

        if (item != null && item.getMetadata() != null && item.getMetadata().getContentType().equals("MOVIE")) {
            String assetName;
            switch (LanguageManager.getInstance(getContext()).getLocale()) {
                case "ru":
                    assetName = item.getTitles().getRU() == null ? item.getTitle().getTitle() : item.getTitles().getRU().getTitle();
                    break;
                case "uk":
                    assetName = item.getTitles().getUA() == null ? item.getTitle().getTitle() : item.getTitles().getUA().getTitle();
                    break;
                case "en":
                default:
                    assetName = item.getTitles().getEN() == null ? item.getTitle().getTitle() : item.getTitles().getEN().getTitle();
                    break;
            }
            nameTvSeries.setText(assetName);
        } else {
            nameTvSeries.setText(newContext.getString(R.string.season_episode_number_title, episode, season));
        }
    }

    /**
     * True for a series-typed response or for any response whose metadata names a series.
     */
    private boolean isEpisodeOfSeries(VideoAssetResponse currentVideoAssetResponse) {
        return currentVideoAssetResponse.getVideoTypeForVideoAssetFragment() == VideoType.TV_SERIES ||
                (currentVideoAssetResponse.getMetadata() != null &&
                        currentVideoAssetResponse.getMetadata().getTvSeriesId() != null);
    }

    /**
     * A series-typed response that also names a season.
     */
    private boolean isEpisodeOfSeason(VideoAssetResponse currentVideoAssetResponse) {
        return (currentVideoAssetResponse.getVideoTypeForVideoAssetFragment() == VideoType.TV_SERIES) &&
                (currentVideoAssetResponse.getMetadata() != null &&
                        currentVideoAssetResponse.getMetadata().getTvSeasonId() != null);
    }

    /**
     * A movie-typed response that still names a series; together with isEpisodeOfSeason it marks a
     * first response as a lone episode.
     */
    private boolean isMovieAndEpisodeOfSeries(VideoAssetResponse currentVideoAssetResponse) {
        return ((currentVideoAssetResponse.getVideoTypeForVideoAssetFragment() == VideoType.VOD) &&
                (currentVideoAssetResponse.getMetadata() != null &&
                        currentVideoAssetResponse.getMetadata().getTvSeriesId() != null));
    }

    /**
     * Sets the title from the device locale's language.
     */
    private void setInitialInfo(VideoAssetResponse value) {
        String language = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getLanguage();
        nameVideo.setText(ParserInfoVOD.getTitle(language, value.getTitles(), value.getTitle()));
    }

    private String tvSeriesTitle;

    /**
     * Fills the info block from vodInfo and the given response: favorite state, texts, order
     * button, poster and progress.
     */
    private void setInfo(VideoAssetResponse value) {
        PreferenceUtil.INSTANCE.setItemIdAnalytics(vodInfo.title);

        if (value.getTvSeriesTitle() != null) {
            tvSeriesTitle = value.getTvSeriesTitle();
        }

        if (vodInfo.favorites) {
            setFavoriteEnabled();
        } else {
            setFavoriteDisabled();
        }


        infoVideo.setText(vodInfo.info);
        castTV.setText(vodInfo.actors);
        directorTV.setText(vodInfo.directors);

        // Only movies take their description here; for series it comes from the season response in
        // the titles observer.
        if (videoType.equals("MOVIE")) {
            desc_short = vodInfo.desc_short;
            desc_long = vodInfo.desc_long;

            descVideo.setText(vodInfo.desc_short);
        }
        // Posted so that the line count is read after the text is laid out; the "more" control
        // hides only when there is no cast, no director and fewer than 3 lines.
        descVideo.post(new Runnable() {
            @Override
            public void run() {
                lineCount = descVideo.getLineCount();
                if (castTV.getText().equals("") && directorTV.getText().equals("") && lineCount < 3) {
                    more.setVisibility(View.GONE);
                    arrowMore.setVisibility(View.GONE);
                } else {
                    more.setVisibility(View.VISIBLE);
                    arrowMore.setVisibility(View.VISIBLE);
                }
            }
        });

        // The order state combines the rights, details and play status with the carousel item's
        // type and the video type.
        orderSettings = OrderUtils.INSTANCE.getOrderSettings(visibilityRights, visibilityDetails, playStatus, carouselItem.getType(), false, videoType);

        if (orderSettings == Order.NONE) {
            order.setVisibility(View.GONE);
        } else {
            if (orderSettings == Order.AVAILABLE) {
                // The expiry date shows only for an AVAILABLE TVOD asset with an end date when
                // isWa is false.
                if (!PreferenceUtil.INSTANCE.isWa() && isTvod(value) && value.getEndDate() != null) {
                    availabilityExpiration.setVisibility(View.VISIBLE);
                    String formattedDate = EpgUtils.INSTANCE.getOrderExpirationDate(value.getEndDate());
                    availabilityExpiration.setText(
                            getContext().getString(
                                    R.string.available_until_date,
                                    formattedDate
                            )
                    );
                }
            }

            order.setVisibility(View.VISIBLE);

            order.setText(newContext.getString(orderSettings.getTitleId()));
            order.setTextColor(ContextCompat.getColor(requireContext(), orderSettings.getColorId()));
        }


        String posterUrl = vodInfo.posterUrl;
        // Both the success and the failure listener reveal the container, so a missing poster does
        // not leave the screen invisible; returning false lets Glide still set the image or its
        // error state.
        Glide.with(poster.getContext())
                .load(ApiFactory.INSTANCE.createGlideUrl(posterUrl))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showContainerIfReady();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        showContainerIfReady();
                        return false;
                    }
                })
                .into(poster)
                .waitForLayout();

        // Episodes keep the click blocker and the progress up for one second; the earlier hide is
        // removed first so that the new one-second delay counts from now.
        if (isEpisode()) {
            clickBlocker.setVisibility(View.VISIBLE);
            setProgressVisibility(true, "VideoAssetFragment setInfo(VideoAssetResponse value)");

            handler.removeCallbacks(clickBlockerCallback);
            clickBlockerGoneTimer(1000);
        } else {
            setProgressVisibility(false, "VideoAssetFragment setInfo(VideoAssetResponse value)");
        }
    }

    /**
     * Compares the metadata content type with TV_SERIES's stat value.
     */
    private boolean isEpisode() {
        Metadata metadata = vodInfo.getMetadata();
        return metadata != null && VideoType.TV_SERIES.getStatValue().equals(metadata.getContentType());
    }

    /**
     * Only a TabsActivity host has the preloader; the label names the caller for the preloader.
     */
    private void setProgressVisibility(boolean isVisible, String where) {
        FragmentActivity fragmentActivity = requireActivity();
        if (fragmentActivity != null && fragmentActivity instanceof TabsActivity) {
            ((TabsActivity) fragmentActivity).showPreloader(isVisible, where);
        }
    }

    /**
     * TVOD in either the metadata types or the top-level types.
     */
    private boolean isTvod(VideoAssetResponse value) {
        return (
                value.getMetadata() != null &&
                        value.getMetadata().getTypes() != null &&
                        value.getMetadata().getTypes().contains("TVOD")
        ) || value.getTypes() != null && value.getTypes().contains("TVOD");
    }

    /**
     * Waits while an initial episode is still pending, because that episode's runnable reveals the
     * container itself.
     */
    private void showContainerIfReady() {
        if (initialMovieEpisode == null)
            container.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the views, wires every click handler and builds the carousel lists; it runs in
     * onCreateView, before any response arrives.
     */
    private void initUI(View view) {
        constraintLayout = view.findViewById(R.id.constraint_layout);
        clickBlocker = view.findViewById(R.id.click_blocker);
        toLoginView = view.findViewById(R.id.vafToLogin);
        posterHolder = view.findViewById(R.id.poster_holder);

        poster = view.findViewById(R.id.poster);
        gotoplay = view.findViewById(R.id.goto_play);
        order = view.findViewById(R.id.order);

        // Tablets use a different view for the expiry date.
        availabilityExpiration = view.findViewById(PreferenceUtil.INSTANCE.isTablet() ? R.id.tablet_availability_expiration : R.id.availability_expiration);
        nameVideo = view.findViewById(R.id.name_video);
        nameTvSeries = view.findViewById(R.id.info_tv_series);
        infoVideo = view.findViewById(R.id.info_video);
        more = view.findViewById(R.id.btn_more);
        descVideo = view.findViewById(R.id.desc_video_tv);
        castLabel = view.findViewById(R.id.cast_label);
        castTV = view.findViewById(R.id.cast_tv);
        directorLabel = view.findViewById(R.id.director_label);
        directorTV = view.findViewById(R.id.director_tv);
        arrowMore = view.findViewById(R.id.arrow_more);
        container = view.findViewById(R.id.container);
        clickArea = view.findViewById(R.id.click_area);
        btnTrailer = view.findViewById(R.id.btn_trailer);
        btnFavorite = view.findViewById(R.id.btn_favorite);
        carousellName = view.findViewById(R.id.carousell_name_tv);
        moreVideos = view.findViewById(R.id.carousell_name_more);
        carousellNameMoreArrow = view.findViewById(R.id.carousell_name_more_arrow);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        recyclerViewSeasons = view.findViewById(R.id.recyclerViewSeasons);
        recyclerViewSeries = view.findViewById(R.id.recyclerViewSeries);
        alertGroup = view.findViewById(R.id.alertGroup);
        alertTv = view.findViewById(R.id.alertTV);
        alertTvClose = view.findViewById(R.id.alertTvClose);

        alertButtonGroup = view.findViewById(R.id.alertButtonGroup_va);
        alertClose = view.findViewById(R.id.alertClose);
        alertBackground = view.findViewById(R.id.alert_background);
        alertButton = view.findViewById(R.id.alertButton);
        alertMessage = view.findViewById(R.id.alertMessage);

        // two buttons
        alertTwoButtons = view.findViewById(R.id.alertTwoButtons);
        alertFirstButton = view.findViewById(R.id.alertFirstButton);
        alertSecondButton = view.findViewById(R.id.alertSecondButton);
        alertCloseTwoButtons = view.findViewById(R.id.alertCloseButton_tb);

        // The poster size follows contentSize, which onCreate maps MEDIUM to LARGE.
        ExtensionsKt.setImageParams(poster, contentSize, false);
        alertTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertGroup.setVisibility(View.GONE);
            }
        });
        alertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertButtonGroup.setVisibility(View.GONE);
            }
        });

        alertCloseTwoButtons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTwoButtons.setVisibility(View.GONE);
            }
        });

        // The loop runs once for each of the two views in more_group; each pass sets the same
        // listeners on more and moreVideos, and the last pass's listeners are the ones kept.
        more_group = new ArrayList<View>();
        more_group.add(more);
        more_group.add(arrowMore);
        for (int i = 0; i < more_group.size(); i++) {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles between the short description capped at 3 lines with an ellipsis and
                    // the long description with cast and director. The "more" control is
                    // re-anchored below the description or below the director line to match.
                    if (expand) {
                        descVideo.setText(desc_short);
                        descVideo.setEllipsize(TextUtils.TruncateAt.END);
                        descVideo.setMaxLines(3);
                        castLabel.setVisibility(View.GONE);
                        castTV.setVisibility(View.GONE);
                        directorLabel.setVisibility(View.GONE);
                        directorTV.setVisibility(View.GONE);

                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(constraintLayout);
                        constraintSet.connect(R.id.btn_more, ConstraintSet.TOP, R.id.desc_video_tv, ConstraintSet.BOTTOM, 0);
                        constraintSet.applyTo(constraintLayout);

                        more.setText(newContext.getString(R.string.label_more));
                        arrowMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_small));

                        expand = false;
                    } else {
                        descVideo.setText(desc_long);
                        descVideo.setEllipsize(null);
                        descVideo.setMaxLines(Integer.MAX_VALUE);
                        if (!castTV.getText().equals("")) {
                            castLabel.setVisibility(View.VISIBLE);
                            castTV.setVisibility(View.VISIBLE);
                        }
                        if (!directorTV.getText().equals("")) {
                            directorLabel.setVisibility(View.VISIBLE);
                            directorTV.setVisibility(View.VISIBLE);
                        }

                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(constraintLayout);
                        constraintSet.connect(R.id.btn_more, ConstraintSet.TOP, R.id.director_tv, ConstraintSet.BOTTOM, 0);
                        constraintSet.applyTo(constraintLayout);

                        more.setText(newContext.getString(R.string.label_less));
                        arrowMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up_small));

                        expand = true;
                    }
                }
            });

            // Opens the related carousel as a vertical list; both branches push the same fragment.
            moreVideos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickBlocker.setVisibility(View.VISIBLE);
                    clickBlockerGoneTimer(1000);
                    if (contentSize.equals("BANNER")) {
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                                .add(R.id.fragmentContainer, CarousellVerticalFragment.newInstance(dashboardItem.getId(), null), "CAROUSELL_VERTICAL")
                                .addToBackStack(null)
                                .commit();
                    } else {
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                                .add(R.id.fragmentContainer, CarousellVerticalFragment.newInstance(dashboardItem.getId(), null), "CAROUSELL_VERTICAL")
                                .addToBackStack(null)
                                .commit();
                    }
                }
            });
        }
        // The play click. Because the first test already requires a non-private user, the login
        // prompt shows only for a non-private user whose order is not AVAILABLE. Otherwise isWa
        // opens the VPN dialog, and a ready private ORDER asset goes to PIN or purchase handling;
        // anything else runs the local checks and plays.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each fresh click restarts the viewing total used by the rating prompt.
                durationWatchingPlayer = 0L;
                if (!PreferenceUtil.INSTANCE.isPrivate() && (PreferenceUtil.INSTANCE.isPrivate() || orderSettings != Order.AVAILABLE)) {
                    EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_UC_SHOW_NOTIFICATION,
                            Event.NOTIFICATION_UC_SHOW_NOTIFICATION.getEventValue(),
                            selectVideoAsset().getAddInfo());
                    if (BuildConfig.isAlrarelTvPlus) {
                        StartActivity.Companion.start(VideoAssetFragment.this.requireActivity());
                    } else {
                        toLoginView.setVisibility(View.VISIBLE);
                        toLoginView.setMessage(R.string.tlv_login_to);
                    }
                } else {
                    if (PreferenceUtil.INSTANCE.isWa()) {
                        ExtensionsKt.showVpnDialog(VideoAssetFragment.this, VideoAssetFragment.this);
                    } else {
                        PlayerFragment.VideoCropFactorController.INSTANCE.invalidate();
                        // Clicks before the info is parsed are ignored.
                        if (readyToPlay) {
                            // With the purchase PIN on, mixed SVOD plus TVOD or EST assets skip
                            // the PIN, SVOD-only assets open the subscription page, and the rest
                            // ask for the PIN first.
                            if (PreferenceUtil.INSTANCE.isPrivate() && orderSettings == Order.ORDER) {
                                if (PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase()) {
                                    if (shouldSkipPurchasePinForTvod()) {
                                        checkStreamAndOrder(true);
                                    } else {
                                        if (shouldOpenSubscriptionPage()) {
                                            openSubscriptionManagePage(selectVideoAsset());
                                        } else {
                                            showPinForTvod();
                                        }
                                    }
                                } else {
                                    checkStreamAndOrder(false);
                                }
                            } else {
                                checkLocalPermissionsAndPlay();
                            }
                        }
                    }
                }
            }
        });
        // Shows the progress and runs orderClick with no error code, which requests the web token
        // unless the build flag is set.
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressVisibility(true, "VideoAssetFragment order.onClick");
                orderClick(null);
            }
        });

        alertFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.Companion.start(requireContext());
            }
        });
        // Opens StartActivity with its second option set to true.
        alertSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer(1000);
                StartActivity.Companion.start(requireContext(), true);
            }
        });

        // For private users the UI is updated first and the request is sent afterwards. An id
        // containing a Latin letter is sent as is; an all-digit assetId sends getId instead.
        // Example: "ab12" is sent, "12345" sends the response id. Other users get the login
        // prompt.
        btnFavorite.setOnClickListener(view1 -> {
            if (PreferenceUtil.INSTANCE.isPrivate()) {
                VideoAssetResponse value = selectVideoAsset();
                if (value != null && vodInfo != null) {
                    String idFavorite = value.getAssetId();
                    if (vodInfo.favorites) {
                        value.setFavorite(String.valueOf(false));
                        vodInfo.setFavorites(false);
                        EventManager.INSTANCE.saveEvent(Event.PLAYER_VOD_DESCR_FAVORITES_REMOVE);
                        setFavoriteDisabled();
                        if (idFavorite != null) {
                            if (idFavorite.matches("(?s).*[a-zA-Z].*")) {
                                mViewModel.removeAssetFavorites(idFavorite);
                            } else {
                                mViewModel.removeAssetFavorites(value.getId());
                            }
                        }
                    } else {
                        value.setFavorite(String.valueOf(true));
                        vodInfo.setFavorites(true);
                        if (getActivity() != null) {
                            AnalyticsUtil.INSTANCE.eventAddToFavorites(getActivity());
                        }
                        Event event = Event.PLAYER_VOD_DESCR_FAVORITES_ADD;
                        event.save(String.valueOf(vodInfo.getChannelId()), null, EventManagerKt.getContentTypeForVod(vodInfo.videoType), null);
                        setFavoriteEnabled();
                        if (idFavorite != null) {
                            if (idFavorite.matches("(?s).*[a-zA-Z].*")) {
                                mViewModel.addAssetFavorites(idFavorite);
                            } else {
                                mViewModel.addAssetFavorites(value.getId());
                            }
                        }
                    }
                }
            } else {
                saveAddToFavsEvent();
                if (BuildConfig.isAlrarelTvPlus) {
                    StartActivity.Companion.start(requireActivity());
                } else {
                    toLoginView.setVisibility(View.VISIBLE);
                    toLoginView.setMessage(R.string.message_no_favorites_login);
                }
            }
        });

        initRecyclerView();
    }

    /**
     * With isWa true nothing happens. With the build flag set, the subscription is checked.
     * Otherwise no code requests the token; an SVOD asset with exceeded streams also requests it;
     * SVOD with NO_STREAMS_PURCHASED goes to the subscription handler; any other code does
     * nothing.
     */
    private void orderClick(String errorCode) {
        VideoAssetResponse item = selectVideoAsset();
        String visibilityVodType = item.getVisibilityVodType();
        // A missing visibility type falls back to SVOD when the asset's types list it.
        if (visibilityVodType == null) {
            visibilityVodType = checkIsOrderAndSvod(item);
        }
        if (!PreferenceUtil.INSTANCE.isWa()) {
            if (BuildConfig.isAlrarelTvPlus) {
                mViewModel.checkSubscription();
            } else {
                if (errorCode == null) {
                    mViewModel.getToken();
                } else {
                    if ("SVOD".equals(visibilityVodType) &&
                            ("PURCHASED_STREAMS_EXCEEDED".equals(errorCode)
                                    || "PURCHASABLE_STREAMS_EXCEEDED".equals(errorCode))) {
                        mViewModel.getToken();
                    } else if ("SVOD".equals(visibilityVodType) && "NO_STREAMS_PURCHASED".equals(errorCode)) {
                        prepareSubscriptionManagementFlow(errorCode);
                    }
                }
            }
        }
    }

    /**
     * Hands the code to SvodStreamErrorHandler with two callbacks: one shows the stream error
     * dialog, the other checks the subscription. They return null because they are Kotlin function
     * types returning Unit.
     */
    private void prepareSubscriptionManagementFlow(String errorCode) {
        SvodStreamErrorHandler.Companion.getInstance(
                ((errorMessageId, buttonTextId) -> {
                    showStreamError(errorMessageId, buttonTextId);
                    return null;
                }),
                (() -> {
                    mViewModel.checkSubscription();
                    return null;
                })
        ).handle(errorCode);
    }

    /**
     * Returns SVOD when the asset's types contain it, otherwise null.
     */
    private String checkIsOrderAndSvod(VideoAssetResponse item) {
        List<String> retrieveTvodTypes = retrieveTvodTypes(item);
        if (retrieveTvodTypes != null && retrieveTvodTypes.contains("SVOD")) {
            return "SVOD";
        }
        return null;
    }


    /**
     * Checks the Wi-Fi-only setting and the age rating, then plays or asks for a PIN. Without a
     * content URL the defaults stay, so the age check fails and the PIN is asked for age 18.
     */
    private void checkLocalPermissionsAndPlay() {
        boolean isOnlyWifi = PreferenceUtil.INSTANCE.isUseOnlyWithWifi();
        boolean hasAllowedConnection = true;
        boolean hasPassedPgLimit = false;
        int pgAge = 18;

        // In Wi-Fi-only mode only a connected Wi-Fi network counts.
        if (isOnlyWifi) {
            hasAllowedConnection = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        }

        if (vodInfo != null && vodInfo.getContentUrl() != null) {
            PgChecker pgChecker = new PgChecker();
            String pgRating = vodInfo.getPg();
            hasPassedPgLimit = pgChecker.checkPg(pgRating);
            pgAge = pgChecker.getPgAge(pgRating);
        }

        if (hasAllowedConnection) {
            if (hasPassedPgLimit) {
                startPlay();
            } else {
                showPinAge(pgAge, () -> startPlay());
            }
        } else {
            // After the Wi-Fi warning's button turns the setting off, the play click runs again.
            onNoWifiConnectionWarn(clickArea::performClick);
        }
    }

    /**
     * True when Wi-Fi-only is off; otherwise true only with Wi-Fi connected.
     */
    private boolean isMobileNetworkAllowed() {
        return (!PreferenceUtil.INSTANCE.isUseOnlyWithWifi() ? true : isWifiConnected(getContext()));
    }

    private boolean isWifiConnected(Context context) {
        return ((ConnectivityManager) ContextCompat.getSystemService(context, ConnectivityManager.class)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /**
     * Logs the notification shown to a non-private user who taps favorite.
     */
    private void saveAddToFavsEvent() {
        saveNotificationEvent(Event.NOTIFICATION_SITUF_SHOW, selectVideoAsset().getAddInfo());
    }

    /**
     * True when the last horizontal scroll moved to the right; gates carousel paging.
     */
    private boolean scrollingDown;


    /**
     * Actions for the saved dashboard list: item and "all" clicks go to TabsActivity behind the
     * one-second click blocker, and paging asks the view model for related content.
     */
    private final MainAdapter.Action mainAdapterAction = new MainAdapter.Action() {
        @Override
        public void bannerOrderClick(DashboardItem dashboardItem, CarouselItem carouselItem) {

        }

        @Override
        public void onCarouselItemClick(DashboardItem dashboardItem, CarouselItem item, int position) {
            clickBlocker.setVisibility(View.VISIBLE);
            clickBlockerGoneTimer(1000);
            PreferenceUtil.INSTANCE.setItemCategoryNameAnalytics(dashboardItem.getCarousel().getTitle());
            // Items with an EPG event open the EPG screen; others open through carousellClick with
            // the tab tag, or an empty one.
            if (item.getEpgEventId() != null) {
                ((TabsActivity) getActivity()).openEpgScreen(item, dashboardItem.getContentSize());
            } else {
                if (dashboardItem.getTabTag() != null) {
                    ((TabsActivity) getActivity()).carousellClick(item, dashboardItem.getContentSize(), dashboardItem.getTabTag());
                } else {
                    ((TabsActivity) getActivity()).carousellClick(item, dashboardItem.getContentSize(), "");
                }

            }
        }

        @Override
        public void onCarouselAllClick(DashboardItem dashboardItem) {
            clickBlocker.setVisibility(View.VISIBLE);
            clickBlockerGoneTimer(1000);
            ((TabsActivity) getActivity()).carousellAllClickAdd(dashboardItem);
        }

        @Override
        public void carouselOrderClick(DashboardItem dashboardItem, CarouselItem item) {
            clickBlocker.setVisibility(View.VISIBLE);
            clickBlockerGoneTimer(1000);
        }

        @Override
        public void needNextPage(DashboardItem dashboardItem, int requestPageNumber) {
            mViewModel.needNextPageRelatedContentUrls(dashboardItem, requestPageNumber);
        }

        @Override
        public void carouselTabItemClick(DashboardTab dashboardTab) {
        }
    };

    /**
     * Sets up the horizontal related carousel and the vertical dashboard list; neither scrolls on
     * its own inside the outer ScrollView.
     */
    private void initRecyclerView() {
        recyclerViewlAdapter = new CarouselAdapter(new CarouselAdapter.CarouselAction() {

            @Override
            public void itemClick(CarouselItem carouselItem, int position) {

                // Logs a related-item click with the source carousel when the screen was opened
                // from a carousel item.
                if (VideoAssetFragment.this.carouselItem != null) {
                    EventManager.INSTANCE.saveSeoStatEvent(new SeoStatEvent(
                            new Date(),
                            Event.PLAYER_VOD_RELATED.getEventGroup(),
                            Event.PLAYER_VOD_RELATED.getEventName() + "parental; ; " + VideoAssetFragment.this.carouselItem.getSourceCarouselId(),
                            Event.PLAYER_VOD_RELATED.getEventValue() + carouselItem.getContentType() + "; " + carouselItem.getTargetId(),
                            String.valueOf(carouselItem.getTargetId()),
                            null,
                            VideoAssetFragment.this.carouselItem.getContentType()
                    ));
                }


                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer(1000);
                ((TabsActivity) getActivity()).carousellClick(carouselItem, contentSize, "");
            }

            @Override
            public void orderClick(CarouselItem item) {
            }

            @Override
            public void needNextPage(CarouselItem item, int position) {
                if (dashboardItem == null) return;

                CarouselContent carouselContent = dashboardItem.getCarouselContent();
                if (carouselContent == null) return;

                // The page is the position divided by the page size; position 45 with 20 items per
                // page gives page 2. The next page is requested as the current number plus one,
                // and only while scrolling right.
                int page = position / carouselContent.getSize();

                if (CarouselUtils.INSTANCE.isNextPageExist(page, carouselContent) && scrollingDown) {
                    mViewModel.needNextPage(dashboardItem, carouselContent.getNumber() + 1);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewlAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Horizontal list, so dx tells the direction.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dx > 0;
            }
        });

        // The dashboard list is tagged VOD_ASSET for the adapter.
        mainAdapter = new MainAdapter(mainAdapterAction, null, "VOD_ASSET");

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerViewMain.setLayoutManager(layoutManager1);
        recyclerViewMain.setAdapter(mainAdapter);
        recyclerViewMain.setNestedScrollingEnabled(false);
    }

    /**
     * Finds the episode matching seasonNumber and epizodeNumber in the loaded seasons and loads
     * its details; it stops at the first match and does nothing when there is no adapter or no
     * match.
     */
    private void getEpisodeByNumber() {
        if (tvSeasonsAdapter == null) return;

        List<TvSeasonResponse> seasons = tvSeasonsAdapter.getItems();

        for (int i = 0; i < seasons.size(); i++) {
            if (seasons.get(i).getSeasonNumber() == seasonNumber && seasons.get(i).getListTvSeries() != null) {
                List<Content> contents = seasons.get(i).getListTvSeries().getContent();

                for (int j = 0; j < contents.size(); j++) {
                    String episodeNumber = contents.get(j).getMetadata().getEpisodeNumber();
                    if (episodeNumber != null && Integer.parseInt(episodeNumber) == epizodeNumber) {
                        mViewModel.setVideoAssetResponse(contents.get(j).getDetailsUrl(), false);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Copies the bookmark and runtime from the arguments or the carousel match into vodInfo and
     * the selected asset, then blocks clicks, attaches the seasons, unmutes and sends the START
     * tracking call; the player opens when the view model posts playerStreamAvailable.
     */
    private void play(String videoType) {
        if (vodInfo != null) {
            vodInfo.setVideoType(videoType);
            vodInfo.setBookmarkSeconds(bookmarksSeconds);
            vodInfo.setRuntimeSeconds(runtimeSeconds);
            VideoAssetResponse videoAss = selectVideoAsset();
            videoAss.setBookmarkSeconds(bookmarksSeconds);
            videoAss.setRuntimeSeconds(runtimeSeconds);
            if (vodInfo.getContentUrl() != null) {
                getActivity().getRequestedOrientation();
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer(1000);
                setAdditionalData(videoAss);
                setPlayerMuted(false);

                checkStreamAndPlayIfAvailable(videoAss);
            }
        }
    }


    /**
     * Gives the asset the currently loaded seasons so the player can list episodes.
     */
    private void setAdditionalData(VideoAssetResponse videoAssetResponse) {
        videoAssetResponse.setSeasons(seasonsList);
    }


    /**
     * Pushes the order screen with the tag VOD_ORDER.
     */
    private void openFragment(Fragment fragment) {
        FragmentTransactions.INSTANCE.pushFragment(requireActivity(), fragment, "VOD_ORDER", true);
    }


    /**
     * True when the current episode is typed exactly [SVOD] and the series has no types or lists
     * TVOD or EST first. Example: episode [SVOD] with series [TVOD, SVOD] gives true; episode
     * [SVOD, TVOD] gives false.
     */
    private boolean isEpisodeSvodAndSeriesTvod() {
        VideoAssetResponse currentResponse = currentEpisodeAssetResponse;
        if (currentResponse != null &&
                currentResponse.getMetadata().getContentType().equals("EPISODE") &&
                initialVideoAssetResponse != null) {
            List<String> currentResponseTypes = currentResponse.getMetadata().getTypes();
            List<String> seriesTypes = null;
            if (initialVideoAssetResponse.getMetadata() != null) {
                seriesTypes = initialVideoAssetResponse.getMetadata().getTypes();
            }
            if (currentResponseTypes.size() != 1 || !currentResponseTypes.get(0).equals("SVOD")) {
                return false;
            }

            return (seriesTypes == null || (!seriesTypes.isEmpty() &&
                    (seriesTypes.get(0).equals("TVOD") ||
                            seriesTypes.get(0).equals("EST"))));

        }

        return false;
    }

    /**
     * Exactly one type, and it is SVOD.
     */
    private boolean isOnlySvodAvailable(List<String> types) {
        return types != null && types.size() == 1 && types.get(0).equals("SVOD");
    }

    /**
     * Any list with more than one type counts, and a single TVOD or EST matches regardless of
     * case; [SVOD] and null give false.
     */
    private boolean isAssetTvod(List<String> types) {
        return (types != null && types.size() > 0) && (types.size() > 1 || types.get(0).equalsIgnoreCase("TVOD") || types.get(0).equalsIgnoreCase("EST"));
    }

    /**
     * True for the SVOD combinations with TVOD, with EST, or with both, regardless of order;
     * [TVOD, SVOD] gives true, [SVOD] false.
     */
    private boolean shouldSkipPurchasePinForTvod() {
        List<String> types = retrieveTvodTypes(initialVideoAssetResponse);
        boolean svodTvod = isSvodTvod(types);
        boolean svodEst = isSvodEst(types);
        boolean svodTvodEst = isSvodTvodEst(types);

        return svodEst || svodTvod || svodTvodEst;
    }

    /**
     * Same rule as isOnlySvodAvailable, but it reads the root's types and expects them non-null.
     */
    private boolean shouldOpenSubscriptionPage() {
        List<String> types = retrieveTvodTypes(initialVideoAssetResponse);
        if (types.size() == 1 && types.get(0).equals("SVOD")) {
            return true;
        }
        return false;
    }

    /**
     * Two types: SVOD and TVOD.
     */
    private boolean isSvodTvod(List<String> types) {
        return types.size() == 2 && types.contains("SVOD") && types.contains("TVOD");
    }

    private boolean isSvodEst(List<String> types) {
        return types.size() == 2 && types.contains("SVOD") && types.contains("EST");
    }

    private boolean isSvodTvodEst(List<String> types) {
        return types.size() == 3 && types.contains("SVOD") && types.contains("TVOD") && types.contains("EST");
    }

    /**
     * Decides between the subscription page and the order screen. With the build flag set, any
     * SVOD in the root or the selected asset opens the subscription page and anything else shows
     * the blocked dialog. Otherwise SVOD-only types open the subscription page, while TVOD-like
     * root types or an SVOD episode of a TVOD series open VodOrderFragment.
     */
    private void checkStreamAndOrder(boolean isPinVerified) {
        final VideoAssetResponse selectedAsset = selectVideoAsset();
        List<String> prioritySVODTypes = retrieveTvodTypes(selectedAsset);

        List<String> rootSVODTypes = retrieveTvodTypes(initialVideoAssetResponse);

        boolean isOnlySvodForButton = rootSVODTypes != null && rootSVODTypes.contains("SVOD");
        boolean isOnlySvodPrioritySVODButton = prioritySVODTypes != null && prioritySVODTypes.contains("SVOD");

        if (BuildConfig.isAlrarelTvPlus) {
            if (isOnlySvodForButton || isOnlySvodPrioritySVODButton) {
                openSubscriptionManagePage(selectVideoAsset());
            } else {
                showBlockedChannelDialog();
            }
        } else {
            if (isOnlySvodAvailable(rootSVODTypes) || isOnlySvodAvailable(prioritySVODTypes)) {
                openSubscriptionManagePage(selectVideoAsset());
            } else if (isAssetTvod(rootSVODTypes) || isEpisodeSvodAndSeriesTvod()) {
                // Remembered so that a later StatusUpdateEvent for this id reloads the screen.
                orderedId = selectedAsset.getId();
                openFragment(VodOrderFragment.Companion.newInstance(selectedAsset, initialVideoAssetResponse, contentSize, isPinVerified));
            }
        }
    }

    /**
     * Message-only dialog with no callback and no button.
     */
    private void showBlockedChannelDialog() {
        ExtensionsKt.showOneButtonDialog(this, null, R.string.obd_block_channel_messge, null, null, null, null, true, false, true);
    }

    /**
     * Metadata types take precedence over the top-level types; the result is null when both are
     * missing.
     */
    @Nullable
    private List<String> retrieveTvodTypes(VideoAssetResponse selectedAsset) {
        Metadata md = selectedAsset.getMetadata();
        List<String> types = md != null && md.getTypes() != null ? md.getTypes() : selectedAsset.getTypes();
        return types;
    }

    /**
     * Saves the asset id to the field and preferences and sends a START tracking call; the same id
     * is later sent with STOP by the streamAvailable observer.
     */
    private void openSubscriptionManagePage(VideoAssetResponse item) {
        id = item.getId();

        PreferenceUtil.INSTANCE.setAssetId(id);

        StreamTrackingBody streamTrackingBody = new StreamTrackingBody(PreferenceUtil.INSTANCE.getDeviceUUID(), id, String.valueOf(0), "START", "VOD", item.getVodType());

        mViewModel.checkStream(streamTrackingBody, true);
    }

    /**
     * Removes activity fragments tagged "Dialog", then plays with the operation value for
     * TV_SERIES or VOD; a null videoType plays nothing.
     */
    private void startPlay() {
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getTag() != null) {
                if (fragments.get(i).getTag().equals("Dialog")) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
                }
            }
        }
        if (videoType != null) {
            if (videoType.equals("EPISODE")) {
                play(VideoType.TV_SERIES.getOperationValue());
            } else {
                play(VideoType.VOD.getOperationValue());
            }
        }
    }

    private Unregistrar keyboardUnregistrar;

    /**
     * Registered in onCreateView and released in onDestroyView, so every view has one listener.
     */
    private void setKeyboardVisibilityListener() {
        keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(
                getActivity(),
                isOpen -> isKeyboardVisible = isOpen);
    }

    @Override
    public void onDestroyView() {
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
            keyboardUnregistrar = null;
        }
        super.onDestroyView();
    }

    /**
     * toggleSoftInput would open a closed keyboard, so it runs only when the listener reported it
     * visible.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isKeyboardVisible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Purchase PIN that continues to checkStreamAndOrder afterwards.
     */
    private void showPinOrder() {
        showPinDialog(PinCodeEnterDialogFragment.PinViewState.Subscribe.INSTANCE, () -> checkStreamAndOrder(false));
    }

    /**
     * Logs the age-restriction notice and asks for a PIN for the given age before the action runs.
     */
    private void showPinAge(int age, @NonNull Runnable onClick) {
        EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_PR_AGE_RESTRICTIONS);
        showPinDialog(new PinCodeEnterDialogFragment.PinViewState.Content(age), onClick);
    }

    /**
     * Purchase-protection PIN before requesting the token for the subscription page.
     */
    private void showPinManageSubscription() {
        EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_PR_PURCHASE_PROTECTION);
        showPinDialog(PinCodeEnterDialogFragment.PinViewState.Subscribe.INSTANCE, () -> mViewModel.getToken());
    }

    private void showPinForTvod() {
        EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_PR_PURCHASE_PROTECTION);
        showPinDialog(PinCodeEnterDialogFragment.PinViewState.Subscribe.INSTANCE, () -> checkStreamAndOrder(false));
    }

    /**
     * Shows the PIN dialog in the child fragment manager; a correct PIN runs the callback,
     * dismissal hides the keyboard, and recovery opens the recovery screen.
     */
    private void showPinDialog(PinCodeEnterDialogFragment.PinViewState state, Runnable callback) {
        PinCodeEnterDialogFragment enterPinFragment = PinCodeEnterDialogFragment.Companion.newInstance(state);


        enterPinFragment.setPinCodeEnterListener(new PinCodeEnterDialogFragment.PinCodeEnterListener() {
            @Override
            public void onPinCodeDialogDismissed() {
                hideKeyboard();
            }

            @Override
            public void onPinCodeEnterSuccess(String pin) {
                callback.run();
            }

            @Override
            public void onOpenRecoveryPassword() {
                replaceRecoveryFragment();
            }
        });

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        enterPinFragment.show(ft, "dialog");
    }

    /**
     * Builds the season list once and reuses it on later calls, then selects a season. The season
     * click callback searches the list passed when the adapter was built.
     */
    private void setCarousells(List<TvSeasonResponse> list) {
        if (tvSeasonsAdapter == null) {
            tvSeasonsAdapter = new TvSeasonsAdapter(list, new TvSeasonsAdapter.Callback() {
                @Override
                public void onItemClicked(TvSeasonResponse item, int position) {
                    lastSeasonPosition = position;
                    mViewModel.seasonPosition.postValue(position);
                    if (item != null) {
                        tvSeasonsAdapter.setSelectedItemIndex(item.getSeasonNumber());
                    }
                    tvSeasonsAdapter.notifyDataSetChanged();
                    recyclerViewSeasons.scrollToPosition(position);

                    List<Content> list2 = findListTvSeriesBySeasonNumber(item.getSeasonNumber(), list);
                    if (!list2.isEmpty()) {
                        setSeriesAdapter(false, list2);
                    }
                }
            });
            CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerViewSeasons.setLayoutManager(centerLayoutManager);
            recyclerViewSeasons.setAdapter(tvSeasonsAdapter);

            // When scrolling right reaches the last fully visible episode, the view model decides
            // whether to load another page.
            recyclerViewSeries.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dx > 0 && tvSeriesAdapter.getItemCount() > 0) {
                        if (centerLayoutManagerSeries.findLastCompletelyVisibleItemPosition() == tvSeriesAdapter.getItemCount() - 1) {
                            mViewModel.checkIfPagingAllow();
                            return;
                        }
                    }
                }
            });
        }

        // Three selection cases: a screen not opened on an episode selects seasonNumber, or the
        // first season when the root lists season URLs; an episode opened from its URL keeps its
        // own season and refreshes the info. Each posts the season position, which resets paging.
        if (list != null && list.size() > 0 && !isCurrentItemEpisode) {
            if (!isShowFirstSeasonFirstSerie) {
                tvSeasonsAdapter.setSelectedItemIndex(seasonNumber);

                Integer position = findPositionTvSeasonBySeasonNumber(seasonNumber, list);
                recyclerViewSeasons.scrollToPosition(position);
                mViewModel.seasonPosition.postValue(position);

                List<Content> list2 = findListTvSeriesBySeasonNumber(seasonNumber, list);
                if (!list2.isEmpty()) {
                    setSeriesAdapter(true, list2);
                }
            } else {
                int currentItem = list.get(0).getSeasonNumber();
                tvSeasonsAdapter.setSelectedItemIndex(currentItem);

                Integer position = findPositionTvSeasonBySeasonNumber(currentItem, list);
                recyclerViewSeasons.scrollToPosition(position);
                mViewModel.seasonPosition.postValue(position);

                List<Content> list2 = findListTvSeriesBySeasonNumber(currentItem, list);
                if (!list2.isEmpty()) {
                    setSeriesAdapter(true, list2);
                }
            }
        } else {
            // Here the episode list is set without the player's first-episode default, so the
            // current episode stays selected.
            List<Content> list2 = findListTvSeriesBySeasonNumber(seasonNumber, list);
            if (!list2.isEmpty()) {
                setSeriesAdapter(false, list2);
            }
            tvSeasonsAdapter.setSelectedItemIndex(seasonNumber);

            Integer position = findPositionTvSeasonBySeasonNumber(seasonNumber, list);
            recyclerViewSeasons.scrollToPosition(position);
            mViewModel.seasonPosition.postValue(position);
            prepareInfoFromVideoAsset(selectVideoAsset());
        }

        // A root without a playable URL, such as a series, loads the details of the episode
        // matched by season and episode number.
        if (vodInfo != null) {
            if (vodInfo.getContentUrl() == null) {
                getEpisodeByNumber();
            }
        }
    }

    /**
     * Lets the host ask for the next page of episodes.
     */
    public void checkPaging() {
        mViewModel.checkIfPagingAllow();
    }

    /**
     * Episodes of the season with the given number; no match, a null list or any exception gives
     * an empty list.
     */
    private List<Content> findListTvSeriesBySeasonNumber(int number, List<TvSeasonResponse> listNew) {
        try {
            for (int i = 0; i < listNew.size(); i++) {
                TvSeasonResponse item = listNew.get(i);
                if (item != null) {
                    if (number == item.getSeasonNumber() && item.getListTvSeries() != null) {
                        return item.getListTvSeries().getContent();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * Position of the season with that number that has an episode list; the fallback of 0 is also
     * the first position.
     */
    private Integer findPositionTvSeasonBySeasonNumber(int number, List<TvSeasonResponse> listNew) {
        try {
            for (int i = 0; i < listNew.size(); i++) {
                TvSeasonResponse item = listNew.get(i);
                if (item != null) {
                    if (item != null && number == item.getSeasonNumber() && item.getListTvSeries() != null) {
                        return i;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Builds the episode adapter once with its click handler and then loads the list. fromPlayer
     * false keeps the stored episode selected and scrolls to it; true selects the list's first
     * episode and loads its details.
     */
    private void setSeriesAdapter(boolean fromPlayer, List<Content> list) {
        if (tvSeriesAdapter == null) {
            // An episode click copies its rights and numbers, updates selection and header, loads
            // the details, tells TabsActivity and scrolls the page to the top. A missing number
            // becomes 0.
            tvSeriesAdapter = new TvSeriesAdapter((item, index) -> {
                lastSeriesPosition = index;
                Metadata metadata = item.getMetadata();
                visibilityDetails = item.getVisibilityDetails();
                visibilityRights = item.getVisibilityRights();
                playStatus = item.getPlayStatus();

                if (metadata != null) {
                    String episodeNumber = metadata.getEpisodeNumber();
                    String seasonNumber = metadata.getSeasonNumber();


                    epizodeNumber = episodeNumber == null ? 0 : Integer.parseInt(episodeNumber);
                    VideoAssetFragment.this.seasonNumber = seasonNumber == null ? 0 : Integer.parseInt(seasonNumber);

                    tvSeriesAdapter.setSelectedItemIndex(epizodeNumber);
                    tvSeriesAdapter.setSeasonNumberIndex(VideoAssetFragment.this.seasonNumber);
                    tvSeriesAdapter.notifyDataSetChanged();
                    recyclerViewSeries.smoothScrollToPosition(index);
                    VideoAssetResponse tempVideoAsset = findVideoAssetResponse(item);

                    setSeasonAndEpisodeNumber(VideoAssetFragment.this.seasonNumber, epizodeNumber, tempVideoAsset);
                }

                // Clears readyToPlay until the episode's details arrive.
                prepareInfoFromContent(item);
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer(1000);
                ((TabsActivity) requireActivity()).tvSeriesClick(item, contentSize);
                container.smoothScrollTo(0, 0);
            });
        }
        tvSeriesAdapter.setData(list);

        centerLayoutManagerSeries = new CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSeries.setLayoutManager(centerLayoutManagerSeries);
        recyclerViewSeries.setAdapter(tvSeriesAdapter);

        // The stored episode is selected by episode and season number; no match scrolls to
        // position 0.
        if (!fromPlayer) {
            tvSeriesAdapter.setSelectedItemIndex(epizodeNumber);
            tvSeriesAdapter.setSeasonNumberIndex(seasonNumber);

            Integer position = findPositionTvSeriesBySeasonNumber(epizodeNumber, seasonNumber, list);
            recyclerViewSeries.scrollToPosition(position);
            setSeasonAndEpisodeNumber(seasonNumber, epizodeNumber, selectVideoAsset());
        } else if (fromPlayer) {
            Content item = list.get(0);
            epizodeNumber = Integer.parseInt(item.getMetadata().getEpisodeNumber());
            seasonNumber = Integer.parseInt(item.getMetadata().getSeasonNumber());
            tvSeriesAdapter.setSelectedItemIndex(epizodeNumber);
            tvSeriesAdapter.setSeasonNumberIndex(seasonNumber);
            VideoAssetResponse tempVideoAsset = findVideoAssetResponse(item);
            setSeasonAndEpisodeNumber(seasonNumber, epizodeNumber, tempVideoAsset);
            prepareInfoFromContent(item);
        }
    }

    /**
     * Returns the cached response with the same asset id, or the selected asset when none matches.
     */
    private VideoAssetResponse findVideoAssetResponse(Content item) {
        VideoAssetResponse tempVideoAsset = selectVideoAsset();
        for (VideoAssetResponse itemV : videoAssetResponseList) {
            if (item.getAssetId().equals(itemV.getAssetId())) {
                tempVideoAsset = itemV;
                break;
            }
        }
        return tempVideoAsset;
    }

    /**
     * Both the episode and the season number must match; an item without a season number throws,
     * is caught, and gives 0.
     */
    private Integer findPositionTvSeriesBySeasonNumber(int number, int seasonNumber, List<Content> listNew) {
        try {
            for (int i = 0; i < listNew.size(); i++) {
                Content item = listNew.get(i);
                if (item != null) {
                    if (item != null && item.getMetadata() != null && item.getMetadata().getEpisodeNumber() != null) {
                        int episodeNumber = Integer.parseInt(listNew.get(i).getMetadata().getEpisodeNumber());
                        int seasonNumberCur = Integer.parseInt(listNew.get(i).getMetadata().getSeasonNumber());
                        if ((number == episodeNumber) && (seasonNumber == seasonNumberCur)) return i;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }


    /**
     * Returns the next or previous episode for the player. Forward takes the next episode in the
     * season, or the first of the next season; backward takes the previous one, or the last of the
     * previous season. No adapter, an empty episode number or no neighbor gives null.
     */
    public Playable getPlaylist(String seasonNumber, String episodeNumber, boolean forward) {
        if (tvSeasonsAdapter != null && !episodeNumber.equals("")) {
            List<TvSeasonResponse> seasonList = tvSeasonsAdapter.getItems();

            for (int i = 0; i < seasonList.size(); i++) {
                if (seasonList.get(i).getSeasonNumber() == Integer.parseInt(seasonNumber)) {
                    List<Content> episodeList = seasonList.get(i).getListTvSeries().getContent();
                    for (int j = 0; j < episodeList.size(); j++) {
                        if (Integer.parseInt(episodeList.get(j).getMetadata().getEpisodeNumber()) == Integer.parseInt(episodeNumber)) {
                            if (forward) {
                                if (j + 1 <= episodeList.size() - 1) {
                                    Playable vodInfo = ParserInfoVOD.getInfoContent(getResources(), episodeList.get(j + 1));
                                    // The "last" flag is true only when the season is the last in
                                    // the view model's list and the target is the season's last
                                    // episode. Example: season index 1 of 2 with 10 episodes, at
                                    // index 8 going forward, gives index 9 and "true".
                                    vodInfo.setLast(Boolean.valueOf(i == mViewModel.seasonsList.size() - 1 && j + 1 == episodeList.size() - 1).toString());
                                    return vodInfo;
                                } else {
                                    // Moving into the next season needs at least i + 2 seasons;
                                    // with 3 seasons, i = 1 checks 3 >= 3.
                                    if (seasonList.size() >= i + 2) {
                                        if (seasonList.get(i + 1).getListTvSeries().getContent().size() > 0) {
                                            Playable vodInfo = ParserInfoVOD.getInfoContent(getResources(), seasonList.get(i + 1).getListTvSeries().getContent().get(0));
                                            vodInfo.setLast(Boolean.valueOf(i == mViewModel.seasonsList.size() - 1 && j + 1 == episodeList.size() - 1).toString());
                                            return vodInfo;
                                        }
                                    }
                                }
                            } else {
                                if (j - 1 >= 0) {
                                    Playable vodInfo = ParserInfoVOD.getInfoContent(getResources(), episodeList.get(j - 1));
                                    vodInfo.setLast(Boolean.valueOf(i == mViewModel.seasonsList.size() - 1 && j - 1 == episodeList.size() - 1).toString());
                                    return vodInfo;
                                } else {
                                    // The previous season's last episode is at content size minus
                                    // one.
                                    if (i - 1 >= 0) {
                                        if (seasonList.get(i - 1).getListTvSeries().getContent().size() > 0) {
                                            Playable vodInfo = ParserInfoVOD.getInfoContent(getResources(), seasonList.get(i - 1).getListTvSeries().getContent().get(seasonList.get(i - 1).getListTvSeries().getContent().size() - 1));
                                            vodInfo.setLast(Boolean.valueOf(i == mViewModel.seasonsList.size() - 1 && j - 1 == episodeList.size() - 1).toString());
                                            return vodInfo;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clears a leftover click blocker and starts the "vod" timer; the content is reloaded when the
     * update map is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        clickBlocker.setVisibility(View.GONE);

        EventManager.INSTANCE.startTimer("vod", System.currentTimeMillis());
        if (PreferenceUtil.INSTANCE.getUpdateMap().isEmpty()) {
            reloadContent();
        }
    }

    /**
     * Hides the preloader and drops every pending callback, including a pending initial episode,
     * then ends the "vod" timer that onResume started.
     */
    @Override
    public void onPause() {
        setProgressVisibility(false, "VideoAssetFragment onPause()");
        super.onPause();

        handler.removeCallbacks(clickBlockerCallback);
        handler.removeCallbacksAndMessages(null);

        EventManager.INSTANCE.endTimer("vod", System.currentTimeMillis());
    }

    /**
     * Shows the alert group with the given text.
     */
    private void setError(String text) {
        alertTv.setText(text);
        alertGroup.setVisibility(View.VISIBLE);
    }

    /**
     * The warning's button turns Wi-Fi-only mode off for good, hides the warning and runs the
     * action.
     */
    private void onNoWifiConnectionWarn(@NonNull Runnable onShowClick) {
        alertMessage.setText(getString(R.string.turn_wifi));
        alertButton.setText(getString(R.string.turn_wifi_bt));
        alertButton.setOnClickListener(v -> {
            PreferenceUtil.INSTANCE.setUseOnlyWithWifi(false);
            alertButtonGroup.setVisibility(View.GONE);
            onShowClick.run();
        });
        alertButtonGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Needs vodInfo to exist; it updates the stored favorite state and the button.
     */
    public void favoritesChanged(boolean favorites) {
        vodInfo.favorites = favorites;
        if (vodInfo.favorites) {
            setFavoriteEnabled();
        } else {
            setFavoriteDisabled();
        }
    }

    /**
     * Empty because each PIN dialog is given its own listener in showPinDialog.
     */
    @Override
    public void onPinCodeDialogDismissed() {

    }

    @Override
    public void onPinCodeEnterSuccess(String pin) {

    }

    /**
     * Opens recovery when the fragment itself is used as the PIN listener.
     */
    @Override
    public void onOpenRecoveryPassword() {
        replaceRecoveryFragment();
    }

    /**
     * Marks recovery as opened from the PIN and adds the recovery screen with its own back-stack
     * name.
     */
    private void replaceRecoveryFragment() {
        PreferenceUtil.INSTANCE.setRecoveryModeOpen("open_from_pin");
        clickBlocker.setVisibility(View.VISIBLE);
        clickBlockerGoneTimer(1000);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, RecoveryFragment.Companion.newInstance())
                .addToBackStack("recovery_backstack")
                .commit();
    }

    /**
     * Each call posts the same runnable again, so the earliest pending post hides the blocker.
     */
    private void clickBlockerGoneTimer(int time) {
        handler.postDelayed(clickBlockerCallback, time);
    }

    /**
     * Selects a season and episode as if the user clicked them, by calling the adapters' callbacks
     * directly. The season loop keeps the last match; the episode loop takes the first match in
     * the list loaded by that season click. Without both adapters it does nothing.
     */
    public void setSelectedFromPlayer(int seasonNumber, int episodeNumber) {
        if (tvSeasonsAdapter == null || tvSeriesAdapter == null) return;
        tvSeasonsAdapter.setSelectedItemIndex(seasonNumber);
        tvSeasonsAdapter.notifyDataSetChanged();
        int position = 0;
        for (int i = 0; i < tvSeasonsAdapter.getItems().size(); i++) {
            if (tvSeasonsAdapter.getItems().get(i).getSeasonNumber() == seasonNumber) {
                position = i;
            }
        }
        tvSeasonsAdapter.getCallback().onItemClicked(tvSeasonsAdapter.getItems().get(position), position);

        tvSeriesAdapter.setSelectedItemIndex(episodeNumber);
        tvSeriesAdapter.notifyDataSetChanged();

        int finalPosition = 0;
        for (int i = 0; i < tvSeriesAdapter.getItems().size(); i++) {
            if (Integer.parseInt(tvSeriesAdapter.getItems().get(i).getMetadata().getEpisodeNumber()) == episodeNumber) {
                finalPosition = i;
                break;
            }
        }
        tvSeriesAdapter.getCallback().onItemClicked(tvSeriesAdapter.getItems().get(finalPosition), finalPosition);
    }

    /**
     * Handles the one-button dialog's button by marker: connection errors retry with updateData; a
     * stream error logs the event and either checks the subscription or requests the token, behind
     * a PIN when purchase protection is on.
     */
    @Override
    public void obdFirstButtonClick() {
        if (errorDialogMarker == OBD_LOST_INTERNET || errorDialogMarker == OBD_ANY_ERROR) {
            mViewModel.updateData();
        } else if (errorDialogMarker == OBD_STREAM_ERROR) {
            VideoAssetResponse item = selectVideoAsset();
            saveNotificationEvent(Event.NOTIFICATION_DLR_MANAGE_SUBSCRIPTION, item.getAddInfo());
            if (BuildConfig.isAlrarelTvPlus) {
                mViewModel.checkSubscription();
            } else {
                if (PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase()) {
                    showPinManageSubscription();
                } else {
                    mViewModel.getToken();
                }
            }
        }
    }

    /**
     * A message id of 0 uses the simultaneous-streams text, and the orange button style is used
     * only when a button text is given.
     */
    private void showStreamError(int errorMessageId, Integer buttonTextId) {
        int messageId = errorMessageId != 0 ? errorMessageId : R.string.simultaneous_streams;

        VideoAssetResponse item = selectVideoAsset();
        saveNotificationEvent(Event.NOTIFICATION_DLR_SHOW, item.getAddInfo());

        errorDialogMarker = OBD_STREAM_ERROR;
        ExtensionsKt.showOneButtonDialog(this, this,
                messageId,
                buttonTextId,
                buttonTextId != null ? R.drawable.bg_obd_button_orange : null,
                null, null, true, false, true);
    }

    /**
     * Saves the event with its own value and the given extra info.
     */
    private void saveNotificationEvent(Event event, String addInfo) {
        EventManager.INSTANCE.saveEvent(event, event.getEventValue(), addInfo);
    }

    /**
     * Message-only dialog for exceeded TVOD streams; its button does nothing, because
     * errorDialogMarker is not changed here.
     */
    private void showTvodStreamError() {
        ExtensionsKt.showOneButtonDialog(this, this,
                R.string.simultaneous_streams_tvod,
                null,
                null, null, null, true, false, true);
    }

    /**
     * Callback contract nested in this fragment: select a season and episode, report a favorite
     * change, or request a Playable by episode and SVOD ids.
     */
    public interface VideoAssetAction {
        void setSelectedSeriesFromPlayer(int seson, int episode);

        void favoritesChanged(boolean favorites);

        Playable getPlaylistFromVodAsset(String episodeIdSelected, String idSVOD, boolean isCurrent, boolean start);
    }

    /**
     * A repeat from the player re-runs the isWa check; a false result replays the play click
     * through the waLd observer.
     */
    @Override
    public void onRepeat() {
        mViewModel.checkWa(true);
    }

    /**
     * Called by the player; vodInfo must already be set.
     */
    @Override
    public void onFavoritesChanged(boolean favorites) {
        vodInfo.favorites = favorites;
        if (vodInfo.favorites) {
            setFavoriteEnabled();
        } else {
            setFavoriteDisabled();
        }
    }

    /**
     * Mute state kept for the player across the trailer and play paths, which both unmute.
     */
    @Override
    public boolean isPlayerMuted() {
        return isPlayerMuted;
    }

    @Override
    public void setPlayerMuted(boolean playerMuted) {
        isPlayerMuted = playerMuted;
    }

    /**
     * A dialog whose button turns Wi-Fi-only mode off and retries the stream check for the asset.
     */
    private void showErrorWithButton(VideoAssetResponse videoAssetResponse) {
        ExtensionsKt.showOneButtonDialog(this, () -> {
            PreferenceUtil.INSTANCE.setUseOnlyWithWifi(false);
            checkStreamAndPlayIfAvailable(videoAssetResponse);
        }, R.string.turn_wifi, R.string.turn_wifi_bt, R.drawable.bg_obd_button_orange, null, null, true, false, true);

    }

    /**
     * Marks the start time and makes the asset current before tracking, so that when
     * playerStreamAvailable fires, selectVideoAsset returns this asset to startPlayer.
     */
    private void checkStreamAndPlayIfAvailable(VideoAssetResponse videoAssetResponse) {
        timeStartOpenPlayer = System.currentTimeMillis();
        currentEpisodeAssetResponse = videoAssetResponse;
        mViewModel.sendTrackingEvent(
                videoAssetResponse,
                "START",
                videoAssetResponse.getBookmarkSeconds()
        );
    }

    /**
     * Records the asset for the StartTrackEvent check and removes older players before starting a
     * new one in the main container with this fragment as its callback.
     */
    private void startPlayer(VideoAssetResponse videoAssetResponse) {
        timeStartOpenPlayer = System.currentTimeMillis();
        lastOpenAsset = videoAssetResponse;
        clearPlayerInstances();
        PlayerFragment.Companion.startAsset(videoAssetResponse, requireActivity(), R.id.fragmentContainer).setVodCallback(this);
    }

    /**
     * Each player fragment is removed and one back-stack entry is popped for it.
     */
    private void clearPlayerInstances() {
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof PlayerFragment) {
                supportFragmentManager.beginTransaction().remove(fragment).commit();
                supportFragmentManager.popBackStack();
            }
        }
    }


}
