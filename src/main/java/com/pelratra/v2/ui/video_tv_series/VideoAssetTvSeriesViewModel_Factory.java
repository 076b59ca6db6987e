/*
 * Builds VideoAssetTvSeriesViewModel for Dagger in two steps: first the no-argument constructor,
 * then BaseViewModel_MembersInjector.injectRepository fills the inherited repository field from
 * the provider. newInstance alone returns a view model whose repository is still unset. get() is
 * the path that supplies the repository, taking a provider value on each call.
 */
package com.pelratra.v2.ui.video_tv_series;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoAssetTvSeriesViewModel_Factory implements Factory<VideoAssetTvSeriesViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public VideoAssetTvSeriesViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoAssetTvSeriesViewModel get() {
    VideoAssetTvSeriesViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static VideoAssetTvSeriesViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new VideoAssetTvSeriesViewModel_Factory(repositoryProvider);
  }

  public static VideoAssetTvSeriesViewModel newInstance() {
    return new VideoAssetTvSeriesViewModel();
  }
}
