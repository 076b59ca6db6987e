/*
 * Backs the video asset screen. It loads an asset's details, a series' seasons and episode pages,
 * related carousels, favourites changes, a web view token and stream-tracking checks through
 * DataRepository, and publishes the results through MutableLiveData fields on the main thread.
 * Requests run on the io scheduler and are collected in one CompositeDisposable. Before a
 * retryable request starts, it records a marker in actionMarker and stores its arguments in
 * fields, so the ITabsError method updateData can run it again. Related carousels are written to
 * the movies database under generated ids and read back by flowSavedDashboardItems. Episode paging
 * works per selected season through seasonPosition, page and totalPage.
 */
package com.pelratra.v2.ui.video_asset;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelratra.v2.exeptions.LocationExceptions;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.DbTabInfo;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.api.MoviesService;
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent;
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem;
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes;
import com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo;
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem;
import com.pelratra.v2.repository.content.requests.dbelements.Names;
import com.pelratra.v2.repository.content.requests.profile.TokenRequest;
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse;
import com.pelratra.v2.repository.content.requests.streamtracking.SbTakingError;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingResponse;
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TvSeriesResponse;
import com.pelratra.v2.repository.db.PelratraDatabase;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.TabsErrorHandler;
import com.pelratra.v2.ui.common.WaErrorHandler;
import com.pelratra.v2.ui.main.MainAdapter;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;
import com.pelratra.v2.utils.CarouselType;
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.v2.utils.QueryUtil;
import com.pelratra.v2.utils.TrackingManager;
import com.pelratra.v2.utils.TvSeriesUtil;
import com.google.common.reflect.TypeToken;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Implements ITabsError, and the TabsErrorHandler held in errorHandler is built with this
 * instance, so every request that reports failures through it is tied back to updateData, the
 * handle methods and the repository accessors here.
 */
public class VideoAssetViewModel extends ViewModel implements ITabsError {
    private static final String TAG = "VideoAssetViewModel";
    /**
     * url and isSaveAssetId keep the arguments of the last setVideoAssetResponse or
     * setSeriesVideoAssetResponse call so that updateData can repeat it.
     */
    private String url;
    private boolean isSaveAssetId;// do we need save asset id
    /**
     * Series id last passed to getTvSeasons, kept for a retry.
     */
    private String tvSeriesId;
    /**
     * Last url given to addAssetFavorites or removeAssetFavorites, reused by updateData.
     */
    private String assetId;
    /**
     * streamTrackingBody and check record the last checkStream arguments; updateData takes no
     * action for CHECK_STREAM.
     */
    private StreamTrackingBody streamTrackingBody;
    private Boolean check;

    /**
     * Holds one of the marker constants below; each retryable method sets it before its request
     * starts and updateData branches on it.
     */
    private int actionMarker;

    /**
     * Asset given to getSerialInfo, kept so a retry can pass it again.
     */
    private VideoAssetResponse selectedVideoAsset;
    public MutableLiveData<VideoAssetResponse> videoAssetResponse = new MutableLiveData<>();
    public MutableLiveData<VideoAssetResponse> tvSeriesVideoAssetResponse = new MutableLiveData<>();
    /**
     * getVideoAssetResponse sets this to an asset and straight back to null.
     */
    public MutableLiveData<VideoAssetResponse> startTrackFromPlayer = new MutableLiveData<>();
    public MutableLiveData<CarouselInfo> carousellName = new MutableLiveData<>();
    public MutableLiveData<CarouselContent> carousellContent = new MutableLiveData<>();
    public MutableLiveData<WebViewTokenResponse> webViewToken = new MutableLiveData<>();
    public MutableLiveData<TvSeasonResponse> titles = new MutableLiveData<>();
    public MutableLiveData<String> streamError = new MutableLiveData<>();
    public MutableLiveData<Boolean> streamAvailable = new MutableLiveData<>();
    public MutableLiveData<Boolean> playerStreamAvailable = new MutableLiveData<>();

    public MutableLiveData<CheckSubscriptionRes> subscriptionLife = new MutableLiveData<>();
    public MutableLiveData<List<TvSeasonResponse>> listSerial = new MutableLiveData<>();
    /**
     * Every request except addAssetFavorites is added here; getCurrentCd returns this same
     * instance.
     */
    private final CompositeDisposable cd;
    /**
     * Database handle read directly by flowSavedDashboardItems and getDashboardList.
     */
    PelratraDatabase db = DatabaseHolder.INSTANCE.database();
    /**
     * Main repository on the login service; recreateRepository replaces only this one.
     */
    DataRepository repository = new DataRepository(
            ApiFactory.INSTANCE.createLoginService(),
            DatabaseHolder.INSTANCE.database().moviesDao()
    );
    /**
     * Used only by getToken.
     */
    DataRepository cubic = new DataRepository(
            ApiFactory.INSTANCE.createCubicService(),
            DatabaseHolder.INSTANCE.database().moviesDao());

    /**
     * Used only by checkSubscription.
     */
    DataRepository lifeRepository = new DataRepository(
            ApiFactory.INSTANCE.createLifeService(MoviesService.class),
            DatabaseHolder.INSTANCE.database().moviesDao()
    );
    /**
     * Seasons of the current series, rebuilt by getTvSeries and grown in place by episode paging;
     * the same list object is posted to listSerial.
     */
    List<TvSeasonResponse> seasonsList = new ArrayList<>();


