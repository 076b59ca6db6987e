/*
 * Defines the Room migrations for schema versions 1 to 10. Each one is a Migration object whose
 * migrate runs raw SQL on the open database. DatabaseHolder registers all nine, and Room chains
 * them in order, so a database at version 3 runs 3→4, then 4→5, and so on up to 10. Each step must
 * leave its tables exactly as the entities at the next version expect, because Room checks the
 * schema after migrating. The JvmName annotation fixes the name of the Java class that holds these
 * top-level values.
 */
@file:JvmName("DatabaseHolderKt")

package com.pelratra.v2.repository.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Migrations of the database between schema versions


val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Creates the reminders table. IF NOT EXISTS leaves an existing table untouched. Column
        // names, including flattened ones such as channel_infoid, must match the NotificationEpg
        // entity exactly. Besides the autoincrement key, only isNotificationOnStart is NOT NULL.
        database.execSQL(
            "CREATE TABLE " +
                    "IF NOT EXISTS notifications_epg (" +
                    "idNotification INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "timeInMillis INTEGER, " +
                    "isNotificationOnStart INTEGER NOT NULL, " +
                    "id INTEGER, " +
                    "profile TEXT, " +
                    "description TEXT, " +
                    "title TEXT, " +
                    "encrypted INTEGER, " +
                    "imageUrl TEXT, " +
                    "startTime TEXT, " +
                    "endTime TEXT, " +
                    "cuTvUrl TEXT, " +
                    "channelId INTEGER, " +
                    "titles_uA TEXT, " +
                    "titles_rU TEXT, " +
                    "titles_eN TEXT, " +
                    "pg_ratingminRecomendedAge INTEGER, " +
                    "pg_ratingname TEXT, " +
                    "image_urlsvertical TEXT, " +
                    "image_urlshorizontal1 TEXT, " +
                    "content_urlshlsFP TEXT, " +
                    "content_urlsdash TEXT, " +
                    "content_urlshlsVMX TEXT, " +
                    "channel_infoid INTEGER, " +
                    "channel_infoepgUrl TEXT, " +
                    "channel_infoottlive INTEGER, " +
                    "channel_infodisplayName TEXT, " +
                    "channel_infotitle TEXT, " +
                    "channel_infologoUrl TEXT, " +
                    "channel_infoposterId INTEGER, " +
                    "channel_infonumber INTEGER, " +
                    "channel_infoplayStatus TEXT, " +
                    "channel_infoimageUrl TEXT, " +
                    "channel_infovisibilityDetails TEXT, " +
                    "channel_infovisibilityRights TEXT, " +
                    "channel_infohlsUrl TEXT, " +
                    "channel_infolistEpgChannelInfo TEXT, " +
                    "channel_inforestartTvTrickplay INTEGER, " +
                    "channel_infocatchupTv INTEGER, " +
                    "channel_infoencrypted INTEGER, " +
                    "channel_infopauseTvTrickplay INTEGER, " +
                    "channel_infoprofile TEXT, " +
                    "channel_infocatchupTvExpire INTEGER, " +
                    "channel_infondvrExpire INTEGER, " +
                    "channel_inforestartTv INTEGER, " +
                    "channel_infondvrAllowed INTEGER, " +
                    "channel_infocatchupTvTrickplay INTEGER, " +
                    "channel_infopauseTv INTEGER, " +
                    "channel_infouA TEXT, " +
                    "channel_inforU TEXT, " +
                    "channel_infoeN TEXT, " +
                    "channel_infohlsFP TEXT, " +
                    "channel_infodash TEXT, " +
                    "channel_infohlsVMX TEXT, " +
                    "channel_infoimage_urlsvertical TEXT, " +
                    "channel_infoimage_urlshorizontal1 TEXT, " +
                    "channel_infoposter_idsvertical TEXT, " +
                    "channel_infoposter_idshorizontal1 TEXT" +
                    ")"
        )
    }
}

val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Has no IF NOT EXISTS, so this statement throws if a subscriptions table is already
        // present. Every column here allows null, including the key code; step 3→4 tightens that.
        database.execSQL("CREATE TABLE `subscriptions` (`code` TEXT, `description` TEXT, `allowChange` TEXT, `serviceName` TEXT, `url` TEXT, PRIMARY KEY(`code`))")
    }
}

