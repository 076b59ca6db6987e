/*
 * Holds the profile screen's state as LiveData and fills it from three DataRepository instances,
 * each built over a different API service and the same movies DAO. Requests subscribe on the io
 * scheduler, deliver on the main thread and, apart from the logout stats call, join the
 * CompositeDisposable cleared in onCleared. As an ITabsError it passes setPin and getToken
 * failures to TabsErrorHandler. For that role it exposes its disposable and login repository
 * through getters, recreateRepository to rebuild that repository, and updateData, which repeats
 * setPin when stateMarker records it.
 */
package com.pelratra.v2.ui.profile;

import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.DbTabInfo;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab;
import com.pelratra.v2.repository.content.requests.dashboardtype.Titles;
import com.pelratra.v2.repository.content.requests.profile.GeneralInfoResponse;
import com.pelratra.v2.repository.content.requests.profile.TokenRequest;
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse;
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.TabsErrorHandler;
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.PreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ProfileViewModel extends ViewModel implements ITabsError {
    /**
     * Serves the dashboard tab, PIN change and stat event calls; recreateRepository replaces it,
     * so a reference taken earlier keeps pointing at the old instance.
     */
    DataRepository repositoryLoginService;
    DataRepository cubic;
    DataRepository statRepository;
    MutableLiveData<GeneralInfoResponse> generalInfoResponse = new MutableLiveData<>();
    MutableLiveData<WebViewTokenResponse> webViewToken = new MutableLiveData<>();
    private final CompositeDisposable cd = new CompositeDisposable();
    MutableLiveData<Boolean> isPinSet =  new MutableLiveData<>();
    MutableLiveData<Boolean> isPinAdded =  new MutableLiveData<>();//set pin add success
    /**
     * Set true by showRecoverySessionProgress and false only when a PIN change succeeds; clearLd
     * swaps in a new object, so observers of the old one stop receiving changes.
     */
    MutableLiveData<Boolean> loadingLd = new MutableLiveData<>();
    MutableLiveData<Boolean> loadingLdProfile = new MutableLiveData<>();
    MutableLiveData<String> profileTitle = new MutableLiveData<>();
    private final TabsErrorHandler errorHandler;
    MutableLiveData<ApiError> apiErrorLd = new MutableLiveData<>();
    /**
     * Used only by getGeneralInfo: if no item arrives within 3 seconds, the stream ends with a
     * timeout error.
     */
    private static final int TIMEOUT_TIME_IN_SEC = 3;

    /**
     * setPin stores this marker in stateMarker, and updateData compares against it to decide
     * whether to send the PIN change again.
     */
    private final int SET_PIN = -905803309;

    /**
     * Both are kept so updateData can resend the same PIN; setPin is the only writer of
     * stateMarker, so once it is set it stays SET_PIN.
     */
    private String pin;
    private int stateMarker;

    /**
     * Builds its repositories itself rather than receiving them, so they share the DAO but differ
     * in service; the error handler gets this object for its ITabsError callbacks.
     */
    @Inject
    ProfileViewModel() {
        repositoryLoginService = new DataRepository(
                ApiFactory.INSTANCE.createLoginService(),
                DatabaseHolder.INSTANCE.database().moviesDao());
        cubic = new DataRepository(
                ApiFactory.INSTANCE.createCubicService(),
                DatabaseHolder.INSTANCE.database().moviesDao());
        statRepository = new DataRepository(
                ApiFactory.INSTANCE.createSeoStatService(),
                DatabaseHolder.INSTANCE.database().moviesDao());
        errorHandler = new TabsErrorHandler(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing pending requests stops their callbacks from writing LiveData after the view
        // model is gone.
        cd.clear();
    }


    /**
     * Posts the profile tab title for "uk", "en" or "ru", case ignored. Any other locale, a null
     * Titles or a null entry leaves profileTitle unchanged. For example, "EN" with getEN()
     * returning a value posts that value. Errors are dropped without any signal.
     */
    public void flowSavedTabs(final String locale) {
        cd.add(repositoryLoginService.flowDashboardSpecificTab(DbTabInfo.PROFILE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DashboardTab>() {

                    @Override
                    public void onSuccess(DashboardTab dashboardTab) {
                        Titles title = dashboardTab.getTitles();
                        if (null != title) {
                            if (locale.equalsIgnoreCase("uk")) {
                                if (null != title.getUA()) {
                                    profileTitle.postValue(title.getUA());
                                }

                            } else if (locale.equalsIgnoreCase("en")) {
                                if (null != title.getEN()) {
                                    profileTitle.postValue(title.getEN());
                                }

                            } else if (locale.equalsIgnoreCase("ru")) {
                                if (null != title.getRU()) {
                                    profileTitle.postValue(title.getRU());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * loadingLdProfile is set with setValue synchronously, so this must be called on the main
     * thread; it goes false on completion or on any error, including the timeout.
     */
    public void getGeneralInfo(String lang) {
        loadingLdProfile.setValue(true);
        cd.add(cubic.getGeneralInfoFirst(PreferenceUtil.INSTANCE.getContractNumber(), lang)
        .timeout(TIMEOUT_TIME_IN_SEC, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<GeneralInfoResponse>() {
            @Override
            public void onError(Throwable e) {
                loadingLdProfile.setValue(false);
                CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
            }

            @Override
            public void onComplete() {
                loadingLdProfile.setValue(false);
            }

            @Override
            public void onNext(GeneralInfoResponse generalInfoResponse) {
                // The outer qualifier is needed because the parameter shadows the field of the
                // same name.
                ProfileViewModel.this.generalInfoResponse.postValue(generalInfoResponse);
            }
        }));
    }

    /**
     * Records itself as the last request before sending, so updateData can repeat it. Success
     * means exactly HTTP 200: any other code still arrives in onSuccess but sets isPinAdded to
     * false.
     */
    void setPin(String pin) {
        this.pin = pin;
        stateMarker = SET_PIN;
        cd.add(repositoryLoginService.pinChange("1234", pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Response<ResponseBody>>() {

                    @Override
                    public void onSuccess(Response<ResponseBody> responseBody) {
                        isPinAdded.setValue(responseBody.code() == 200);
                        loadingLd.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        errorHandler.handleTabError(e);
                    }
                }));
    }

    public void getToken() {
        TokenRequest tokenRequest = new TokenRequest(PreferenceUtil.INSTANCE.getCustomerRef());
        cd.add(cubic.getWebToken(tokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WebViewTokenResponse>() {
                    @Override
                    public void onNext(WebViewTokenResponse webViewTokenResponse) {
                        webViewToken.postValue(webViewTokenResponse);
                        // Disposing after the first token means only one value is posted per call
                        // and onComplete is never reached.
                        this.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsRxErrorHandler.INSTANCE.handleError(e);
                        Log.d("ProfileViewModel", "getToken error:", e);
                        errorHandler.handleTabError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * sendStats starts after preferences are cleared, and the database clear runs on AsyncTask's
     * executor without waiting, so the steps can finish in any order.
     */
    public void logout() {
        PreferenceUtil.INSTANCE.clear();
        sendStats();
        AsyncTask.execute(DatabaseHolder.INSTANCE::clearDatabase);
    }

    private void sendStats() {
        ExtensionsKt.sendStatsBeforeLogout(this, statRepository)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe();
    }

    /**
     * Only the PIN change is retried; because stateMarker keeps SET_PIN, every later call repeats
     * the last PIN change.
     */
    @Override
    public void updateData() {
        if (stateMarker == SET_PIN) setPin(pin);
    }

    @Override
    public void handleErrorMessage(ApiError apiError) {
        apiErrorLd.setValue(apiError);
    }

    @Override
    public void handleException(ApiError apiError) {
        apiErrorLd.setValue(apiError);
    }

    /**
     * Replaces only the login repository; cubic and statRepository stay, and subscriptions already
     * made on the old instance keep running.
     */
    @Override
    public void recreateRepository() {
        repositoryLoginService = new DataRepository(
                ApiFactory.INSTANCE.createLoginService(),
                DatabaseHolder.INSTANCE.database().moviesDao());
    }

    @Override
    public CompositeDisposable getCurrentCd() {
        return cd;
    }

    @Override
    public DataRepository getCurrentRepository() {
        return repositoryLoginService;
    }

    @Override
    public void showRecoverySessionProgress() {
        loadingLd.setValue(true);
    }

    /**
     * The new LiveData starts with no value, and observers registered on the previous object do
     * not see later loading changes.
     */
    public void clearLd() {
        loadingLd = new MutableLiveData<>();
    }

    /**
     * subscribe gets no callbacks, so success is ignored and an error goes to RxJava's global
     * error handler.
     */
    public void saveStatEvent() {
        SeoStatEvent stat = new SeoStatEvent(new Date(), "Settings", "Parental control",
                "Parental control = <0+>");
        cd.add(repositoryLoginService.saveStatEvent(stat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe());
    }
}
