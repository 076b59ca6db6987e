/*
 * Creates FavoritesViewModel objects for Dagger. get() calls the no-argument constructor and then
 * sets the repository via the BaseViewModel injector, so each result is returned with its
 * DataRepository already in place.
 */
package com.pelratra.v2.ui.main.favorites;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public FavoritesViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoritesViewModel get() {
    FavoritesViewModel instance = newInstance();
    // The repository arrives only after construction, so the constructor cannot use it.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static FavoritesViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new FavoritesViewModel_Factory(repositoryProvider);
  }

  public static FavoritesViewModel newInstance() {
    // Returns an object without a repository; whoever calls this directly must inject one.
    return new FavoritesViewModel();
  }
}
