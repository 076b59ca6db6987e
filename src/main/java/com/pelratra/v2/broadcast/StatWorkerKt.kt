/*
 * Provides the tag and a top-level repository, built on first access from the stat service and the
 * database.
 */
package com.pelratra.v2.broadcast

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.db.DatabaseHolder

val statRepository = DataRepository(
    ApiFactory.createSeoStatService(),
    DatabaseHolder.database().moviesDao())

const val STAT_WORKER_TAG = "StatWorker"
