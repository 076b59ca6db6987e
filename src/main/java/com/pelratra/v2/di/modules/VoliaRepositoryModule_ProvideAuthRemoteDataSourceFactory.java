/*
 * Dagger factory that builds an AuthRemoteDataSource from an OkHttpClient. get() asks okProvider
 * for a client and passes it, with the module, to the static provideAuthRemoteDataSource, which
 * calls the module method and checks the result.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.repository.alrarel.AuthRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VoliaRepositoryModule_ProvideAuthRemoteDataSourceFactory implements Factory<AuthRemoteDataSource> {
  private final VoliaRepositoryModule module;

  private final Provider<OkHttpClient> okProvider;

  public VoliaRepositoryModule_ProvideAuthRemoteDataSourceFactory(VoliaRepositoryModule module,
      Provider<OkHttpClient> okProvider) {
    this.module = module;
    this.okProvider = okProvider;
  }

  @Override
  public AuthRemoteDataSource get() {
    // A client is requested from the provider on each get(); whether it is one shared instance
    // depends on how the component binds OkHttpClient.
    return provideAuthRemoteDataSource(module, okProvider.get());
  }

  public static VoliaRepositoryModule_ProvideAuthRemoteDataSourceFactory create(
      VoliaRepositoryModule module, Provider<OkHttpClient> okProvider) {
    return new VoliaRepositoryModule_ProvideAuthRemoteDataSourceFactory(module, okProvider);
  }

  public static AuthRemoteDataSource provideAuthRemoteDataSource(VoliaRepositoryModule instance,
      OkHttpClient ok) {
    // If the module method returns null, this throws NullPointerException with the given message,
    // so a null data source never enters the graph.
    return Preconditions.checkNotNull(instance.provideAuthRemoteDataSource(ok), "Cannot return null from a non-@Nullable @Provides method");
  }
}
