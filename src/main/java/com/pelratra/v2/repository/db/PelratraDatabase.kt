/*
 * Declares the Room database: the twelve entity classes whose tables it holds, the schema version,
 * the type converter and the single DAO through which every query goes. DatabaseHolder builds it
 * once with the migrations and hands it out.
 */
package com.pelratra.v2.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes
import com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload
import com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse

/**
 * Version 10 must match the target of the last registered migration, MIGRATION_9_10. Raising it
 * without adding a migration makes Room throw when an existing install opens the database. With
 * exportSchema false, no schema JSON is written at build time.
 */
@Database(entities = [
    VideoAssetTvSeriesResponse::class,
    ChannelResponse::class,
    FavoriteChannelsResponse::class,
    GeneralPayload::class,
    TmPayload::class,
    SubTmPayload::class,
    DashboardItem::class,
    DashboardTab::class,
    NotificationEpg::class,
    CheckSubscriptionRes::class,
    LoginInfo::class,
    SeoStatEvent::class
], version = 10, exportSchema = false)
/**
 * Room uses Converter for every entity and for DAO parameters whose types SQLite cannot store,
 * such as the List<EpgChannelResponse> that updateEpgChannels takes.
 */
@TypeConverters(Converter::class)
abstract class PelratraDatabase : RoomDatabase() {
    abstract fun moviesDao(): MoviesDao
}
