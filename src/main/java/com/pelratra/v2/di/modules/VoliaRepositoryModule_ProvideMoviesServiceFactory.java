/*
 * Dagger factory for MoviesService: get() hands the stored module to the static
 * provideMoviesService, which calls the module's no-argument method of the same name and returns
 * what it gives.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.repository.api.MoviesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoliaRepositoryModule_ProvideMoviesServiceFactory implements Factory<MoviesService> {
  private final VoliaRepositoryModule module;

  public VoliaRepositoryModule_ProvideMoviesServiceFactory(VoliaRepositoryModule module) {
    this.module = module;
  }

  @Override
  public MoviesService get() {
    return provideMoviesService(module);
  }

  public static VoliaRepositoryModule_ProvideMoviesServiceFactory create(
      VoliaRepositoryModule module) {
    return new VoliaRepositoryModule_ProvideMoviesServiceFactory(module);
  }

  public static MoviesService provideMoviesService(VoliaRepositoryModule instance) {
    // A null result throws NullPointerException with this message instead of being injected as a
    // MoviesService.
    return Preconditions.checkNotNull(instance.provideMoviesService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
