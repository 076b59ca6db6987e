/*
 * Backs a vertical carousel screen. It loads a dashboard item's carousel content from the network
 * or from a repository stream and publishes it through LiveData. It also removes bookmarks or
 * favorites one at a time, one request per item, or in a single comma-joined bulk request. All
 * RxJava subscriptions go into one CompositeDisposable, which is cleared when the ViewModel is
 * cleared. Each removal first records an action marker plus its list or item, so that updateData
 * can replay the most recent removal with the same arguments. Failures go to a TabsErrorHandler
 * built with this object as its ITabsError, whose callbacks here forward errors to apiErrorLd,
 * raise loadingLd or rebuild the repository.
 */
package com.pelratra.v2.ui.carousellvertical;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent;
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem;
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg;
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.TabsErrorHandler;
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler;
import com.pelratra.v2.utils.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

public class CarousellVerticalViewModel extends ViewModel implements ITabsError {

    private final String TAG = "VerticalViewModel";

    private DashboardItem dashboardItem;
    DataRepository repository;
    /**
     * Owns every subscription started in this class; onCleared clears it, so no callback runs
     * after the ViewModel is gone.
     */
    private final CompositeDisposable cd = new CompositeDisposable();
    /**
     * Set by loadCarouselItems, flowDashboardItemLd and the deeplink load, always with the whole
     * DashboardItem rather than just its content.
     */
    public MutableLiveData<DashboardItem> carouselContentLd = new MutableLiveData<>();
    MutableLiveData<Boolean> loadingLd = new MutableLiveData<>();
    MutableLiveData<Boolean> loadingLdFromDeeplink = new MutableLiveData<>();
    MutableLiveData<ApiError> apiErrorLd = new MutableLiveData<>();
    private final TabsErrorHandler errorHandler;
    /**
     * Set to true after a list or bulk removal succeeds; single-item removals leave it untouched.
     */
    public MutableLiveData<Boolean> historyCleared;
    private final int page;
    private final int size;
    private final int totalPage;
    private final int id;
    MutableLiveData<Boolean> isUpdateInProcess;
    /**
     * Holds the list from the most recent list or bulk removal so updateData can resend it.
     */
    private List<CarouselItem> list;
    private final int GET_CAROUSELL_CONTENT = -1297341629;
    private final int GET_CAROUSELL_CONTENT_PAGINATION = 1277312829;
    /**
     * Starts at 0, which equals none of the marker constants, so updateData does nothing until a
     * removal method has run.
     */
    private int actionMarker;
    private final int REMOVE_FAVORITES = 326362675;
    /**
     * Holds the item from the most recent single-item removal, for replay by updateData.
     */
    private CarouselItem item;
    private final int REMOVE_ASSET_FAVORITES = -765429013;
    private final int REMOVE_BOOKMARK = 410926554;
    private final int REMOVE_BOOKMARK_LIST = 289138072;
    private final int REMOVE_BOOKMARKS_BUNCH = -230610489;
    private final int REMOVE_FAVORITES_BUNCH = -230610490;

    public CarousellVerticalViewModel() {
        // The same construction is repeated in recreateRepository, which swaps in a fresh
        // instance.
        repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
        historyCleared = new MutableLiveData<>();
        page = 0;
        size = 6;
        totalPage = 0;
        id = 0;
        isUpdateInProcess = new MutableLiveData<>(false);
        list = new ArrayList<>();
        // Passes this as the ITabsError, so the handler can call back into the overrides at the
        // end of the class.
        errorHandler = new TabsErrorHandler(this);
    }

