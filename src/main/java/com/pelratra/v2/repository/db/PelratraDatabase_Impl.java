/*
 * Declares the SQLite schema of a Room database with twelve tables and handles its whole life
 * cycle through a RoomOpenHelper delegate. For a new file the delegate creates the tables. On each
 * open it attaches the invalidation tracker and runs the registered callbacks. Around migrations
 * it drops tables when a destructive fallback is taken, then checks every table against a
 * hand-written description of its expected columns. Five places repeat the same table list and
 * must stay in step: createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables. The single MoviesDao is built lazily, once, and shared by all callers.
 */
package com.pelratra.v2.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills in the abstract hooks that PelratraDatabase gets from RoomDatabase: opening and schema
 * handling in createOpenHelper, change tracking in createInvalidationTracker, bulk clearing,
 * converter requirements and access to the one MoviesDao. All table and column names are string
 * literals. Adding or changing an entity table therefore means editing the CREATE, DROP,
 * validation, tracker and DELETE lists together.
 */
@SuppressWarnings("ALL")
public final class PelratraDatabase_Impl extends PelratraDatabase {
  /**
   * Lazily built DAO handed out by moviesDao(). It is volatile so that the unsynchronized first
   * check in moviesDao() only ever sees a fully constructed MoviesDao_Impl. Without volatile, the
   * double-checked locking there could publish the reference before the constructor had finished.
   */
  private volatile MoviesDao _moviesDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. The real work sits in
   * the RoomOpenHelper callback. Its delegate supplies the DDL, the drop logic, the life-cycle
   * hooks and schema validation. The two hash strings passed after the delegate let RoomOpenHelper
   * tell whether the stored schema is the one this code expects.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 given to the Delegate is the schema version, which RoomOpenHelper compares with the
    // file's stored version to choose between create, upgrade and downgrade. The first hash string
    // after the delegate is the same text that createAllTables writes into room_master_table, so a
    // fresh file passes the identity check on later opens. Changing one of the two without the
    // other makes that check fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Runs for a database file that has no tables yet. Every statement uses IF NOT EXISTS, so
      // rerunning it over tables that already exist does nothing. An existing table with different
      // columns is also left untouched, and only onValidateSchema would report the mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // login_info is keyed by a NOT NULL integer id. customerRef, users and contractNumber are
        // NOT NULL too, so an insert that leaves any of them null fails with a constraint error.
        // The validation map below repeats exactly these nullability flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_info` (`id` INTEGER NOT NULL, `customerRef` TEXT NOT NULL, `tenant` TEXT, `status` TEXT, `contact` TEXT, `users` TEXT NOT NULL, `subscriptions` TEXT, `lannebexId` TEXT, `contractNumber` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Here id is INTEGER without NOT NULL. As the single INTEGER primary key it becomes
        // SQLite's rowid alias, so inserting a null id gets a fresh key instead of failing.
        // currentBalance is REAL and bonusAmount is INTEGER, and both are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `general_payload` (`id` INTEGER, `recomAmountToPay` TEXT, `currentBalance` REAL NOT NULL, `currency` TEXT NOT NULL, `bonusAmount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // sub_tmp_payload is keyed by the text column subTmCode, so each code can appear only
        // once, and dateTo is its only nullable column. cost is REAL here but INTEGER in
        // tmp_payload. Each validation map must keep its own type, because a REAL/INTEGER swap on
        // either side fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_tmp_payload` (`subTmCode` TEXT NOT NULL, `dateTo` TEXT, `name` TEXT NOT NULL, `cost` REAL NOT NULL, `units` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`subTmCode`))");
        // tmp_payload has the same shape as sub_tmp_payload, but tmCode is the text key, cost is
        // stored as INTEGER and the nullable dateTo comes last.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tmp_payload` (`tmCode` TEXT NOT NULL, `name` TEXT NOT NULL, `cost` INTEGER NOT NULL, `units` TEXT NOT NULL, `status` TEXT NOT NULL, `dateTo` TEXT, PRIMARY KEY(`tmCode`))");
        // video_asset_tv_series stores one wide row per item, keyed by a NOT NULL id; all of its
        // other 69 columns are nullable. Prefixed names such as ru_title or pg_name_EN sit beside
        // unprefixed ones like title. Fields such as seasonIds or actors are single TEXT columns,
        // so whatever they hold is stored as text. All 70 columns must reappear in the validation
        // map with the same types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_asset_tv_series` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `posterId` INTEGER, `posterUrl` TEXT, `imageUrl` TEXT, `creationDate` TEXT, `visibilityRights` TEXT, `visibilityDetails` TEXT, `playStatus` TEXT, `viewWindowEnd` TEXT, `seasonIds` TEXT, `actors` TEXT, `directors` TEXT, `genres` TEXT, `countriesOfOrigin` TEXT, `originalLanguages` TEXT, `dubbedLanguages` TEXT, `subtitleLanguages` TEXT, `vodAssetsUrl` TEXT, `tvSeasonUrls` TEXT, `episodeVodAssetsUrl` TEXT, `liveVodAssetsUrl` TEXT, `clipVodAssetsUrl` TEXT, `listTvSeasons` TEXT, `title` TEXT, `titleBrief` TEXT, `summaryShort` TEXT, `summaryLong` TEXT, `runTime` TEXT, `displayRunTime` TEXT, `year` TEXT, `categories` TEXT, `title_response_genres` TEXT, `licensingWindowStart` TEXT, `licensingWindowEnd` TEXT, `vodCategoryUrls` TEXT, `ru_title` TEXT, `ru_titleBrief` TEXT, `ru_genres` TEXT, `ru_language` TEXT, `ru_summaryShort` TEXT, `ru_summaryLong` TEXT, `ua_title` TEXT, `ua_titleBrief` TEXT, `ua_genres` TEXT, `ua_language` TEXT, `ua_summaryShort` TEXT, `ua_summaryLong` TEXT, `en_title` TEXT, `en_titleBrief` TEXT, `en_genres` TEXT, `en_language` TEXT, `en_summaryShort` TEXT, `en_summaryLong` TEXT, `type` TEXT, `contentType` TEXT, `tvSeriesId` INTEGER, `tvSeasonId` INTEGER, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `allowedOnDeviceTypes` TEXT, `allowedCountries` TEXT, `pg_name_name` TEXT, `pg_name_UA` TEXT, `pg_name_EN` TEXT, `pg_name_RU` TEXT, `hlsFP` TEXT, `dash` TEXT, `hlsVMX` TEXT, PRIMARY KEY(`id`))");
        // channels uses a nullable INTEGER id as its key, again a rowid alias, and every one of
        // its 35 columns is nullable. notifications_epg repeats these column names with a
        // channel_info prefix. The two lists are written out separately, so a change to one does
        // not carry over to the other or to the other's validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER, `epgUrl` TEXT, `ottlive` INTEGER, `displayName` TEXT, `title` TEXT, `logoUrl` TEXT, `posterId` INTEGER, `number` INTEGER, `playStatus` TEXT, `imageUrl` TEXT, `visibilityDetails` TEXT, `visibilityRights` TEXT, `hlsUrl` TEXT, `listEpgChannelInfo` TEXT, `restartTvTrickplay` INTEGER, `catchupTv` INTEGER, `encrypted` INTEGER, `pauseTvTrickplay` INTEGER, `profile` TEXT, `catchupTvExpire` INTEGER, `ndvrExpire` INTEGER, `restartTv` INTEGER, `ndvrAllowed` INTEGER, `catchupTvTrickplay` INTEGER, `pauseTv` INTEGER, `uA` TEXT, `rU` TEXT, `eN` TEXT, `hlsFP` TEXT, `dash` TEXT, `hlsVMX` TEXT, `image_urlsvertical` TEXT, `image_urlshorizontal1` TEXT, `poster_idsvertical` TEXT, `poster_idshorizontal1` TEXT, PRIMARY KEY(`id`))");
        // favorite_channels holds a nullable INTEGER key, a name and a single TEXT channelIds
        // value. No foreign key links it to channels, so the schema does not check that channels
        // rows exist for what it stores.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channels` (`id` INTEGER, `name` TEXT, `channelIds` TEXT, PRIMARY KEY(`id`))");
        // notifications_epg is the only table whose key is declared inline with AUTOINCREMENT.
        // SQLite therefore hands out ever-increasing idNotification values and never reuses one
        // freed by a delete, and it keeps the sqlite_sequence table to do so. The id column here
        // is a plain nullable INTEGER, not a key, so several rows may share it. The 35
        // channel_info columns copy the channels columns one for one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_epg` (`idNotification` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeInMillis` INTEGER, `isNotificationOnStart` INTEGER NOT NULL, `vodAssetId` INTEGER, `favorite` INTEGER, `state` TEXT, `id` INTEGER, `profile` TEXT, `description` TEXT, `title` TEXT, `encrypted` INTEGER, `imageUrl` TEXT, `startTime` TEXT, `endTime` TEXT, `cuTvUrl` TEXT, `channelId` INTEGER, `titles_uA` TEXT, `titles_rU` TEXT, `titles_eN` TEXT, `pg_ratingminRecomendedAge` INTEGER, `pg_ratingname` TEXT, `image_urlsvertical` TEXT, `image_urlshorizontal1` TEXT, `content_urlshlsFP` TEXT, `content_urlsdash` TEXT, `content_urlshlsVMX` TEXT, `channel_infoid` INTEGER, `channel_infoepgUrl` TEXT, `channel_infoottlive` INTEGER, `channel_infodisplayName` TEXT, `channel_infotitle` TEXT, `channel_infologoUrl` TEXT, `channel_infoposterId` INTEGER, `channel_infonumber` INTEGER, `channel_infoplayStatus` TEXT, `channel_infoimageUrl` TEXT, `channel_infovisibilityDetails` TEXT, `channel_infovisibilityRights` TEXT, `channel_infohlsUrl` TEXT, `channel_infolistEpgChannelInfo` TEXT, `channel_inforestartTvTrickplay` INTEGER, `channel_infocatchupTv` INTEGER, `channel_infoencrypted` INTEGER, `channel_infopauseTvTrickplay` INTEGER, `channel_infoprofile` TEXT, `channel_infocatchupTvExpire` INTEGER, `channel_infondvrExpire` INTEGER, `channel_inforestartTv` INTEGER, `channel_infondvrAllowed` INTEGER, `channel_infocatchupTvTrickplay` INTEGER, `channel_infopauseTv` INTEGER, `channel_infouA` TEXT, `channel_inforU` TEXT, `channel_infoeN` TEXT, `channel_infohlsFP` TEXT, `channel_infodash` TEXT, `channel_infohlsVMX` TEXT, `channel_infoimage_urlsvertical` TEXT, `channel_infoimage_urlshorizontal1` TEXT, `channel_infoposter_idsvertical` TEXT, `channel_infoposter_idshorizontal1` TEXT)");
        // dashboard_tabs is keyed by a NOT NULL id and also requires position, detailsUrl,
        // tenantIds, name and names; title, titles, dashboardTag and the two image fields may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dashboard_tabs` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT, `titles` TEXT, `detailsUrl` TEXT NOT NULL, `tenantIds` TEXT NOT NULL, `name` TEXT NOT NULL, `names` TEXT NOT NULL, `dashboardTag` TEXT, `imageUrl` TEXT, `imageUrls` TEXT, PRIMARY KEY(`id`))");
        // dashboard_items holds tabId and tabTag as plain nullable columns without a foreign key,
        // so deleting a dashboard_tabs row leaves its items in place. id, contentSize, carousel,
        // detailsUrl and position are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dashboard_items` (`id` INTEGER NOT NULL, `contentSize` TEXT NOT NULL, `carousel` TEXT NOT NULL, `detailsUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `carouselTag` TEXT, `carouselContent` TEXT, `tabTag` TEXT, `tabId` INTEGER, PRIMARY KEY(`id`))");
        // subscriptions is keyed by the text column code. description and url are NOT NULL, while
        // allowChange and serviceName may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`code` TEXT NOT NULL, `description` TEXT NOT NULL, `allowChange` TEXT, `serviceName` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // stat_events has no id column; eventTime, its only NOT NULL column, is the primary key.
        // Two events with the same eventTime value can never be stored as separate rows. Whether
        // the second insert fails or replaces the first depends on the conflict strategy of that
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stat_events` (`sourceName` TEXT, `sourceVersion` TEXT, `deviceId` TEXT, `deviceType` TEXT, `deviceFullType` TEXT, `deviceVendor` TEXT, `deviceModel` TEXT, `deviceOs` TEXT, `deviceOsVersion` TEXT, `deviceFirmwareVersion` TEXT, `deviceDiagonal` TEXT, `deviceIpAddress` TEXT, `deviceMacAddress` TEXT, `deviceUuid` TEXT, `device3d` INTEGER, `deviceUhd` INTEGER, `deviceHdr` INTEGER, `deviceReleaseDate` TEXT, `isVoliaClient` INTEGER, `eventGroup` TEXT, `eventName` TEXT, `eventValue` TEXT, `screenActivity` TEXT, `contractCode` TEXT, `nickname` TEXT, `profileId` INTEGER, `addInfo` TEXT, `typeOfConnection` TEXT, `lastFollowUpdate` TEXT, `lastModifiedDateTimestamp` TEXT, `vodAssetId` TEXT, `channelId` TEXT, `contentType` TEXT, `type` TEXT, `epgEventState` TEXT, `eventTime` INTEGER NOT NULL, PRIMARY KEY(`eventTime`))");
        // room_master_table holds the schema identity hash that RoomOpenHelper reads when it opens
        // the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this again
        // overwrites the hash instead of adding a second row. The quoted value must equal the
        // first hash string passed to the RoomOpenHelper constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e109086e87863a97a38c28fdf894ac20')");
      }

      // Drops every entity table when Room falls back to a destructive migration; RoomOpenHelper
      // then calls createAllTables to rebuild them. room_master_table is not dropped, and
      // createAllTables rewrites its row. This list must name the same twelve tables as
      // createAllTables: a table left out here would keep its old columns, because IF NOT EXISTS
      // would skip recreating it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table in this schema declares foreign keys, so the order of these drops has no effect
        // on constraint checks.
        _db.execSQL("DROP TABLE IF EXISTS `login_info`");
        _db.execSQL("DROP TABLE IF EXISTS `general_payload`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_tmp_payload`");
        _db.execSQL("DROP TABLE IF EXISTS `tmp_payload`");
        _db.execSQL("DROP TABLE IF EXISTS `video_asset_tv_series`");
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications_epg`");
        _db.execSQL("DROP TABLE IF EXISTS `dashboard_tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `dashboard_items`");
        _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `stat_events`");
        // mCallbacks is RoomDatabase's list of callbacks given to the builder, and it is null when
        // none were added. Callbacks are told about the destructive migration only after all
        // twelve drops, so they see an emptied schema.
        if (mCallbacks != null) {
          // The index loop reads the size once before the first call and notifies callbacks in the
          // order they were registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables for a newly created file. It only forwards to the
      // registered callbacks, in registration order, so any rows they insert go into the freshly
      // created tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time the database is opened. mDatabase is assigned first, and the invalidation
      // tracker is then initialised with the same database object. The callbacks run last, so the
      // tracker is already set up when their code reads or writes tables.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync
      // triggers so that migration SQL can alter tables. None of the tables declared here is an
      // FTS table, so this schema adds no such triggers for it to find.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table with the live schema, in the same order as createAllTables, and
      // returns on the first mismatch. A failure report therefore names a single table even when
      // several differ. For each table it builds the expected TableInfo from the Column entries,
      // reads the real one with TableInfo.read and compares the two with equals. It returns a
      // valid result only after all twelve match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine login_info columns. Each Column takes the name, the declared
        // type, a notNull flag, the position in the primary key (0 means not part of it), a
        // default value and an origin. For example, id below is INTEGER, notNull true, key
        // position 1 and has no default.
        final HashMap<String, TableInfo.Column> _columnsLoginInfo = new HashMap<String, TableInfo.Column>(9);
        // The declared type INTEGER and notNull true must agree with `id` INTEGER NOT NULL in the
        // CREATE TABLE statement, or equals reports a mismatch.
        _columnsLoginInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("customerRef", new TableInfo.Column("customerRef", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("tenant", new TableInfo.Column("tenant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("users", new TableInfo.Column("users", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("subscriptions", new TableInfo.Column("subscriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("lannebexId", new TableInfo.Column("lannebexId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginInfo.put("contractNumber", new TableInfo.Column("contractNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table here declares foreign keys or indices, so every expected set is empty. If a
        // migration added an index without a matching entry in these sets, equals would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginInfo = new TableInfo("login_info", _columnsLoginInfo, _foreignKeysLoginInfo, _indicesLoginInfo);
        // TableInfo.read describes the table as it exists now. For a table that is missing, the
        // column map comes back empty, which also fails the comparison.
        final TableInfo _existingLoginInfo = TableInfo.read(_db, "login_info");
        // equals compares the table name, the column maps, the foreign keys and the indices. The
        // column map is keyed by name, so the order of the put calls does not matter.
        if (!_infoLoginInfo.equals(_existingLoginInfo)) {
          // The message names the table and the entity class mapped to it, then prints the
          // expected and the found descriptions so the difference can be read off directly.
          // RoomOpenHelper turns an invalid result into an exception instead of opening a
          // mismatched database.
          return new RoomOpenHelper.ValidationResult(false, "login_info(com.pelratra.v2.repository.content.requests.login.LoginInfo).\n"
                  + " Expected:\n" + _infoLoginInfo + "\n"
                  + " Found:\n" + _existingLoginInfo);
        }
        // general_payload has five columns. Its id has notNull false yet key position 1, matching
        // the CREATE TABLE statement, which leaves NOT NULL off id.
        final HashMap<String, TableInfo.Column> _columnsGeneralPayload = new HashMap<String, TableInfo.Column>(5);
        _columnsGeneralPayload.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralPayload.put("recomAmountToPay", new TableInfo.Column("recomAmountToPay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // currentBalance must be REAL and NOT NULL. A migration that stored it as INTEGER, or
        // allowed nulls, would fail this check.
        _columnsGeneralPayload.put("currentBalance", new TableInfo.Column("currentBalance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralPayload.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralPayload.put("bonusAmount", new TableInfo.Column("bonusAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralPayload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralPayload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralPayload = new TableInfo("general_payload", _columnsGeneralPayload, _foreignKeysGeneralPayload, _indicesGeneralPayload);
        final TableInfo _existingGeneralPayload = TableInfo.read(_db, "general_payload");
        if (!_infoGeneralPayload.equals(_existingGeneralPayload)) {
          return new RoomOpenHelper.ValidationResult(false, "general_payload(com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload).\n"
                  + " Expected:\n" + _infoGeneralPayload + "\n"
                  + " Found:\n" + _existingGeneralPayload);
        }
        // sub_tmp_payload has six columns. Its key is the text column subTmCode, with key position
        // 1 and notNull true.
        final HashMap<String, TableInfo.Column> _columnsSubTmpPayload = new HashMap<String, TableInfo.Column>(6);
        _columnsSubTmpPayload.put("subTmCode", new TableInfo.Column("subTmCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTmpPayload.put("dateTo", new TableInfo.Column("dateTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTmpPayload.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cost is expected as REAL here. tmp_payload below expects INTEGER for its own cost, and
        // each map follows its own CREATE TABLE.
        _columnsSubTmpPayload.put("cost", new TableInfo.Column("cost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTmpPayload.put("units", new TableInfo.Column("units", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTmpPayload.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubTmpPayload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubTmpPayload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubTmpPayload = new TableInfo("sub_tmp_payload", _columnsSubTmpPayload, _foreignKeysSubTmpPayload, _indicesSubTmpPayload);
        final TableInfo _existingSubTmpPayload = TableInfo.read(_db, "sub_tmp_payload");
        if (!_infoSubTmpPayload.equals(_existingSubTmpPayload)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_tmp_payload(com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload).\n"
                  + " Expected:\n" + _infoSubTmpPayload + "\n"
                  + " Found:\n" + _existingSubTmpPayload);
        }
        // tmp_payload has six columns, keyed by the text column tmCode.
        final HashMap<String, TableInfo.Column> _columnsTmpPayload = new HashMap<String, TableInfo.Column>(6);
        _columnsTmpPayload.put("tmCode", new TableInfo.Column("tmCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTmpPayload.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here cost is expected as INTEGER, unlike the REAL cost of sub_tmp_payload.
        _columnsTmpPayload.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTmpPayload.put("units", new TableInfo.Column("units", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTmpPayload.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTmpPayload.put("dateTo", new TableInfo.Column("dateTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTmpPayload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTmpPayload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTmpPayload = new TableInfo("tmp_payload", _columnsTmpPayload, _foreignKeysTmpPayload, _indicesTmpPayload);
        final TableInfo _existingTmpPayload = TableInfo.read(_db, "tmp_payload");
        if (!_infoTmpPayload.equals(_existingTmpPayload)) {
          return new RoomOpenHelper.ValidationResult(false, "tmp_payload(com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload).\n"
                  + " Expected:\n" + _infoTmpPayload + "\n"
                  + " Found:\n" + _existingTmpPayload);
        }
        // Capacity 70 equals the number of video_asset_tv_series columns. Only id is NOT NULL;
        // every other entry has notNull false and key position 0.
        final HashMap<String, TableInfo.Column> _columnsVideoAssetTvSeries = new HashMap<String, TableInfo.Column>(70);
        // id is the only key column and the only one with notNull true in this table.
        _columnsVideoAssetTvSeries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("posterId", new TableInfo.Column("posterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("visibilityRights", new TableInfo.Column("visibilityRights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("visibilityDetails", new TableInfo.Column("visibilityDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("playStatus", new TableInfo.Column("playStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("viewWindowEnd", new TableInfo.Column("viewWindowEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("seasonIds", new TableInfo.Column("seasonIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("countriesOfOrigin", new TableInfo.Column("countriesOfOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("originalLanguages", new TableInfo.Column("originalLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("dubbedLanguages", new TableInfo.Column("dubbedLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("subtitleLanguages", new TableInfo.Column("subtitleLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("vodAssetsUrl", new TableInfo.Column("vodAssetsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("tvSeasonUrls", new TableInfo.Column("tvSeasonUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("episodeVodAssetsUrl", new TableInfo.Column("episodeVodAssetsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("liveVodAssetsUrl", new TableInfo.Column("liveVodAssetsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("clipVodAssetsUrl", new TableInfo.Column("clipVodAssetsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("listTvSeasons", new TableInfo.Column("listTvSeasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("titleBrief", new TableInfo.Column("titleBrief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("summaryShort", new TableInfo.Column("summaryShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("summaryLong", new TableInfo.Column("summaryLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("runTime", new TableInfo.Column("runTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("displayRunTime", new TableInfo.Column("displayRunTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("title_response_genres", new TableInfo.Column("title_response_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("licensingWindowStart", new TableInfo.Column("licensingWindowStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("licensingWindowEnd", new TableInfo.Column("licensingWindowEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("vodCategoryUrls", new TableInfo.Column("vodCategoryUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each language group (ru_, ua_ and en_) has the same six columns: title, titleBrief,
        // genres, language, summaryShort and summaryLong, all nullable TEXT.
        _columnsVideoAssetTvSeries.put("ru_title", new TableInfo.Column("ru_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ru_titleBrief", new TableInfo.Column("ru_titleBrief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ru_genres", new TableInfo.Column("ru_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ru_language", new TableInfo.Column("ru_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ru_summaryShort", new TableInfo.Column("ru_summaryShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ru_summaryLong", new TableInfo.Column("ru_summaryLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ua_title", new TableInfo.Column("ua_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ua_titleBrief", new TableInfo.Column("ua_titleBrief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ua_genres", new TableInfo.Column("ua_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ua_language", new TableInfo.Column("ua_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ua_summaryShort", new TableInfo.Column("ua_summaryShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("ua_summaryLong", new TableInfo.Column("ua_summaryLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("en_title", new TableInfo.Column("en_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("en_titleBrief", new TableInfo.Column("en_titleBrief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("en_genres", new TableInfo.Column("en_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("en_language", new TableInfo.Column("en_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("en_summaryShort", new TableInfo.Column("en_summaryShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("en_summaryLong", new TableInfo.Column("en_summaryLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tvSeriesId, tvSeasonId, seasonNumber and episodeNumber are nullable INTEGER columns, so
        // a row with none of them set still passes every constraint.
        _columnsVideoAssetTvSeries.put("tvSeriesId", new TableInfo.Column("tvSeriesId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("tvSeasonId", new TableInfo.Column("tvSeasonId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("allowedOnDeviceTypes", new TableInfo.Column("allowedOnDeviceTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("allowedCountries", new TableInfo.Column("allowedCountries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("pg_name_name", new TableInfo.Column("pg_name_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("pg_name_UA", new TableInfo.Column("pg_name_UA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("pg_name_EN", new TableInfo.Column("pg_name_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("pg_name_RU", new TableInfo.Column("pg_name_RU", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("hlsFP", new TableInfo.Column("hlsFP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("dash", new TableInfo.Column("dash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAssetTvSeries.put("hlsVMX", new TableInfo.Column("hlsVMX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoAssetTvSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoAssetTvSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoAssetTvSeries = new TableInfo("video_asset_tv_series", _columnsVideoAssetTvSeries, _foreignKeysVideoAssetTvSeries, _indicesVideoAssetTvSeries);
        final TableInfo _existingVideoAssetTvSeries = TableInfo.read(_db, "video_asset_tv_series");
        if (!_infoVideoAssetTvSeries.equals(_existingVideoAssetTvSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "video_asset_tv_series(com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse).\n"
                  + " Expected:\n" + _infoVideoAssetTvSeries + "\n"
                  + " Found:\n" + _existingVideoAssetTvSeries);
        }
        // channels has 35 columns. id is the key at position 1 but has notNull false, as in its
        // CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(35);
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("epgUrl", new TableInfo.Column("epgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("ottlive", new TableInfo.Column("ottlive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("posterId", new TableInfo.Column("posterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("playStatus", new TableInfo.Column("playStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("visibilityDetails", new TableInfo.Column("visibilityDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("visibilityRights", new TableInfo.Column("visibilityRights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("hlsUrl", new TableInfo.Column("hlsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("listEpgChannelInfo", new TableInfo.Column("listEpgChannelInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here the flag-style fields, such as restartTvTrickplay and catchupTv, are all
        // nullable INTEGER columns, so null, 0 and 1 are all accepted.
        _columnsChannels.put("restartTvTrickplay", new TableInfo.Column("restartTvTrickplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("catchupTv", new TableInfo.Column("catchupTv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("pauseTvTrickplay", new TableInfo.Column("pauseTvTrickplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("catchupTvExpire", new TableInfo.Column("catchupTvExpire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("ndvrExpire", new TableInfo.Column("ndvrExpire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("restartTv", new TableInfo.Column("restartTv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("ndvrAllowed", new TableInfo.Column("ndvrAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("catchupTvTrickplay", new TableInfo.Column("catchupTvTrickplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("pauseTv", new TableInfo.Column("pauseTv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("uA", new TableInfo.Column("uA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("rU", new TableInfo.Column("rU", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("eN", new TableInfo.Column("eN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("hlsFP", new TableInfo.Column("hlsFP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("dash", new TableInfo.Column("dash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("hlsVMX", new TableInfo.Column("hlsVMX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("image_urlsvertical", new TableInfo.Column("image_urlsvertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("image_urlshorizontal1", new TableInfo.Column("image_urlshorizontal1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("poster_idsvertical", new TableInfo.Column("poster_idsvertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("poster_idshorizontal1", new TableInfo.Column("poster_idshorizontal1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(com.pelratra.v2.repository.content.requests.channels.ChannelResponse).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // favorite_channels has three nullable columns, and id is the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsFavoriteChannels = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteChannels.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteChannels.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteChannels.put("channelIds", new TableInfo.Column("channelIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteChannels = new TableInfo("favorite_channels", _columnsFavoriteChannels, _foreignKeysFavoriteChannels, _indicesFavoriteChannels);
        final TableInfo _existingFavoriteChannels = TableInfo.read(_db, "favorite_channels");
        if (!_infoFavoriteChannels.equals(_existingFavoriteChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_channels(com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse).\n"
                  + " Expected:\n" + _infoFavoriteChannels + "\n"
                  + " Found:\n" + _existingFavoriteChannels);
        }
        // notifications_epg has 61 columns. TableInfo has no notion of AUTOINCREMENT, so that part
        // of the CREATE TABLE statement has no counterpart in this map.
        final HashMap<String, TableInfo.Column> _columnsNotificationsEpg = new HashMap<String, TableInfo.Column>(61);
        // idNotification is the key at position 1 with notNull true.
        _columnsNotificationsEpg.put("idNotification", new TableInfo.Column("idNotification", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isNotificationOnStart is notNull true; together with idNotification, these are the only
        // two columns of this table that reject nulls.
        _columnsNotificationsEpg.put("isNotificationOnStart", new TableInfo.Column("isNotificationOnStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("vodAssetId", new TableInfo.Column("vodAssetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here id has key position 0: it is an ordinary column, unlike the tables above where id
        // is the key.
        _columnsNotificationsEpg.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("cuTvUrl", new TableInfo.Column("cuTvUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("titles_uA", new TableInfo.Column("titles_uA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("titles_rU", new TableInfo.Column("titles_rU", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("titles_eN", new TableInfo.Column("titles_eN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("pg_ratingminRecomendedAge", new TableInfo.Column("pg_ratingminRecomendedAge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("pg_ratingname", new TableInfo.Column("pg_ratingname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("image_urlsvertical", new TableInfo.Column("image_urlsvertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("image_urlshorizontal1", new TableInfo.Column("image_urlshorizontal1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("content_urlshlsFP", new TableInfo.Column("content_urlshlsFP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("content_urlsdash", new TableInfo.Column("content_urlsdash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("content_urlshlsVMX", new TableInfo.Column("content_urlshlsVMX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The following 35 channel_info entries repeat the channels map, with the same types and
        // all nullable. channel_infoid has key position 0 because the channel's id is not a key in
        // this table.
        _columnsNotificationsEpg.put("channel_infoid", new TableInfo.Column("channel_infoid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoepgUrl", new TableInfo.Column("channel_infoepgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoottlive", new TableInfo.Column("channel_infoottlive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infodisplayName", new TableInfo.Column("channel_infodisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infotitle", new TableInfo.Column("channel_infotitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infologoUrl", new TableInfo.Column("channel_infologoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoposterId", new TableInfo.Column("channel_infoposterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infonumber", new TableInfo.Column("channel_infonumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoplayStatus", new TableInfo.Column("channel_infoplayStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoimageUrl", new TableInfo.Column("channel_infoimageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infovisibilityDetails", new TableInfo.Column("channel_infovisibilityDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infovisibilityRights", new TableInfo.Column("channel_infovisibilityRights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infohlsUrl", new TableInfo.Column("channel_infohlsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infolistEpgChannelInfo", new TableInfo.Column("channel_infolistEpgChannelInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_inforestartTvTrickplay", new TableInfo.Column("channel_inforestartTvTrickplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infocatchupTv", new TableInfo.Column("channel_infocatchupTv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoencrypted", new TableInfo.Column("channel_infoencrypted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infopauseTvTrickplay", new TableInfo.Column("channel_infopauseTvTrickplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoprofile", new TableInfo.Column("channel_infoprofile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infocatchupTvExpire", new TableInfo.Column("channel_infocatchupTvExpire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infondvrExpire", new TableInfo.Column("channel_infondvrExpire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_inforestartTv", new TableInfo.Column("channel_inforestartTv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infondvrAllowed", new TableInfo.Column("channel_infondvrAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infocatchupTvTrickplay", new TableInfo.Column("channel_infocatchupTvTrickplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infopauseTv", new TableInfo.Column("channel_infopauseTv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infouA", new TableInfo.Column("channel_infouA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_inforU", new TableInfo.Column("channel_inforU", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoeN", new TableInfo.Column("channel_infoeN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infohlsFP", new TableInfo.Column("channel_infohlsFP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infodash", new TableInfo.Column("channel_infodash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infohlsVMX", new TableInfo.Column("channel_infohlsVMX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoimage_urlsvertical", new TableInfo.Column("channel_infoimage_urlsvertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoimage_urlshorizontal1", new TableInfo.Column("channel_infoimage_urlshorizontal1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoposter_idsvertical", new TableInfo.Column("channel_infoposter_idsvertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsEpg.put("channel_infoposter_idshorizontal1", new TableInfo.Column("channel_infoposter_idshorizontal1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsEpg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationsEpg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationsEpg = new TableInfo("notifications_epg", _columnsNotificationsEpg, _foreignKeysNotificationsEpg, _indicesNotificationsEpg);
        final TableInfo _existingNotificationsEpg = TableInfo.read(_db, "notifications_epg");
        if (!_infoNotificationsEpg.equals(_existingNotificationsEpg)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications_epg(com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg).\n"
                  + " Expected:\n" + _infoNotificationsEpg + "\n"
                  + " Found:\n" + _existingNotificationsEpg);
        }
        // dashboard_tabs has 11 columns. id is the key, and position, detailsUrl, tenantIds, name
        // and names are notNull true.
        final HashMap<String, TableInfo.Column> _columnsDashboardTabs = new HashMap<String, TableInfo.Column>(11);
        _columnsDashboardTabs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("titles", new TableInfo.Column("titles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("detailsUrl", new TableInfo.Column("detailsUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("tenantIds", new TableInfo.Column("tenantIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("names", new TableInfo.Column("names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("dashboardTag", new TableInfo.Column("dashboardTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardTabs.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardTabs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardTabs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardTabs = new TableInfo("dashboard_tabs", _columnsDashboardTabs, _foreignKeysDashboardTabs, _indicesDashboardTabs);
        final TableInfo _existingDashboardTabs = TableInfo.read(_db, "dashboard_tabs");
        if (!_infoDashboardTabs.equals(_existingDashboardTabs)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboard_tabs(com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab).\n"
                  + " Expected:\n" + _infoDashboardTabs + "\n"
                  + " Found:\n" + _existingDashboardTabs);
        }
        // dashboard_items has 9 columns. id is the key, and contentSize, carousel, detailsUrl and
        // position are notNull true.
        final HashMap<String, TableInfo.Column> _columnsDashboardItems = new HashMap<String, TableInfo.Column>(9);
        _columnsDashboardItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardItems.put("contentSize", new TableInfo.Column("contentSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardItems.put("carousel", new TableInfo.Column("carousel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardItems.put("detailsUrl", new TableInfo.Column("detailsUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardItems.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardItems.put("carouselTag", new TableInfo.Column("carouselTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardItems.put("carouselContent", new TableInfo.Column("carouselContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardItems.put("tabTag", new TableInfo.Column("tabTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tabId is a nullable INTEGER with key position 0, which matches the absence of any
        // foreign key in the expected set below.
        _columnsDashboardItems.put("tabId", new TableInfo.Column("tabId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardItems = new TableInfo("dashboard_items", _columnsDashboardItems, _foreignKeysDashboardItems, _indicesDashboardItems);
        final TableInfo _existingDashboardItems = TableInfo.read(_db, "dashboard_items");
        if (!_infoDashboardItems.equals(_existingDashboardItems)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboard_items(com.pelratra.v2.repository.content.requests.dbelements.DashboardItem).\n"
                  + " Expected:\n" + _infoDashboardItems + "\n"
                  + " Found:\n" + _existingDashboardItems);
        }
        // subscriptions has 5 columns, keyed by the text column code; description and url are
        // notNull true.
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(5);
        _columnsSubscriptions.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("allowChange", new TableInfo.Column("allowChange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(_db, "subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // stat_events has 36 columns, and only eventTime is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsStatEvents = new HashMap<String, TableInfo.Column>(36);
        _columnsStatEvents.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("sourceVersion", new TableInfo.Column("sourceVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceFullType", new TableInfo.Column("deviceFullType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceVendor", new TableInfo.Column("deviceVendor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceOs", new TableInfo.Column("deviceOs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceOsVersion", new TableInfo.Column("deviceOsVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceFirmwareVersion", new TableInfo.Column("deviceFirmwareVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceDiagonal", new TableInfo.Column("deviceDiagonal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceIpAddress", new TableInfo.Column("deviceIpAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceMacAddress", new TableInfo.Column("deviceMacAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("device3d", new TableInfo.Column("device3d", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceUhd", new TableInfo.Column("deviceUhd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceHdr", new TableInfo.Column("deviceHdr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("deviceReleaseDate", new TableInfo.Column("deviceReleaseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("isVoliaClient", new TableInfo.Column("isVoliaClient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("eventGroup", new TableInfo.Column("eventGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("eventValue", new TableInfo.Column("eventValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("screenActivity", new TableInfo.Column("screenActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("contractCode", new TableInfo.Column("contractCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("profileId", new TableInfo.Column("profileId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("addInfo", new TableInfo.Column("addInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("typeOfConnection", new TableInfo.Column("typeOfConnection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("lastFollowUpdate", new TableInfo.Column("lastFollowUpdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("lastModifiedDateTimestamp", new TableInfo.Column("lastModifiedDateTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("vodAssetId", new TableInfo.Column("vodAssetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatEvents.put("epgEventState", new TableInfo.Column("epgEventState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // eventTime is added last but carries key position 1 and notNull true. What counts is the
        // key position number, not where the entry appears in the map.
        _columnsStatEvents.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatEvents = new TableInfo("stat_events", _columnsStatEvents, _foreignKeysStatEvents, _indicesStatEvents);
        final TableInfo _existingStatEvents = TableInfo.read(_db, "stat_events");
        if (!_infoStatEvents.equals(_existingStatEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "stat_events(com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent).\n"
                  + " Expected:\n" + _infoStatEvents + "\n"
                  + " Found:\n" + _existingStatEvents);
        }
        // All twelve tables matched, so the result is marked valid with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after a migration finishes. The schema has no FTS tables whose sync triggers
      // would need to be put back.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "e109086e87863a97a38c28fdf894ac20", "b630af45138f3f08fadc32f347fb5695");
    // The SQLite configuration carries the context, the database name and the RoomOpenHelper
    // callback, so create, upgrade, downgrade and open events from SQLite reach the delegate
    // above. The name comes from the Room configuration; with the standard framework factory, a
    // null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the Room builder creates the helper. Building it opens nothing; the
    // file is opened on the first getWritableDatabase or getReadableDatabase call, and that is
    // when the delegate hooks run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells the invalidation tracker which tables to watch; writes to these names are reported to
   * registered observers. The shadow-table and view maps are empty because the schema has no FTS
   * tables and no views. A table left out of this list would change without notifying anyone.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login_info","general_payload","sub_tmp_payload","tmp_payload","video_asset_tv_series","channels","favorite_channels","notifications_epg","dashboard_tabs","dashboard_items","subscriptions","stat_events");
  }

  /**
   * Deletes all rows from every entity table but keeps the tables themselves and
   * room_master_table, so the schema identity and version survive. assertNotMainThread throws when
   * called on the main thread, unless main-thread queries were allowed on the builder. The twelve
   * deletes run in one transaction: either all tables are emptied or, if any statement throws,
   * none are.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which runs the open hooks of the
    // delegate before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than on _db directly, so the
      // invalidation tracker can record which tables changed and notify observers when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `login_info`");
      _db.execSQL("DELETE FROM `general_payload`");
      _db.execSQL("DELETE FROM `sub_tmp_payload`");
      _db.execSQL("DELETE FROM `tmp_payload`");
      _db.execSQL("DELETE FROM `video_asset_tv_series`");
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `favorite_channels`");
      _db.execSQL("DELETE FROM `notifications_epg`");
      _db.execSQL("DELETE FROM `dashboard_tabs`");
      _db.execSQL("DELETE FROM `dashboard_items`");
      _db.execSQL("DELETE FROM `subscriptions`");
      _db.execSQL("DELETE FROM `stat_events`");
      // Success is marked only after all twelve deletes have run. If any execSQL throws, this line
      // is skipped and endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both paths and either commits or rolls back. Because it goes
      // through RoomDatabase, closing the outermost transaction also lets the invalidation tracker
      // refresh.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. A caller that invoked clearAllTables while holding
      // its own outer transaction still sees inTransaction true here: its rows are deleted with
      // the outer commit, but the file is not compacted.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the database file so that the space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Reports the type converters each DAO needs, so that Room can match them with the converter
   * instances given to the builder. The map has a single entry, mapping MoviesDao to the list that
   * MoviesDao_Impl declares.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MoviesDao.class, MoviesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking. The first read skips the lock once the DAO exists. The second read
   * inside synchronized(this) stops two threads that both saw null from building two instances.
   * Every later call returns the same MoviesDao_Impl for the life of this database object.
   */
  @Override
  public MoviesDao moviesDao() {
    if (_moviesDao != null) {
      return _moviesDao;
    } else {
      synchronized(this) {
        if(_moviesDao == null) {
          // The DAO is built with this database as its owner, so its queries go through this
          // class's open helper and invalidation tracker.
          _moviesDao = new MoviesDao_Impl(this);
        }
        return _moviesDao;
      }
    }
  }
}
