/*
 * Builds the data layer as component singletons. DataRepository is assembled from a MoviesService
 * and a MoviesDao, which come from the two providers below.
 */
package com.pelratra.v2.di.modules

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.api.MoviesService
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.repository.db.MoviesDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideSiteSpecsRepository(api: MoviesService, moviesDao: MoviesDao): DataRepository {
        return DataRepository(api, moviesDao)
    }

    @Provides
    @Singleton
    fun provideMoviesService(): MoviesService {
        // Delegates to ApiFactory, and @Singleton keeps the first value returned for the
        // component's lifetime.
        return ApiFactory.cubicService
    }

    @Provides
    @Singleton
    fun provideMoviesDao(): MoviesDao {
        // Obtains the DAO through DatabaseHolder.database(), and @Singleton means this runs only
        // on the first request.
        return DatabaseHolder.database().moviesDao()
    }

}
