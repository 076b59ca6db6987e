/*
 * Declares the queries, inserts and deletes that Room generates over the cached tables. The return
 * type decides when a call runs. Observable, Flowable and LiveData queries emit again whenever a
 * table they read changes. Single and Completable run once per subscription. Plain return types
 * run on the calling thread, and Room refuses that on the main thread because the builder in
 * DatabaseHolder does not allow it. Every insert except saveStatEvent uses REPLACE, so a row whose
 * primary key already exists is deleted and written anew rather than merged.
 */
package com.pelratra.v2.repository.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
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

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface MoviesDao {
    /**
     * If no row has this id, a Room Observable of a single entity emits nothing until a matching
     * row appears. Any later change to the table makes it query again.
     */
    @Query("SELECT * FROM video_asset_tv_series WHERE id == :id")
    fun getVideoAssetTvSeriesResponse(id: Int): Observable<VideoAssetTvSeriesResponse>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveVideoAssetTvSeriesResponse(videoAssetTvSeriesResponse: VideoAssetTvSeriesResponse)

    @Query("DELETE FROM video_asset_tv_series")
    fun clearVideoAssetTvSeriesResponse()

    @Query("DELETE FROM Channels")
    fun clearChannelItems()

    /**
     * Writes a single column of a single channel; the list is stored through the registered
     * Converter. An id with no row changes nothing.
     */
    @Query("UPDATE Channels SET listEpgChannelInfo = :listEpgChannelInfo WHERE id = :id")
    fun updateEpgChannels(id: Int, listEpgChannelInfo: List<EpgChannelResponse>)

    /**
     * Sorted by id, highest first, unlike getChannelsByListIds, which sorts by channel number.
     */
    @Query("SELECT * FROM Channels ORDER BY id DESC")
    fun getAllChannels(): Observable<List<ChannelResponse>>

    /**
     * The result follows number order, not the order of channelsId. Ids with no row are skipped,
     * and an empty list gives an empty result. Room binds each id as a separate argument, so a
     * very long list can exceed SQLite's bind-argument limit.
     */
    @Query("SELECT * FROM Channels where id in (:channelsId) ORDER BY number ASC")
    fun getChannelsByListIds(channelsId: List<Int>): Single<List<ChannelResponse>>

    /**
     * Reads every saved favourite-channels list (the rows saveFavoriteChannels wrote).
     */
    @Query("SELECT * FROM favorite_channels")
    fun getFavoriteChannels(): Observable<List<FavoriteChannelsResponse>>

    /**
     * Runs synchronously on the calling thread and reads the same table as flowSubscriptions, but
     * only once.
     */
    @Query("SELECT * FROM subscriptions")
    fun getSubscriptions(): List<CheckSubscriptionRes>

    @Query("DELETE FROM favorite_channels")
    fun clearFavoriteChannels()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveChannel(channelResponse: ChannelResponse)

    /**
     * The whole list is written in one transaction. A channel whose id is already stored is
     * replaced entirely, dropping any column values that the new object lacks.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAllChannels(result: List<ChannelResponse>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFavoriteChannels(result: List<FavoriteChannelsResponse>)


    // region DashboardTab
    @Query("SELECT * FROM dashboard_tabs ORDER BY position ASC")
    fun flowDashboardTabs(): Flowable<List<DashboardTab>>

    /**
     * If no tab has this tag, the Single fails with EmptyResultSetException. If several tabs share
     * the tag, only one of them is returned.
     */
    @Query("SELECT * FROM dashboard_tabs where dashboardTag = :dashboardTag")
    fun flowDashboardSpecificTab(dashboardTag: String): Single<DashboardTab>

    /**
     * This is a substring match, so a tab whose dashboardTag holds the given tag inside a longer
     * one also matches. A % or _ in the given tag acts as a wildcard.
     */
    @Query("SELECT * FROM dashboard_tabs where dashboardTag like '%' || :dashboardTag || '%' ORDER BY position ASC")
    fun flowVodTabs(dashboardTag: String?): Flowable<List<DashboardTab>>

    /**
     * Unordered, unlike flowDashboardTabs, which sorts by position.
     */
    @Query("SELECT * FROM dashboard_tabs")
    fun getDashboardTabs(): Single<List<DashboardTab>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDashboardTabs(it: List<DashboardTab>)

    @Query("DELETE FROM dashboard_tabs")
    fun clearDashboardTabs()
    // endregion


    // region DashboardItem
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDashboardItems(result: List<DashboardItem>)

    /**
     * Matches by primary key only; the other fields of the passed item are not compared.
     */
    @Delete
    fun clearDashboardItem(it: DashboardItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDashboardItem(dashboardItem: DashboardItem)

    /**
     * Emits nothing while no item has this id, then emits once one is saved.
     */
    @Query("SELECT * FROM dashboard_items where id = :id")
    fun flowDashboardItem(id: Int): Flowable<DashboardItem>

    @Query("SELECT * FROM dashboard_items where tabId = :tabId order by position ASC")
    fun flowDashboardItems(tabId: Int): Flowable<List<DashboardItem>>

    /**
     * Runs on the calling thread and reads one row by key.
     */
    @Query("SELECT * FROM dashboard_items where id = :id")
    fun getDashboardItem(id: Int): DashboardItem

    @Query("DELETE FROM dashboard_items where id = :id")
    fun clearDashboardItemById(id: Int)
    // endregion

    // region GeneralPayload
    @Query("SELECT * FROM general_payload")
    fun flowGeneralPayloads(): Flowable<List<GeneralPayload>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveGeneralPayload(generalPayload: GeneralPayload)

    /**
     * Sits among the GeneralPayload calls but empties stat_events, the queue that saveStatEvent
     * fills.
     */
    @Query("DELETE FROM stat_events")
    fun clearStatEvents()

    /**
     * Each payload is matched by its primary key, all in one transaction.
     */
    @Delete
    fun deleteGeneralPayloads(generalPayload: List<GeneralPayload>)


    // region DashboardItems
    // items belonging to the tab with the given tag
    @Query("SELECT * FROM dashboard_items where tabId = (SELECT id FROM dashboard_tabs where dashboardTag = :tabTag)")
    fun getDashboardItems(tabTag: String): List<DashboardItem>

    /**
     * Reads both dashboard_items and dashboard_tabs, so a change to either table makes it emit
     * again. If no tab has the tag, the subquery yields NULL and the list is empty.
     */
    @Query("SELECT * FROM dashboard_items where tabId = (SELECT id FROM dashboard_tabs where dashboardTag = :tabTag)")
    fun flowDashboardItems(tabTag: String): Flowable<List<DashboardItem>>

    @Query("SELECT * FROM dashboard_items where tabId = (SELECT id FROM dashboard_tabs where dashboardTag = :tabTag)")
    fun singleDashboardItems(tabTag: String): Single<List<DashboardItem>>

    /**
     * Same filter as the tag overloads, but takes the tab id directly, with no subquery.
     */
    @Query("SELECT * FROM dashboard_items where tabId = :tabId")
    fun getDashboardItems(tabId: Int): List<DashboardItem>

    @Query("SELECT * FROM dashboard_items")
    fun getAllDashboardItems(): List<DashboardItem>

    /**
     * Deletes only the given items, matched by key, in one transaction.
     */
    @Delete
    fun clearAllDashboardItem(items: List<DashboardItem>)
    // endregion

    // region TmPayload
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTmPayloads(it: List<TmPayload>)

    @Query("SELECT * FROM tmp_payload")
    fun flowTmPayloads(): Flowable<List<TmPayload>>

    @Query("SELECT * FROM tmp_payload")
    fun getTmPayloads(): List<TmPayload>

    @Delete
    fun deleteTmPayload(payload:TmPayload)

    @Delete
    fun deleteTmPayloads(payloads:List<TmPayload>)
    // endregion

    // region SubTmPayload
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSubTmPayloads(it: List<SubTmPayload>)

    @Query("SELECT * FROM sub_tmp_payload")
    fun flowSubTmPayloads(): Flowable<List<SubTmPayload>>

    @Query("SELECT * FROM sub_tmp_payload")
    fun getSubTmPayloads(): List<SubTmPayload>

    @Delete
    fun deleteSubTmPayloads(payloads:List<SubTmPayload>)

    @Delete
    fun deleteSubTmPayload(payload:SubTmPayload)
    // endregion

    //region NotificationsEpg
    @Query("SELECT * FROM notifications_epg  WHERE timeInMillis > :timeInMillis")
    fun getNotificationsEpg(timeInMillis: Long): Single<List<NotificationEpg>>

    /**
     * The Single fails with EmptyResultSetException when no reminder has this id.
     */
    @Query("SELECT * FROM notifications_epg WHERE idNotification = :id")
    fun getNotificationEpgById(id: Long): Single<NotificationEpg>
    /**
     * Emits the rowid of the written row, which equals idNotification because that column is an
     * INTEGER PRIMARY KEY.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNotificationEpg(notificationEpg: NotificationEpg): Single<Long>
    /**
     * Ids that are not present are skipped, and the Completable completes either way.
     */
    @Query("DELETE FROM notifications_epg WHERE idNotification IN (:idList)")
    fun deleteRemindersBunch(idList: List<Long>): Completable
    /**
     * Matches on idNotification, the primary key, when the Completable is subscribed.
     */
    @Delete
    fun removeNotificationEpg(item: NotificationEpg): Completable

    @Query("SELECT * FROM notifications_epg")
    fun getAllNotifications(): Single<List<NotificationEpg>>
    @Query("SELECT * FROM notifications_epg WHERE startTime > :currentTime")
    fun getNotificationsForShowNext(currentTime: Long): Single<List<NotificationEpg>>
    //endregion

    //region checkSubscription
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSubscription(subscription: CheckSubscriptionRes)

    /**
     * Emits again whenever subscriptions changes; after clearSubscriptions it emits an empty list.
     */
    @Query("SELECT * FROM subscriptions")
    fun flowSubscriptions(): Flowable<List<CheckSubscriptionRes>>

    @Query("DELETE FROM subscriptions ")
    fun clearSubscriptions()
    //endregion

    //region loginInfo
    @Query("SELECT * FROM login_info")
    fun flowLoginInfo(): Flowable<List<LoginInfo>>

    /**
     * Room runs this query on its own executor while the LiveData is observed, and again on each
     * change to login_info.
     */
    @Query("SELECT * FROM login_info")
    fun getAllLoginInfoLD(): LiveData<List<LoginInfo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLoginInfo(loginInfo: LoginInfo)

    /**
     * Empties login_info; flowLoginInfo and getAllLoginInfoLD then emit empty lists.
     */
    @Query("DELETE FROM login_info ")

    fun clearLoginInfo()
    //endregion

    //region stat_events
    @Query("SELECT * FROM stat_events")
    fun getStatEvents(): Single<List<SeoStatEvent>>

    /**
     * When eventTime, the primary key set up in MIGRATION_4_5, already exists, IGNORE leaves the
     * stored row untouched and drops the new event without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveStatEvent(statEvent: SeoStatEvent)

    /**
     * Emits the current row count and again after every change to stat_events, for example 0 after
     * clearStatEvents.
     */
    @Query("SELECT COUNT(*) FROM stat_events")
    fun flowStatEventsCount(): Flowable<Int>
    //endregion
}
