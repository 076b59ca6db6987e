/*
 * Drives a promo code screen: the view sets promoCode, and activatePromoCode checks it and, if it
 * is not blank, sends it through a DataRepository built from the API service and the movies DAO.
 * Results land in LiveData fields that the view observes: loading is on while the request runs,
 * result carries the success message and errorLd carries a PromoCodeErrorEvent. Each outcome is
 * also logged as a promo event. A separate call fetches a web token for a landing page into
 * tokenLd. All subscriptions share one CompositeDisposable, which is cleared when the ViewModel is
 * cleared.
 */
package com.pelratra.v2.ui.profile.promocode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.profile.TokenRequest
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.profile.events.PromoCodeErrorEvent
import com.pelratra.v2.utils.PreferenceUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class ProfilePromoCodeViewModel @Inject constructor() : ViewModel() {
    var language: String
    private val cd = CompositeDisposable()
    private var cubic: DataRepository =
        DataRepository(
            ApiFactory.createCubicService(),
            DatabaseHolder.database().moviesDao()
        )
    val errorLd = MutableLiveData<PromoCodeErrorEvent>()
    val tokenLd = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<String>()
    var promoCode: String? = null


    init {
        // Holds the default locale's language name as shown to users, for example "English" rather
        // than a code such as "en"; it is sent with each promo code.
        language = Locale.getDefault().displayLanguage
    }

    fun activatePromoCode() {
        // A null code and a blank one such as "   " both give FormattingError, so no request is
        // made.
        promoCode?.let {
            if (it.isNotBlank()) {
                sendPromoCode(it)
            } else {
                errorLd.value = PromoCodeErrorEvent.FormattingError
            }
        } ?: run {
            errorLd.value = PromoCodeErrorEvent.FormattingError
        }

    }

    private fun sendPromoCode(promoCode: String) {

        cd.add(
            cubic.sendPromoCode(promoCode, PreferenceUtil.contractNumber, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .subscribe({
                    // A reply that carries an error object counts as a rejected code, not a failed
                    // call; only thrown errors reach the ApiError branch, which is logged as
                    // "server error".
                    if (it.error == null) {
                        loading.value = false
                        result.value = it.data?.message
                        saveEvent("success")
                    } else {
                        loading.value = false
                        errorLd.value =
                            PromoCodeErrorEvent.RequestError(it.error.message, it.error.code)
                        saveEvent(it?.error?.code!!)
                    }
                }, {
                    loading.value = false
                    errorLd.value = PromoCodeErrorEvent.ApiError
                    saveEvent("server error")
                })
        )
    }

    fun saveEvent(message: String) {
        EventManager.savePromoEvent(Event.PROMO_RESPONSE_M, message)

    }


    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so their handlers no longer write to the LiveData once the
        // screen is gone.
        cd.clear()
    }

    fun getTokenForLanding() {
        cd.add(
            cubic.getWebToken(TokenRequest(PreferenceUtil.customerRef))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If the reply has no data, a null token is posted as it is.
                    tokenLd.postValue(it.data?.token)
                }, {
                    errorLd.postValue(PromoCodeErrorEvent.ApiError)
                })
        )

    }
}
