/*
 * Fills the authRemoteDataSource field of an already-constructed ReAuthHelper from a provider and
 * leaves its other state untouched.
 */
package ua.alrarel.tv.authbyphone.repository;

import com.pelratra.v2.repository.alrarel.AuthRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReAuthHelper_MembersInjector
implements MembersInjector<ReAuthHelper> {
    private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

    public ReAuthHelper_MembersInjector(Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
        this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
    }

    public static MembersInjector<ReAuthHelper> create(Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
        return new ReAuthHelper_MembersInjector(authRemoteDataSourceProvider);
    }

    @Override
    public void injectMembers(ReAuthHelper instance) {
        // The provider is asked once per injected instance, and the value is then passed to the
        // static setter, so both entry points assign the same way.
        ReAuthHelper_MembersInjector.injectAuthRemoteDataSource(instance, this.authRemoteDataSourceProvider.get());
    }

    public static void injectAuthRemoteDataSource(ReAuthHelper instance, AuthRemoteDataSource authRemoteDataSource) {
        // Overwrites whatever the field already held, with no null check.
        instance.authRemoteDataSource = authRemoteDataSource;
    }
}
