/*
 * Each use case overrides only the load style it needs; an unimplemented default throws
 * NotImplementedError.
 */
package com.pelratra.v2.ui.epg.api

import io.reactivex.Observable
import io.reactivex.Single

interface LoadDataUseCase<T> {
    fun load(): Single<T> = TODO()
    fun loadObservable(): Observable<T> = TODO()
}
