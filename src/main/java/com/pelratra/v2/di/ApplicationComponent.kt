/*
 * Defines the application-wide Dagger graph for PelratraApplication. The listed modules add view
 * models to the class-keyed map that DaggerViewModelFactory reads, and add injector subcomponents
 * for fragments and one service. RepositoryModule and the two event-stream modules add objects
 * that the whole graph shares. Builder must receive the Application before build(), and the built
 * component then injects the application object through the inherited inject().
 */
package com.pelratra.v2.di

import android.app.Application

import com.pelratra.PelratraApplication
import com.pelratra.v2.di.modules.AuthModule
import com.pelratra.v2.di.modules.BookmarkItemsEventsStreamModule
import com.pelratra.v2.di.modules.CarouselVerticalModule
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
import com.pelratra.v2.di.modules.RegistrationModule
import com.pelratra.v2.di.modules.Reminder5MinutesEpgModule
import com.pelratra.v2.di.modules.ReminderStartEpgModule
import com.pelratra.v2.di.modules.RepositoryModule
import com.pelratra.v2.di.modules.SearchModule
import com.pelratra.v2.di.modules.ServicesModule
import com.pelratra.v2.di.modules.SmsModule
import com.pelratra.v2.di.modules.SubscribesModule
import com.pelratra.v2.di.modules.TvodModule
import com.pelratra.v2.di.modules.VideoAssetModule
import com.pelratra.v2.di.modules.VideoAssetTvSeriesModule
import com.pelratra.v2.di.modules.VodModule
import com.pelratra.v2.di.modules.WebViewFragmentModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        RepositoryModule::class,
        DaggerViewModelInjectionModule::class,
        OldLoginModule::class,
        AuthModule::class,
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
        BookmarkItemsEventsStreamModule::class,
        VideoAssetModule::class,
        PromoCodeModule::class,
        ProfileSettingsEventsModule::class,
        ProfileSettingsModule::class,
        VodModule::class,
        ServicesModule::class,
        TvodModule::class,
        CarouselVerticalModule::class,
        RegistrationModule::class,
        WebViewFragmentModule::class
    ]
)
interface ApplicationComponent : AndroidInjector<PelratraApplication> {

    /**
     * Dagger generates this builder, and build() throws IllegalStateException if application() was
     * not called, because nothing else supplies that instance.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(app: Application): Builder

        fun build(): ApplicationComponent
    }
}
