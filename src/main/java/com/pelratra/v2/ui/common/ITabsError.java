/*
 * Callbacks that TabsErrorHandler uses to report errors to a view model and to reach its current
 * repository and disposable container during session recovery.
 */
package com.pelratra.v2.ui.common;

import com.pelratra.v2.repository.DataRepository;

import io.reactivex.disposables.CompositeDisposable;

public interface ITabsError {
    void handleException(ApiError apiError);

    void recreateRepository();

    void updateData();

    void showRecoverySessionProgress();

    void handleErrorMessage(ApiError apiError);

    DataRepository getCurrentRepository();

    CompositeDisposable getCurrentCd();
}
