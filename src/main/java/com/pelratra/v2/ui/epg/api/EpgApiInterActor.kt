/*
 * Loads channel categories and the full channel list from a repository and publishes them to the
 * UI through LiveData. Each repository call runs on the IO scheduler and delivers its results on
 * the main thread, so the subscribers can set LiveData values directly. The channels are cached in
 * a list, and later loads reuse it unless a reload clears it first. Failures are logged, reported
 * to the crash handler and passed to the optional cookie error delegate.
 */
package com.pelratra.v2.ui.epg.api

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channelcategories.UNAUTHORIZED_FAVORITE_CHANNEL_CATEGORY
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EpgApiInterActor{
    private val repository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())

    /**
     * Optional; when it is null, load errors are only logged and reported to the crash handler.
     */
    var handleErrorDelegate: ICookieErrorHandler? = null
    private val _allChannels = mutableListOf<ChannelResponse>()
    val allChannels get() = _allChannels
    private var _isChannelsListLoading = false
    /**
     * True from the moment a loadAllChannels subscription starts until that load succeeds or
     * fails.
     */
    val isChannelsListLoading get() = _isChannelsListLoading
    val channelsLd = MutableLiveData<List<ChannelResponse>>()
    val categoriesLd = MutableLiveData<List<ChannelCategoriesResponse>>()
    private val cd = CompositeDisposable()

    fun loadCategories(){
        Log.d(TAG, "initialLoad() called")

        /// load categories _________________________________________________________________________
        cd.add(LoadChannelCategoriesUseCase(repository)
            .load()
            .subscribe({
                Log.d(TAG, "initialLoad() called [it]")

                // When the user is not private, a copy of the fetched list gets the unauthorized
                // favorite category appended, and the fetched list itself stays unchanged.
                categoriesLd.value = if (!PreferenceUtil.isPrivate()) it.toMutableList().apply { add(
                    UNAUTHORIZED_FAVORITE_CHANNEL_CATEGORY
                ) } else it
            },{
                Log.e(TAG, "$TAG: ", it)
                CrashlyticsRxErrorHandler.handleError(it)
                handleErrorDelegate?.handleCookieError(it)
            }))
    }

    fun loadAllChannels(): Single<Boolean> {
        // The body runs on each subscription, not when this method is called; a non-empty cache
        // succeeds at once and sends no request.
        return Single.create { emitter ->
            _isChannelsListLoading = true
            if (_allChannels.isEmpty()) {
                cd.add(LoadAllChannelsUseCase(repository)
                    .loadObservable()
                    .subscribe({
                        Log.d(TAG, "initialLoad() LoadAllChannelsUseCase called [$it]")
                        _allChannels.clear()
                        _allChannels.addAll(it)
                        // Publishes the cache list itself, not a copy.
                        channelsLd.value = _allChannels
                        emitter.onSuccess(true)
                        _isChannelsListLoading = false
                    },{
                        Log.e(TAG, "$TAG: ", it)
                        CrashlyticsRxErrorHandler.handleError(it)
                        handleErrorDelegate?.handleCookieError(it)
                        emitter.onError(it)
                        _isChannelsListLoading = false
                    }))
            }else {
                emitter.onSuccess(true)
                _isChannelsListLoading = false
            }
        }
    }

    fun reloadAllChannels(): Single<Boolean> {
            // The cache is cleared when this method is called, before anyone subscribes, so a
            // subscription made right away fetches again.
            _allChannels.clear()
            return loadAllChannels()
    }

    class LoadAllChannelsUseCase(private val repository: DataRepository) : LoadDataUseCase<List<ChannelResponse>>{
        override fun loadObservable(): Observable<List<ChannelResponse>> {
            Log.d(TAG, "loadObservable() called")
            return repository.getAllChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    class LoadChannelCategoriesUseCase(private val repository: DataRepository) : LoadDataUseCase<List<ChannelCategoriesResponse>>{
        override fun load(): Single<List<ChannelCategoriesResponse>> {
            Log.d(TAG, "load() called")
            return repository.getChannelCategoriesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }


}
