/*
 * Defines a second application-wide Dagger graph, this one for VoliaTvApplication. It shares most
 * screen modules with ApplicationComponent but takes its data layer from VoliaRepositoryModule
 * instead of RepositoryModule. It leaves out AuthModule, RegistrationModule, ServicesModule,
 * TvodModule, CarouselVerticalModule and WebViewFragmentModule, so the view model entries and
 * injectors those modules declare are not part of this graph. Builder needs the Application before
 * build().
 */
package com.pelratra.v2.di

import android.app.Application

import com.pelratra.VoliaTvApplication
import com.pelratra.v2.di.modules.BookmarkItemsEventsStreamModule
import com.pelratra.v2.di.modules.ContractModule
import com.pelratra.v2.di.modules.DaggerViewModelInjectionModule
import com.pelratra.v2.di.modules.EntranceModule
import com.pelratra.v2.di.modules.EpgModule
import com.pelratra.v2.di.modules.FavoritesModule
import com.pelratra.v2.di.modules.HistoryModule
import com.pelratra.v2.di.modules.MainModule
import com.pelratra.v2.di.modules.OldLoginModule
import com.pelratra.v2.di.modules.PinCodeEnterModule
import com.pelratra.v2.di.modules.ProfileModule
import com.pelratra.v2.di.modules.ProfileParentalControlModule
import com.pelratra.v2.di.modules.ProfileSettingsEventsModule
import com.pelratra.v2.di.modules.ProfileSettingsModule
import com.pelratra.v2.di.modules.PromoCodeModule
import com.pelratra.v2.di.modules.RecoveryModule
import com.pelratra.v2.di.modules.Reminder5MinutesEpgModule
import com.pelratra.v2.di.modules.ReminderStartEpgModule
import com.pelratra.v2.di.modules.SearchModule
import com.pelratra.v2.di.modules.SmsModule
import com.pelratra.v2.di.modules.SubscribesModule
import com.pelratra.v2.di.modules.VideoAssetModule
import com.pelratra.v2.di.modules.VideoAssetTvSeriesModule
import com.pelratra.v2.di.modules.VodModule
import com.pelratra.v2.di.modules.VoliaRepositoryModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        VoliaRepositoryModule::class,
        DaggerViewModelInjectionModule::class,
        OldLoginModule::class,
        RecoveryModule::class,
        ContractModule::class,
        SmsModule::class,
        ProfileModule::class,
        EntranceModule::class,
        VideoAssetTvSeriesModule::class,
        ProfileParentalControlModule::class,
        PinCodeEnterModule::class,
        SubscribesModule::class,
        HistoryModule::class,
        FavoritesModule::class,
        ReminderStartEpgModule::class,
        Reminder5MinutesEpgModule::class,
        EpgModule::class,
        SearchModule::class,
        SearchModule::class,
        MainModule::class,
        VideoAssetModule::class,
        BookmarkItemsEventsStreamModule::class,
        PromoCodeModule::class,
        ProfileSettingsEventsModule::class,
        ProfileSettingsModule::class,
        VodModule::class
    ]
)
interface VoliaAppComponent : AndroidInjector<VoliaTvApplication> {

    @Component.Builder
    interface Builder {

        /**
         * Binds the Application so graph bindings can request it, and build() fails with
         * IllegalStateException if this was never called.
         */
        @BindsInstance
        fun application(app: Application): Builder

        fun build(): VoliaAppComponent
    }
}
