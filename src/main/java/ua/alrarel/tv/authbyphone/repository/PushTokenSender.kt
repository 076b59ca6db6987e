package ua.alrarel.tv.authbyphone.repository

import com.pelratra.v2.repository.alrarel.AuthRemoteDataSource
import javax.inject.Inject

/**
 * Holds the injected AuthRemoteDataSource (set by PushTokenSender_MembersInjector from VoliaRepositoryModule's binding).
 */
class PushTokenSender {
    @Inject
    lateinit var authRemoteDataSource: AuthRemoteDataSource
}