    /**
     * checkWa sets this to false whenever the check does not end in a location error.
     */
    MutableLiveData<Boolean> waLd = new MutableLiveData<>();
    /**
     * Loading flag; clearLd swaps in a new instance, so observers must attach again after that
     * call.
     */
    MutableLiveData<Boolean> loadingLd;
    /**
     * Receives ApiError values from handleErrorMessage, handleException, checkWa and
     * sendTrackingEvent.
     */
    MutableLiveData<ApiError> apiErrorLd;
    /**
     * Carries one dashboard item: the carousel loaded by loadCarouselItems, the match found by
     * getDashboardList, or an item extended by a next page.
     */
    MutableLiveData<DashboardItem> dashboardItemLd;
    MutableLiveData<List<MainAdapter.Item>> dbItemsLd;

    /**
     * Items built by flowSavedDashboardItems; cleared when a new asset arrives.
     */
    ArrayList<MainAdapter.Item> mainItems;

    /**
     * getCarouselElements does not save carousels whose first item has this source carousel id.
     */
    int parentCarouselId = 0;

    /**
     * page is the last episode page loaded for the selected season and totalPage its page count.
     * Both start at 0 and only clearPaging sets totalPage, so checkIfPagingAllow refuses to page
     * until clearPaging has run.
     */
    private int page = 0;
    /**
     * Page size used for the season search, the first episode pages and episode paging.
     */
    private final int size = 20;
    private int totalPage = 0;

    /**
     * Numeric asset id stored when saving is requested. Its decimal digits prefix the ids of the
     * related carousels saved to the database.
     */
    private int idForDashboard = 0;


    /**
     * Path segment placed after "sb/" in the season search url.
     */
    private final String prefixUrl = QueryUtil.INSTANCE.getPrefixUrl();
    /**
     * Index of the selected season, read and unboxed by the paging methods.
     */
    MutableLiveData<Integer> seasonPosition = new MutableLiveData<>();
    /**
     * True while getTvSeries or an episode page request runs; checkIfPagingAllow will not start
     * another page while it is true.
     */
    MutableLiveData<Boolean> isUpdateInProcess = new MutableLiveData<>(false);
    /**
     * Receives only the episodes added by the latest page, not the whole season.
     */
    public MutableLiveData<List<Content>> contentPagingTvSeries = new MutableLiveData<>();
    /**
     * Sorted seasons last passed to getTvSeries, kept for a retry.
     */
    private List<TvSeasonResponse> list = new ArrayList<>();

    private final TabsErrorHandler errorHandler = new TabsErrorHandler(this);

    /**
     * Unmodified related carousel urls from the last getCarouselElements call. They are used for a
     * retry and as each saved item's details url.
     */
    private ArrayList<String> relatedCarouselUrlsSource = new ArrayList<>();

    /**
     * Distinct markers stored in actionMarker; they are only compared by equality in updateData.
     */
    private final int SET_VIDEO_ASSET_RESPONSE = 1099158168;
    private final int SET_SERIES_VIDEO_ASSET_RESPONSE = -1423850917;
    private final int GET_TV_SEASONS = -389679528;
    private final int GET_TV_SERIES = -2090283761;
    private final int GET_TV_SERIES_INFO_PAGING = 2112000073;
    private final int ADD_ASSET_FAVORITES = 915539016;
    private final int GET_SERIAL_INFO = -896699208;
    private final int REMOVE_ASSET_FAVORITES = -765429013;
    private final int CHECK_STREAM = 768621224;
    private final int RELATED_CAROUSELS = -1275605208;
    /**
     * Shared event stream; removeAssetFavorites pushes ItemsUpdatedEvent to it.
     */
    private final VideoAssetScreenEventsStream itemsEventsStream;

    /**
     * Built through injection with the shared screen event stream; the LiveData holders, mainItems
     * and the CompositeDisposable are created here.
     */
    @Inject
    public VideoAssetViewModel(VideoAssetScreenEventsStream itemsEventsStream) {
        this.loadingLd = new MutableLiveData<>();
        this.apiErrorLd = new MutableLiveData<>();
        this.dashboardItemLd = new MutableLiveData<>();
        this.dbItemsLd = new MutableLiveData<>();
        this.mainItems = new ArrayList<>();
        this.cd = new CompositeDisposable();
        this.itemsEventsStream = itemsEventsStream;
    }


