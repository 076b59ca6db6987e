package ua.alrarel.tv.authbyphone.repository

import com.pelratra.v2.repository.alrarel.AuthRemoteDataSource
import javax.inject.Inject

/**
 * Holds the injected AuthRemoteDataSource (set by ReAuthHelper_MembersInjector from VoliaRepositoryModule's binding).
 */
class ReAuthHelper {
    @Inject
    lateinit var authRemoteDataSource: AuthRemoteDataSource
}
