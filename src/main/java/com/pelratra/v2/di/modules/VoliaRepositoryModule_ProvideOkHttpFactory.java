/*
 * Dagger factory for OkHttpClient: get() passes the stored module to the static provideOkHttp,
 * which calls the module's provideOkHttp and returns the client it builds.
 */
package com.pelratra.v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class VoliaRepositoryModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final VoliaRepositoryModule module;

  public VoliaRepositoryModule_ProvideOkHttpFactory(VoliaRepositoryModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttp(module);
  }

  public static VoliaRepositoryModule_ProvideOkHttpFactory create(VoliaRepositoryModule module) {
    return new VoliaRepositoryModule_ProvideOkHttpFactory(module);
  }

  public static OkHttpClient provideOkHttp(VoliaRepositoryModule instance) {
    // A null client from the module throws NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideOkHttp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
