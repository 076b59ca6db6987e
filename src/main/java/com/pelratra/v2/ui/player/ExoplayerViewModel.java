/*
 * Backs the player screen by running network requests for episode info, favorites, stream checks,
 * tokens, EPG, HLS manifests and a region check, and exposing their results as LiveData fields the
 * UI observes. Each request is subscribed on an io thread and observed on the main thread, and
 * every subscription goes into one CompositeDisposable that clear() empties and onCleared()
 * disposes. The episode, favorites and EPG-event methods first store an action marker and their
 * argument, so that updateData can repeat the most recent of them. Their failures go to a
 * TabsErrorHandler that holds this model as its ITabsError, and both of that interface's error
 * methods feed apiErrorLd. Three DataRepository fields, each on a different API service with the
 * same DAO, serve the calls, while checkWa builds its own one-off instance.
 */
package com.pelratra.v2.ui.player;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelratra.v2.exeptions.LocationExceptions;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.api.MoviesService;
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse;
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse;
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse;
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes;
import com.pelratra.v2.repository.content.requests.profile.TokenRequest;
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingResponse;
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.TabsErrorHandler;
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler;
import com.pelratra.v2.utils.EpgUtils;
import com.pelratra.v2.utils.PreferenceUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ExoplayerViewModel extends ViewModel implements ITabsError {
    private static final String TAG = "ExoplayerViewModel";
    /**
     * Markers compared only by equality in updateData, to choose which stored request to send
     * again.
     */
    private final int GET_EPISODE_INFO = -1835702253, ADD_TV_PROGRAM_TO_FAVORITES = -1071209125, ADD_VOD_TO_FAVORITES = -407916718;
    private final int REMOVE_TV_PROGRAM_FROM_FAVORITES = -332345105, REMOVE_VOD_FROM_FAVORITES = 1461677926, GET_EPG_EVENT = 1345423444;
    /**
     * Set only from checkWa's error path, to the same flag it writes to preferences, unless that
     * error became a location error.
     */
    MutableLiveData<Boolean> waLd = new MutableLiveData<>();
    public MutableLiveData<VideoAssetResponse> currentEpisode = new MutableLiveData<>();
    public MutableLiveData<ArrayList<String>> streamResponse = new MutableLiveData<>();
    public MutableLiveData<Integer> streamError = new MutableLiveData<>();
    public MutableLiveData<Boolean> epgError = new MutableLiveData<>();
    public MutableLiveData<EpgEventResponse> epgEvent = new MutableLiveData<>();
    public MutableLiveData<String> hlsManifest = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Object>> playlistEpg = new MutableLiveData<>();
    public MutableLiveData<String> orientation = new MutableLiveData<>();
    public final MutableLiveData<Boolean> epgEventChanged = new MutableLiveData<>();
    /**
     * Set true by showRecoverySessionProgress and set back to false only by getToken, on its first
     * token or on completion.
     */
    MutableLiveData<Boolean> loadingLd = new MutableLiveData<>();
    private final CompositeDisposable cd = new CompositeDisposable();
    /**
     * Main repository for episode, favorites, stream, EPG and HLS calls; it is the one
     * getCurrentRepository returns and recreateRepository replaces.
     */
    DataRepository repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
    /**
     * Used only for the web-view token request.
     */
    DataRepository cubic = new DataRepository(ApiFactory.INSTANCE.createCubicService(), DatabaseHolder.INSTANCE.database().moviesDao());
    public MutableLiveData<WebViewTokenResponse> webViewToken = new MutableLiveData<>();
    public MutableLiveData<CheckSubscriptionRes> subscriptionLife = new MutableLiveData<>();
    /**
     * Used only for the subscription check.
     */
    DataRepository lifeRepository = new DataRepository(ApiFactory.INSTANCE.createLifeService(MoviesService.class), DatabaseHolder.INSTANCE.database().moviesDao());
    /**
     * Arguments of the last marked request, kept so updateData can resend it: endpoint for episode
     * info, id for all four favorites actions, idEpg for the EPG event.
     */
    private String endpoint;
    private String id;
    private Long idEpg;
    /**
     * Starts at 0, which matches no marker, so updateData does nothing until a marked request has
     * been made.
     */
    private int actionMarker = 0, count = 0;
    private final TabsErrorHandler errorHandler = new TabsErrorHandler(this);
    MutableLiveData<ApiError> apiErrorLd = new MutableLiveData<>();
    /**
     * True after a VOD is added to favorites, false after one is removed; a failed call leaves it
     * unchanged.
     */
    public MutableLiveData<Boolean> vodAssetFavorites = new MutableLiveData<>();

    /**
     * Errors are only logged, so subscriptionLife keeps its previous value and the shared error
     * handler is not involved.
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
                        }));
    }

    /**
     * The endpoint and marker are stored before subscribing, so a retry through updateData repeats
     * this exact request; every emitted item is posted as it arrives, which is why onComplete has
     * nothing to do.
     */
    public void getEpisodeInfo(String endpoint) {
        this.endpoint = endpoint;
        actionMarker = GET_EPISODE_INFO;
        cd.add(repository.getVideoAssetInfo(endpoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoAssetResponse>() {
                    @Override
                    public void onNext(VideoAssetResponse videoAssetResponse) {
                        currentEpisode.postValue(videoAssetResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getEpisodeInfo error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * The TV favorites pair use the same repository calls as the VOD pair, but success in either
     * direction only posts true to epgEventChanged, so observers must reload the state rather than
     * read it from the value.
     */
    public void removeTvProgramFromFavorites(String id) {
        this.id = id;
        actionMarker = REMOVE_TV_PROGRAM_FROM_FAVORITES;
        cd.add(
                repository.removeMovieFromFavorites(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                epgEventChanged.postValue(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                                Log.d(TAG, "removeMovieFromFavorites error:", e);
                                errorHandler.handleTabError(e);
                            }
                        })
        );
    }

    /**
     * Wraps the id in a FavoritesBody; the removal calls send the bare id instead.
     */
    public void addTvProgramToFavorites(String id) {
        this.id = id;
        actionMarker = ADD_TV_PROGRAM_TO_FAVORITES;
        cd.add(
                repository.addMovieToFavorites(new FavoritesBody(id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                epgEventChanged.postValue(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                                Log.d(TAG, "addMovieToFavorites error:", e);
                                errorHandler.handleTabError(e);
                            }
                        })
        );
    }

    /**
     * Same repository call as removeTvProgramFromFavorites, but success posts the new favorite
     * state, false, instead of a change signal.
     */
    public void removeVodFromFavorites(String id) {
        this.id = id;
        actionMarker = REMOVE_VOD_FROM_FAVORITES;
        cd.add(
                repository.removeMovieFromFavorites(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                vodAssetFavorites.postValue(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                                Log.d(TAG, "removeVodFromFavorites error:", e);
                                errorHandler.handleTabError(e);
                            }
                        })
        );
    }

    /**
     * Success posts true to vodAssetFavorites; failures take the shared error path and also leave
     * the marker set for a retry.
     */
    public void addVodToFavorites(String id) {
        this.id = id;
        actionMarker = ADD_VOD_TO_FAVORITES;
        cd.add(
                repository.addMovieToFavorites(new FavoritesBody(id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                vodAssetFavorites.postValue(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                                Log.d(TAG, "addVodToFavorites error:", e);
                                errorHandler.handleTabError(e);
                            }
                        })
        );
    }

    /**
     * Not a marked action, so updateData never repeats it. On success it posts a two-element list:
     * the server's interval converted to text, then the caller's from tag, so observers can tell
     * which caller asked.
     */
    public void checkStream(StreamTrackingBody streamTrackingBody, String from) {
        cd.add(repository.getStreamAvailable(streamTrackingBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StreamTrackingResponse>() {
                    @Override
                    public void onNext(StreamTrackingResponse streamTrackingResponse) {
                        ArrayList<String> response = new ArrayList<>();
                        response.add(String.valueOf(streamTrackingResponse.interval));
                        response.add(from);
                        streamResponse.postValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "checkStream error:", e);
                        // Only HTTP failures reach streamError, as their status code; any other
                        // error is only reported and logged.
                        if (e instanceof HttpException) {
                            streamError.postValue(((HttpException) e).code());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Builds the request from the stored customer reference and sends it through the cubic
     * repository; it sets no marker, so updateData never repeats it.
     */
    public void getToken() {
        TokenRequest tokenRequest = new TokenRequest(PreferenceUtil.INSTANCE.getCustomerRef());
        cd.add(cubic.getWebToken(tokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WebViewTokenResponse>() {

                    @Override
                    public void onNext(WebViewTokenResponse webViewTokenResponse) {
                        webViewToken.postValue(webViewTokenResponse);
                        // Disposing ends the subscription after the first token, so the loading
                        // flag is cleared here rather than left to onComplete.
                        dispose();
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getToken error:", e);
                        // Failure does not clear loadingLd; only the shared handler reacts.
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {
                        loadingLd.setValue(false);
                    }
                })
        );
    }

    /**
     * The id is sent as a string. On failure the request both posts epgError and goes through the
     * shared handler, so the player sees the EPG failure even while the handler processes it.
     */
    public void getEpgEvent(Long id) {
        actionMarker = GET_EPG_EVENT;
        idEpg = id;
        cd.add(repository.getEpgById(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<EpgEventResponse>() {

                    @Override
                    public void onSuccess(EpgEventResponse epgEventResponse) {
                        epgEvent.postValue(epgEventResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        epgError.postValue(true);
                        Log.d(TAG, "getEpgById error:", e);
                        errorHandler.handleTabError(e);
                    }
                })
        );
    }

    /**
     * Drops every running request but keeps the container usable, whereas after onCleared's
     * dispose any request added is disposed at once.
     */
    public void clear() {
        cd.clear();
    }

    @Override
    protected void onCleared() {
        cd.dispose();
        super.onCleared();
    }

    /**
     * Does nothing unless the channel has tv services with a catchup expiry; that expiry sets how
     * far back the window starts, and EpgUtils gives its end. On success it posts a two-element
     * list, the EPG list for this one channel followed by the next flag passed in, and errors are
     * only logged.
     */
    public void getNewPlaylistEpg(ChannelResponse channelResponse, boolean next) {
        if (channelResponse.getTvServices() != null && channelResponse.getTvServices().getCatchupTvExpire() != null) {
            String toDate = EpgUtils.INSTANCE.getEndTime();
            String from = EpgUtils.INSTANCE.getStartTimeCatchup(channelResponse.getTvServices().getCatchupTvExpire());
            List<String> ids = new ArrayList<>();
            ids.add(String.valueOf(channelResponse.getId()));
            cd.add(repository.getEpgChannelsInfo(ids, toDate, from)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<List<EpgChannelResponse>>() {
                        @Override
                        public void onSuccess(List<EpgChannelResponse> epg) {
                            ArrayList<Object> response = new ArrayList<>();
                            response.add(epg);
                            response.add(next);
                            playlistEpg.postValue(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                            Log.d(TAG, "getNewPlaylistEpg error:", e);
                        }
                    })
            );
        }
    }

    /**
     * Repeats only the most recent marked request with its stored argument. For example, after
     * addVodToFavorites("5") fails, a call here sends addVodToFavorites("5") again, which also
     * re-marks it.
     */
    @Override
    public void updateData() {
        if (actionMarker == GET_EPISODE_INFO) {
            getEpisodeInfo(endpoint);
        } else if (actionMarker == ADD_TV_PROGRAM_TO_FAVORITES) {
            addTvProgramToFavorites(id);
        } else if (actionMarker == REMOVE_TV_PROGRAM_FROM_FAVORITES) {
            removeTvProgramFromFavorites(id);
        } else if (actionMarker == ADD_VOD_TO_FAVORITES) {
            addVodToFavorites(id);
        } else if (actionMarker == REMOVE_VOD_FROM_FAVORITES) {
            removeVodFromFavorites(id);
        } else if (actionMarker == GET_EPG_EVENT) {
            getEpgEvent(idEpg);
        }
    }

    /**
     * Both error callbacks write the same LiveData, so observers cannot tell from it which path
     * raised the error.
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
     * Only the main repository is rebuilt; cubic and lifeRepository keep the instances they were
     * created with.
     */
    @Override
    public void recreateRepository() {
        repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
    }

    /**
     * Returns the same container that holds every subscription made by this model.
     */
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
     * Reads the whole response body as text and posts it as the manifest; if that read throws,
     * nothing is posted. Request errors are only reported and logged.
     */
    public void getHlsInfo(String contentUrl) {
        cd.add(repository.getHlsInfo(contentUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody body) {
                        try {
                            hlsManifest.postValue(body.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d(TAG, "getHlsInfo error:", e);
                    }
                })
        );
    }

    /**
     * Runs the region check on a one-off repository built on its own service. Success only logs
     * and leaves the stored flag and waLd unchanged.
     */
    void checkWa() {
        DataRepository repository = new DataRepository(ApiFactory.INSTANCE.createWaService(), DatabaseHolder.INSTANCE.database().moviesDao());
        cd.add(repository.checkWa().onErrorResumeNext(throwable -> {
                    // A non-500 HTTP error while the network is reachable means the region check failed
                    if (throwable instanceof HttpException && (((HttpException) throwable).code()) != 500 && isOnline()) {
                        return Single.error(new LocationExceptions("You are not in Ukraine"));
                    } else return Single.error(throwable);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Log.d(TAG, "checkWa onSuccess");
                }, throwable -> {
                    boolean wa;
                    // Traced: a 403 while isOnline succeeds was already turned into
                    // LocationExceptions, so wa is stored as false and API_LOCATION_EXCEPTION is
                    // set; a 403 while offline stays an HttpException, so true is stored and
                    // posted; a 500 or any non-HTTP error stores and posts false.
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                        wa = true;
                    } else {
                        wa = false;
                    }
                    PreferenceUtil.INSTANCE.setWa(wa);
                    if (throwable instanceof LocationExceptions) {
                        apiErrorLd.setValue(ApiError.API_LOCATION_EXCEPTION);
                    } else {
                        waLd.setValue(wa);
                    }
                })
        );
    }

    /**
     * Counts the network as reachable when a TCP connection to a fixed public host on port 80
     * opens within 1500 ms; any IOException, a timeout included, counts as offline. The caller
     * blocks for up to that long.
     */
    private boolean isOnline() {
        try {
            Socket socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress("8.8.8.8", 80);
            socket.connect(socketAddress, 1500);
            socket.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
