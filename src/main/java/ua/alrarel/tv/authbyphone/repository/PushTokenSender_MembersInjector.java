/*
 * Dagger members injector that sets the authRemoteDataSource field of an existing PushTokenSender,
 * reading the value from the provider and writing it through the static setter.
 */
package ua.alrarel.tv.authbyphone.repository;

import com.pelratra.v2.repository.alrarel.AuthRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushTokenSender_MembersInjector
implements MembersInjector<PushTokenSender> {
    private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

    public PushTokenSender_MembersInjector(Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
        this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
    }

    public static MembersInjector<PushTokenSender> create(Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
        return new PushTokenSender_MembersInjector(authRemoteDataSourceProvider);
    }

    @Override
    public void injectMembers(PushTokenSender instance) {
        // Provider.get runs on every injectMembers call, so whether PushTokenSender instances
        // share one data source depends on how that provider is bound.
        PushTokenSender_MembersInjector.injectAuthRemoteDataSource(instance, this.authRemoteDataSourceProvider.get());
    }

    public static void injectAuthRemoteDataSource(PushTokenSender instance, AuthRemoteDataSource authRemoteDataSource) {
        // A plain field write, which compiles because the field is not private and both classes
        // share this package.
        instance.authRemoteDataSource = authRemoteDataSource;
    }
}
