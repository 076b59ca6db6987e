/*
 * Dagger module that has dagger.android generate a member injector for ProfileWebViewFragment.
 */
package com.pelratra.v2.di.modules

import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface WebViewFragmentModule {

    @ContributesAndroidInjector
    fun contributeWebViewFragment(): ProfileWebViewFragment
}
