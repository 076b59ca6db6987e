/*
 * Wires the contract screen by putting ContractViewModel into the view model map and generating an
 * injector for ContractFragment.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.contract.ContractFragment
import com.pelratra.v2.ui.contract.ContractViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class ContractModule {

    /**
     * The key is ContractViewModel's own class, which is the exact key
     * DaggerViewModelFactory.create() looks up first.
     */
    @ViewModelKey(ContractViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsContractViewModel(contractFragment: ContractViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesContractFragment(): ContractFragment
}
