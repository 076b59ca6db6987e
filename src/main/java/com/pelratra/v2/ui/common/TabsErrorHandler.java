/*
 * Turns errors from tab loading or playback into ApiError values for the ITabsError view model. On
 * a 401 whose body carries the unauthorized code, it runs a session recovery chain. The chain
 * first retries with the stored auto token; on a 403 it logs in with a password, autoprovisions a
 * new token and retries that token, then calls follow before the view model rebuilds its
 * repository and reloads data. Each request runs on the io scheduler, delivers on the main thread
 * and is added to the view model's CompositeDisposable. PreferenceUtil's relogin-in-process flag
 * stops a second recovery from starting until a step clears it.
 */
package com.pelratra.v2.ui.common;

import android.os.Build;
import android.util.Log;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody;
import com.pelratra.v2.repository.content.requests.getpassword.PasswordReq;
import com.pelratra.v2.repository.content.requests.login.LoginErrorBody;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.BuildConfig;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class TabsErrorHandler {

    /**
     * Each recovery step asks this view model for its current repository and disposable container
     * when it runs, so a repository recreated partway through is the one used by later steps.
     */
    private final ITabsError vm;

    public TabsErrorHandler(ITabsError vm) {
        this.vm = vm;
    }

    /**
     * Checks run in order and the first match wins. ExoPlaybackException is grouped with
     * ConnectException, and any type not listed, including an HttpException with a code other than
     * 401 or 403, ends as API_ANY_ERROR. A 401 reports nothing when its error body is null, parses
     * to null, or throws IOException on reading.
     */
    public void handleTabError(Throwable throwable){
        if  (throwable instanceof ConnectException || throwable instanceof ExoPlaybackException){
            vm.handleException(ApiError.API_CONNECT_EXCEPTION);
        }
        else if (throwable instanceof UnknownHostException) {
            vm.handleException(ApiError.API_UNKNOWN_HOST_EXCEPTION);
        } else if (throwable instanceof SocketTimeoutException) {
            vm.handleException(ApiError.API_SOCKET_TIMEOUT_EXCEPTION);
        } else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
            if (errorBody != null) {
                try {
                    // string() consumes the body, so it is read once here and parsed from the
                    // resulting String.
                    String errorString= errorBody.string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<LoginErrorBody>() {}.getType();
                    LoginErrorBody response = gson.fromJson(errorString, type);
                    if (response != null) {
                        error401Handle(response.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    vm.handleErrorMessage(ApiError.API_ANY_ERROR);
                }
            }
        }
        else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
            vm.handleException(ApiError.API_403);
        } else {
            vm.handleException(ApiError.API_ANY_ERROR);
        }

    }

    /**
     * Only the unauthorized code starts recovery; every other message is shown through
     * handleErrorMessage rather than handleException.
     */
    private void error401Handle(String receivedErrorMessage){
        ApiError apiError = convertErrorCode(receivedErrorMessage);
        switch (apiError){
            case API_UNAUTHORIZED:
                unauthorizedHandle();
                break;
            default:
                vm.handleErrorMessage(apiError);
        }
    }

    // Re-authenticates with the stored auto token; on 403 falls back to a password login
    private void unauthorizedHandle() {
        // The whole method is skipped when the setup is not private or a recovery is already
        // running, so repeated 401s from parallel tab requests start only one chain. The flag is
        // set before the first request and cleared in every error callback and in follow's
        // success.
        if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isReloginTokenInProcess()) {
            PreferenceUtil.INSTANCE.setReloginTokenInProcess(true);
            // The cookie is cleared and the repository recreated before the token request, so that
            // request goes through a freshly built repository.
            PreferenceUtil.INSTANCE.setCookie(null);
            PreferenceUtil.INSTANCE.setReloginAtStart(false);
            vm.recreateRepository();
            vm.showRecoverySessionProgress();
            vm.getCurrentCd().add(
                    vm.getCurrentRepository().recoverySessionWithToken(PreferenceUtil.INSTANCE.getAutoToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                Log.d("REAUTH_TOKEN_TAG", "login info success");
                                handleFollow();
                            }, throwable -> {
                                // A 403 on the token leaves the flag set and continues with a
                                // password login. The build flag chooses between getPassword
                                // followed by the contract-number login, or the stored login and
                                // password. Any other error ends recovery.
                                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                                    if (BuildConfig.isAlrarelTvPlus) {
                                        getPassword();
                                    } else {
                                        loginWithPassword();
                                    }
                                } else {
                                    PreferenceUtil.INSTANCE.setReloginTokenInProcess(false);
                                }
                                Log.d(
                                        ApiError.API_UNAUTHORIZED.getErrorCode(),
                                        "unauthorizedHandle login error: " + throwable.getMessage(),
                                        throwable
                                );
                            })
            );
        }
    }

    /**
     * Fetches the portal password for the stored customer reference through a separate repository
     * built on the cubic service. It stores that password, then logs in by contract number.
     */
    private void getPassword() {
        DataRepository mRepository = new DataRepository(ApiFactory.INSTANCE.createCubicService(), DatabaseHolder.INSTANCE.database().moviesDao());
        vm.getCurrentCd().add(mRepository.getPasswordSingle(new PasswordReq(PreferenceUtil.INSTANCE.getCustomerRef()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                            PreferenceUtil.INSTANCE.setPasswordWeiss(it.getData().getPasswordPortal());
                            loginWithPasswordLife();
                        },
                        (error) -> {
                            PreferenceUtil.INSTANCE.setReloginTokenInProcess(false);
                            Log.d(ApiError.API_UNAUTHORIZED.getErrorCode(), "getPasswordSingle login error: ${it.message}", error);
                        }));
    }

    /**
     * Logs in with the stored login, password and login tab through the view model's repository.
     * Success goes on to autoprovision. A 403 is reported as API_403, and any error clears the
     * flag.
     */
    private void loginWithPassword() {
        vm.getCurrentCd().add(
                vm.getCurrentRepository().recoverySessionLogin(PreferenceUtil.INSTANCE.getLoginWeiss(), PreferenceUtil.INSTANCE.getPasswordWeiss(), PreferenceUtil.INSTANCE.getLoginTab())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(loginInfo -> {
                            handleAutoprovision();
                        }, throwable -> {
                            PreferenceUtil.INSTANCE.setReloginTokenInProcess(false);
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                                vm.handleException(ApiError.API_403);
                            }

                            Log.d(
                                    ApiError.API_UNAUTHORIZED.getErrorCode(),
                                    "unauthorizedHandle login error: ${it.message}",
                                    throwable
                            );
                        })
        );
    }

    /**
     * Works like loginWithPassword but sends the contract number instead of the login, together
     * with the password that getPassword stored.
     */
    private void loginWithPasswordLife() {
        vm.getCurrentCd().add(
                vm.getCurrentRepository().recoverySessionLoginLife(PreferenceUtil.INSTANCE.getContractNumber(), PreferenceUtil.INSTANCE.getPasswordWeiss(), PreferenceUtil.INSTANCE.getLoginTab())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(loginInfo -> {
                            handleAutoprovision();
                        }, throwable -> {
                            PreferenceUtil.INSTANCE.setReloginTokenInProcess(false);
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                                vm.handleException(ApiError.API_403);
                            }

                            Log.d(
                                    ApiError.API_UNAUTHORIZED.getErrorCode(),
                                    "unauthorizedHandle login error: ${it.message}",
                                    throwable
                            );
                        })
        );
    }

    /**
     * Registers the device with the login service. The new token is saved before the token
     * recovery is retried, because that call reads it back from PreferenceUtil. The flatMap keeps
     * both requests in one subscription, so an error in either one clears the flag. Only the last
     * LoginBody argument differs from the one in handleFollow.
     */
    private void handleAutoprovision() {
        LoginBody loginBody = new LoginBody(
                PreferenceUtil.INSTANCE.getDeviceUUID(),
                "MOBILE",
                Build.MODEL + PreferenceUtil.INSTANCE.getDeviceUUID(),
                Build.MODEL,
                String.valueOf(72),
                "3.14",
                "My STB",
                Build.BRAND,
                "Android",
                Build.VERSION.RELEASE,
                true
        );

        DataRepository repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
        vm.getCurrentCd().add(
                repository.autoprovision(loginBody).flatMap(item -> {
                            PreferenceUtil.INSTANCE.setAutoToken(item.getToken());
                            return vm.getCurrentRepository().recoverySessionWithToken(PreferenceUtil.INSTANCE.getAutoToken());
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                                    Log.d("REAUTH_TOKEN_TAG", "loginToken success");
                                    handleFollow();
                                },
                                (throwable) -> {
                                    PreferenceUtil.INSTANCE.setReloginTokenInProcess(false);
                                    Log.d("REAUTH_TOKEN_TAG", "reauth loginToken error: ${it.message}", throwable);
                                })
        );
    }

    /**
     * Last network step of recovery. It posts the device body with a null final field to the login
     * service and clears the flag whether it succeeds or fails. Only on success does it rebuild
     * the repository and reload data.
     */
    private void handleFollow() {
        LoginBody loginBody = new LoginBody(
                PreferenceUtil.INSTANCE.getDeviceUUID(),
                "MOBILE",
                Build.MODEL + PreferenceUtil.INSTANCE.getDeviceUUID(),
                Build.MODEL,
                String.valueOf(72),
                "3.14",
                "My STB",
                Build.BRAND,
                "Android",
                Build.VERSION.RELEASE,
                null
        );
        DataRepository repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
        vm.getCurrentCd().add(
                repository.follow(loginBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it->{
                                    Log.d("REAUTH_TOKEN_TAG", "reauth follow success");
                                    PreferenceUtil.INSTANCE.setReloginTokenInProcess(false);
                                    updateRepositoryWithCookie();
                                },
                                (throwable) -> {
                                    PreferenceUtil.INSTANCE.setReloginTokenInProcess(false);
                                    Log.d("REAUTH_TOKEN_TAG", "reauth follow error: ${it.message}", throwable);
                                })
        );
    }

    /**
     * updateData runs after recreateRepository, so the reload goes through the repository built
     * after recovery, not the one built when recovery started.
     */
    private void updateRepositoryWithCookie(){
        vm.recreateRepository();
        vm.updateData();
    }

    /**
     * Exact, case-sensitive match against the unauthorized code; for example, a null message or
     * any other string maps to API_ANY_ERROR.
     */
    private ApiError convertErrorCode(String receivedErrorMessage) {
        if (ApiError.API_UNAUTHORIZED.getErrorCode().equals(receivedErrorMessage)) {
            return ApiError.API_UNAUTHORIZED;
        } else {
            return ApiError.API_ANY_ERROR;
        }
    }
}
