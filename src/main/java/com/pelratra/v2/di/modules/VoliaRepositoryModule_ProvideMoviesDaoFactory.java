/*
 * Dagger factory for MoviesDao: get() passes the stored module to the static provideMoviesDao,
 * which calls the module's provideMoviesDao with no arguments and returns its result.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.repository.db.MoviesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoliaRepositoryModule_ProvideMoviesDaoFactory implements Factory<MoviesDao> {
  private final VoliaRepositoryModule module;

  public VoliaRepositoryModule_ProvideMoviesDaoFactory(VoliaRepositoryModule module) {
    this.module = module;
  }

  @Override
  public MoviesDao get() {
    return provideMoviesDao(module);
  }

  public static VoliaRepositoryModule_ProvideMoviesDaoFactory create(VoliaRepositoryModule module) {
    return new VoliaRepositoryModule_ProvideMoviesDaoFactory(module);
  }

  public static MoviesDao provideMoviesDao(VoliaRepositoryModule instance) {
    // A null from the module method throws NullPointerException here, so code injected with a
    // MoviesDao never receives null.
    return Preconditions.checkNotNull(instance.provideMoviesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
