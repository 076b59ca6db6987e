/*
 * Hands DaggerViewModelFactory to anything in the graph that requests a ViewModelProvider.Factory.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

@Module
abstract class DaggerViewModelInjectionModule {

    @Binds
    abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory

}
