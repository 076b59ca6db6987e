/*
 * Writes the repository into an existing FavoritesViewModel using the shared BaseViewModel
 * injector. The factory uses the same helper for objects it builds.
 */
package com.pelratra.v2.ui.main.favorites;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesViewModel_MembersInjector implements MembersInjector<FavoritesViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public FavoritesViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FavoritesViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new FavoritesViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FavoritesViewModel instance) {
    // Each call obtains the repository anew, so injecting the same object twice can leave it with
    // a different instance unless the binding is scoped.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}