    /**
     * Asks the life service for the subscription state and sets it on subscriptionLife. Errors are
     * only logged; loadingLd and actionMarker are left as they are.
     */
    public void checkSubscription() {

        cd.add(lifeRepository.checkSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkSubscriptionRes -> {
                            subscriptionLife.setValue(checkSubscriptionRes);
                        },
                        throwable -> {
                            Log.d(TAG, "checkSubscription error: " + throwable.getMessage());

                        }

                )
        );

    }

    /**
     * Loads an asset for the player without setting actionMarker, so updateData never repeats this
     * request.
     */
    public void getVideoAssetResponse(String url) {
        loadingLd.setValue(true);
        cd.add(repository.getVideoAssetInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoAssetResponse>() {
                    @Override
                    public void onNext(VideoAssetResponse videoAssetResponse) {
                        // Setting the value and then null delivers the asset to observers that are
                        // active now. Any observer that attaches later receives null instead of
                        // this asset again.
                        startTrackFromPlayer.setValue(videoAssetResponse);
                        startTrackFromPlayer.setValue(null);

                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getVideoAssetResponse error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Loading is cleared on completion; onError does not clear loadingLd
                        // itself.
                        loadingLd.postValue(false);
                    }
                }));
    }

    /**
     * Fetches the full contents of one dashboard carousel and publishes the caller's item with
     * that content attached.
     */
    public void loadCarouselItems(final DashboardItem dashboardItem) {
        String carindex = dashboardItem.getDetailsUrl();

        // Adds the default query when the url has none. For example, a/carousel/7 becomes
        // a/carousel/7?tenantId=1&deviceType=MOBILE, and the request then appends &detailed=true.
        if (!carindex.contains("?tenantId=")) {
            carindex += "?tenantId=1&deviceType=MOBILE";
        }


        // The empty item is published first so that observers drop the previous carousel before
        // the new content arrives.
        dashboardItemLd.setValue(DashboardItem.Companion.getEmptyDashboardItem());
        cd.add(repository.carouselElements(carindex + "&detailed=true")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<CarouselContent>() {
                    @Override
                    public void onSuccess(CarouselContent carouselContent) {

                        // The content is stored on the caller's own item, which is then
                        // republished.
                        dashboardItem.setCarouselContent(carouselContent);
                        dashboardItemLd.setValue(dashboardItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("VideoAssetViewModel", "loadCarouselItems onError: ", e);
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);

                    }
                })
        );
    }

    /**
     * Loads an asset's details for the screen and records its arguments and marker for a retry.
     */
    public void setVideoAssetResponse(String url, boolean isSaveAssetId) {
        loadingLd.setValue(true);
        actionMarker = SET_VIDEO_ASSET_RESPONSE;
        this.url = url;
        this.isSaveAssetId = isSaveAssetId;

        cd.add(repository.getVideoAssetInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoAssetResponse>() {
                    @Override
                    public void onNext(VideoAssetResponse videoAssetResponse) {

                        // With saving on, the asset id becomes the prefix for the ids of related
                        // carousels; parseInt needs a numeric id.
                        if (isSaveAssetId) {
                            idForDashboard = Integer.parseInt(videoAssetResponse.getId());
                        }
                        VideoAssetViewModel.this.videoAssetResponse.postValue(videoAssetResponse);
                        loadingLd.postValue(false);
                        // mainItems is emptied before the related carousels of the new asset are
                        // fetched.
                        mainItems.clear();
                        // Related carousels are loaded only when the asset lists at least one url.
                        if (videoAssetResponse.getRelatedContentUrls() != null && videoAssetResponse.getRelatedContentUrls().size() > 0)
                            getCarouselElements(videoAssetResponse.getRelatedContentUrls());

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLd.postValue(false);
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "setVideoAssetResponse error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.postValue(false);
                    }
                }));
    }

    /**
     * This variant publishes to tvSeriesVideoAssetResponse and also clears loading on error. It
     * records its own SET_SERIES_VIDEO_ASSET_RESPONSE marker, so a retry runs this method again.
     */
    public void setSeriesVideoAssetResponse(String url, boolean isSaveAssetId) {
        loadingLd.setValue(true);
        actionMarker = SET_SERIES_VIDEO_ASSET_RESPONSE;
        this.url = url;
        this.isSaveAssetId = isSaveAssetId;

        cd.add(repository.getVideoAssetInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoAssetResponse>() {
                    @Override
                    public void onNext(VideoAssetResponse videoAssetResponse) {

                        if (isSaveAssetId) {
                            idForDashboard = Integer.parseInt(videoAssetResponse.getId());
                        }
                        // setValue is used because onNext already runs on the main thread after
                        // observeOn.
                        tvSeriesVideoAssetResponse.setValue(videoAssetResponse);
                        loadingLd.postValue(false);
                        mainItems.clear();
                        if (videoAssetResponse.getRelatedContentUrls() != null && videoAssetResponse.getRelatedContentUrls().size() > 0)
                            getCarouselElements(videoAssetResponse.getRelatedContentUrls());

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLd.postValue(false);
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "setVideoAssetResponse error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.postValue(false);
                    }
                }));
    }


    /**
     * Watches the saved dashboard items. It republishes those whose id starts with the digits of
     * idForDashboard as main adapter items of view type 1, and it ignores an empty emission.
     */
    public void flowSavedDashboardItems(String screen) {
        // related carousels have no dashboard tab of their own: they are kept under tab id 0 (saveDashboardItems)
        cd.add(db.moviesDao().flowDashboardItems(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {

                    if (!items.isEmpty()) {
                        mainItems = new ArrayList<>();
                        for (DashboardItem item : items) {
                            String stringId = String.valueOf(item.getId());
                            // This is a string prefix match. With idForDashboard 57, the generated
                            // ids 570 to 579 pass.
                            if (stringId.startsWith(String.valueOf(idForDashboard))) {
                                MainAdapter.Item mainItem = new MainAdapter.Item(1);
                                mainItem.setDashboardItem(item);
                                mainItems.add(mainItem);
                            }

                        }
                        dbItemsLd.setValue(mainItems);
                    }
                }, error -> {
                    Log.d(TAG, "flowSavedDashboardItems error: ${it.message}: " + error.getMessage());

                }));

    }


    /**
     * Builds query urls for the related carousels and fetches them one by one. The non-empty ones
     * are saved as large dashboard items under ids derived from idForDashboard.
     */
    public void getCarouselElements(ArrayList<String> carouselUrls) {
        actionMarker = RELATED_CAROUSELS;
        // The copy is taken before the loop below rewrites the list, so it keeps the original
        // urls. On a retry this same field is passed in and copied again first.
        relatedCarouselUrlsSource = new ArrayList<>(carouselUrls);
        for (int i = 0; i < carouselUrls.size(); i++) {
            String url = carouselUrls.get(i);
            // For example, x?a=1 becomes x?a=1&getCarouselTitle=true&size=20&page=0. Size and page
            // are added only when neither word already appears in the url.
            if (!url.contains("getCarouselTitle")) {
                url += "&getCarouselTitle=true";
            }
            if (!url.contains("size") && !url.contains("page")) {
                url += "&size=20&page=0";
            }
            carouselUrls.set(i, url);
        }


        cd.add(Observable.fromIterable(carouselUrls)
                .subscribeOn(Schedulers.io())
                .concatMap(item -> {
                    // Before each url is fetched, ids made by appending the digits 0 to 9 to
                    // idForDashboard are cleared, such as 570 to 579 for 57, removing earlier
                    // related carousels of this asset.
                    for (int index = 0; index < 10; index++) {

                        int preset = idForDashboard;
                        String newId = String.valueOf(preset) + index;
                        repository.clearDashboardItemById(Integer.parseInt(newId));
                    }
                    return repository.carouselElementsObservable(item);
                })
                .toList()
                .flatMap(carouselContents -> {
                    // concatMap keeps request order, so index matches both the position in
                    // relatedCarouselUrlsSource and the id suffix. With idForDashboard 57, the
                    // third carousel gets id 572.
                    List<DashboardItem> carousels = new ArrayList<>();
                    for (int index = 0; index < carouselContents.size(); index++) {
                        int preset = idForDashboard;
                        String newId = String.valueOf(preset) + index;
                        CarouselContent carouselContent = carouselContents.get(index);
                        // Empty carousels and carousels whose first item comes from
                        // parentCarouselId are skipped, which leaves gaps in the id sequence.
                        if (carouselContent.getContent().size() > 0 && parentCarouselId != ((CarouselItem) carouselContent.getContent().get(0)).getSourceCarouselId()) {
                            CarouselInfo carouselInfo = new CarouselInfo(((CarouselItem) carouselContent.getContent().get(0)).getSourceCarouselId(),
                                    carouselContent.getTitle(),
                                    carouselContent.getTitles(),
                                    carouselContent.getTotalElements(),
                                    "",
                                    new Names(carouselContent.getTitles().getRU(), carouselContent.getTitles().getEN(), carouselContent.getTitles().getUA()));

                            // Each carousel is saved as a large carousel, with its original url as
                            // the details url, the undefined tab tag and page 0.
                            carousels.add(new DashboardItem(Integer.parseInt(newId),
                                    CarouselType.LARGE.getType(),
                                    carouselInfo,
                                    relatedCarouselUrlsSource.get(index),
                                    0,
                                    null,
                                    carouselContent, DbTabInfo.UNDEFINED.getTag(), 0));
                        }
                    }

                    // Saving happens inside the stream, before the switch to the main thread;
                    // flowSavedDashboardItems then picks the rows up from the database.
                    if (carousels.size() > 0)
                        saveDashboardItems(carousels);
                    return Single.just(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        Log.d(TAG, "getCarouselElements");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are recorded and logged but not passed to errorHandler.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d(TAG, "getCarouselElements error:", e);
                    }
                }));
    }

    private void saveDashboardItems(List<DashboardItem> carousels) {
        repository.saveDashboardItems(carousels, 0);
    }


    /**
     * Looks up the seasons of the series whose id is given, sorts them by season number and hands
     * them to getTvSeries.
     */
    public void getTvSeasons(String url) {
        loadingLd.setValue(true);
        actionMarker = GET_TV_SEASONS;
        tvSeriesId = url;
        // With id 42 the path is sb/ + prefixUrl +
        // videoContent/search?type=TV_SEASON&size=20&f_parent.id=42&sort=name,asc&f_tenants.id=1,
        // so at most 20 seasons are requested.
        String appendUrl = "sb/" + prefixUrl + "videoContent/search?type=TV_SEASON&size=" + size + "&f_parent.id=" + url + "&sort=name,asc&f_tenants.id=1";
        cd.add(repository.getTvSeasonInfo(appendUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<TvSeasonResponse>>() {
                    @Override
                    public void onNext(List<TvSeasonResponse> tvSeasonResponses) {
                        getTvSeries(TvSeriesUtil.INSTANCE.sortTvSeasonBySeasonNumber(tvSeasonResponses));
                        // At this point getTvSeries has only started its own request; it tracks
                        // its progress in isUpdateInProcess.
                        loadingLd.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLd.postValue(false);
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getTvSeasons error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.postValue(false);
                    }
                }));
    }

    /**
     * Fetches one season's description into titles. Errors are logged but not passed to
     * errorHandler, and no retry marker is set.
     */
    public void getTvSeasonsInfoDesc(String url) {
        cd.add(repository.getTvSeasonInfoDesc(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TvSeasonResponse>() {
                    @Override
                    public void onNext(TvSeasonResponse tvSeasonResponse) {
                        titles.postValue(tvSeasonResponse);

                    }


                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getTvSeasons error:", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }


    /**
     * Requests the first episode page of each season in order and attaches the i-th sorted result
     * to the i-th season. Seasons left without episodes are dropped, and the rest are posted to
     * listSerial.
     */
    private void getTvSeries(List<TvSeasonResponse> tvSeasonResponses) {
        actionMarker = GET_TV_SERIES;
        // Kept so that a retry repeats the same seasons.
        list = tvSeasonResponses;
        isUpdateInProcess.postValue(true);
        List<String> urls = new ArrayList<>();
        seasonsList.clear();
        seasonsList.addAll(tvSeasonResponses);

        for (int i = 0; i < tvSeasonResponses.size(); i++) {
            // For each season, the request url is its vodAssetsUrl plus &size=20&page=0, followed
            // by &detailed=true.
            String url = tvSeasonResponses.get(i).getVodAssetsUrl() + "&size=" + size + "&page=0";
            urls.add(url);
        }

        cd.add(Observable.fromIterable(urls)
                .subscribeOn(Schedulers.io())
                .concatMap(it -> {
                    return repository.getTvSeriesInfo(it + "&detailed=true");
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<TvSeriesResponse>>() {
                    @Override
                    public void onSuccess(List<TvSeriesResponse> tvSeriesResponses) {
                        List<TvSeriesResponse> sortedList = TvSeriesUtil.INSTANCE.sortTvSeriesByEpisodeNumber(tvSeriesResponses);
                        isUpdateInProcess.postValue(false);
                        // Pairing is by position. With three seasons and two responses, the third
                        // season gets no episode list and is removed below.
                        for (int i = 0; i < seasonsList.size(); i++) {
                            if (i < sortedList.size()) {
                                seasonsList.get(i).setListTvSeries(sortedList.get(i));
                            }
                        }
                        // seasons without episodes are dropped
                        Iterator<TvSeasonResponse> iterator = seasonsList.iterator();
                        while (iterator.hasNext()) {
                            TvSeasonResponse item = iterator.next();
                            if (item.getListTvSeries() == null || item.getListTvSeries().getContent() == null || item.getListTvSeries().getContent().size() == 0) {
                                iterator.remove();
                            }
                        }

                        // The same list object is posted, so later paging appends are visible
                        // through listSerial.getValue().
                        listSerial.postValue(seasonsList);
                        loadingLd.postValue(false);


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "getTvSeries error:", e);
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        isUpdateInProcess.postValue(false);
                        errorHandler.handleTabError(e);
                    }
                }));

    }

    /**
     * Loads the next episode page only when no load is running, pages remain and the season shows
     * fewer episodes than its total. For example, page 0 of totalPage 3 with 20 of 45 episodes
     * loads page 1.
     */
    void checkIfPagingAllow() {
        // Reads the selected season from seasonsList; seasonPosition must hold a value for the
        // unboxing to succeed.
        TvSeriesResponse listTvSeries = seasonsList.get(seasonPosition.getValue()).getListTvSeries();
        if (!isUpdateInProcess.getValue() && page < totalPage && listTvSeries.getContent().size() < listTvSeries.getTotalElements()) {
            getTvSeriesInfoPaging();
        }

    }

    /**
     * Resets paging for the selected season: page goes to 0 and totalPage to that season's page
     * count.
     */
    void clearPaging() {
        List<TvSeasonResponse> tempTvSerial = listSerial.getValue();
        TvSeasonResponse tvSerial = null;
        Integer seasonPos = seasonPosition.getValue();
        if (seasonPos < tempTvSerial.size()) {
            tvSerial = tempTvSerial.get(seasonPos);
        }
        page = 0;
        if (tvSerial.getListTvSeries() != null) {
            totalPage = tvSerial.getListTvSeries().getTotalPages();
        }

    }

    /**
     * The season index is read once at the start, so a season switch during the request still
     * appends to the season that asked. page is incremented before the request and is rolled
     * back on error.
     */
    private void getTvSeriesInfoPaging() {
        loadingLd.setValue(true);
        actionMarker = GET_TV_SERIES_INFO_PAGING;
        int pos = seasonPosition.getValue();
        TvSeasonResponse position = listSerial.getValue().get(pos);
        page++;
        isUpdateInProcess.setValue(true);
        // For page 2 the url is vodAssetsUrl&size=20&page=2&detailed=true.
        String url = position.getVodAssetsUrl() + "&size=" + size + "&page=" + page + "&detailed=true";
        cd.add(repository.getTvSeriesInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TvSeriesResponse>() {
                    @Override
                    public void onNext(TvSeriesResponse tvSeasonResponses) {
                        // An empty or missing page changes nothing but still clears loading;
                        // isUpdateInProcess is cleared in onComplete.
                        if (tvSeasonResponses != null && tvSeasonResponses.getContent() != null) {
                            if (tvSeasonResponses.getContent().size() > 0) {
                                // New episodes are appended to the season held in seasonsList, and
                                // the page number is recorded there too.
                                seasonsList.get(pos).getListTvSeries().getContent().addAll(tvSeasonResponses.getContent());
                                seasonsList.get(pos).getListTvSeries().setPage(page);
                                // Only the new episodes are published, so observers can add them
                                // to the list already shown.
                                contentPagingTvSeries.setValue(tvSeasonResponses.getContent());
                            }
                        }
                        loadingLd.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        page--;
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getTvSeriesInfoPaging error:", e);
                        isUpdateInProcess.postValue(false);
                        errorHandler.handleTabError(e);

                    }

                    @Override
                    public void onComplete() {
                        isUpdateInProcess.postValue(false);
                        loadingLd.postValue(false);
                    }
                }));
    }


    /**
     * Requests a web view token for the stored customer reference from the cubic service and posts
     * it to webViewToken.
     */
    public void getToken() {
        loadingLd.setValue(true);
        TokenRequest tokenRequest = new TokenRequest(PreferenceUtil.INSTANCE.getCustomerRef());
        cd.add(cubic.getWebToken(tokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WebViewTokenResponse>() {
                    @Override
                    public void onNext(WebViewTokenResponse WebViewTokenResponse) {
                        webViewToken.postValue(WebViewTokenResponse);

                        // Disposing after the first token ends the subscription, so onComplete is
                        // not expected and loading is cleared here instead.
                        dispose();
                        loadingLd.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLd.postValue(false);
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getToken error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.postValue(false);
                    }
                }));
    }

    /**
     * Reads the saved dashboard items once, from one tab or from all tabs, and publishes each item
     * whose carousel id equals id.
     */
    public void getDashboardList(int id, String tab) {
        Observable observable = Observable.create(new ObservableOnSubscribe<List<DashboardItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DashboardItem>> emitter) throws Exception {
                // An empty tab, SEARCH or the text null means that all saved items are read.
                if (!tab.equals("") && !tab.equals("SEARCH") && !tab.equals("null")) {
                    // The emitter never completes; this single list is its only event.
                    emitter.onNext(db.moviesDao().getDashboardItems(tab));
                } else {
                    emitter.onNext(db.moviesDao().getAllDashboardItems());
                }
            }
        });
        // The cast is applied because the raw Observable's subscribeWith result is untyped.
        cd.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<DashboardItem>>() {
                    @Override
                    public void onNext(List<DashboardItem> items) {
                        for (int i = 0; i < items.size(); i++) {
                            DashboardItem item = items.get(i);
                            CarouselInfo carousel = item.getCarousel();
                            int szczekajcomu = carousel.getId();
                            // Every match is published; if several items share the id, the last
                            // one stays in dashboardItemLd.
                            if (szczekajcomu == id) {
                                dashboardItemLd.setValue(item);
                                carousellName.postValue(carousel);
                                carousellContent.postValue(item.getCarouselContent());
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getDashboardList error:", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Adds the asset at url to favourites. Success is silent; only errors reach errorHandler.
     */
    public void addAssetFavorites(String url) {
        actionMarker = ADD_ASSET_FAVORITES;
        assetId = url;
        repository.addAssetFavorites(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.e(TAG, "addAssetFavorites error:", e);
                        errorHandler.handleTabError(e);
                    }
                });
    }


    /**
     * Removes the asset at url from favourites and, on the response, sends ItemsUpdatedEvent
     * through the screen event stream.
     */
    public void removeAssetFavorites(String url) {
        loadingLd.setValue(true);
        actionMarker = REMOVE_ASSET_FAVORITES;
        assetId = url;
        cd.add(repository.removeAssetFavorites(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        itemsEventsStream.getEvents().setValue(VideoAssetScreenEvent.ItemsUpdatedEvent.INSTANCE);
                        loadingLd.postValue(false);

                    }

                    @Override
                    public void onComplete() {
                        loadingLd.postValue(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "removeAssetFavorites error:", e);
                        errorHandler.handleTabError(e);
                    }
                }));
    }

    /**
     * Loads the episodes of the given series. With none, the series asset itself is published;
     * otherwise the first episode's details are loaded.
     */
    public void getSerialInfo(VideoAssetResponse data) {
        loadingLd.setValue(true);
        actionMarker = GET_SERIAL_INFO;
        selectedVideoAsset = data;

        System.out.println(data.getEpisodeVodAssetsUrl());

        cd.add(repository.getTvSerialInfo(data.getVodAssetsUrl() + "&detailed=true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TvSeriesResponse>() {
                    @Override
                    public void onNext(TvSeriesResponse tvSeriesResponses) {
                        if (tvSeriesResponses.getContent().isEmpty()) {
                            tvSeriesVideoAssetResponse.postValue(data);
                        } else {
                            if (tvSeriesResponses.getContent() != null && !tvSeriesResponses.getContent().isEmpty() ) {
                                // This call sets actionMarker to SET_SERIES_VIDEO_ASSET_RESPONSE,
                                // so a later retry repeats the episode load rather than this
                                // method; id saving is off.
                                setSeriesVideoAssetResponse(tvSeriesResponses.getContent().get(0).getDetailsUrl(), false);
                            }
                        }
                        loadingLd.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getSerialInfo error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.postValue(false);
                    }
                }));
    }


    /**
     * Repeats the last recorded request with its saved arguments. CHECK_STREAM matches but does
     * nothing, and an unmatched marker does nothing.
     */
    @Override
    public void updateData() {
        if (actionMarker == SET_VIDEO_ASSET_RESPONSE) {
            setVideoAssetResponse(url, isSaveAssetId);
        } else if (actionMarker == SET_SERIES_VIDEO_ASSET_RESPONSE) {
            setSeriesVideoAssetResponse(url, isSaveAssetId);
        } else if (actionMarker == GET_TV_SEASONS) {
            getTvSeasons(tvSeriesId);
        } else if (actionMarker == GET_TV_SERIES) {
            // The stored list is passed back, and getTvSeries rebuilds seasonsList from it.
            getTvSeries(list);
        } else if (actionMarker == GET_TV_SERIES_INFO_PAGING) {
            // A retried page increments page again, after onError has rolled it back.
            getTvSeriesInfoPaging();
        } else if (actionMarker == ADD_ASSET_FAVORITES) {
            addAssetFavorites(assetId);
        } else if (actionMarker == GET_SERIAL_INFO) {
            getSerialInfo(selectedVideoAsset);
        } else if (actionMarker == REMOVE_ASSET_FAVORITES) {
            removeAssetFavorites(assetId);
        } else if (actionMarker == CHECK_STREAM) {

        } else if (actionMarker == RELATED_CAROUSELS) {
            getCarouselElements(relatedCarouselUrlsSource);
        }
    }

    /**
     * Both error callbacks publish the ApiError unchanged to apiErrorLd.
     */
    @Override
    public void handleErrorMessage(ApiError apiError) {
        apiErrorLd.setValue(apiError);
    }

    @Override
    public void handleException(ApiError apiError) {
        apiErrorLd.setValue(apiError);
    }

    /**
     * Only repository is rebuilt on a new login service; cubic and lifeRepository keep their
     * instances.
     */
    @Override
    public void recreateRepository() {
        repository = new DataRepository(
                ApiFactory.INSTANCE.createLoginService(),
                DatabaseHolder.INSTANCE.database().moviesDao()
        );
    }

    @Override
    public CompositeDisposable getCurrentCd() {
        return cd;
    }

    @Override
    public DataRepository getCurrentRepository() {
        return repository;
    }

    @Override
    public void showRecoverySessionProgress() {
        loadingLd.setValue(true);
    }

    /**
     * Observers of the previous loadingLd receive no further values after this swap.
     */
    void clearLd() {
        loadingLd = new MutableLiveData<>();
    }

    /**
     * Fetches the given page of a dashboard carousel, merges it into the item and saves it.
     */
    public void needNextPage(DashboardItem item, int page) {

        loadingLd.setValue(true);
        String url = item.getDetailsUrl();
        int currPage = page;
        String carouselUrl;

        carouselUrl = url;

        // The default query is added only if "?tenantId=" is absent. For page 2, a/c becomes
        // a/c?tenantId=1&deviceType=MOBILE&detailed=true&size=20&page=2.
        if (!carouselUrl.contains("?tenantId=")) {
            carouselUrl += "?tenantId=1&deviceType=MOBILE";
        }

        String s = carouselUrl + "&detailed=true&size=20&page=" + currPage;
        cd.add(repository.carouselElements(s)
                .flatMap(newPage -> {
                    // Merging and saving happen before observeOn, which is why saveNextPageToDb
                    // uses postValue.
                    saveNextPageToDb(item, newPage);
                    return Single.just(newPage);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    loadingLd.postValue(false);
                }, throwable -> {
                    loadingLd.postValue(false);
                    errorHandler.handleTabError(throwable);
                }));
    }

    /**
     * Works like needNextPage but for related carousel urls, which already carry a query string,
     * so the default query is checked as "&tenantId=" and joined with &.
     */
    public void needNextPageRelatedContentUrls(DashboardItem item, int page) {

        loadingLd.setValue(true);
        String url = item.getDetailsUrl();
        String carouselUrl;

        carouselUrl = url;

        // For page 1, x?a=1 becomes
        // x?a=1&tenantId=1&deviceType=MOBILE&detailed=true&size=20&page=1.
        if (!carouselUrl.contains("&tenantId=")) {
            carouselUrl += "&tenantId=1&deviceType=MOBILE";
        }

        String s = carouselUrl + "&detailed=true&size=20&page=" + page;
        cd.add(repository.carouselElements(s)
                .flatMap(newPage -> {
                    saveNextPageToDb(item, newPage);
                    return Single.just(newPage);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    loadingLd.postValue(false);
                }, throwable -> {
                    loadingLd.postValue(false);
                    errorHandler.handleTabError(throwable);
                }));
    }

    /**
     * Saves the page through the repository, then replaces the item's content with the old items
     * followed by the new ones; a null page does nothing.
     */
    private void saveNextPageToDb(DashboardItem item, CarouselContent newPage) {
        if (newPage != null) {
            repository.saveNextPageToDb(item, newPage);
            ArrayList<CarouselItem> tempArray = new ArrayList<>();
            tempArray.addAll(item.getCarouselContent().getContent());
            tempArray.addAll(newPage.getContent());

            // The paging fields come from the new page except size, which is summed. Twenty loaded
            // items plus a 20-item page give 40 items and size 40.
            item.setCarouselContent(
                    newPage.copy(
                            tempArray,
                            newPage.getFirst(),
                            newPage.getLast(),
                            newPage.getTotalElements(),
                            newPage.getTotalPages(),
                            newPage.getSort(),
                            item.getCarouselContent().getSize() + newPage.getSize(),
                            newPage.getNumber(),
                            newPage.getNumberOfElements()
                    )
            );
            dashboardItemLd.postValue(item);
        }
    }

    /**
     * Calls the WA service and maps its outcome to the stored preference and LiveData; a new
     * repository is built for each call.
     */
    void checkWa(boolean openTabsIfWifi) {
        DataRepository waRepository = new DataRepository(
                ApiFactory.INSTANCE.createWaService(),
                DatabaseHolder.INSTANCE.database().moviesDao()
        );

        cd.add(waRepository.checkWa()
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof HttpException) {
                        HttpException e = (HttpException) throwable;
                        if (e.code() != 500 && WaErrorHandler.INSTANCE.isOnline()) {
                            return Single.error(new LocationExceptions("You are not in Ukraine"));
                        }
                    }
                    return Single.error(throwable);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d(TAG, "checkWa onSuccess");
                    waLd.setValue(false);
                    // Success stores false for the WA preference.
                    PreferenceUtil.INSTANCE.setWa(false);
                }, throwable -> {
                    // Only the location error stores true and raises API_LOCATION_EXCEPTION; every
                    // other failure is handled like success.
                    if (throwable instanceof LocationExceptions) {
                        PreferenceUtil.INSTANCE.setWa(true);
                        apiErrorLd.setValue(ApiError.API_LOCATION_EXCEPTION);
                    } else {
                        PreferenceUtil.INSTANCE.setWa(false);
                        waLd.setValue(false);
                    }
                }));
    }

    /**
     * Sends a stream tracking body to check availability; dialog decides whether availability and
     * 403 errors are shown.
     */
    public void checkStream(StreamTrackingBody body, boolean dialog) {
        actionMarker = CHECK_STREAM;
        streamTrackingBody = body;
        check = dialog;
        loadingLd.postValue(true);
        cd.add(repository.getStreamAvailable(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StreamTrackingResponse>() {
                    @Override
                    public void onNext(StreamTrackingResponse streamTrackingResponse) {
                        // Availability is reported only when dialog is true.
                        if (dialog) streamAvailable.postValue(true);
                        // A STOP event clears the body held by TrackingManager.
                        if ("STOP".equals(body.getEventType())) {
                            TrackingManager.INSTANCE.setBody(null, 0);
                        }
                        loadingLd.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "checkStream error:", e);
                        if (e.getMessage() != null) {
                            // A 403 is recognised by the HttpException message text. Without
                            // dialog it is only logged, while other errors go to errorHandler.
                            if (e.getMessage().equals("HTTP 403 Forbidden")) {
                                if (dialog) {
                                    streamError.postValue(getErrorCodeFrom403(e));
                                }
                            } else {
                                errorHandler.handleTabError(e);
                            }
                        } else {
                            errorHandler.handleTabError(e);
                        }
                        loadingLd.postValue(false);


                    }

                    @Override
                    public void onComplete() {
                        loadingLd.postValue(false);
                    }
                }));

    }

    /**
     * Builds a tracking body for the asset and event and sends it. On success it stores the body
     * with the server's interval for playing events, or clears it for other events.
     */
    public void sendTrackingEvent(VideoAssetResponse item, String eventType, int bookmarkSec) {
        loadingLd.postValue(true);
        // A START for an asset with a saved bookmark is sent as RESUME.
        if (item.getBookmarkSeconds() != 0L && "START".equals(eventType)) {
            eventType = "RESUME";
        }

        StreamTrackingBody streamTrackingBody;
        streamTrackingBody = new StreamTrackingBody(
                PreferenceUtil.INSTANCE.getDeviceUUID(),
                item.getVideoIdForTracking(),
                String.valueOf(bookmarkSec),
                eventType,
                item.getVideoType().getTrackingValue(),
                item.getVodType()
        );

        // The request is sent only when this body is not the same object as the one
        // TrackingManager holds; the comparison is by reference.
        if (streamTrackingBody != TrackingManager.INSTANCE.getStreamTrackingBody()) {
            // The copy is taken because eventType is reassigned above and the lambda needs an
            // effectively final value.
            String finalEventType = eventType;
            cd.add(repository.getStreamAvailable(streamTrackingBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(streamTrackingResponse -> {
                                // START, PLAYING and RESUME keep the body with the returned
                                // interval and signal the player. Any other event, such as STOP,
                                // clears the stored body.
                                if ("START".equals(finalEventType) || "PLAYING".equals(finalEventType) || "RESUME".equals(finalEventType)) {
                                    TrackingManager.INSTANCE.setBody(streamTrackingBody, streamTrackingResponse.interval);
                                    playerStreamAvailable.setValue(true);
                                } else {
                                    TrackingManager.INSTANCE.setBody(null, 0);
                                }
                                loadingLd.postValue(false);
                            }
                            , throwable -> {
                                // A 403 yields the server's error code for streamError, an unknown
                                // host means connection lost, and anything else is a generic
                                // error.
                                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                                    streamError.setValue(getErrorCodeFrom403(throwable));
                                } else if (throwable instanceof UnknownHostException) {
                                    apiErrorLd.setValue(ApiError.API_CONNECTION_LOST);
                                } else {
                                    apiErrorLd.setValue(ApiError.API_ANY_ERROR);
                                }
                                loadingLd.postValue(false);
                            }));
        }
    }

    /**
     * Extracts errorCode from the JSON body of a 403 HttpException. Any other throwable, a missing
     * or unreadable body, a parse failure or a body without errorCode gives the initial empty
     * code.
     */
    private String getErrorCodeFrom403(Throwable throwable) {
        String errorCode = "";
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 403) {
                ResponseBody errorBody = httpException.response().errorBody();
                if (errorBody != null) {
                    try {
                        // The error body is read once into a string, and parsing works on that
                        // text.
                        String errorBodyString = errorBody.string();
                        // The TypeToken supplies the Type that Gson parses the body into.
                        Type type = new TypeToken<SbTakingError>() {
                        }.getType();
                        SbTakingError checkDomainResponse = new Gson().fromJson(errorBodyString, type);
                        if (checkDomainResponse != null && checkDomainResponse.getErrorCode() != null) {
                            errorCode = checkDomainResponse.getErrorCode();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return errorCode;
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return errorCode;
    }
}
