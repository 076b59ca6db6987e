/*
 * Dagger factory for DataRepository, built by the module's provideSiteSpecsRepository from a
 * MoviesService and a MoviesDao. get() resolves both dependencies from their providers, api first,
 * then passes them with the module to the static method. create() wraps the module and providers
 * for component code, and the static method serves callers that already hold both instances.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.MoviesService;
import com.pelratra.v2.repository.db.MoviesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoliaRepositoryModule_ProvideSiteSpecsRepositoryFactory implements Factory<DataRepository> {
  private final VoliaRepositoryModule module;

  private final Provider<MoviesService> apiProvider;

  private final Provider<MoviesDao> moviesDaoProvider;

  public VoliaRepositoryModule_ProvideSiteSpecsRepositoryFactory(VoliaRepositoryModule module,
      Provider<MoviesService> apiProvider, Provider<MoviesDao> moviesDaoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.moviesDaoProvider = moviesDaoProvider;
  }

  @Override
  public DataRepository get() {
    // Both providers are asked on every call, so each get() can yield a new repository unless the
    // component caches this binding.
    return provideSiteSpecsRepository(module, apiProvider.get(), moviesDaoProvider.get());
  }

  public static VoliaRepositoryModule_ProvideSiteSpecsRepositoryFactory create(
      VoliaRepositoryModule module, Provider<MoviesService> apiProvider,
      Provider<MoviesDao> moviesDaoProvider) {
    return new VoliaRepositoryModule_ProvideSiteSpecsRepositoryFactory(module, apiProvider, moviesDaoProvider);
  }

  public static DataRepository provideSiteSpecsRepository(VoliaRepositoryModule instance,
      MoviesService api, MoviesDao moviesDao) {
    // A null repository from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSiteSpecsRepository(api, moviesDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
