package com.pelratra.v2.di.modules

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.alrarel.AuthRemoteDataSource
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.api.MoviesService
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.repository.db.MoviesDao

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import javax.inject.Singleton

/**
 * VoliaAppComponent's repository module: the same three bindings as RepositoryModule, plus the
 * OkHttpClient and the AuthRemoteDataSource that ReAuthHelper and PushTokenSender are injected with.
 */
@Module
class VoliaRepositoryModule {

    @Provides
    @Singleton
    fun provideSiteSpecsRepository(api: MoviesService, moviesDao: MoviesDao): DataRepository {
        return DataRepository(api, moviesDao)
    }

    @Provides
    @Singleton
    fun provideMoviesService(): MoviesService {
        return ApiFactory.cubicService
    }

    @Provides
    @Singleton
    fun provideMoviesDao(): MoviesDao {
        return DatabaseHolder.database().moviesDao()
    }

    @Provides
    @Singleton
    fun provideOkHttp(): OkHttpClient {
        return OkHttpClient()
    }

    @Provides
    @Singleton
    fun provideAuthRemoteDataSource(ok: OkHttpClient): AuthRemoteDataSource {
        return AuthRemoteDataSource(ok)
    }
}
