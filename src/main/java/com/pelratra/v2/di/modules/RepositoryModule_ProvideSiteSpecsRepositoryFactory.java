/*
 * Builds a DataRepository from a MoviesService and a MoviesDao. It holds the RepositoryModule and
 * two providers, and on each get() it resolves the service, then the DAO, and passes both to the
 * module's provideSiteSpecsRepository.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.MoviesService;
import com.pelratra.v2.repository.db.MoviesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSiteSpecsRepositoryFactory implements Factory<DataRepository> {
  private final RepositoryModule module;

  /**
   * A Provider, not a service instance, so the service is resolved only when get() runs, not when
   * this factory is built.
   */
  private final Provider<MoviesService> apiProvider;

  private final Provider<MoviesDao> moviesDaoProvider;

  public RepositoryModule_ProvideSiteSpecsRepositoryFactory(RepositoryModule module,
      Provider<MoviesService> apiProvider, Provider<MoviesDao> moviesDaoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.moviesDaoProvider = moviesDaoProvider;
  }

  @Override
  public DataRepository get() {
    // Both providers are asked on every call, service first, then DAO. A repository is built each
    // time, unless the providers or the module hand back shared objects.
    return provideSiteSpecsRepository(module, apiProvider.get(), moviesDaoProvider.get());
  }

  public static RepositoryModule_ProvideSiteSpecsRepositoryFactory create(RepositoryModule module,
      Provider<MoviesService> apiProvider, Provider<MoviesDao> moviesDaoProvider) {
    return new RepositoryModule_ProvideSiteSpecsRepositoryFactory(module, apiProvider, moviesDaoProvider);
  }

  /**
   * Lets callers that already hold a service and a DAO build the repository without providers; it
   * applies the same null check as get().
   */
  public static DataRepository provideSiteSpecsRepository(RepositoryModule instance,
      MoviesService api, MoviesDao moviesDao) {
    // A null from the module raises a NullPointerException with this message instead of returning
    // null.
    return Preconditions.checkNotNull(instance.provideSiteSpecsRepository(api, moviesDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
