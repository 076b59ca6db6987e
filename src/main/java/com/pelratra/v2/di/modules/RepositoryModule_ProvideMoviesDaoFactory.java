/*
 * Supplies MoviesDao by calling provideMoviesDao on the RepositoryModule instance it was built
 * with. It keeps no cached DAO, and get() and the static method apply the same null check.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.repository.db.MoviesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMoviesDaoFactory implements Factory<MoviesDao> {
  /**
   * Kept for the factory's lifetime; every get() reads the DAO through this one module object.
   */
  private final RepositoryModule module;

  public RepositoryModule_ProvideMoviesDaoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MoviesDao get() {
    // No caching here: each call asks the module again, so reuse of one DAO depends on the module
    // or a scoped wrapper.
    return provideMoviesDao(module);
  }

  public static RepositoryModule_ProvideMoviesDaoFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideMoviesDaoFactory(module);
  }

  public static MoviesDao provideMoviesDao(RepositoryModule instance) {
    // A null from the module throws a NullPointerException with this message, so callers never get
    // a null DAO.
    return Preconditions.checkNotNull(instance.provideMoviesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