val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite cannot add NOT NULL to existing columns. So this step builds a new table with
        // description, url and code made NOT NULL, copies the rows, drops the old table and
        // renames the copy into its place.
        database.execSQL("CREATE TABLE IF NOT EXISTS subscriptionsTmp (description TEXT NOT NULL, allowChange TEXT, serviceName TEXT, url TEXT NOT NULL, code TEXT PRIMARY KEY NOT NULL)")
        // Columns are named on both sides, so their order may differ between the tables. A row
        // with a null description, url or code breaks the new NOT NULL rule and makes the copy
        // throw.
        database.execSQL("INSERT INTO subscriptionsTmp (description, allowChange, serviceName ,url, code) SELECT description, allowChange, serviceName ,url, code FROM subscriptions ")
        // The drop has to come before the rename, since the name subscriptions is taken until the
        // old table is gone.
        database.execSQL("DROP TABLE subscriptions")
        database.execSQL("ALTER TABLE subscriptionsTmp RENAME TO subscriptions")
    }
}

val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Creates the statistics queue keyed by eventTime, so two events with the same eventTime
        // share one key. saveStatEvent uses IGNORE, which keeps the first of them and silently
        // drops the second.
        database.execSQL("CREATE TABLE IF NOT EXISTS stat_events (sourceName TEXT,  sourceVersion TEXT, deviceId TEXT, deviceType TEXT, deviceFullType TEXT, deviceVendor TEXT, deviceModel TEXT, deviceOs TEXT, deviceOsVersion TEXT, deviceFirmwareVersion TEXT, deviceDiagonal TEXT, deviceIpAddress TEXT, deviceMacAddress TEXT, deviceUuid TEXT, device3d INTEGER, deviceUhd INTEGER, deviceHdr INTEGER, deviceReleaseDate TEXT, isVoliaClient INTEGER, eventGroup TEXT, eventName TEXT, eventValue TEXT, screenActivity TEXT, contractCode TEXT, nickname TEXT, profileId INTEGER, eventTime INTEGER PRIMARY KEY NOT NULL, addInfo TEXT, typeOfConnection TEXT, lastFollowUpdate TEXT, lastModifiedDateTimestamp TEXT)")

    }
}
val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each ADD COLUMN appends a nullable column, so rows written before this upgrade read null
        // in it.
        database.execSQL("ALTER TABLE stat_events ADD COLUMN vodAssetId TEXT")
        database.execSQL("ALTER TABLE stat_events ADD COLUMN channelId TEXT")
        database.execSQL("ALTER TABLE stat_events ADD COLUMN contentType TEXT")
        // This step also changes notifications_epg, so it touches two tables.
        database.execSQL("ALTER TABLE notifications_epg ADD COLUMN vodAssetId INTEGER")
        database.execSQL("ALTER TABLE notifications_epg ADD COLUMN favorite INTEGER")
    }
}
val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Has no IF EXISTS, so this statement throws on a database without this table.
        // VideoAssetResponse is not among the entities that PelratraDatabase lists.
        database.execSQL("DROP TABLE VideoAssetResponse")
    }
}
val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds a nullable state column to reminders; existing reminders read it as null.
        database.execSQL("ALTER TABLE notifications_epg ADD COLUMN state TEXT")
    }
}

val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds two nullable columns to stat_events; events queued before this upgrade keep null in
        // both.
        database.execSQL("ALTER TABLE stat_events ADD COLUMN type TEXT")
        database.execSQL("ALTER TABLE stat_events ADD COLUMN epgEventState TEXT")
    }
}

val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")

        // Rebuilds login_info so that contractNumber, users, customerRef and id are NOT NULL, with
        // id as the integer primary key. It follows the same create, copy, drop, rename order as
        // step 3→4.
        database.execSQL("CREATE TABLE IF NOT EXISTS login_infoTmp (contractNumber TEXT NOT NULL, lannebexId TEXT, subscriptions TEXT, users TEXT NOT NULL, contact TEXT, status TEXT, tenant TEXT, customerRef TEXT NOT NULL, id INTEGER PRIMARY KEY NOT NULL)")
        // The columns are matched by name, not position. A stored row with a null in any of the
        // four required columns makes this copy throw.
        database.execSQL("INSERT INTO login_infoTmp (id, customerRef, tenant, status, contact, users, subscriptions, lannebexId, contractNumber) SELECT id, customerRef, tenant, status, contact, users, subscriptions, lannebexId, contractNumber FROM login_info")
        database.execSQL("DROP TABLE login_info")
        database.execSQL("ALTER TABLE login_infoTmp RENAME TO login_info")

        database.execSQL("COMMIT;")

    }
}
