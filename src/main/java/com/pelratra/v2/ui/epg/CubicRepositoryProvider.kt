package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.db.DatabaseHolder
import kotlin.jvm.functions.Function0

object CubicRepositoryProvider : Function0<DataRepository> {
    /**
     * Each call constructs a new DataRepository; nothing is cached here.
     */
    override fun invoke() = DataRepository(ApiFactory.createCubicService(), DatabaseHolder.database().moviesDao())
}
