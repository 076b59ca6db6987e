/*
 * Loads one TV series screen in a chain of steps: the series info, then its seasons, then each
 * season's episodes. The assembled response is posted to LiveData. getAssetTvSeries stores
 * seriesId and each emitted series response, then starts getTvSeasons. getTvSeasons hands the
 * season list to getTvSeries, which attaches the episodes, rewrites the stored database copy and
 * posts again. Each fetch step records an action marker so updateData can rerun it, and every
 * subscription is added to the shared cd.
 */
package com.pelratra.v2.ui.video_tv_series

import androidx.lifecycle.MutableLiveData

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TvSeriesResponse
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.ui.common.ILoginErrorHandler

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class VideoAssetTvSeriesViewModel @Inject constructor() : BaseViewModel(),
    ILoginErrorHandler, ICookieErrorHandler {

    /**
     * A var because recreateRepository swaps in a new instance, and getCurrentRepository returns
     * whichever one is current.
     */
    var loginRepository: DataRepository = DataRepository(ApiFactory.createLoginService(),
        DatabaseHolder.database().moviesDao()
    )

    // Action markers used by updateData() to repeat the last request
    private val GET_TV_SEASONS = -389679528
    private val GET_TV_SERIES = -2090283761

    /**
     * Set in onNext of getAssetTvSeries; getTvSeries reads it, so if no series response was
     * emitted first, the lateinit access throws.
     */
    private lateinit var itemVideoResponse: VideoAssetTvSeriesResponse
    /**
     * Kept so updateData can replay getTvSeries with the same season list.
     */
    private lateinit var listTvSeasons: List<TvSeasonResponse>

    val videoAssetTvSeriesResponse = MutableLiveData<VideoAssetTvSeriesResponse>()

    val isInfoExpand = MutableLiveData<Boolean>(false)
    var isFavorite = MutableLiveData<Boolean>(false)

    /**
     * Stays 0 until getAssetTvSeries runs; getTvSeasons builds its parent filter from it.
     */
    private var seriesId: Int = 0

    fun getAssetTvSeries(id:Int, url:String){
        // Assigned before subscribing so the getTvSeasons call triggered from onNext queries this
        // series.
        seriesId = id
        // Cached data is emitted until the network response arrives
        cd.add(loginRepository.getVideoAssetTvSeriesInfo(url)
            .publish { network ->
                Observable.merge(network,
                    loginRepository.getCachedVideoAssetTvSeriesResponse(id)
                        .takeUntil(network)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<VideoAssetTvSeriesResponse>()  {
                override fun onError(throwable: Throwable) {
                    handleCookieError(throwable)
                }

                // Runs for the cached emission and again for the network one, so each starts its
                // own season and episode chain.
                override fun onNext(result: VideoAssetTvSeriesResponse) {
                    itemVideoResponse = result
                    videoAssetTvSeriesResponse.postValue(result)
                    getTvSeasons()
                }

                override fun onComplete() {

                }
            })
        )
    }



    fun getTvSeasons() {
        setActionMarker(GET_TV_SEASONS)
        // Requests at most 20 seasons whose parent is this series, sorted by name ascending.
        val url = "sb/videoContent/search?type=TV_SEASON&size=20&f_parent.id=$seriesId&sort=name,asc"
        cd.add(loginRepository.getTvSeasonInfo(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<TvSeasonResponse>>() {
                override fun onError(throwable: Throwable) {
                    handleCookieError(throwable)
                }

                // This parameter shadows the field; the field is assigned inside getTvSeries.
                override fun onNext(listTvSeasons: List<TvSeasonResponse>) {

                    getTvSeries(listTvSeasons)
                }

                override fun onComplete() {

                }
            })
        )
    }


    fun getTvSeries(listTvSeasons: List<TvSeasonResponse>){
        this.listTvSeasons = listTvSeasons
        setActionMarker(GET_TV_SERIES)
        val listUrls = ArrayList<String>()
        // Seasons without vodAssetsUrl add no URL, so listUrls can be shorter than the season
        // list; onSuccess skips the same seasons to keep positions aligned.
        for(tvSeasonItem in listTvSeasons) {
            tvSeasonItem.vodAssetsUrl?.let {
                listUrls.add(it)
            }
        }
        // concatMap fetches one URL at a time in list order and toList gathers the results into a
        // single list; an empty listUrls yields an empty list.
        cd.add(Observable.fromIterable(listUrls)
            .subscribeOn(Schedulers.io())
            .concatMap {
                loginRepository.getTvSeriesInfo(it)
            }
            .toList()
            .flatMap {

                // Runs before observeOn, on the io thread. Episodes are attached only later in
                // onSuccess, so the saved seasons hold whatever listTvSeries they had at this
                // point.
                this.itemVideoResponse.listTvSeasons = listTvSeasons
                DatabaseHolder.database().moviesDao().clearVideoAssetTvSeriesResponse()
                DatabaseHolder.database().moviesDao().saveVideoAssetTvSeriesResponse(this.itemVideoResponse)
                Single.just(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<TvSeriesResponse>>() {
                override fun onError(throwable: Throwable) {
                    handleCookieError(throwable)
                }

                override fun onSuccess(listEpisodes: List<TvSeriesResponse>) {

                    // Clears the progress flag set by showRecoverySessionProgress.
                    loadingLd.value = false
                    var episodeIndex = 0
                    // For seasons [A with URL, B without, C with URL] and episodes [eA, eC], A
                    // takes index 0, B is skipped and C takes index 1.
                    for(i in listTvSeasons.withIndex()){
                        if (i.value.vodAssetsUrl == null) continue
                        // Pairs by position: concatMap keeps request order, so listEpisodes[n] is
                        // the result of the n-th collected URL.
                        listTvSeasons[i.index].listTvSeries = listEpisodes[episodeIndex++]
                    }

                    itemVideoResponse.listTvSeasons = listTvSeasons

                    videoAssetTvSeriesResponse.postValue(itemVideoResponse)
                }
            })
        )
    }

    override val fieldErrorValue: MutableLiveData<FieldError> get() {
        return fieldsErrorLd
    }

    override val apiErrorValue: MutableLiveData<ApiError> get() {
        return apiErrorLd
    }

    /**
     * Replays the step last recorded by setActionMarker; any other marker value does nothing.
     */
    override fun updateData() {

        when (actionMarker) {
            GET_TV_SERIES -> getTvSeries(listTvSeasons)
            GET_TV_SEASONS -> getTvSeasons()
        }
    }

    override fun handleErrorMessage(apiError: ApiError) {
        // Uses setValue, so it must be called on the main thread, as must handleException.
        apiErrorLd.value = apiError
    }

    override fun reloginAtStart() {
    }

    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    override fun recreateRepository() {
        // Builds a fresh repository; subscriptions already in cd keep the instance they were
        // created with.
        loginRepository = DataRepository(ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao())
    }

    override fun getCurrentCd(): CompositeDisposable {
        return cd
    }

    override fun getCurrentRepository(): DataRepository {
        return loginRepository
    }

    override fun showRecoverySessionProgress() {
        loadingLd.value = true
    }
}