    public void loadCarouselItems(DashboardItem dashboardItem){
        String detailsUrl = dashboardItem.getDetailsUrl();
        // Only a literal "?tenantId=" counts as present. For example, "/c/7" becomes
        // "/c/7?tenantId=1&deviceType=MOBILE" and then
        // "/c/7?tenantId=1&deviceType=MOBILE&detailed=true".
        if(!detailsUrl.contains("?tenantId=")){
           detailsUrl = detailsUrl + "?tenantId=1&deviceType=MOBILE";
        }

        detailsUrl += "&detailed=true";
        cd.add(repository.carouselElements(detailsUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith((new DisposableSingleObserver<CarouselContent>() {
                    @Override
                    public void onSuccess(CarouselContent carouselContent) {
                        // Mutates the caller's DashboardItem in place, so the published LiveData
                        // value is the same object the caller passed in.
                        dashboardItem.setCarouselContent(carouselContent);
                        carouselContentLd.setValue(dashboardItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadCarouselItems onError: ", e);
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        // Unlike the removal paths, this does not record an action marker, so
                        // updateData will not repeat this load.
                        errorHandler.handleTabError(e);
                    }
                })));
    }

    /**
     * Subscribes to the repository's stream for one dashboard item, so every later emission for
     * that id reaches the UI.
     */
    void flowDashboardItemLd(int dashboardItemId){
        cd.add(repository.observeDashboardItem(dashboardItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((dashboardItem) -> {

                    // Stored even when it has no carousel content; only items that already carry
                    // content are published.
                    this.dashboardItem = dashboardItem;

                    if(dashboardItem != null && dashboardItem.getCarouselContent() != null){
                        Log.d(TAG, "flowDashboardItemLd: " + dashboardItem.getCarouselContent().toString());
                        carouselContentLd.setValue(dashboardItem);
                    }
                }, (throwable -> Log.d(TAG, "flowDashboardItemLd error: " + throwable.getMessage()))));
    }

    private String getNeedUrl() {
        // Chooses between the private and public carousel element paths according to the stored
        // privacy flag; getCurrentCarouselFullContent appends the carousel index to it.
        return PreferenceUtil.INSTANCE.isPrivate() ? "/sb/dashboard/carousel/elements/" : "/sb/public/dashboard/carousel/elements/";
    }

    /**
     * Fetches the whole carousel by index and then bulk-removes all of its items as bookmarks
     * through removeBookmarksBunch.
     */
    public void removeAllCurrentBookmarks(int index){
        Disposable disposable = getCurrentCarouselFullContent(index)
                .subscribeWith(new DisposableObserver<CarouselContent>() {
                    @Override
                    public void onNext(CarouselContent carouselContent) {
                        removeBookmarksBunch(carouselContent.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Clears loading once the fetch completes, which does not wait for the
                        // bulk removal request that onNext started.
                        loadingLd.setValue(false);
                    }
                });

        cd.add(disposable);
    }

    /**
     * Same flow as removeAllCurrentBookmarks, but it removes every item as a favorite and, through
     * removeFavoritesBunch, also clears matching reminders.
     */
    public void removeAllCurrentFavorites(int index){
        Disposable disposable = getCurrentCarouselFullContent(index)
                .subscribeWith(new DisposableObserver<CarouselContent>() {
                    @Override
                    public void onNext(CarouselContent carouselContent) {
                        removeFavoritesBunch(carouselContent.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.setValue(false);
                    }
                });

        cd.add(disposable);
    }

    /**
     * Requests up to 100000 elements in one page so that every item is included in the bulk
     * removal. Scheduling is set here, so callers can subscribe with main-thread observers
     * directly.
     */
    private Observable<CarouselContent> getCurrentCarouselFullContent(int index){
       return repository.getCarousellById(getNeedUrl() +
                index +
               "?tenantId=1&size=100000&detailed=true&vf=dash&mdvVer=3.0=")
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    private void removeBookmarksBunch(List<CarouselItem> list) {
        // The marker and list are recorded before the empty check, so updateData replays even an
        // empty list, which then returns early again.
        actionMarker = REMOVE_BOOKMARKS_BUNCH;
        this.list = list;
        // Nothing to remove; the last-element access below needs at least one item
        if (list.isEmpty()) {
            return;
        }
        StringBuilder uriLastPathSegment = new StringBuilder();

        List<CarouselItem> asssetsToDelete = list;

        // Joins the items' last path segments with commas, without a trailing comma. For example,
        // two items ending in "/12" and "/34" yield "12,34" and are sent as one request.
        for (int i = 0; i < asssetsToDelete.size() - 1; i++) {
            uriLastPathSegment.append(getItemUri(asssetsToDelete.get(i)).getLastPathSegment())
                    .append(",");
        }

        uriLastPathSegment.append(getItemUri(asssetsToDelete.get(asssetsToDelete.size() - 1))
                .getLastPathSegment());

        Disposable disposable = repository.removeBookmark(uriLastPathSegment.toString())
                .subscribeOn(Schedulers.io())
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        historyCleared.postValue(true);
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(t);
                        errorHandler.handleTabError(t);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.setValue(false);
                    }
                });
        cd.add(disposable);
    }

    private void removeFavoritesBunch(List<CarouselItem> list) {

        // Recorded before the early return, exactly as in removeBookmarksBunch.
        actionMarker = REMOVE_FAVORITES_BUNCH;
        this.list = list;
        // Nothing to remove; the last-element access below needs at least one item
        if (list.isEmpty()) {
            return;
        }
        StringBuilder uriLastPathSegment = new StringBuilder();

        for (int i = 0; i < list.size() - 1; i++) {
            uriLastPathSegment.append(getItemUri(list.get(i)).getLastPathSegment()).append(",");
        }
        uriLastPathSegment.append(getItemUri(list.get(list.size() - 1)).getLastPathSegment());

        cd.add(repository.removeAssetFavorites(uriLastPathSegment.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Runs only after the server accepts the removal, so reminders are kept
                        // when the favorites call fails.
                        findAndRemoveReminders(list);
                        historyCleared.postValue(true);
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.setValue(false);
                    }
                }));

    }

    /**
     * Subscribes on the io scheduler with no observeOn, so the matching loop and any call to
     * removeReminders run off the main thread.
     */
    private void findAndRemoveReminders(final List<CarouselItem> epgs) {
        Disposable disposable = repository.getAllReminders()
                .subscribeOn(Schedulers.io())
                .subscribe(reminders -> {
                    List<NotificationEpg> list = new ArrayList<>();

                     for (CarouselItem carouselItem : epgs) {
                        for (NotificationEpg notificationEpg : reminders) {
                            // Matches a reminder's channel-response id against the item's EPG
                            // event id using equals. A reminder that matches more than one item is
                            // added once per match.
                            if (notificationEpg.getEpgChannelResponse().getId().equals(carouselItem.getEpgEventId())) {
                                list.add(notificationEpg);
                            }
                        }
                    }

                    // Skips the delete call entirely when nothing matched.
                    if (!list.isEmpty()) {
                        removeReminders(list);
                    }
                }, e -> Log.e(TAG, "removeReminders: ", e));

        cd.add(disposable);
    }

    private void removeReminders(List<NotificationEpg> idsToRemove) {
        // Collects the same channel-response ids that were used for matching; deleteRemindersBunch
        // receives them in a single call.
        List ids = new ArrayList<>();
        for (NotificationEpg notificationEpg : idsToRemove) {
            ids.add(notificationEpg.getEpgChannelResponse().getId());
        }

        cd.add(
                repository.deleteRemindersBunch(ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onError(Throwable e) {
                                // Delete failures are only logged; no error handler is involved
                                // and no retry marker is set.
                                Log.e(TAG, "onError: ", e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * Sends one removal request per item and merges them. toList emits only after all of them
     * finish, and any single failure fails the whole batch. An empty list still reaches onSuccess
     * with an empty result, so historyCleared is set.
     */
    public void removeBookmark(List<CarouselItem> list) {

        actionMarker = REMOVE_BOOKMARK_LIST;
        this.list = list;
        ArrayList<String> uriIdsList = new ArrayList<>();
        for(int i =0; i < list.size(); i++){
            uriIdsList.add(getItemUri(list.get(i)).getLastPathSegment());
        }

        cd.add(Observable.fromIterable(uriIdsList)
                .flatMap(id -> repository.removeBookmark(id))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<ResponseBody>>() {
                    @Override
                    public void onSuccess(List<ResponseBody> value) {
                        historyCleared.postValue(true);
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }
        }));
    }

    private Uri getItemUri(CarouselItem item) {
        // Prefixes the ApiFactory getWeiss value to the item's details URL so that Uri can parse
        // it. Callers use only the last path segment as the server id.
        return Uri.parse(ApiFactory.INSTANCE.getWeiss() + item.getDetailsUrl());
    }

    /**
     * Per-item counterpart of removeFavoritesBunch. Unlike the bulk and single-item favorite
     * paths, it does not look up or delete reminders.
     */
    public void removeFavorites(List<CarouselItem> list) {
        actionMarker = REMOVE_FAVORITES;
        this.list = list;
        ArrayList<String> uriIdsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            uriIdsList.add(getItemUri(list.get(i)).getLastPathSegment());
        }

        cd.add(Observable.fromIterable(uriIdsList)
                .flatMap(id -> repository.removeAssetFavorites(id))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<ResponseBody>>() {
                    @Override
                    public void onSuccess(List<ResponseBody> value) {
                        historyCleared.postValue(true);
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }
                }));
    }

    public void removeAssetFavorites(CarouselItem item) {
        actionMarker = REMOVE_ASSET_FAVORITES;
        this.item = item;
        String id = getItemUri(item).getLastPathSegment();
        Disposable disposable = repository.removeAssetFavorites(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        // Reuses the bulk reminder lookup with a one-element list, so reminders
                        // tied to this item's EPG event are also deleted.
                        findAndRemoveReminders(Collections.singletonList(item));
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.setValue(false);
                    }
                });
        cd.add(disposable);
    }

    /**
     * Unlike the list removals, success only clears loading and does not set historyCleared.
     */
    public void removeBookmark(CarouselItem item) {
        actionMarker = REMOVE_BOOKMARK;
        this.item = item;
        String id = getItemUri(item).getLastPathSegment();
        Disposable disposable = repository.removeBookmark(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.setValue(false);
                    }
                });
        cd.add(disposable);
    }

    @Override
    public void updateData() {
        if (actionMarker != GET_CAROUSELL_CONTENT && actionMarker != GET_CAROUSELL_CONTENT_PAGINATION) {
            if (actionMarker == REMOVE_FAVORITES) {
                removeFavorites(list);
            } else if (actionMarker == REMOVE_ASSET_FAVORITES) {
                removeAssetFavorites(item);
            } else if (actionMarker == REMOVE_BOOKMARK) {
                removeBookmark(item);
            } else if(actionMarker == REMOVE_BOOKMARK_LIST){
                removeBookmark(list);
            } else if(actionMarker == REMOVE_BOOKMARKS_BUNCH) {
                removeBookmarksBunch(list);
            } else if(actionMarker == REMOVE_FAVORITES_BUNCH) {
                removeFavoritesBunch(list);
            }
        }
    }

    @Override
    public void handleErrorMessage(ApiError apiError) {
        apiErrorLd.setValue(apiError);
    }

    @Override
    public void handleException(ApiError apiError) {
        apiErrorLd.setValue(apiError);
    }

    @Override
    public void recreateRepository() {
        // Streams that are already subscribed keep the old instance; only calls started after this
        // one use the new repository.
        repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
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
    protected void onCleared() {
        // clear disposes every subscription but leaves the composite usable; super.onCleared then
        // runs the base ViewModel cleanup.
        cd.clear();
        super.onCleared();
    }

    @Override
    public void showRecoverySessionProgress() {
        // Raised here and lowered by the removal and paging callbacks, so loading stays on until
        // one of those callbacks sees a result.
        loadingLd.setValue(true);
    }

    /**
     * Uses its own loading LiveData, separate from loadingLd, which is turned off on both success
     * and failure.
     */
    public void getDashboardCarouselInfoFromDeeplink(DashboardItem dashboardItem){
        loadingLdFromDeeplink.setValue(true);
        String detailsUrl = dashboardItem.getDetailsUrl();
        if(!detailsUrl.contains("?tenantId=")){
            detailsUrl = detailsUrl + "?tenantId=1&deviceType=MOBILE";
        }
        // Always requests the first page of 20 items, for example
        // "/c/7?tenantId=1&deviceType=MOBILE&detailed=true&size=20&page=0".
        detailsUrl += "&detailed=true&size=20&page=0";
        Disposable disposable = repository.carouselElements(detailsUrl)
                .flatMap(needNextPage -> {
                    Log.d(TAG, "needNextPage: " + needNextPage.toString());
                    return Single.just(needNextPage);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(carouselContent -> {
                    dashboardItem.setCarouselContent(carouselContent);
                    this.dashboardItem = dashboardItem;
                    if(dashboardItem != null && dashboardItem.getCarouselContent() != null){
                        Log.d(TAG, "flowDashboardItemLd: " + dashboardItem.getCarouselContent().toString());
                        carouselContentLd.setValue(dashboardItem);
                    }
                    loadingLdFromDeeplink.setValue(false);

                }, throwable -> {
                    errorHandler.handleTabError(throwable);
                    loadingLdFromDeeplink.setValue(false);
                });
        cd.add(disposable);
    }

    /**
     * Fetches one 20-item page and optionally stores it. Nothing is published to carouselContentLd
     * here, and on success it only clears loading.
     */
    public void needNextPage(DashboardItem dashboardItem, int page, boolean isSaveToDb){
        String detailsUrl = dashboardItem.getDetailsUrl();
        // Any "tenantId=" already present, after "?" or "&", leaves the URL unchanged. Otherwise
        // the separator depends on whether a query exists: "/c/7?x=1" with page 2 becomes
        // "/c/7?x=1&tenantId=1&deviceType=MOBILE&detailed=true&size=20&page=2".
        if(!detailsUrl.contains("tenantId=")){
            if(!detailsUrl.contains("?tenantId=1&deviceType=MOBILE") &&
                    !detailsUrl.contains("&tenantId=1&deviceType=MOBILE") &&
                    !detailsUrl.contains("&deviceType=MOBILE&tenantId=1")){
                if (detailsUrl.contains("?")) {
                    detailsUrl = detailsUrl + "&tenantId=1&deviceType=MOBILE";
                } else {
                    detailsUrl = detailsUrl + "?tenantId=1&deviceType=MOBILE";
                }
            }
        }
        detailsUrl += "&detailed=true&size=20&page=" + page;
        Disposable disposable = repository.carouselElements(detailsUrl)
                .flatMap(needNextPage -> {
                    Log.d(TAG, "needNextPage: " + needNextPage.toString());
                    if(isSaveToDb) {
                        // Saved inside flatMap, before observeOn moves delivery to the main
                        // thread, so the write does not run on the main thread.
                        saveNextPageToDb(dashboardItem, needNextPage);
                    }
                    return Single.just(needNextPage);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    loadingLd.setValue(false);
                }, (throwable) -> {
                    errorHandler.handleTabError(throwable);
                });
        cd.add(disposable);
    }

    private void saveNextPageToDb(DashboardItem dashboardItem, CarouselContent nextPageContent){
        // A null page is skipped and never handed to the repository.
        if(nextPageContent != null){
            repository.saveNextPageToDb(dashboardItem, nextPageContent);
        }
    }

    public void clearLd() {
        // Replaces the LiveData object itself instead of clearing its value, so observers attached
        // to the old instance receive no further updates.
        carouselContentLd = new MutableLiveData<>();
    }
}
