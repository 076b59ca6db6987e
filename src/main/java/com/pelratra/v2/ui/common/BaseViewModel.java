package com.pelratra.v2.ui.common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelratra.v2.repository.DataRepository;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens' view models: the injected repository, the disposables of their requests,
 * the loading and error live data their fragments observe, and the marker of the last action,
 * which updateData() repeats after a session recovery.
 */
public class BaseViewModel extends ViewModel {

    /** Set by BaseViewModel_MembersInjector.injectRepository. */
    @Inject
    public DataRepository repository;

    public final CompositeDisposable cd = new CompositeDisposable();

    public MutableLiveData<Boolean> loadingLd = new MutableLiveData<>();

    public final MutableLiveData<ApiError> apiErrorLd = new MutableLiveData<>();

    public final MutableLiveData<FieldError> fieldsErrorLd = new MutableLiveData<>();

    private int actionMarker;

    @Inject
    public BaseViewModel() {
    }

    public DataRepository getRepository() {
        return repository;
    }

    public CompositeDisposable getCd() {
        return cd;
    }

    public MutableLiveData<Boolean> getLoadingLd() {
        return loadingLd;
    }

    public MutableLiveData<ApiError> getApiErrorLd() {
        return apiErrorLd;
    }

    public MutableLiveData<FieldError> getFieldsErrorLd() {
        return fieldsErrorLd;
    }

    public int getActionMarker() {
        return actionMarker;
    }

    public void setActionMarker(int actionMarker) {
        this.actionMarker = actionMarker;
    }

    public void showLoading() {
        loadingLd.setValue(true);
    }

    public void hideLoading() {
        loadingLd.setValue(false);
    }

    /** Replaces the loading LiveData, so observers attached to the previous instance get no further updates. */
    public void clearLd() {
        loadingLd = new MutableLiveData<>();
    }

    /** Drops every request still running, so no callback reaches the live data afterwards. */
    @Override
    protected void onCleared() {
        super.onCleared();
        cd.clear();
    }
}
