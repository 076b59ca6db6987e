/*
 * Supplies MoviesService from the RepositoryModule instance passed in at construction. Each get()
 * calls the module's provideMoviesService anew and rejects null, so this factory itself adds no
 * caching and keeps no state beyond the module reference.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.repository.api.MoviesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMoviesServiceFactory implements Factory<MoviesService> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideMoviesServiceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MoviesService get() {
    // Delegates to the static method so that get() and direct callers of provideMoviesService run
    // the same null check.
    return provideMoviesService(module);
  }

  public static RepositoryModule_ProvideMoviesServiceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideMoviesServiceFactory(module);
  }

  public static MoviesService provideMoviesService(RepositoryModule instance) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideMoviesService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
