package com.pelratra.v2.repository.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of MoviesDao, written by hand in the style Room generates (no annotation
 * processor runs in this build), against the schema PelratraDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MoviesDao_Impl implements MoviesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse> __insertionAdapterOfVideoAssetTvSeriesResponse;
  private final SharedSQLiteStatement __preparedStmtOf1;
  private final SharedSQLiteStatement __preparedStmtOf2;
  private final SharedSQLiteStatement __preparedStmtOf3;
  private final SharedSQLiteStatement __preparedStmtOf4;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.channels.ChannelResponse> __insertionAdapterOfChannelResponse;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse> __insertionAdapterOfFavoriteChannelsResponse;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> __insertionAdapterOfDashboardTab;
  private final SharedSQLiteStatement __preparedStmtOf5;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> __insertionAdapterOfDashboardItem;
  private final EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> __deletionAdapterOfDashboardItem;
  private final SharedSQLiteStatement __preparedStmtOf6;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload> __insertionAdapterOfGeneralPayload;
  private final SharedSQLiteStatement __preparedStmtOf7;
  private final EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload> __deletionAdapterOfGeneralPayload;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> __insertionAdapterOfTmPayload;
  private final EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> __deletionAdapterOfTmPayload;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> __insertionAdapterOfSubTmPayload;
  private final EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> __deletionAdapterOfSubTmPayload;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> __insertionAdapterOfNotificationEpg;
  private final EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> __deletionAdapterOfNotificationEpg;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes> __insertionAdapterOfCheckSubscriptionRes;
  private final SharedSQLiteStatement __preparedStmtOf8;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.login.LoginInfo> __insertionAdapterOfLoginInfo;
  private final SharedSQLiteStatement __preparedStmtOf9;
  private final EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent> __insertionAdapterOfSeoStatEvent_IGNORE;

  private final Converter __converter = new Converter();

  public MoviesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoAssetTvSeriesResponse = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `video_asset_tv_series` (`id`,`name`,`description`,`posterId`,`posterUrl`,`imageUrl`,`creationDate`,`visibilityRights`,`visibilityDetails`,`playStatus`,`title`,`titleBrief`,`summaryShort`,`summaryLong`,`runTime`,`displayRunTime`,`year`,`categories`,`title_response_genres`,`licensingWindowStart`,`licensingWindowEnd`,`vodCategoryUrls`,`ru_title`,`ru_titleBrief`,`ru_genres`,`ru_language`,`ru_summaryShort`,`ru_summaryLong`,`ua_title`,`ua_titleBrief`,`ua_genres`,`ua_language`,`ua_summaryShort`,`ua_summaryLong`,`en_title`,`en_titleBrief`,`en_genres`,`en_language`,`en_summaryShort`,`en_summaryLong`,`viewWindowEnd`,`type`,`contentType`,`tvSeriesId`,`tvSeasonId`,`seasonNumber`,`episodeNumber`,`allowedOnDeviceTypes`,`allowedCountries`,`seasonIds`,`pg_name_name`,`pg_name_UA`,`pg_name_EN`,`pg_name_RU`,`actors`,`directors`,`genres`,`countriesOfOrigin`,`originalLanguages`,`dubbedLanguages`,`subtitleLanguages`,`hlsFP`,`dash`,`hlsVMX`,`vodAssetsUrl`,`tvSeasonUrls`,`episodeVodAssetsUrl`,`liveVodAssetsUrl`,`clipVodAssetsUrl`,`listTvSeasons`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getDescription());
        }
        if (entity.getPosterId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getPosterId());
        }
        if (entity.getPosterUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPosterUrl());
        }
        if (entity.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getImageUrl());
        }
        if (entity.getCreationDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getCreationDate());
        }
        if (entity.getVisibilityRights() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getVisibilityRights());
        }
        if (entity.getVisibilityDetails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getVisibilityDetails());
        }
        if (entity.getPlayStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getPlayStatus());
        }
        final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitleResponse _tmptitle10 = entity.getTitle();
        if (_tmptitle10 != null) {
          if (_tmptitle10.getTitle() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmptitle10.getTitle());
          }
          if (_tmptitle10.getTitleBrief() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmptitle10.getTitleBrief());
          }
          if (_tmptitle10.getSummaryShort() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmptitle10.getSummaryShort());
          }
          if (_tmptitle10.getSummaryLong() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmptitle10.getSummaryLong());
          }
          if (_tmptitle10.getRunTime() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmptitle10.getRunTime());
          }
          if (_tmptitle10.getDisplayRunTime() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmptitle10.getDisplayRunTime());
          }
          if (_tmptitle10.getYear() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmptitle10.getYear());
          }
          final String _tmp18 = __converter.fromIntList(_tmptitle10.getCategories());
          if (_tmp18 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp18);
          }
          final String _tmp19 = __converter.fromIntList(_tmptitle10.getGenres());
          if (_tmp19 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp19);
          }
          if (_tmptitle10.getLicensingWindowStart() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmptitle10.getLicensingWindowStart());
          }
          if (_tmptitle10.getLicensingWindowEnd() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmptitle10.getLicensingWindowEnd());
          }
          final String _tmp22 = __converter.fromStringList(_tmptitle10.getVodCategoryUrls());
          if (_tmp22 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp22);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Titles _tmptitles22 = entity.getTitles();
        if (_tmptitles22 != null) {
          final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem _tmpRU22 = _tmptitles22.getRU();
          if (_tmpRU22 != null) {
            if (_tmpRU22.getTitle() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpRU22.getTitle());
            }
            if (_tmpRU22.getTitleBrief() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpRU22.getTitleBrief());
            }
            final String _tmp25 = __converter.fromStringList(_tmpRU22.getGenres());
            if (_tmp25 == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmp25);
            }
            if (_tmpRU22.getLanguage() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpRU22.getLanguage());
            }
            if (_tmpRU22.getSummaryShort() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpRU22.getSummaryShort());
            }
            if (_tmpRU22.getSummaryLong() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpRU22.getSummaryLong());
            }
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
          final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem _tmpUA28 = _tmptitles22.getUA();
          if (_tmpUA28 != null) {
            if (_tmpUA28.getTitle() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpUA28.getTitle());
            }
            if (_tmpUA28.getTitleBrief() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpUA28.getTitleBrief());
            }
            final String _tmp31 = __converter.fromStringList(_tmpUA28.getGenres());
            if (_tmp31 == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmp31);
            }
            if (_tmpUA28.getLanguage() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpUA28.getLanguage());
            }
            if (_tmpUA28.getSummaryShort() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpUA28.getSummaryShort());
            }
            if (_tmpUA28.getSummaryLong() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpUA28.getSummaryLong());
            }
          } else {
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
          }
          final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem _tmpEN34 = _tmptitles22.getEN();
          if (_tmpEN34 != null) {
            if (_tmpEN34.getTitle() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpEN34.getTitle());
            }
            if (_tmpEN34.getTitleBrief() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpEN34.getTitleBrief());
            }
            final String _tmp37 = __converter.fromStringList(_tmpEN34.getGenres());
            if (_tmp37 == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmp37);
            }
            if (_tmpEN34.getLanguage() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmpEN34.getLanguage());
            }
            if (_tmpEN34.getSummaryShort() == null) {
              stmt.bindNull(39);
            } else {
              stmt.bindString(39, _tmpEN34.getSummaryShort());
            }
            if (_tmpEN34.getSummaryLong() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmpEN34.getSummaryLong());
            }
          } else {
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        if (entity.getViewWindowEnd() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, entity.getViewWindowEnd());
        }
        final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.MetadataItem _tmpmetadata41 = entity.getMetadata();
        if (_tmpmetadata41 != null) {
          if (_tmpmetadata41.getType() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpmetadata41.getType());
          }
          if (_tmpmetadata41.getContentType() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpmetadata41.getContentType());
          }
          if (_tmpmetadata41.getTvSeriesId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmpmetadata41.getTvSeriesId());
          }
          if (_tmpmetadata41.getTvSeasonId() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmpmetadata41.getTvSeasonId());
          }
          if (_tmpmetadata41.getSeasonNumber() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmpmetadata41.getSeasonNumber());
          }
          if (_tmpmetadata41.getEpisodeNumber() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmpmetadata41.getEpisodeNumber());
          }
          final String _tmp48 = __converter.fromStringList(_tmpmetadata41.getAllowedOnDeviceTypes());
          if (_tmp48 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp48);
          }
          final String _tmp49 = __converter.fromStringList(_tmpmetadata41.getAllowedCountries());
          if (_tmp49 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmp49);
          }
        } else {
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        final String _tmp50 = __converter.fromIntList(entity.getSeasonIds());
        if (_tmp50 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp50);
        }
        final com.pelratra.v2.repository.content.requests.videoasset.tvseries.PGRatingItem _tmppgRating50 = entity.getPgRating();
        if (_tmppgRating50 != null) {
          if (_tmppgRating50.getName() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmppgRating50.getName());
          }
          if (_tmppgRating50.getUA() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmppgRating50.getUA());
          }
          if (_tmppgRating50.getEN() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmppgRating50.getEN());
          }
          if (_tmppgRating50.getRU() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmppgRating50.getRU());
          }
        } else {
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
        }
        final String _tmp55 = __converter.fromActorsItemList(entity.getActors());
        if (_tmp55 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp55);
        }
        final String _tmp56 = __converter.fromDirectorsItemList(entity.getDirectors());
        if (_tmp56 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp56);
        }
        final String _tmp57 = __converter.fromGenresItemList(entity.getGenres());
        if (_tmp57 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp57);
        }
        final String _tmp58 = __converter.fromCountriesOfOriginItemList(entity.getCountriesOfOrigin());
        if (_tmp58 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp58);
        }
        final String _tmp59 = __converter.fromStringList(entity.getOriginalLanguages());
        if (_tmp59 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp59);
        }
        final String _tmp60 = __converter.fromStringList(entity.getDubbedLanguages());
        if (_tmp60 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp60);
        }
        final String _tmp61 = __converter.fromStringList(entity.getSubtitleLanguages());
        if (_tmp61 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp61);
        }
        final com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem _tmpcontentUrls61 = entity.getContentUrls();
        if (_tmpcontentUrls61 != null) {
          if (_tmpcontentUrls61.getHlsFP() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpcontentUrls61.getHlsFP());
          }
          if (_tmpcontentUrls61.getDash() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpcontentUrls61.getDash());
          }
          if (_tmpcontentUrls61.getHlsVMX() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpcontentUrls61.getHlsVMX());
          }
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
        }
        if (entity.getVodAssetsUrl() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, entity.getVodAssetsUrl());
        }
        final String _tmp66 = __converter.fromStringList(entity.getTvSeasonUrls());
        if (_tmp66 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp66);
        }
        if (entity.getEpisodeVodAssetsUrl() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, entity.getEpisodeVodAssetsUrl());
        }
        if (entity.getLiveVodAssetsUrl() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, entity.getLiveVodAssetsUrl());
        }
        if (entity.getClipVodAssetsUrl() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, entity.getClipVodAssetsUrl());
        }
        final String _tmp70 = __converter.fromTvSeasonResponseItemList(entity.getListTvSeasons());
        if (_tmp70 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp70);
        }
      }
    };
    this.__preparedStmtOf1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM video_asset_tv_series";
        return _query;
      }
    };
    this.__preparedStmtOf2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Channels";
        return _query;
      }
    };
    this.__preparedStmtOf3 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Channels SET listEpgChannelInfo = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOf4 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite_channels";
        return _query;
      }
    };
    this.__insertionAdapterOfChannelResponse = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.channels.ChannelResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `channels` (`id`,`epgUrl`,`ottlive`,`restartTvTrickplay`,`catchupTv`,`encrypted`,`pauseTvTrickplay`,`profile`,`catchupTvExpire`,`ndvrExpire`,`restartTv`,`ndvrAllowed`,`catchupTvTrickplay`,`pauseTv`,`displayName`,`uA`,`rU`,`eN`,`title`,`logoUrl`,`posterId`,`number`,`playStatus`,`hlsFP`,`dash`,`hlsVMX`,`imageUrl`,`image_urlsvertical`,`image_urlshorizontal1`,`visibilityDetails`,`visibilityRights`,`poster_idsvertical`,`poster_idshorizontal1`,`hlsUrl`,`listEpgChannelInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.channels.ChannelResponse entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getEpgUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getEpgUrl());
        }
        final Integer _tmp3 = entity.getOttlive() == null ? null : (entity.getOttlive() ? 1 : 0);
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp3);
        }
        final com.pelratra.v2.repository.content.requests.channels.TvServices _tmptvServices3 = entity.getTvServices();
        if (_tmptvServices3 != null) {
          final Integer _tmp4 = _tmptvServices3.getRestartTvTrickplay() == null ? null : (_tmptvServices3.getRestartTvTrickplay() ? 1 : 0);
          if (_tmp4 == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, _tmp4);
          }
          final Integer _tmp5 = _tmptvServices3.getCatchupTv() == null ? null : (_tmptvServices3.getCatchupTv() ? 1 : 0);
          if (_tmp5 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindLong(5, _tmp5);
          }
          final Integer _tmp6 = _tmptvServices3.getEncrypted() == null ? null : (_tmptvServices3.getEncrypted() ? 1 : 0);
          if (_tmp6 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmp6);
          }
          final Integer _tmp7 = _tmptvServices3.getPauseTvTrickplay() == null ? null : (_tmptvServices3.getPauseTvTrickplay() ? 1 : 0);
          if (_tmp7 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmp7);
          }
          if (_tmptvServices3.getProfile() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmptvServices3.getProfile());
          }
          if (_tmptvServices3.getCatchupTvExpire() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmptvServices3.getCatchupTvExpire());
          }
          if (_tmptvServices3.getNdvrExpire() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmptvServices3.getNdvrExpire());
          }
          final Integer _tmp11 = _tmptvServices3.getRestartTv() == null ? null : (_tmptvServices3.getRestartTv() ? 1 : 0);
          if (_tmp11 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp11);
          }
          final Integer _tmp12 = _tmptvServices3.getNdvrAllowed() == null ? null : (_tmptvServices3.getNdvrAllowed() ? 1 : 0);
          if (_tmp12 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp12);
          }
          final Integer _tmp13 = _tmptvServices3.getCatchupTvTrickplay() == null ? null : (_tmptvServices3.getCatchupTvTrickplay() ? 1 : 0);
          if (_tmp13 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp13);
          }
          final Integer _tmp14 = _tmptvServices3.getPauseTv() == null ? null : (_tmptvServices3.getPauseTv() ? 1 : 0);
          if (_tmp14 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp14);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        if (entity.getDisplayName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getDisplayName());
        }
        final com.pelratra.v2.repository.content.requests.channels.Titles _tmptitles15 = entity.getTitles();
        if (_tmptitles15 != null) {
          if (_tmptitles15.getUA() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmptitles15.getUA());
          }
          if (_tmptitles15.getRU() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmptitles15.getRU());
          }
          if (_tmptitles15.getEN() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmptitles15.getEN());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getTitle());
        }
        if (entity.getLogoUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getLogoUrl());
        }
        if (entity.getPosterId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, entity.getPosterId());
        }
        if (entity.getNumber() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, entity.getNumber());
        }
        if (entity.getPlayStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getPlayStatus());
        }
        final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpcontentUrls23 = entity.getContentUrls();
        if (_tmpcontentUrls23 != null) {
          if (_tmpcontentUrls23.getHlsFP() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpcontentUrls23.getHlsFP());
          }
          if (_tmpcontentUrls23.getDash() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpcontentUrls23.getDash());
          }
          if (_tmpcontentUrls23.getHlsVMX() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpcontentUrls23.getHlsVMX());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        if (entity.getImageUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getImageUrl());
        }
        final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpimageUrls27 = entity.getImageUrls();
        if (_tmpimageUrls27 != null) {
          if (_tmpimageUrls27.getVertical() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpimageUrls27.getVertical());
          }
          if (_tmpimageUrls27.getHorizontal1() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpimageUrls27.getHorizontal1());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        if (entity.getVisibilityDetails() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getVisibilityDetails());
        }
        if (entity.getVisibilityRights() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getVisibilityRights());
        }
        final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpposterIds31 = entity.getPosterIds();
        if (_tmpposterIds31 != null) {
          if (_tmpposterIds31.getVertical() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpposterIds31.getVertical());
          }
          if (_tmpposterIds31.getHorizontal1() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpposterIds31.getHorizontal1());
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        if (entity.getHlsUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.getHlsUrl());
        }
        final String _tmp35 = __converter.fromEpgChannelResponseList(entity.getListEpgChannelInfo());
        if (_tmp35 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp35);
        }
      }
    };
    this.__insertionAdapterOfFavoriteChannelsResponse = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_channels` (`id`,`name`,`channelIds`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        final String _tmp3 = __converter.fromIntList(entity.getChannelIds());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
      }
    };
    this.__insertionAdapterOfDashboardTab = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `dashboard_tabs` (`id`,`position`,`title`,`titles`,`detailsUrl`,`tenantIds`,`name`,`names`,`dashboardTag`,`imageUrl`,`imageUrls`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPosition());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        final String _tmp4 = __converter.fromTitles(entity.getTitles());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        if (entity.getDetailsUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getDetailsUrl());
        }
        final String _tmp6 = __converter.fromIntList(entity.getTenantIds());
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        if (entity.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getName());
        }
        final String _tmp8 = __converter.fromNames(entity.getNames());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        if (entity.getDashboardTag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDashboardTag());
        }
        if (entity.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getImageUrl());
        }
        final String _tmp11 = __converter.fromImageUrls(entity.getImageUrls());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
      }
    };
    this.__preparedStmtOf5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dashboard_tabs";
        return _query;
      }
    };
    this.__insertionAdapterOfDashboardItem = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `dashboard_items` (`id`,`contentSize`,`carousel`,`detailsUrl`,`position`,`carouselTag`,`carouselContent`,`tabTag`,`tabId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getContentSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getContentSize());
        }
        final String _tmp3 = __converter.fromCarouselInfo(entity.getCarousel());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        if (entity.getDetailsUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDetailsUrl());
        }
        stmt.bindLong(5, entity.getPosition());
        if (entity.getCarouselTag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getCarouselTag());
        }
        final String _tmp7 = __converter.fromCarouselContent(entity.getCarouselContent());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        if (entity.getTabTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getTabTag());
        }
        if (entity.getTabId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getTabId());
        }
      }
    };
    this.__deletionAdapterOfDashboardItem = new EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `dashboard_items` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOf6 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dashboard_items where id = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfGeneralPayload = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `general_payload` (`id`,`recomAmountToPay`,`currentBalance`,`currency`,`bonusAmount`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        final String _tmp2 = __converter.fromAny(entity.getRecomAmountToPay());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        stmt.bindDouble(3, entity.getCurrentBalance());
        if (entity.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCurrency());
        }
        stmt.bindLong(5, entity.getBonusAmount());
      }
    };
    this.__preparedStmtOf7 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM stat_events";
        return _query;
      }
    };
    this.__deletionAdapterOfGeneralPayload = new EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `general_payload` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfTmPayload = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tmp_payload` (`tmCode`,`name`,`cost`,`units`,`status`,`dateTo`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload entity) {
        if (entity.getTmCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getTmCode());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        stmt.bindLong(3, entity.getCost());
        if (entity.getUnits() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUnits());
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStatus());
        }
        final String _tmp6 = __converter.fromAny(entity.getDateTo());
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
      }
    };
    this.__deletionAdapterOfTmPayload = new EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tmp_payload` WHERE `tmCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload entity) {
        if (entity.getTmCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getTmCode());
        }
      }
    };
    this.__insertionAdapterOfSubTmPayload = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sub_tmp_payload` (`subTmCode`,`dateTo`,`name`,`cost`,`units`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload entity) {
        if (entity.getSubTmCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSubTmCode());
        }
        if (entity.getDateTo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getDateTo());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        stmt.bindDouble(4, entity.getCost());
        if (entity.getUnits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUnits());
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getStatus());
        }
      }
    };
    this.__deletionAdapterOfSubTmPayload = new EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `sub_tmp_payload` WHERE `subTmCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload entity) {
        if (entity.getSubTmCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSubTmCode());
        }
      }
    };
    this.__insertionAdapterOfNotificationEpg = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `notifications_epg` (`timeInMillis`,`id`,`profile`,`description`,`titles_uA`,`titles_rU`,`titles_eN`,`title`,`pg_ratingminRecomendedAge`,`pg_ratingname`,`encrypted`,`imageUrl`,`image_urlsvertical`,`image_urlshorizontal1`,`content_urlshlsFP`,`content_urlsdash`,`content_urlshlsVMX`,`startTime`,`endTime`,`cuTvUrl`,`channelId`,`channel_infoid`,`channel_infoepgUrl`,`channel_infoottlive`,`channel_inforestartTvTrickplay`,`channel_infocatchupTv`,`channel_infoencrypted`,`channel_infopauseTvTrickplay`,`channel_infoprofile`,`channel_infocatchupTvExpire`,`channel_infondvrExpire`,`channel_inforestartTv`,`channel_infondvrAllowed`,`channel_infocatchupTvTrickplay`,`channel_infopauseTv`,`channel_infodisplayName`,`channel_infouA`,`channel_inforU`,`channel_infoeN`,`channel_infotitle`,`channel_infologoUrl`,`channel_infoposterId`,`channel_infonumber`,`channel_infoplayStatus`,`channel_infohlsFP`,`channel_infodash`,`channel_infohlsVMX`,`channel_infoimageUrl`,`channel_infoimage_urlsvertical`,`channel_infoimage_urlshorizontal1`,`channel_infovisibilityDetails`,`channel_infovisibilityRights`,`channel_infoposter_idsvertical`,`channel_infoposter_idshorizontal1`,`channel_infohlsUrl`,`channel_infolistEpgChannelInfo`,`isNotificationOnStart`,`idNotification`,`vodAssetId`,`favorite`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg entity) {
        if (entity.getTimeInMillis() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getTimeInMillis());
        }
        final com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse _tmpepgChannelResponse1 = entity.getEpgChannelResponse();
        if (_tmpepgChannelResponse1 != null) {
          if (_tmpepgChannelResponse1.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindLong(2, _tmpepgChannelResponse1.getId());
          }
          if (_tmpepgChannelResponse1.getProfile() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpepgChannelResponse1.getProfile());
          }
          if (_tmpepgChannelResponse1.getDescription() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpepgChannelResponse1.getDescription());
          }
          final com.pelratra.v2.repository.content.requests.channels.epg.Titles _tmptitles4 = _tmpepgChannelResponse1.getTitles();
          if (_tmptitles4 != null) {
            if (_tmptitles4.getUA() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmptitles4.getUA());
            }
            if (_tmptitles4.getRU() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmptitles4.getRU());
            }
            if (_tmptitles4.getEN() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmptitles4.getEN());
            }
          } else {
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
          }
          if (_tmpepgChannelResponse1.getTitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpepgChannelResponse1.getTitle());
          }
          final com.pelratra.v2.repository.content.requests.channels.epg.PgRating _tmppgRating8 = _tmpepgChannelResponse1.getPgRating();
          if (_tmppgRating8 != null) {
            if (_tmppgRating8.getMinRecomendedAge() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindLong(9, _tmppgRating8.getMinRecomendedAge());
            }
            if (_tmppgRating8.getName() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmppgRating8.getName());
            }
          } else {
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
          final Integer _tmp11 = _tmpepgChannelResponse1.getEncrypted() == null ? null : (_tmpepgChannelResponse1.getEncrypted() ? 1 : 0);
          if (_tmp11 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp11);
          }
          if (_tmpepgChannelResponse1.getImageUrl() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpepgChannelResponse1.getImageUrl());
          }
          final com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls _tmpimageUrls12 = _tmpepgChannelResponse1.getImageUrls();
          if (_tmpimageUrls12 != null) {
            if (_tmpimageUrls12.getVertical() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpimageUrls12.getVertical());
            }
            if (_tmpimageUrls12.getHorizontal1() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpimageUrls12.getHorizontal1());
            }
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
          final com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem _tmpcontentUrlsItem14 = _tmpepgChannelResponse1.getContentUrlsItem();
          if (_tmpcontentUrlsItem14 != null) {
            if (_tmpcontentUrlsItem14.getHlsFP() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpcontentUrlsItem14.getHlsFP());
            }
            if (_tmpcontentUrlsItem14.getDash() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpcontentUrlsItem14.getDash());
            }
            if (_tmpcontentUrlsItem14.getHlsVMX() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpcontentUrlsItem14.getHlsVMX());
            }
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          if (_tmpepgChannelResponse1.getStartTime() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpepgChannelResponse1.getStartTime());
          }
          if (_tmpepgChannelResponse1.getEndTime() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpepgChannelResponse1.getEndTime());
          }
          if (_tmpepgChannelResponse1.getCuTvUrl() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpepgChannelResponse1.getCuTvUrl());
          }
          if (_tmpepgChannelResponse1.getChannelId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpepgChannelResponse1.getChannelId());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final com.pelratra.v2.repository.content.requests.channels.ChannelResponse _tmpchannelResponse21 = entity.getChannelResponse();
        if (_tmpchannelResponse21 != null) {
          if (_tmpchannelResponse21.getId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpchannelResponse21.getId());
          }
          if (_tmpchannelResponse21.getEpgUrl() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpchannelResponse21.getEpgUrl());
          }
          final Integer _tmp24 = _tmpchannelResponse21.getOttlive() == null ? null : (_tmpchannelResponse21.getOttlive() ? 1 : 0);
          if (_tmp24 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp24);
          }
          final com.pelratra.v2.repository.content.requests.channels.TvServices _tmptvServices24 = _tmpchannelResponse21.getTvServices();
          if (_tmptvServices24 != null) {
            final Integer _tmp25 = _tmptvServices24.getRestartTvTrickplay() == null ? null : (_tmptvServices24.getRestartTvTrickplay() ? 1 : 0);
            if (_tmp25 == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindLong(25, _tmp25);
            }
            final Integer _tmp26 = _tmptvServices24.getCatchupTv() == null ? null : (_tmptvServices24.getCatchupTv() ? 1 : 0);
            if (_tmp26 == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindLong(26, _tmp26);
            }
            final Integer _tmp27 = _tmptvServices24.getEncrypted() == null ? null : (_tmptvServices24.getEncrypted() ? 1 : 0);
            if (_tmp27 == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindLong(27, _tmp27);
            }
            final Integer _tmp28 = _tmptvServices24.getPauseTvTrickplay() == null ? null : (_tmptvServices24.getPauseTvTrickplay() ? 1 : 0);
            if (_tmp28 == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmp28);
            }
            if (_tmptvServices24.getProfile() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmptvServices24.getProfile());
            }
            if (_tmptvServices24.getCatchupTvExpire() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, _tmptvServices24.getCatchupTvExpire());
            }
            if (_tmptvServices24.getNdvrExpire() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindLong(31, _tmptvServices24.getNdvrExpire());
            }
            final Integer _tmp32 = _tmptvServices24.getRestartTv() == null ? null : (_tmptvServices24.getRestartTv() ? 1 : 0);
            if (_tmp32 == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindLong(32, _tmp32);
            }
            final Integer _tmp33 = _tmptvServices24.getNdvrAllowed() == null ? null : (_tmptvServices24.getNdvrAllowed() ? 1 : 0);
            if (_tmp33 == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindLong(33, _tmp33);
            }
            final Integer _tmp34 = _tmptvServices24.getCatchupTvTrickplay() == null ? null : (_tmptvServices24.getCatchupTvTrickplay() ? 1 : 0);
            if (_tmp34 == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindLong(34, _tmp34);
            }
            final Integer _tmp35 = _tmptvServices24.getPauseTv() == null ? null : (_tmptvServices24.getPauseTv() ? 1 : 0);
            if (_tmp35 == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindLong(35, _tmp35);
            }
          } else {
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
          if (_tmpchannelResponse21.getDisplayName() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpchannelResponse21.getDisplayName());
          }
          final com.pelratra.v2.repository.content.requests.channels.Titles _tmptitles36 = _tmpchannelResponse21.getTitles();
          if (_tmptitles36 != null) {
            if (_tmptitles36.getUA() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmptitles36.getUA());
            }
            if (_tmptitles36.getRU() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmptitles36.getRU());
            }
            if (_tmptitles36.getEN() == null) {
              stmt.bindNull(39);
            } else {
              stmt.bindString(39, _tmptitles36.getEN());
            }
          } else {
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
          }
          if (_tmpchannelResponse21.getTitle() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpchannelResponse21.getTitle());
          }
          if (_tmpchannelResponse21.getLogoUrl() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpchannelResponse21.getLogoUrl());
          }
          if (_tmpchannelResponse21.getPosterId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpchannelResponse21.getPosterId());
          }
          if (_tmpchannelResponse21.getNumber() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmpchannelResponse21.getNumber());
          }
          if (_tmpchannelResponse21.getPlayStatus() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpchannelResponse21.getPlayStatus());
          }
          final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpcontentUrls44 = _tmpchannelResponse21.getContentUrls();
          if (_tmpcontentUrls44 != null) {
            if (_tmpcontentUrls44.getHlsFP() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpcontentUrls44.getHlsFP());
            }
            if (_tmpcontentUrls44.getDash() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpcontentUrls44.getDash());
            }
            if (_tmpcontentUrls44.getHlsVMX() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpcontentUrls44.getHlsVMX());
            }
          } else {
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
          }
          if (_tmpchannelResponse21.getImageUrl() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpchannelResponse21.getImageUrl());
          }
          final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpimageUrls48 = _tmpchannelResponse21.getImageUrls();
          if (_tmpimageUrls48 != null) {
            if (_tmpimageUrls48.getVertical() == null) {
              stmt.bindNull(49);
            } else {
              stmt.bindString(49, _tmpimageUrls48.getVertical());
            }
            if (_tmpimageUrls48.getHorizontal1() == null) {
              stmt.bindNull(50);
            } else {
              stmt.bindString(50, _tmpimageUrls48.getHorizontal1());
            }
          } else {
            stmt.bindNull(49);
            stmt.bindNull(50);
          }
          if (_tmpchannelResponse21.getVisibilityDetails() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpchannelResponse21.getVisibilityDetails());
          }
          if (_tmpchannelResponse21.getVisibilityRights() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpchannelResponse21.getVisibilityRights());
          }
          final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpposterIds52 = _tmpchannelResponse21.getPosterIds();
          if (_tmpposterIds52 != null) {
            if (_tmpposterIds52.getVertical() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpposterIds52.getVertical());
            }
            if (_tmpposterIds52.getHorizontal1() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmpposterIds52.getHorizontal1());
            }
          } else {
            stmt.bindNull(53);
            stmt.bindNull(54);
          }
          if (_tmpchannelResponse21.getHlsUrl() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpchannelResponse21.getHlsUrl());
          }
          final String _tmp56 = __converter.fromEpgChannelResponseList(_tmpchannelResponse21.getListEpgChannelInfo());
          if (_tmp56 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmp56);
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
        final int _tmp57 = entity.isNotificationOnStart() ? 1 : 0;
        stmt.bindLong(57, _tmp57);
        stmt.bindLong(58, entity.getIdNotification());
        if (entity.getVodAssetId() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, entity.getVodAssetId());
        }
        final Integer _tmp60 = entity.getFavorite() == null ? null : (entity.getFavorite() ? 1 : 0);
        if (_tmp60 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, _tmp60);
        }
        if (entity.getState() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, entity.getState());
        }
      }
    };
    this.__deletionAdapterOfNotificationEpg = new EntityDeletionOrUpdateAdapter<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `notifications_epg` WHERE `idNotification` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg entity) {
        stmt.bindLong(1, entity.getIdNotification());
      }
    };
    this.__insertionAdapterOfCheckSubscriptionRes = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `subscriptions` (`code`,`description`,`allowChange`,`serviceName`,`url`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes entity) {
        if (entity.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getCode());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getDescription());
        }
        if (entity.getAllowChange() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getAllowChange());
        }
        if (entity.getServiceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getServiceName());
        }
        final String _tmp5 = __converter.fromUrlList(entity.getUrl());
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
      }
    };
    this.__preparedStmtOf8 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM subscriptions ";
        return _query;
      }
    };
    this.__insertionAdapterOfLoginInfo = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.login.LoginInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `login_info` (`id`,`customerRef`,`tenant`,`status`,`contact`,`users`,`subscriptions`,`lannebexId`,`contractNumber`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.login.LoginInfo entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getCustomerRef() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getCustomerRef());
        }
        final String _tmp3 = __converter.fromTenant(entity.getTenant());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getStatus());
        }
        final String _tmp5 = __converter.fromContact(entity.getContact());
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        final String _tmp6 = __converter.fromUserList(entity.getUsers());
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = __converter.fromSubscriptionList(entity.getSubscriptions());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        if (entity.getLannebexId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getLannebexId());
        }
        if (entity.getContractNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getContractNumber());
        }
      }
    };
    this.__preparedStmtOf9 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM login_info ";
        return _query;
      }
    };
    this.__insertionAdapterOfSeoStatEvent_IGNORE = new EntityInsertionAdapter<com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `stat_events` (`eventTime`,`sourceName`,`sourceVersion`,`deviceId`,`deviceType`,`deviceFullType`,`deviceVendor`,`deviceModel`,`deviceOs`,`deviceOsVersion`,`deviceFirmwareVersion`,`deviceDiagonal`,`deviceIpAddress`,`deviceMacAddress`,`deviceUuid`,`device3d`,`deviceUhd`,`deviceHdr`,`deviceReleaseDate`,`isVoliaClient`,`eventGroup`,`eventName`,`eventValue`,`screenActivity`,`contractCode`,`nickname`,`profileId`,`addInfo`,`typeOfConnection`,`lastFollowUpdate`,`lastModifiedDateTimestamp`,`vodAssetId`,`channelId`,`contentType`,`type`,`epgEventState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent entity) {
        final Long _tmp1 = __converter.dateToTimestamp(entity.getEventTime());
        if (_tmp1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp1);
        }
        if (entity.getSourceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSourceName());
        }
        if (entity.getSourceVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSourceVersion());
        }
        if (entity.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDeviceId());
        }
        if (entity.getDeviceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getDeviceType());
        }
        if (entity.getDeviceFullType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDeviceFullType());
        }
        if (entity.getDeviceVendor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getDeviceVendor());
        }
        if (entity.getDeviceModel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDeviceModel());
        }
        if (entity.getDeviceOs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDeviceOs());
        }
        if (entity.getDeviceOsVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getDeviceOsVersion());
        }
        if (entity.getDeviceFirmwareVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getDeviceFirmwareVersion());
        }
        if (entity.getDeviceDiagonal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getDeviceDiagonal());
        }
        if (entity.getDeviceIpAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getDeviceIpAddress());
        }
        if (entity.getDeviceMacAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getDeviceMacAddress());
        }
        if (entity.getDeviceUuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getDeviceUuid());
        }
        final Integer _tmp16 = entity.getDevice3d() == null ? null : (entity.getDevice3d() ? 1 : 0);
        if (_tmp16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp16);
        }
        final Integer _tmp17 = entity.getDeviceUhd() == null ? null : (entity.getDeviceUhd() ? 1 : 0);
        if (_tmp17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp17);
        }
        final Integer _tmp18 = entity.getDeviceHdr() == null ? null : (entity.getDeviceHdr() ? 1 : 0);
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp18);
        }
        if (entity.getDeviceReleaseDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getDeviceReleaseDate());
        }
        final Integer _tmp20 = entity.isVoliaClient() == null ? null : (entity.isVoliaClient() ? 1 : 0);
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp20);
        }
        if (entity.getEventGroup() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getEventGroup());
        }
        if (entity.getEventName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getEventName());
        }
        if (entity.getEventValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getEventValue());
        }
        if (entity.getScreenActivity() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getScreenActivity());
        }
        if (entity.getContractCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getContractCode());
        }
        if (entity.getNickname() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getNickname());
        }
        if (entity.getProfileId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getProfileId());
        }
        if (entity.getAddInfo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getAddInfo());
        }
        if (entity.getTypeOfConnection() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getTypeOfConnection());
        }
        if (entity.getLastFollowUpdate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getLastFollowUpdate());
        }
        if (entity.getLastModifiedDateTimestamp() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getLastModifiedDateTimestamp());
        }
        if (entity.getVodAssetId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getVodAssetId());
        }
        if (entity.getChannelId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getChannelId());
        }
        if (entity.getContentType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.getContentType());
        }
        if (entity.getType() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getType());
        }
        if (entity.getEpgEventState() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, entity.getEpgEventState());
        }
      }
    };
  }

  @Override
  public Observable<com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse> getVideoAssetTvSeriesResponse(final int id) {
    final String _sql = "SELECT * FROM video_asset_tv_series WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return RxRoom.createObservable(__db, new String[] {"video_asset_tv_series"}, new Callable<com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse>() {
      @Override
      @Nullable
      public com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfposterId = CursorUtil.getColumnIndexOrThrow(_cursor, "posterId");
          final int _cursorIndexOfposterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfcreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfvisibilityRights = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRights");
          final int _cursorIndexOfvisibilityDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityDetails");
          final int _cursorIndexOfplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOftitleBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "titleBrief");
          final int _cursorIndexOfsummaryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryShort");
          final int _cursorIndexOfsummaryLong = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryLong");
          final int _cursorIndexOfrunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runTime");
          final int _cursorIndexOfdisplayRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunTime");
          final int _cursorIndexOfyear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOftitle_response_genres = CursorUtil.getColumnIndexOrThrow(_cursor, "title_response_genres");
          final int _cursorIndexOflicensingWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "licensingWindowStart");
          final int _cursorIndexOflicensingWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "licensingWindowEnd");
          final int _cursorIndexOfvodCategoryUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "vodCategoryUrls");
          final int _cursorIndexOfru_title = CursorUtil.getColumnIndexOrThrow(_cursor, "ru_title");
          final int _cursorIndexOfru_titleBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "ru_titleBrief");
          final int _cursorIndexOfru_genres = CursorUtil.getColumnIndexOrThrow(_cursor, "ru_genres");
          final int _cursorIndexOfru_language = CursorUtil.getColumnIndexOrThrow(_cursor, "ru_language");
          final int _cursorIndexOfru_summaryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "ru_summaryShort");
          final int _cursorIndexOfru_summaryLong = CursorUtil.getColumnIndexOrThrow(_cursor, "ru_summaryLong");
          final int _cursorIndexOfua_title = CursorUtil.getColumnIndexOrThrow(_cursor, "ua_title");
          final int _cursorIndexOfua_titleBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "ua_titleBrief");
          final int _cursorIndexOfua_genres = CursorUtil.getColumnIndexOrThrow(_cursor, "ua_genres");
          final int _cursorIndexOfua_language = CursorUtil.getColumnIndexOrThrow(_cursor, "ua_language");
          final int _cursorIndexOfua_summaryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "ua_summaryShort");
          final int _cursorIndexOfua_summaryLong = CursorUtil.getColumnIndexOrThrow(_cursor, "ua_summaryLong");
          final int _cursorIndexOfen_title = CursorUtil.getColumnIndexOrThrow(_cursor, "en_title");
          final int _cursorIndexOfen_titleBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "en_titleBrief");
          final int _cursorIndexOfen_genres = CursorUtil.getColumnIndexOrThrow(_cursor, "en_genres");
          final int _cursorIndexOfen_language = CursorUtil.getColumnIndexOrThrow(_cursor, "en_language");
          final int _cursorIndexOfen_summaryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "en_summaryShort");
          final int _cursorIndexOfen_summaryLong = CursorUtil.getColumnIndexOrThrow(_cursor, "en_summaryLong");
          final int _cursorIndexOfviewWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "viewWindowEnd");
          final int _cursorIndexOftype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfcontentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOftvSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeriesId");
          final int _cursorIndexOftvSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeasonId");
          final int _cursorIndexOfseasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfepisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfallowedOnDeviceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedOnDeviceTypes");
          final int _cursorIndexOfallowedCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedCountries");
          final int _cursorIndexOfseasonIds = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonIds");
          final int _cursorIndexOfpg_name_name = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_name_name");
          final int _cursorIndexOfpg_name_UA = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_name_UA");
          final int _cursorIndexOfpg_name_EN = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_name_EN");
          final int _cursorIndexOfpg_name_RU = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_name_RU");
          final int _cursorIndexOfactors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
          final int _cursorIndexOfdirectors = CursorUtil.getColumnIndexOrThrow(_cursor, "directors");
          final int _cursorIndexOfgenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfcountriesOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "countriesOfOrigin");
          final int _cursorIndexOforiginalLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "originalLanguages");
          final int _cursorIndexOfdubbedLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "dubbedLanguages");
          final int _cursorIndexOfsubtitleLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleLanguages");
          final int _cursorIndexOfhlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsFP");
          final int _cursorIndexOfdash = CursorUtil.getColumnIndexOrThrow(_cursor, "dash");
          final int _cursorIndexOfhlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsVMX");
          final int _cursorIndexOfvodAssetsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vodAssetsUrl");
          final int _cursorIndexOftvSeasonUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeasonUrls");
          final int _cursorIndexOfepisodeVodAssetsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeVodAssetsUrl");
          final int _cursorIndexOfliveVodAssetsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "liveVodAssetsUrl");
          final int _cursorIndexOfclipVodAssetsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clipVodAssetsUrl");
          final int _cursorIndexOflistTvSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "listTvSeasons");
          final com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse _result;
          if (_cursor.moveToFirst()) {
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final String _tmpdescription;
            if (_cursor.isNull(_cursorIndexOfdescription)) {
              _tmpdescription = null;
            } else {
              _tmpdescription = _cursor.getString(_cursorIndexOfdescription);
            }
            final Integer _tmpposterId;
            if (_cursor.isNull(_cursorIndexOfposterId)) {
              _tmpposterId = null;
            } else {
              _tmpposterId = _cursor.getInt(_cursorIndexOfposterId);
            }
            final String _tmpposterUrl;
            if (_cursor.isNull(_cursorIndexOfposterUrl)) {
              _tmpposterUrl = null;
            } else {
              _tmpposterUrl = _cursor.getString(_cursorIndexOfposterUrl);
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final String _tmpcreationDate;
            if (_cursor.isNull(_cursorIndexOfcreationDate)) {
              _tmpcreationDate = null;
            } else {
              _tmpcreationDate = _cursor.getString(_cursorIndexOfcreationDate);
            }
            final String _tmpvisibilityRights;
            if (_cursor.isNull(_cursorIndexOfvisibilityRights)) {
              _tmpvisibilityRights = null;
            } else {
              _tmpvisibilityRights = _cursor.getString(_cursorIndexOfvisibilityRights);
            }
            final String _tmpvisibilityDetails;
            if (_cursor.isNull(_cursorIndexOfvisibilityDetails)) {
              _tmpvisibilityDetails = null;
            } else {
              _tmpvisibilityDetails = _cursor.getString(_cursorIndexOfvisibilityDetails);
            }
            final String _tmpplayStatus;
            if (_cursor.isNull(_cursorIndexOfplayStatus)) {
              _tmpplayStatus = null;
            } else {
              _tmpplayStatus = _cursor.getString(_cursorIndexOfplayStatus);
            }
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitleResponse _tmpTitle;
            if (!(_cursor.isNull(_cursorIndexOftitle) && _cursor.isNull(_cursorIndexOftitleBrief) && _cursor.isNull(_cursorIndexOfsummaryShort) && _cursor.isNull(_cursorIndexOfsummaryLong) && _cursor.isNull(_cursorIndexOfrunTime) && _cursor.isNull(_cursorIndexOfdisplayRunTime) && _cursor.isNull(_cursorIndexOfyear) && _cursor.isNull(_cursorIndexOfcategories) && _cursor.isNull(_cursorIndexOftitle_response_genres) && _cursor.isNull(_cursorIndexOflicensingWindowStart) && _cursor.isNull(_cursorIndexOflicensingWindowEnd) && _cursor.isNull(_cursorIndexOfvodCategoryUrls))) {
              final String _tmptitle;
              if (_cursor.isNull(_cursorIndexOftitle)) {
                _tmptitle = null;
              } else {
                _tmptitle = _cursor.getString(_cursorIndexOftitle);
              }
              final String _tmptitleBrief;
              if (_cursor.isNull(_cursorIndexOftitleBrief)) {
                _tmptitleBrief = null;
              } else {
                _tmptitleBrief = _cursor.getString(_cursorIndexOftitleBrief);
              }
              final String _tmpsummaryShort;
              if (_cursor.isNull(_cursorIndexOfsummaryShort)) {
                _tmpsummaryShort = null;
              } else {
                _tmpsummaryShort = _cursor.getString(_cursorIndexOfsummaryShort);
              }
              final String _tmpsummaryLong;
              if (_cursor.isNull(_cursorIndexOfsummaryLong)) {
                _tmpsummaryLong = null;
              } else {
                _tmpsummaryLong = _cursor.getString(_cursorIndexOfsummaryLong);
              }
              final String _tmprunTime;
              if (_cursor.isNull(_cursorIndexOfrunTime)) {
                _tmprunTime = null;
              } else {
                _tmprunTime = _cursor.getString(_cursorIndexOfrunTime);
              }
              final String _tmpdisplayRunTime;
              if (_cursor.isNull(_cursorIndexOfdisplayRunTime)) {
                _tmpdisplayRunTime = null;
              } else {
                _tmpdisplayRunTime = _cursor.getString(_cursorIndexOfdisplayRunTime);
              }
              final String _tmpyear;
              if (_cursor.isNull(_cursorIndexOfyear)) {
                _tmpyear = null;
              } else {
                _tmpyear = _cursor.getString(_cursorIndexOfyear);
              }
              final String _tmpcategories_raw;
              if (_cursor.isNull(_cursorIndexOfcategories)) {
                _tmpcategories_raw = null;
              } else {
                _tmpcategories_raw = _cursor.getString(_cursorIndexOfcategories);
              }
              final java.util.List<Integer> _tmpcategories = __converter.toIntList(_tmpcategories_raw);
              final String _tmptitle_response_genres_raw;
              if (_cursor.isNull(_cursorIndexOftitle_response_genres)) {
                _tmptitle_response_genres_raw = null;
              } else {
                _tmptitle_response_genres_raw = _cursor.getString(_cursorIndexOftitle_response_genres);
              }
              final java.util.List<Integer> _tmptitle_response_genres = __converter.toIntList(_tmptitle_response_genres_raw);
              final String _tmplicensingWindowStart;
              if (_cursor.isNull(_cursorIndexOflicensingWindowStart)) {
                _tmplicensingWindowStart = null;
              } else {
                _tmplicensingWindowStart = _cursor.getString(_cursorIndexOflicensingWindowStart);
              }
              final String _tmplicensingWindowEnd;
              if (_cursor.isNull(_cursorIndexOflicensingWindowEnd)) {
                _tmplicensingWindowEnd = null;
              } else {
                _tmplicensingWindowEnd = _cursor.getString(_cursorIndexOflicensingWindowEnd);
              }
              final String _tmpvodCategoryUrls_raw;
              if (_cursor.isNull(_cursorIndexOfvodCategoryUrls)) {
                _tmpvodCategoryUrls_raw = null;
              } else {
                _tmpvodCategoryUrls_raw = _cursor.getString(_cursorIndexOfvodCategoryUrls);
              }
              final java.util.List<String> _tmpvodCategoryUrls = __converter.toStringList(_tmpvodCategoryUrls_raw);
              _tmpTitle = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitleResponse(_tmptitle, _tmptitleBrief, _tmpsummaryShort, _tmpsummaryLong, _tmprunTime, _tmpdisplayRunTime, _tmpyear, _tmpcategories, _tmptitle_response_genres, _tmplicensingWindowStart, _tmplicensingWindowEnd, _tmpvodCategoryUrls);
            } else {
              _tmpTitle = null;
            }
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Titles _tmpTitles;
            if (!(_cursor.isNull(_cursorIndexOfru_title) && _cursor.isNull(_cursorIndexOfru_titleBrief) && _cursor.isNull(_cursorIndexOfru_genres) && _cursor.isNull(_cursorIndexOfru_language) && _cursor.isNull(_cursorIndexOfru_summaryShort) && _cursor.isNull(_cursorIndexOfru_summaryLong) && _cursor.isNull(_cursorIndexOfua_title) && _cursor.isNull(_cursorIndexOfua_titleBrief) && _cursor.isNull(_cursorIndexOfua_genres) && _cursor.isNull(_cursorIndexOfua_language) && _cursor.isNull(_cursorIndexOfua_summaryShort) && _cursor.isNull(_cursorIndexOfua_summaryLong) && _cursor.isNull(_cursorIndexOfen_title) && _cursor.isNull(_cursorIndexOfen_titleBrief) && _cursor.isNull(_cursorIndexOfen_genres) && _cursor.isNull(_cursorIndexOfen_language) && _cursor.isNull(_cursorIndexOfen_summaryShort) && _cursor.isNull(_cursorIndexOfen_summaryLong))) {
              final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem _tmpru_RU;
              if (!(_cursor.isNull(_cursorIndexOfru_title) && _cursor.isNull(_cursorIndexOfru_titleBrief) && _cursor.isNull(_cursorIndexOfru_genres) && _cursor.isNull(_cursorIndexOfru_language) && _cursor.isNull(_cursorIndexOfru_summaryShort) && _cursor.isNull(_cursorIndexOfru_summaryLong))) {
                final String _tmpru_title;
                if (_cursor.isNull(_cursorIndexOfru_title)) {
                  _tmpru_title = null;
                } else {
                  _tmpru_title = _cursor.getString(_cursorIndexOfru_title);
                }
                final String _tmpru_titleBrief;
                if (_cursor.isNull(_cursorIndexOfru_titleBrief)) {
                  _tmpru_titleBrief = null;
                } else {
                  _tmpru_titleBrief = _cursor.getString(_cursorIndexOfru_titleBrief);
                }
                final String _tmpru_genres_raw;
                if (_cursor.isNull(_cursorIndexOfru_genres)) {
                  _tmpru_genres_raw = null;
                } else {
                  _tmpru_genres_raw = _cursor.getString(_cursorIndexOfru_genres);
                }
                final java.util.List<String> _tmpru_genres = __converter.toStringList(_tmpru_genres_raw);
                final String _tmpru_language;
                if (_cursor.isNull(_cursorIndexOfru_language)) {
                  _tmpru_language = null;
                } else {
                  _tmpru_language = _cursor.getString(_cursorIndexOfru_language);
                }
                final String _tmpru_summaryShort;
                if (_cursor.isNull(_cursorIndexOfru_summaryShort)) {
                  _tmpru_summaryShort = null;
                } else {
                  _tmpru_summaryShort = _cursor.getString(_cursorIndexOfru_summaryShort);
                }
                final String _tmpru_summaryLong;
                if (_cursor.isNull(_cursorIndexOfru_summaryLong)) {
                  _tmpru_summaryLong = null;
                } else {
                  _tmpru_summaryLong = _cursor.getString(_cursorIndexOfru_summaryLong);
                }
                _tmpru_RU = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem(_tmpru_title, _tmpru_titleBrief, _tmpru_genres, _tmpru_language, _tmpru_summaryShort, _tmpru_summaryLong);
              } else {
                _tmpru_RU = null;
              }
              final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem _tmpua_UA;
              if (!(_cursor.isNull(_cursorIndexOfua_title) && _cursor.isNull(_cursorIndexOfua_titleBrief) && _cursor.isNull(_cursorIndexOfua_genres) && _cursor.isNull(_cursorIndexOfua_language) && _cursor.isNull(_cursorIndexOfua_summaryShort) && _cursor.isNull(_cursorIndexOfua_summaryLong))) {
                final String _tmpua_title;
                if (_cursor.isNull(_cursorIndexOfua_title)) {
                  _tmpua_title = null;
                } else {
                  _tmpua_title = _cursor.getString(_cursorIndexOfua_title);
                }
                final String _tmpua_titleBrief;
                if (_cursor.isNull(_cursorIndexOfua_titleBrief)) {
                  _tmpua_titleBrief = null;
                } else {
                  _tmpua_titleBrief = _cursor.getString(_cursorIndexOfua_titleBrief);
                }
                final String _tmpua_genres_raw;
                if (_cursor.isNull(_cursorIndexOfua_genres)) {
                  _tmpua_genres_raw = null;
                } else {
                  _tmpua_genres_raw = _cursor.getString(_cursorIndexOfua_genres);
                }
                final java.util.List<String> _tmpua_genres = __converter.toStringList(_tmpua_genres_raw);
                final String _tmpua_language;
                if (_cursor.isNull(_cursorIndexOfua_language)) {
                  _tmpua_language = null;
                } else {
                  _tmpua_language = _cursor.getString(_cursorIndexOfua_language);
                }
                final String _tmpua_summaryShort;
                if (_cursor.isNull(_cursorIndexOfua_summaryShort)) {
                  _tmpua_summaryShort = null;
                } else {
                  _tmpua_summaryShort = _cursor.getString(_cursorIndexOfua_summaryShort);
                }
                final String _tmpua_summaryLong;
                if (_cursor.isNull(_cursorIndexOfua_summaryLong)) {
                  _tmpua_summaryLong = null;
                } else {
                  _tmpua_summaryLong = _cursor.getString(_cursorIndexOfua_summaryLong);
                }
                _tmpua_UA = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem(_tmpua_title, _tmpua_titleBrief, _tmpua_genres, _tmpua_language, _tmpua_summaryShort, _tmpua_summaryLong);
              } else {
                _tmpua_UA = null;
              }
              final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem _tmpen_EN;
              if (!(_cursor.isNull(_cursorIndexOfen_title) && _cursor.isNull(_cursorIndexOfen_titleBrief) && _cursor.isNull(_cursorIndexOfen_genres) && _cursor.isNull(_cursorIndexOfen_language) && _cursor.isNull(_cursorIndexOfen_summaryShort) && _cursor.isNull(_cursorIndexOfen_summaryLong))) {
                final String _tmpen_title;
                if (_cursor.isNull(_cursorIndexOfen_title)) {
                  _tmpen_title = null;
                } else {
                  _tmpen_title = _cursor.getString(_cursorIndexOfen_title);
                }
                final String _tmpen_titleBrief;
                if (_cursor.isNull(_cursorIndexOfen_titleBrief)) {
                  _tmpen_titleBrief = null;
                } else {
                  _tmpen_titleBrief = _cursor.getString(_cursorIndexOfen_titleBrief);
                }
                final String _tmpen_genres_raw;
                if (_cursor.isNull(_cursorIndexOfen_genres)) {
                  _tmpen_genres_raw = null;
                } else {
                  _tmpen_genres_raw = _cursor.getString(_cursorIndexOfen_genres);
                }
                final java.util.List<String> _tmpen_genres = __converter.toStringList(_tmpen_genres_raw);
                final String _tmpen_language;
                if (_cursor.isNull(_cursorIndexOfen_language)) {
                  _tmpen_language = null;
                } else {
                  _tmpen_language = _cursor.getString(_cursorIndexOfen_language);
                }
                final String _tmpen_summaryShort;
                if (_cursor.isNull(_cursorIndexOfen_summaryShort)) {
                  _tmpen_summaryShort = null;
                } else {
                  _tmpen_summaryShort = _cursor.getString(_cursorIndexOfen_summaryShort);
                }
                final String _tmpen_summaryLong;
                if (_cursor.isNull(_cursorIndexOfen_summaryLong)) {
                  _tmpen_summaryLong = null;
                } else {
                  _tmpen_summaryLong = _cursor.getString(_cursorIndexOfen_summaryLong);
                }
                _tmpen_EN = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TitlesItem(_tmpen_title, _tmpen_titleBrief, _tmpen_genres, _tmpen_language, _tmpen_summaryShort, _tmpen_summaryLong);
              } else {
                _tmpen_EN = null;
              }
              _tmpTitles = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Titles(_tmpru_RU, _tmpua_UA, _tmpen_EN);
            } else {
              _tmpTitles = null;
            }
            final String _tmpviewWindowEnd;
            if (_cursor.isNull(_cursorIndexOfviewWindowEnd)) {
              _tmpviewWindowEnd = null;
            } else {
              _tmpviewWindowEnd = _cursor.getString(_cursorIndexOfviewWindowEnd);
            }
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.MetadataItem _tmpMetadata;
            if (!(_cursor.isNull(_cursorIndexOftype) && _cursor.isNull(_cursorIndexOfcontentType) && _cursor.isNull(_cursorIndexOftvSeriesId) && _cursor.isNull(_cursorIndexOftvSeasonId) && _cursor.isNull(_cursorIndexOfseasonNumber) && _cursor.isNull(_cursorIndexOfepisodeNumber) && _cursor.isNull(_cursorIndexOfallowedOnDeviceTypes) && _cursor.isNull(_cursorIndexOfallowedCountries))) {
              final String _tmptype;
              if (_cursor.isNull(_cursorIndexOftype)) {
                _tmptype = null;
              } else {
                _tmptype = _cursor.getString(_cursorIndexOftype);
              }
              final String _tmpcontentType;
              if (_cursor.isNull(_cursorIndexOfcontentType)) {
                _tmpcontentType = null;
              } else {
                _tmpcontentType = _cursor.getString(_cursorIndexOfcontentType);
              }
              final Integer _tmptvSeriesId;
              if (_cursor.isNull(_cursorIndexOftvSeriesId)) {
                _tmptvSeriesId = null;
              } else {
                _tmptvSeriesId = _cursor.getInt(_cursorIndexOftvSeriesId);
              }
              final Integer _tmptvSeasonId;
              if (_cursor.isNull(_cursorIndexOftvSeasonId)) {
                _tmptvSeasonId = null;
              } else {
                _tmptvSeasonId = _cursor.getInt(_cursorIndexOftvSeasonId);
              }
              final Integer _tmpseasonNumber;
              if (_cursor.isNull(_cursorIndexOfseasonNumber)) {
                _tmpseasonNumber = null;
              } else {
                _tmpseasonNumber = _cursor.getInt(_cursorIndexOfseasonNumber);
              }
              final Integer _tmpepisodeNumber;
              if (_cursor.isNull(_cursorIndexOfepisodeNumber)) {
                _tmpepisodeNumber = null;
              } else {
                _tmpepisodeNumber = _cursor.getInt(_cursorIndexOfepisodeNumber);
              }
              final String _tmpallowedOnDeviceTypes_raw;
              if (_cursor.isNull(_cursorIndexOfallowedOnDeviceTypes)) {
                _tmpallowedOnDeviceTypes_raw = null;
              } else {
                _tmpallowedOnDeviceTypes_raw = _cursor.getString(_cursorIndexOfallowedOnDeviceTypes);
              }
              final java.util.List<String> _tmpallowedOnDeviceTypes = __converter.toStringList(_tmpallowedOnDeviceTypes_raw);
              final String _tmpallowedCountries_raw;
              if (_cursor.isNull(_cursorIndexOfallowedCountries)) {
                _tmpallowedCountries_raw = null;
              } else {
                _tmpallowedCountries_raw = _cursor.getString(_cursorIndexOfallowedCountries);
              }
              final java.util.List<String> _tmpallowedCountries = __converter.toStringList(_tmpallowedCountries_raw);
              _tmpMetadata = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.MetadataItem(_tmptype, _tmpcontentType, _tmptvSeriesId, _tmptvSeasonId, _tmpseasonNumber, _tmpepisodeNumber, _tmpallowedOnDeviceTypes, _tmpallowedCountries);
            } else {
              _tmpMetadata = null;
            }
            final String _tmpseasonIds_raw;
            if (_cursor.isNull(_cursorIndexOfseasonIds)) {
              _tmpseasonIds_raw = null;
            } else {
              _tmpseasonIds_raw = _cursor.getString(_cursorIndexOfseasonIds);
            }
            final java.util.List<Integer> _tmpseasonIds = __converter.toIntList(_tmpseasonIds_raw);
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.PGRatingItem _tmppg_name_PgRating;
            if (!(_cursor.isNull(_cursorIndexOfpg_name_name) && _cursor.isNull(_cursorIndexOfpg_name_UA) && _cursor.isNull(_cursorIndexOfpg_name_EN) && _cursor.isNull(_cursorIndexOfpg_name_RU))) {
              final String _tmppg_name_name;
              if (_cursor.isNull(_cursorIndexOfpg_name_name)) {
                _tmppg_name_name = null;
              } else {
                _tmppg_name_name = _cursor.getString(_cursorIndexOfpg_name_name);
              }
              final String _tmppg_name_UA;
              if (_cursor.isNull(_cursorIndexOfpg_name_UA)) {
                _tmppg_name_UA = null;
              } else {
                _tmppg_name_UA = _cursor.getString(_cursorIndexOfpg_name_UA);
              }
              final String _tmppg_name_EN;
              if (_cursor.isNull(_cursorIndexOfpg_name_EN)) {
                _tmppg_name_EN = null;
              } else {
                _tmppg_name_EN = _cursor.getString(_cursorIndexOfpg_name_EN);
              }
              final String _tmppg_name_RU;
              if (_cursor.isNull(_cursorIndexOfpg_name_RU)) {
                _tmppg_name_RU = null;
              } else {
                _tmppg_name_RU = _cursor.getString(_cursorIndexOfpg_name_RU);
              }
              _tmppg_name_PgRating = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.PGRatingItem(_tmppg_name_name, _tmppg_name_UA, _tmppg_name_EN, _tmppg_name_RU);
            } else {
              _tmppg_name_PgRating = null;
            }
            final String _tmpactors_raw;
            if (_cursor.isNull(_cursorIndexOfactors)) {
              _tmpactors_raw = null;
            } else {
              _tmpactors_raw = _cursor.getString(_cursorIndexOfactors);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.ActorsItem> _tmpactors = __converter.toActorsItemList(_tmpactors_raw);
            final String _tmpdirectors_raw;
            if (_cursor.isNull(_cursorIndexOfdirectors)) {
              _tmpdirectors_raw = null;
            } else {
              _tmpdirectors_raw = _cursor.getString(_cursorIndexOfdirectors);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.DirectorsItem> _tmpdirectors = __converter.toDirectorsItemList(_tmpdirectors_raw);
            final String _tmpgenres_raw;
            if (_cursor.isNull(_cursorIndexOfgenres)) {
              _tmpgenres_raw = null;
            } else {
              _tmpgenres_raw = _cursor.getString(_cursorIndexOfgenres);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.GenresItem> _tmpgenres = __converter.toGenresItemList(_tmpgenres_raw);
            final String _tmpcountriesOfOrigin_raw;
            if (_cursor.isNull(_cursorIndexOfcountriesOfOrigin)) {
              _tmpcountriesOfOrigin_raw = null;
            } else {
              _tmpcountriesOfOrigin_raw = _cursor.getString(_cursorIndexOfcountriesOfOrigin);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.CountriesOfOriginItem> _tmpcountriesOfOrigin = __converter.toCountriesOfOriginItemList(_tmpcountriesOfOrigin_raw);
            final String _tmporiginalLanguages_raw;
            if (_cursor.isNull(_cursorIndexOforiginalLanguages)) {
              _tmporiginalLanguages_raw = null;
            } else {
              _tmporiginalLanguages_raw = _cursor.getString(_cursorIndexOforiginalLanguages);
            }
            final java.util.List<String> _tmporiginalLanguages = __converter.toStringList(_tmporiginalLanguages_raw);
            final String _tmpdubbedLanguages_raw;
            if (_cursor.isNull(_cursorIndexOfdubbedLanguages)) {
              _tmpdubbedLanguages_raw = null;
            } else {
              _tmpdubbedLanguages_raw = _cursor.getString(_cursorIndexOfdubbedLanguages);
            }
            final java.util.List<String> _tmpdubbedLanguages = __converter.toStringList(_tmpdubbedLanguages_raw);
            final String _tmpsubtitleLanguages_raw;
            if (_cursor.isNull(_cursorIndexOfsubtitleLanguages)) {
              _tmpsubtitleLanguages_raw = null;
            } else {
              _tmpsubtitleLanguages_raw = _cursor.getString(_cursorIndexOfsubtitleLanguages);
            }
            final java.util.List<String> _tmpsubtitleLanguages = __converter.toStringList(_tmpsubtitleLanguages_raw);
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem _tmpContentUrls;
            if (!(_cursor.isNull(_cursorIndexOfhlsFP) && _cursor.isNull(_cursorIndexOfdash) && _cursor.isNull(_cursorIndexOfhlsVMX))) {
              final String _tmphlsFP;
              if (_cursor.isNull(_cursorIndexOfhlsFP)) {
                _tmphlsFP = null;
              } else {
                _tmphlsFP = _cursor.getString(_cursorIndexOfhlsFP);
              }
              final String _tmpdash;
              if (_cursor.isNull(_cursorIndexOfdash)) {
                _tmpdash = null;
              } else {
                _tmpdash = _cursor.getString(_cursorIndexOfdash);
              }
              final String _tmphlsVMX;
              if (_cursor.isNull(_cursorIndexOfhlsVMX)) {
                _tmphlsVMX = null;
              } else {
                _tmphlsVMX = _cursor.getString(_cursorIndexOfhlsVMX);
              }
              _tmpContentUrls = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem(_tmphlsFP, _tmpdash, _tmphlsVMX);
            } else {
              _tmpContentUrls = null;
            }
            final String _tmpvodAssetsUrl;
            if (_cursor.isNull(_cursorIndexOfvodAssetsUrl)) {
              _tmpvodAssetsUrl = null;
            } else {
              _tmpvodAssetsUrl = _cursor.getString(_cursorIndexOfvodAssetsUrl);
            }
            final String _tmptvSeasonUrls_raw;
            if (_cursor.isNull(_cursorIndexOftvSeasonUrls)) {
              _tmptvSeasonUrls_raw = null;
            } else {
              _tmptvSeasonUrls_raw = _cursor.getString(_cursorIndexOftvSeasonUrls);
            }
            final java.util.List<String> _tmptvSeasonUrls = __converter.toStringList(_tmptvSeasonUrls_raw);
            final String _tmpepisodeVodAssetsUrl;
            if (_cursor.isNull(_cursorIndexOfepisodeVodAssetsUrl)) {
              _tmpepisodeVodAssetsUrl = null;
            } else {
              _tmpepisodeVodAssetsUrl = _cursor.getString(_cursorIndexOfepisodeVodAssetsUrl);
            }
            final String _tmpliveVodAssetsUrl;
            if (_cursor.isNull(_cursorIndexOfliveVodAssetsUrl)) {
              _tmpliveVodAssetsUrl = null;
            } else {
              _tmpliveVodAssetsUrl = _cursor.getString(_cursorIndexOfliveVodAssetsUrl);
            }
            final String _tmpclipVodAssetsUrl;
            if (_cursor.isNull(_cursorIndexOfclipVodAssetsUrl)) {
              _tmpclipVodAssetsUrl = null;
            } else {
              _tmpclipVodAssetsUrl = _cursor.getString(_cursorIndexOfclipVodAssetsUrl);
            }
            final String _tmplistTvSeasons_raw;
            if (_cursor.isNull(_cursorIndexOflistTvSeasons)) {
              _tmplistTvSeasons_raw = null;
            } else {
              _tmplistTvSeasons_raw = _cursor.getString(_cursorIndexOflistTvSeasons);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse> _tmplistTvSeasons = __converter.toTvSeasonResponseList(_tmplistTvSeasons_raw);
            _result = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse(_tmpid, _tmpname, _tmpdescription, _tmpposterId, _tmpposterUrl, _tmpimageUrl, _tmpcreationDate, _tmpvisibilityRights, _tmpvisibilityDetails, _tmpplayStatus, _tmpTitle, _tmpTitles, _tmpviewWindowEnd, _tmpMetadata, _tmpseasonIds, _tmppg_name_PgRating, _tmpactors, _tmpdirectors, _tmpgenres, _tmpcountriesOfOrigin, _tmporiginalLanguages, _tmpdubbedLanguages, _tmpsubtitleLanguages, _tmpContentUrls, _tmpvodAssetsUrl, _tmptvSeasonUrls, _tmpepisodeVodAssetsUrl, _tmpliveVodAssetsUrl, _tmpclipVodAssetsUrl, _tmplistTvSeasons);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveVideoAssetTvSeriesResponse(final com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse videoAssetTvSeriesResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoAssetTvSeriesResponse.insert(videoAssetTvSeriesResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearVideoAssetTvSeriesResponse() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf1.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf1.release(_stmt);
    }
  }

  @Override
  public void clearChannelItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf2.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf2.release(_stmt);
    }
  }

  @Override
  public void updateEpgChannels(final int id, final List<com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse> listEpgChannelInfo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf3.acquire();
    final String _tmp1 = __converter.fromEpgChannelResponseList(listEpgChannelInfo);
    if (_tmp1 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp1);
    }
    _stmt.bindLong(2, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf3.release(_stmt);
    }
  }

  @Override
  public Observable<List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse>> getAllChannels() {
    final String _sql = "SELECT * FROM Channels ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, new String[] {"channels"}, new Callable<List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfepgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "epgUrl");
          final int _cursorIndexOfottlive = CursorUtil.getColumnIndexOrThrow(_cursor, "ottlive");
          final int _cursorIndexOfrestartTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "restartTvTrickplay");
          final int _cursorIndexOfcatchupTv = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupTv");
          final int _cursorIndexOfencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfpauseTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTvTrickplay");
          final int _cursorIndexOfprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfcatchupTvExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupTvExpire");
          final int _cursorIndexOfndvrExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvrExpire");
          final int _cursorIndexOfrestartTv = CursorUtil.getColumnIndexOrThrow(_cursor, "restartTv");
          final int _cursorIndexOfndvrAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvrAllowed");
          final int _cursorIndexOfcatchupTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupTvTrickplay");
          final int _cursorIndexOfpauseTv = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTv");
          final int _cursorIndexOfdisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfuA = CursorUtil.getColumnIndexOrThrow(_cursor, "uA");
          final int _cursorIndexOfrU = CursorUtil.getColumnIndexOrThrow(_cursor, "rU");
          final int _cursorIndexOfeN = CursorUtil.getColumnIndexOrThrow(_cursor, "eN");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOflogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfposterId = CursorUtil.getColumnIndexOrThrow(_cursor, "posterId");
          final int _cursorIndexOfnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfhlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsFP");
          final int _cursorIndexOfdash = CursorUtil.getColumnIndexOrThrow(_cursor, "dash");
          final int _cursorIndexOfhlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsVMX");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlsvertical");
          final int _cursorIndexOfimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlshorizontal1");
          final int _cursorIndexOfvisibilityDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityDetails");
          final int _cursorIndexOfvisibilityRights = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRights");
          final int _cursorIndexOfposter_idsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_idsvertical");
          final int _cursorIndexOfposter_idshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_idshorizontal1");
          final int _cursorIndexOfhlsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsUrl");
          final int _cursorIndexOflistEpgChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "listEpgChannelInfo");
          final List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse> _result = new ArrayList<com.pelratra.v2.repository.content.requests.channels.ChannelResponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.channels.ChannelResponse _item;
            final Integer _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getInt(_cursorIndexOfid);
            }
            final String _tmpepgUrl;
            if (_cursor.isNull(_cursorIndexOfepgUrl)) {
              _tmpepgUrl = null;
            } else {
              _tmpepgUrl = _cursor.getString(_cursorIndexOfepgUrl);
            }
            final Boolean _tmpottlive;
            if (_cursor.isNull(_cursorIndexOfottlive)) {
              _tmpottlive = null;
            } else {
              _tmpottlive = _cursor.getInt(_cursorIndexOfottlive) != 0;
            }
            final com.pelratra.v2.repository.content.requests.channels.TvServices _tmpTvServices;
            if (!(_cursor.isNull(_cursorIndexOfrestartTvTrickplay) && _cursor.isNull(_cursorIndexOfcatchupTv) && _cursor.isNull(_cursorIndexOfencrypted) && _cursor.isNull(_cursorIndexOfpauseTvTrickplay) && _cursor.isNull(_cursorIndexOfprofile) && _cursor.isNull(_cursorIndexOfcatchupTvExpire) && _cursor.isNull(_cursorIndexOfndvrExpire) && _cursor.isNull(_cursorIndexOfrestartTv) && _cursor.isNull(_cursorIndexOfndvrAllowed) && _cursor.isNull(_cursorIndexOfcatchupTvTrickplay) && _cursor.isNull(_cursorIndexOfpauseTv))) {
              final Boolean _tmprestartTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfrestartTvTrickplay)) {
                _tmprestartTvTrickplay = null;
              } else {
                _tmprestartTvTrickplay = _cursor.getInt(_cursorIndexOfrestartTvTrickplay) != 0;
              }
              final Boolean _tmpcatchupTv;
              if (_cursor.isNull(_cursorIndexOfcatchupTv)) {
                _tmpcatchupTv = null;
              } else {
                _tmpcatchupTv = _cursor.getInt(_cursorIndexOfcatchupTv) != 0;
              }
              final Boolean _tmpencrypted;
              if (_cursor.isNull(_cursorIndexOfencrypted)) {
                _tmpencrypted = null;
              } else {
                _tmpencrypted = _cursor.getInt(_cursorIndexOfencrypted) != 0;
              }
              final Boolean _tmppauseTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfpauseTvTrickplay)) {
                _tmppauseTvTrickplay = null;
              } else {
                _tmppauseTvTrickplay = _cursor.getInt(_cursorIndexOfpauseTvTrickplay) != 0;
              }
              final String _tmpprofile;
              if (_cursor.isNull(_cursorIndexOfprofile)) {
                _tmpprofile = null;
              } else {
                _tmpprofile = _cursor.getString(_cursorIndexOfprofile);
              }
              final Integer _tmpcatchupTvExpire;
              if (_cursor.isNull(_cursorIndexOfcatchupTvExpire)) {
                _tmpcatchupTvExpire = null;
              } else {
                _tmpcatchupTvExpire = _cursor.getInt(_cursorIndexOfcatchupTvExpire);
              }
              final Integer _tmpndvrExpire;
              if (_cursor.isNull(_cursorIndexOfndvrExpire)) {
                _tmpndvrExpire = null;
              } else {
                _tmpndvrExpire = _cursor.getInt(_cursorIndexOfndvrExpire);
              }
              final Boolean _tmprestartTv;
              if (_cursor.isNull(_cursorIndexOfrestartTv)) {
                _tmprestartTv = null;
              } else {
                _tmprestartTv = _cursor.getInt(_cursorIndexOfrestartTv) != 0;
              }
              final Boolean _tmpndvrAllowed;
              if (_cursor.isNull(_cursorIndexOfndvrAllowed)) {
                _tmpndvrAllowed = null;
              } else {
                _tmpndvrAllowed = _cursor.getInt(_cursorIndexOfndvrAllowed) != 0;
              }
              final Boolean _tmpcatchupTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfcatchupTvTrickplay)) {
                _tmpcatchupTvTrickplay = null;
              } else {
                _tmpcatchupTvTrickplay = _cursor.getInt(_cursorIndexOfcatchupTvTrickplay) != 0;
              }
              final Boolean _tmppauseTv;
              if (_cursor.isNull(_cursorIndexOfpauseTv)) {
                _tmppauseTv = null;
              } else {
                _tmppauseTv = _cursor.getInt(_cursorIndexOfpauseTv) != 0;
              }
              _tmpTvServices = new com.pelratra.v2.repository.content.requests.channels.TvServices(_tmprestartTvTrickplay, _tmpcatchupTv, _tmpencrypted, _tmppauseTvTrickplay, _tmpprofile, _tmpcatchupTvExpire, _tmpndvrExpire, _tmprestartTv, _tmpndvrAllowed, _tmpcatchupTvTrickplay, _tmppauseTv);
            } else {
              _tmpTvServices = null;
            }
            final String _tmpdisplayName;
            if (_cursor.isNull(_cursorIndexOfdisplayName)) {
              _tmpdisplayName = null;
            } else {
              _tmpdisplayName = _cursor.getString(_cursorIndexOfdisplayName);
            }
            final com.pelratra.v2.repository.content.requests.channels.Titles _tmpTitles;
            if (!(_cursor.isNull(_cursorIndexOfuA) && _cursor.isNull(_cursorIndexOfrU) && _cursor.isNull(_cursorIndexOfeN))) {
              final String _tmpuA;
              if (_cursor.isNull(_cursorIndexOfuA)) {
                _tmpuA = null;
              } else {
                _tmpuA = _cursor.getString(_cursorIndexOfuA);
              }
              final String _tmprU;
              if (_cursor.isNull(_cursorIndexOfrU)) {
                _tmprU = null;
              } else {
                _tmprU = _cursor.getString(_cursorIndexOfrU);
              }
              final String _tmpeN;
              if (_cursor.isNull(_cursorIndexOfeN)) {
                _tmpeN = null;
              } else {
                _tmpeN = _cursor.getString(_cursorIndexOfeN);
              }
              _tmpTitles = new com.pelratra.v2.repository.content.requests.channels.Titles(_tmpuA, _tmprU, _tmpeN);
            } else {
              _tmpTitles = null;
            }
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final String _tmplogoUrl;
            if (_cursor.isNull(_cursorIndexOflogoUrl)) {
              _tmplogoUrl = null;
            } else {
              _tmplogoUrl = _cursor.getString(_cursorIndexOflogoUrl);
            }
            final Integer _tmpposterId;
            if (_cursor.isNull(_cursorIndexOfposterId)) {
              _tmpposterId = null;
            } else {
              _tmpposterId = _cursor.getInt(_cursorIndexOfposterId);
            }
            final Integer _tmpnumber;
            if (_cursor.isNull(_cursorIndexOfnumber)) {
              _tmpnumber = null;
            } else {
              _tmpnumber = _cursor.getInt(_cursorIndexOfnumber);
            }
            final String _tmpplayStatus;
            if (_cursor.isNull(_cursorIndexOfplayStatus)) {
              _tmpplayStatus = null;
            } else {
              _tmpplayStatus = _cursor.getString(_cursorIndexOfplayStatus);
            }
            final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpContentUrls;
            if (!(_cursor.isNull(_cursorIndexOfhlsFP) && _cursor.isNull(_cursorIndexOfdash) && _cursor.isNull(_cursorIndexOfhlsVMX))) {
              final String _tmphlsFP;
              if (_cursor.isNull(_cursorIndexOfhlsFP)) {
                _tmphlsFP = null;
              } else {
                _tmphlsFP = _cursor.getString(_cursorIndexOfhlsFP);
              }
              final String _tmpdash;
              if (_cursor.isNull(_cursorIndexOfdash)) {
                _tmpdash = null;
              } else {
                _tmpdash = _cursor.getString(_cursorIndexOfdash);
              }
              final String _tmphlsVMX;
              if (_cursor.isNull(_cursorIndexOfhlsVMX)) {
                _tmphlsVMX = null;
              } else {
                _tmphlsVMX = _cursor.getString(_cursorIndexOfhlsVMX);
              }
              _tmpContentUrls = new com.pelratra.v2.repository.content.requests.channels.ContentUrls(_tmphlsFP, _tmpdash, _tmphlsVMX);
            } else {
              _tmpContentUrls = null;
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfimage_urlsvertical) && _cursor.isNull(_cursorIndexOfimage_urlshorizontal1))) {
              final String _tmpimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfimage_urlsvertical)) {
                _tmpimage_urlsvertical = null;
              } else {
                _tmpimage_urlsvertical = _cursor.getString(_cursorIndexOfimage_urlsvertical);
              }
              final String _tmpimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfimage_urlshorizontal1)) {
                _tmpimage_urlshorizontal1 = null;
              } else {
                _tmpimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfimage_urlshorizontal1);
              }
              _tmpimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.ImageUrls(_tmpimage_urlsvertical, _tmpimage_urlshorizontal1);
            } else {
              _tmpimage_urlsImageUrls = null;
            }
            final String _tmpvisibilityDetails;
            if (_cursor.isNull(_cursorIndexOfvisibilityDetails)) {
              _tmpvisibilityDetails = null;
            } else {
              _tmpvisibilityDetails = _cursor.getString(_cursorIndexOfvisibilityDetails);
            }
            final String _tmpvisibilityRights;
            if (_cursor.isNull(_cursorIndexOfvisibilityRights)) {
              _tmpvisibilityRights = null;
            } else {
              _tmpvisibilityRights = _cursor.getString(_cursorIndexOfvisibilityRights);
            }
            final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpposter_idsPosterIds;
            if (!(_cursor.isNull(_cursorIndexOfposter_idsvertical) && _cursor.isNull(_cursorIndexOfposter_idshorizontal1))) {
              final String _tmpposter_idsvertical;
              if (_cursor.isNull(_cursorIndexOfposter_idsvertical)) {
                _tmpposter_idsvertical = null;
              } else {
                _tmpposter_idsvertical = _cursor.getString(_cursorIndexOfposter_idsvertical);
              }
              final String _tmpposter_idshorizontal1;
              if (_cursor.isNull(_cursorIndexOfposter_idshorizontal1)) {
                _tmpposter_idshorizontal1 = null;
              } else {
                _tmpposter_idshorizontal1 = _cursor.getString(_cursorIndexOfposter_idshorizontal1);
              }
              _tmpposter_idsPosterIds = new com.pelratra.v2.repository.content.requests.channels.PosterIds(_tmpposter_idsvertical, _tmpposter_idshorizontal1);
            } else {
              _tmpposter_idsPosterIds = null;
            }
            final String _tmphlsUrl;
            if (_cursor.isNull(_cursorIndexOfhlsUrl)) {
              _tmphlsUrl = null;
            } else {
              _tmphlsUrl = _cursor.getString(_cursorIndexOfhlsUrl);
            }
            final String _tmplistEpgChannelInfo_raw;
            if (_cursor.isNull(_cursorIndexOflistEpgChannelInfo)) {
              _tmplistEpgChannelInfo_raw = null;
            } else {
              _tmplistEpgChannelInfo_raw = _cursor.getString(_cursorIndexOflistEpgChannelInfo);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse> _tmplistEpgChannelInfo = __converter.toEpgChannelResponseList(_tmplistEpgChannelInfo_raw);
            _item = new com.pelratra.v2.repository.content.requests.channels.ChannelResponse(_tmpid, _tmpepgUrl, _tmpottlive, _tmpTvServices, _tmpdisplayName, _tmpTitles, _tmptitle, _tmplogoUrl, _tmpposterId, _tmpnumber, _tmpplayStatus, _tmpContentUrls, _tmpimageUrl, _tmpimage_urlsImageUrls, _tmpvisibilityDetails, _tmpvisibilityRights, _tmpposter_idsPosterIds, _tmphlsUrl, _tmplistEpgChannelInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse>> getChannelsByListIds(final List<Integer> channelsId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Channels where id in (");
    final int _inputSize = channelsId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY number ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item_1 : channelsId) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfepgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "epgUrl");
          final int _cursorIndexOfottlive = CursorUtil.getColumnIndexOrThrow(_cursor, "ottlive");
          final int _cursorIndexOfrestartTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "restartTvTrickplay");
          final int _cursorIndexOfcatchupTv = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupTv");
          final int _cursorIndexOfencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfpauseTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTvTrickplay");
          final int _cursorIndexOfprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfcatchupTvExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupTvExpire");
          final int _cursorIndexOfndvrExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvrExpire");
          final int _cursorIndexOfrestartTv = CursorUtil.getColumnIndexOrThrow(_cursor, "restartTv");
          final int _cursorIndexOfndvrAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvrAllowed");
          final int _cursorIndexOfcatchupTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupTvTrickplay");
          final int _cursorIndexOfpauseTv = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTv");
          final int _cursorIndexOfdisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfuA = CursorUtil.getColumnIndexOrThrow(_cursor, "uA");
          final int _cursorIndexOfrU = CursorUtil.getColumnIndexOrThrow(_cursor, "rU");
          final int _cursorIndexOfeN = CursorUtil.getColumnIndexOrThrow(_cursor, "eN");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOflogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfposterId = CursorUtil.getColumnIndexOrThrow(_cursor, "posterId");
          final int _cursorIndexOfnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfhlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsFP");
          final int _cursorIndexOfdash = CursorUtil.getColumnIndexOrThrow(_cursor, "dash");
          final int _cursorIndexOfhlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsVMX");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlsvertical");
          final int _cursorIndexOfimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlshorizontal1");
          final int _cursorIndexOfvisibilityDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityDetails");
          final int _cursorIndexOfvisibilityRights = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRights");
          final int _cursorIndexOfposter_idsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_idsvertical");
          final int _cursorIndexOfposter_idshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_idshorizontal1");
          final int _cursorIndexOfhlsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsUrl");
          final int _cursorIndexOflistEpgChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "listEpgChannelInfo");
          final List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse> _result = new ArrayList<com.pelratra.v2.repository.content.requests.channels.ChannelResponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.channels.ChannelResponse _item;
            final Integer _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getInt(_cursorIndexOfid);
            }
            final String _tmpepgUrl;
            if (_cursor.isNull(_cursorIndexOfepgUrl)) {
              _tmpepgUrl = null;
            } else {
              _tmpepgUrl = _cursor.getString(_cursorIndexOfepgUrl);
            }
            final Boolean _tmpottlive;
            if (_cursor.isNull(_cursorIndexOfottlive)) {
              _tmpottlive = null;
            } else {
              _tmpottlive = _cursor.getInt(_cursorIndexOfottlive) != 0;
            }
            final com.pelratra.v2.repository.content.requests.channels.TvServices _tmpTvServices;
            if (!(_cursor.isNull(_cursorIndexOfrestartTvTrickplay) && _cursor.isNull(_cursorIndexOfcatchupTv) && _cursor.isNull(_cursorIndexOfencrypted) && _cursor.isNull(_cursorIndexOfpauseTvTrickplay) && _cursor.isNull(_cursorIndexOfprofile) && _cursor.isNull(_cursorIndexOfcatchupTvExpire) && _cursor.isNull(_cursorIndexOfndvrExpire) && _cursor.isNull(_cursorIndexOfrestartTv) && _cursor.isNull(_cursorIndexOfndvrAllowed) && _cursor.isNull(_cursorIndexOfcatchupTvTrickplay) && _cursor.isNull(_cursorIndexOfpauseTv))) {
              final Boolean _tmprestartTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfrestartTvTrickplay)) {
                _tmprestartTvTrickplay = null;
              } else {
                _tmprestartTvTrickplay = _cursor.getInt(_cursorIndexOfrestartTvTrickplay) != 0;
              }
              final Boolean _tmpcatchupTv;
              if (_cursor.isNull(_cursorIndexOfcatchupTv)) {
                _tmpcatchupTv = null;
              } else {
                _tmpcatchupTv = _cursor.getInt(_cursorIndexOfcatchupTv) != 0;
              }
              final Boolean _tmpencrypted;
              if (_cursor.isNull(_cursorIndexOfencrypted)) {
                _tmpencrypted = null;
              } else {
                _tmpencrypted = _cursor.getInt(_cursorIndexOfencrypted) != 0;
              }
              final Boolean _tmppauseTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfpauseTvTrickplay)) {
                _tmppauseTvTrickplay = null;
              } else {
                _tmppauseTvTrickplay = _cursor.getInt(_cursorIndexOfpauseTvTrickplay) != 0;
              }
              final String _tmpprofile;
              if (_cursor.isNull(_cursorIndexOfprofile)) {
                _tmpprofile = null;
              } else {
                _tmpprofile = _cursor.getString(_cursorIndexOfprofile);
              }
              final Integer _tmpcatchupTvExpire;
              if (_cursor.isNull(_cursorIndexOfcatchupTvExpire)) {
                _tmpcatchupTvExpire = null;
              } else {
                _tmpcatchupTvExpire = _cursor.getInt(_cursorIndexOfcatchupTvExpire);
              }
              final Integer _tmpndvrExpire;
              if (_cursor.isNull(_cursorIndexOfndvrExpire)) {
                _tmpndvrExpire = null;
              } else {
                _tmpndvrExpire = _cursor.getInt(_cursorIndexOfndvrExpire);
              }
              final Boolean _tmprestartTv;
              if (_cursor.isNull(_cursorIndexOfrestartTv)) {
                _tmprestartTv = null;
              } else {
                _tmprestartTv = _cursor.getInt(_cursorIndexOfrestartTv) != 0;
              }
              final Boolean _tmpndvrAllowed;
              if (_cursor.isNull(_cursorIndexOfndvrAllowed)) {
                _tmpndvrAllowed = null;
              } else {
                _tmpndvrAllowed = _cursor.getInt(_cursorIndexOfndvrAllowed) != 0;
              }
              final Boolean _tmpcatchupTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfcatchupTvTrickplay)) {
                _tmpcatchupTvTrickplay = null;
              } else {
                _tmpcatchupTvTrickplay = _cursor.getInt(_cursorIndexOfcatchupTvTrickplay) != 0;
              }
              final Boolean _tmppauseTv;
              if (_cursor.isNull(_cursorIndexOfpauseTv)) {
                _tmppauseTv = null;
              } else {
                _tmppauseTv = _cursor.getInt(_cursorIndexOfpauseTv) != 0;
              }
              _tmpTvServices = new com.pelratra.v2.repository.content.requests.channels.TvServices(_tmprestartTvTrickplay, _tmpcatchupTv, _tmpencrypted, _tmppauseTvTrickplay, _tmpprofile, _tmpcatchupTvExpire, _tmpndvrExpire, _tmprestartTv, _tmpndvrAllowed, _tmpcatchupTvTrickplay, _tmppauseTv);
            } else {
              _tmpTvServices = null;
            }
            final String _tmpdisplayName;
            if (_cursor.isNull(_cursorIndexOfdisplayName)) {
              _tmpdisplayName = null;
            } else {
              _tmpdisplayName = _cursor.getString(_cursorIndexOfdisplayName);
            }
            final com.pelratra.v2.repository.content.requests.channels.Titles _tmpTitles;
            if (!(_cursor.isNull(_cursorIndexOfuA) && _cursor.isNull(_cursorIndexOfrU) && _cursor.isNull(_cursorIndexOfeN))) {
              final String _tmpuA;
              if (_cursor.isNull(_cursorIndexOfuA)) {
                _tmpuA = null;
              } else {
                _tmpuA = _cursor.getString(_cursorIndexOfuA);
              }
              final String _tmprU;
              if (_cursor.isNull(_cursorIndexOfrU)) {
                _tmprU = null;
              } else {
                _tmprU = _cursor.getString(_cursorIndexOfrU);
              }
              final String _tmpeN;
              if (_cursor.isNull(_cursorIndexOfeN)) {
                _tmpeN = null;
              } else {
                _tmpeN = _cursor.getString(_cursorIndexOfeN);
              }
              _tmpTitles = new com.pelratra.v2.repository.content.requests.channels.Titles(_tmpuA, _tmprU, _tmpeN);
            } else {
              _tmpTitles = null;
            }
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final String _tmplogoUrl;
            if (_cursor.isNull(_cursorIndexOflogoUrl)) {
              _tmplogoUrl = null;
            } else {
              _tmplogoUrl = _cursor.getString(_cursorIndexOflogoUrl);
            }
            final Integer _tmpposterId;
            if (_cursor.isNull(_cursorIndexOfposterId)) {
              _tmpposterId = null;
            } else {
              _tmpposterId = _cursor.getInt(_cursorIndexOfposterId);
            }
            final Integer _tmpnumber;
            if (_cursor.isNull(_cursorIndexOfnumber)) {
              _tmpnumber = null;
            } else {
              _tmpnumber = _cursor.getInt(_cursorIndexOfnumber);
            }
            final String _tmpplayStatus;
            if (_cursor.isNull(_cursorIndexOfplayStatus)) {
              _tmpplayStatus = null;
            } else {
              _tmpplayStatus = _cursor.getString(_cursorIndexOfplayStatus);
            }
            final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpContentUrls;
            if (!(_cursor.isNull(_cursorIndexOfhlsFP) && _cursor.isNull(_cursorIndexOfdash) && _cursor.isNull(_cursorIndexOfhlsVMX))) {
              final String _tmphlsFP;
              if (_cursor.isNull(_cursorIndexOfhlsFP)) {
                _tmphlsFP = null;
              } else {
                _tmphlsFP = _cursor.getString(_cursorIndexOfhlsFP);
              }
              final String _tmpdash;
              if (_cursor.isNull(_cursorIndexOfdash)) {
                _tmpdash = null;
              } else {
                _tmpdash = _cursor.getString(_cursorIndexOfdash);
              }
              final String _tmphlsVMX;
              if (_cursor.isNull(_cursorIndexOfhlsVMX)) {
                _tmphlsVMX = null;
              } else {
                _tmphlsVMX = _cursor.getString(_cursorIndexOfhlsVMX);
              }
              _tmpContentUrls = new com.pelratra.v2.repository.content.requests.channels.ContentUrls(_tmphlsFP, _tmpdash, _tmphlsVMX);
            } else {
              _tmpContentUrls = null;
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfimage_urlsvertical) && _cursor.isNull(_cursorIndexOfimage_urlshorizontal1))) {
              final String _tmpimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfimage_urlsvertical)) {
                _tmpimage_urlsvertical = null;
              } else {
                _tmpimage_urlsvertical = _cursor.getString(_cursorIndexOfimage_urlsvertical);
              }
              final String _tmpimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfimage_urlshorizontal1)) {
                _tmpimage_urlshorizontal1 = null;
              } else {
                _tmpimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfimage_urlshorizontal1);
              }
              _tmpimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.ImageUrls(_tmpimage_urlsvertical, _tmpimage_urlshorizontal1);
            } else {
              _tmpimage_urlsImageUrls = null;
            }
            final String _tmpvisibilityDetails;
            if (_cursor.isNull(_cursorIndexOfvisibilityDetails)) {
              _tmpvisibilityDetails = null;
            } else {
              _tmpvisibilityDetails = _cursor.getString(_cursorIndexOfvisibilityDetails);
            }
            final String _tmpvisibilityRights;
            if (_cursor.isNull(_cursorIndexOfvisibilityRights)) {
              _tmpvisibilityRights = null;
            } else {
              _tmpvisibilityRights = _cursor.getString(_cursorIndexOfvisibilityRights);
            }
            final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpposter_idsPosterIds;
            if (!(_cursor.isNull(_cursorIndexOfposter_idsvertical) && _cursor.isNull(_cursorIndexOfposter_idshorizontal1))) {
              final String _tmpposter_idsvertical;
              if (_cursor.isNull(_cursorIndexOfposter_idsvertical)) {
                _tmpposter_idsvertical = null;
              } else {
                _tmpposter_idsvertical = _cursor.getString(_cursorIndexOfposter_idsvertical);
              }
              final String _tmpposter_idshorizontal1;
              if (_cursor.isNull(_cursorIndexOfposter_idshorizontal1)) {
                _tmpposter_idshorizontal1 = null;
              } else {
                _tmpposter_idshorizontal1 = _cursor.getString(_cursorIndexOfposter_idshorizontal1);
              }
              _tmpposter_idsPosterIds = new com.pelratra.v2.repository.content.requests.channels.PosterIds(_tmpposter_idsvertical, _tmpposter_idshorizontal1);
            } else {
              _tmpposter_idsPosterIds = null;
            }
            final String _tmphlsUrl;
            if (_cursor.isNull(_cursorIndexOfhlsUrl)) {
              _tmphlsUrl = null;
            } else {
              _tmphlsUrl = _cursor.getString(_cursorIndexOfhlsUrl);
            }
            final String _tmplistEpgChannelInfo_raw;
            if (_cursor.isNull(_cursorIndexOflistEpgChannelInfo)) {
              _tmplistEpgChannelInfo_raw = null;
            } else {
              _tmplistEpgChannelInfo_raw = _cursor.getString(_cursorIndexOflistEpgChannelInfo);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse> _tmplistEpgChannelInfo = __converter.toEpgChannelResponseList(_tmplistEpgChannelInfo_raw);
            _item = new com.pelratra.v2.repository.content.requests.channels.ChannelResponse(_tmpid, _tmpepgUrl, _tmpottlive, _tmpTvServices, _tmpdisplayName, _tmpTitles, _tmptitle, _tmplogoUrl, _tmpposterId, _tmpnumber, _tmpplayStatus, _tmpContentUrls, _tmpimageUrl, _tmpimage_urlsImageUrls, _tmpvisibilityDetails, _tmpvisibilityRights, _tmpposter_idsPosterIds, _tmphlsUrl, _tmplistEpgChannelInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse>> getFavoriteChannels() {
    final String _sql = "SELECT * FROM favorite_channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, new String[] {"favorite_channels"}, new Callable<List<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfchannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIds");
          final List<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse> _result = new ArrayList<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse _item;
            final Integer _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getInt(_cursorIndexOfid);
            }
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final String _tmpchannelIds_raw;
            if (_cursor.isNull(_cursorIndexOfchannelIds)) {
              _tmpchannelIds_raw = null;
            } else {
              _tmpchannelIds_raw = _cursor.getString(_cursorIndexOfchannelIds);
            }
            final java.util.List<Integer> _tmpchannelIds = __converter.toIntList(_tmpchannelIds_raw);
            _item = new com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse(_tmpid, _tmpname, _tmpchannelIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes> getSubscriptions() {
    final String _sql = "SELECT * FROM subscriptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfcode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfallowChange = CursorUtil.getColumnIndexOrThrow(_cursor, "allowChange");
      final int _cursorIndexOfserviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfurl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes> _result = new ArrayList<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
    final com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes _item;
    final String _tmpcode;
    if (_cursor.isNull(_cursorIndexOfcode)) {
      _tmpcode = null;
    } else {
      _tmpcode = _cursor.getString(_cursorIndexOfcode);
    }
    final String _tmpdescription;
    if (_cursor.isNull(_cursorIndexOfdescription)) {
      _tmpdescription = null;
    } else {
      _tmpdescription = _cursor.getString(_cursorIndexOfdescription);
    }
    final String _tmpallowChange;
    if (_cursor.isNull(_cursorIndexOfallowChange)) {
      _tmpallowChange = null;
    } else {
      _tmpallowChange = _cursor.getString(_cursorIndexOfallowChange);
    }
    final String _tmpserviceName;
    if (_cursor.isNull(_cursorIndexOfserviceName)) {
      _tmpserviceName = null;
    } else {
      _tmpserviceName = _cursor.getString(_cursorIndexOfserviceName);
    }
    final String _tmpurl_raw;
    if (_cursor.isNull(_cursorIndexOfurl)) {
      _tmpurl_raw = null;
    } else {
      _tmpurl_raw = _cursor.getString(_cursorIndexOfurl);
    }
    final java.util.List<com.pelratra.v2.repository.content.requests.checkSubscription.Url> _tmpurl = __converter.toUrlList(_tmpurl_raw);
    _item = new com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes(_tmpcode, _tmpdescription, _tmpallowChange, _tmpserviceName, _tmpurl);
    _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearFavoriteChannels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf4.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf4.release(_stmt);
    }
  }

  @Override
  public void saveChannel(final com.pelratra.v2.repository.content.requests.channels.ChannelResponse channelResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelResponse.insert(channelResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAllChannels(final List<com.pelratra.v2.repository.content.requests.channels.ChannelResponse> result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelResponse.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveFavoriteChannels(final List<com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse> result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteChannelsResponse.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>> flowDashboardTabs() {
    final String _sql = "SELECT * FROM dashboard_tabs ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"dashboard_tabs"}, new Callable<List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOftitles = CursorUtil.getColumnIndexOrThrow(_cursor, "titles");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOftenantIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantIds");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfnames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
          final int _cursorIndexOfdashboardTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardTag");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final String _tmptitles_raw;
            if (_cursor.isNull(_cursorIndexOftitles)) {
              _tmptitles_raw = null;
            } else {
              _tmptitles_raw = _cursor.getString(_cursorIndexOftitles);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Titles _tmptitles = __converter.toTitles(_tmptitles_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final String _tmptenantIds_raw;
            if (_cursor.isNull(_cursorIndexOftenantIds)) {
              _tmptenantIds_raw = null;
            } else {
              _tmptenantIds_raw = _cursor.getString(_cursorIndexOftenantIds);
            }
            final java.util.List<Integer> _tmptenantIds = __converter.toIntList(_tmptenantIds_raw);
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final String _tmpnames_raw;
            if (_cursor.isNull(_cursorIndexOfnames)) {
              _tmpnames_raw = null;
            } else {
              _tmpnames_raw = _cursor.getString(_cursorIndexOfnames);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Names _tmpnames = __converter.toNames(_tmpnames_raw);
            final String _tmpdashboardTag;
            if (_cursor.isNull(_cursorIndexOfdashboardTag)) {
              _tmpdashboardTag = null;
            } else {
              _tmpdashboardTag = _cursor.getString(_cursorIndexOfdashboardTag);
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final String _tmpimageUrls_raw;
            if (_cursor.isNull(_cursorIndexOfimageUrls)) {
              _tmpimageUrls_raw = null;
            } else {
              _tmpimageUrls_raw = _cursor.getString(_cursorIndexOfimageUrls);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.ImageUrls _tmpimageUrls = __converter.toImageUrls(_tmpimageUrls_raw);
            _item = new com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab(_tmpid, _tmpposition, _tmptitle, _tmptitles, _tmpdetailsUrl, _tmptenantIds, _tmpname, _tmpnames, _tmpdashboardTag, _tmpimageUrl, _tmpimageUrls);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> flowDashboardSpecificTab(final String dashboardTag) {
    final String _sql = "SELECT * FROM dashboard_tabs where dashboardTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (dashboardTag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dashboardTag);
    }
    return Single.fromCallable(new Callable<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>() {
      @Override
      @Nullable
      public com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOftitles = CursorUtil.getColumnIndexOrThrow(_cursor, "titles");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOftenantIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantIds");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfnames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
          final int _cursorIndexOfdashboardTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardTag");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab _result;
          if (_cursor.moveToFirst()) {
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final String _tmptitles_raw;
            if (_cursor.isNull(_cursorIndexOftitles)) {
              _tmptitles_raw = null;
            } else {
              _tmptitles_raw = _cursor.getString(_cursorIndexOftitles);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Titles _tmptitles = __converter.toTitles(_tmptitles_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final String _tmptenantIds_raw;
            if (_cursor.isNull(_cursorIndexOftenantIds)) {
              _tmptenantIds_raw = null;
            } else {
              _tmptenantIds_raw = _cursor.getString(_cursorIndexOftenantIds);
            }
            final java.util.List<Integer> _tmptenantIds = __converter.toIntList(_tmptenantIds_raw);
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final String _tmpnames_raw;
            if (_cursor.isNull(_cursorIndexOfnames)) {
              _tmpnames_raw = null;
            } else {
              _tmpnames_raw = _cursor.getString(_cursorIndexOfnames);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Names _tmpnames = __converter.toNames(_tmpnames_raw);
            final String _tmpdashboardTag;
            if (_cursor.isNull(_cursorIndexOfdashboardTag)) {
              _tmpdashboardTag = null;
            } else {
              _tmpdashboardTag = _cursor.getString(_cursorIndexOfdashboardTag);
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final String _tmpimageUrls_raw;
            if (_cursor.isNull(_cursorIndexOfimageUrls)) {
              _tmpimageUrls_raw = null;
            } else {
              _tmpimageUrls_raw = _cursor.getString(_cursorIndexOfimageUrls);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.ImageUrls _tmpimageUrls = __converter.toImageUrls(_tmpimageUrls_raw);
            _result = new com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab(_tmpid, _tmpposition, _tmptitle, _tmptitles, _tmpdetailsUrl, _tmptenantIds, _tmpname, _tmpnames, _tmpdashboardTag, _tmpimageUrl, _tmpimageUrls);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>> flowVodTabs(final String dashboardTag) {
    final String _sql = "SELECT * FROM dashboard_tabs where dashboardTag like '%' || ? || '%' ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (dashboardTag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dashboardTag);
    }
    return RxRoom.createFlowable(__db, new String[] {"dashboard_tabs"}, new Callable<List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOftitles = CursorUtil.getColumnIndexOrThrow(_cursor, "titles");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOftenantIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantIds");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfnames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
          final int _cursorIndexOfdashboardTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardTag");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final String _tmptitles_raw;
            if (_cursor.isNull(_cursorIndexOftitles)) {
              _tmptitles_raw = null;
            } else {
              _tmptitles_raw = _cursor.getString(_cursorIndexOftitles);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Titles _tmptitles = __converter.toTitles(_tmptitles_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final String _tmptenantIds_raw;
            if (_cursor.isNull(_cursorIndexOftenantIds)) {
              _tmptenantIds_raw = null;
            } else {
              _tmptenantIds_raw = _cursor.getString(_cursorIndexOftenantIds);
            }
            final java.util.List<Integer> _tmptenantIds = __converter.toIntList(_tmptenantIds_raw);
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final String _tmpnames_raw;
            if (_cursor.isNull(_cursorIndexOfnames)) {
              _tmpnames_raw = null;
            } else {
              _tmpnames_raw = _cursor.getString(_cursorIndexOfnames);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Names _tmpnames = __converter.toNames(_tmpnames_raw);
            final String _tmpdashboardTag;
            if (_cursor.isNull(_cursorIndexOfdashboardTag)) {
              _tmpdashboardTag = null;
            } else {
              _tmpdashboardTag = _cursor.getString(_cursorIndexOfdashboardTag);
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final String _tmpimageUrls_raw;
            if (_cursor.isNull(_cursorIndexOfimageUrls)) {
              _tmpimageUrls_raw = null;
            } else {
              _tmpimageUrls_raw = _cursor.getString(_cursorIndexOfimageUrls);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.ImageUrls _tmpimageUrls = __converter.toImageUrls(_tmpimageUrls_raw);
            _item = new com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab(_tmpid, _tmpposition, _tmptitle, _tmptitles, _tmpdetailsUrl, _tmptenantIds, _tmpname, _tmpnames, _tmpdashboardTag, _tmpimageUrl, _tmpimageUrls);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>> getDashboardTabs() {
    final String _sql = "SELECT * FROM dashboard_tabs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOftitles = CursorUtil.getColumnIndexOrThrow(_cursor, "titles");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOftenantIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantIds");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfnames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
          final int _cursorIndexOfdashboardTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardTag");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final String _tmptitles_raw;
            if (_cursor.isNull(_cursorIndexOftitles)) {
              _tmptitles_raw = null;
            } else {
              _tmptitles_raw = _cursor.getString(_cursorIndexOftitles);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Titles _tmptitles = __converter.toTitles(_tmptitles_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final String _tmptenantIds_raw;
            if (_cursor.isNull(_cursorIndexOftenantIds)) {
              _tmptenantIds_raw = null;
            } else {
              _tmptenantIds_raw = _cursor.getString(_cursorIndexOftenantIds);
            }
            final java.util.List<Integer> _tmptenantIds = __converter.toIntList(_tmptenantIds_raw);
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final String _tmpnames_raw;
            if (_cursor.isNull(_cursorIndexOfnames)) {
              _tmpnames_raw = null;
            } else {
              _tmpnames_raw = _cursor.getString(_cursorIndexOfnames);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.Names _tmpnames = __converter.toNames(_tmpnames_raw);
            final String _tmpdashboardTag;
            if (_cursor.isNull(_cursorIndexOfdashboardTag)) {
              _tmpdashboardTag = null;
            } else {
              _tmpdashboardTag = _cursor.getString(_cursorIndexOfdashboardTag);
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final String _tmpimageUrls_raw;
            if (_cursor.isNull(_cursorIndexOfimageUrls)) {
              _tmpimageUrls_raw = null;
            } else {
              _tmpimageUrls_raw = _cursor.getString(_cursorIndexOfimageUrls);
            }
            final com.pelratra.v2.repository.content.requests.dashboardtype.ImageUrls _tmpimageUrls = __converter.toImageUrls(_tmpimageUrls_raw);
            _item = new com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab(_tmpid, _tmpposition, _tmptitle, _tmptitles, _tmpdetailsUrl, _tmptenantIds, _tmpname, _tmpnames, _tmpdashboardTag, _tmpimageUrl, _tmpimageUrls);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveDashboardTabs(final List<com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab> it) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardTab.insert(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDashboardTabs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf5.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf5.release(_stmt);
    }
  }

  @Override
  public void saveDashboardItems(final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardItem.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDashboardItem(final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem it) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDashboardItem.handle(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveDashboardItem(final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem dashboardItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardItem.insert(dashboardItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> flowDashboardItem(final int id) {
    final String _sql = "SELECT * FROM dashboard_items where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return RxRoom.createFlowable(__db, new String[] {"dashboard_items"}, new Callable<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>() {
      @Override
      @Nullable
      public com.pelratra.v2.repository.content.requests.dbelements.DashboardItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
          final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
          final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
          final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
          final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
          final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _result;
          if (_cursor.moveToFirst()) {
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcontentSize;
            if (_cursor.isNull(_cursorIndexOfcontentSize)) {
              _tmpcontentSize = null;
            } else {
              _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
            }
            final String _tmpcarousel_raw;
            if (_cursor.isNull(_cursorIndexOfcarousel)) {
              _tmpcarousel_raw = null;
            } else {
              _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
            }
            final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmpcarouselTag;
            if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
              _tmpcarouselTag = null;
            } else {
              _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
            }
            final String _tmpcarouselContent_raw;
            if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
              _tmpcarouselContent_raw = null;
            } else {
              _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
            }
            final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
            final String _tmptabTag;
            if (_cursor.isNull(_cursorIndexOftabTag)) {
              _tmptabTag = null;
            } else {
              _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
            }
            final Integer _tmptabId;
            if (_cursor.isNull(_cursorIndexOftabId)) {
              _tmptabId = null;
            } else {
              _tmptabId = _cursor.getInt(_cursorIndexOftabId);
            }
            _result = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>> flowDashboardItems(final int tabId) {
    final String _sql = "SELECT * FROM dashboard_items where tabId = ? order by position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, tabId);
    return RxRoom.createFlowable(__db, new String[] {"dashboard_items"}, new Callable<List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
          final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
          final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
          final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
          final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
          final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcontentSize;
            if (_cursor.isNull(_cursorIndexOfcontentSize)) {
              _tmpcontentSize = null;
            } else {
              _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
            }
            final String _tmpcarousel_raw;
            if (_cursor.isNull(_cursorIndexOfcarousel)) {
              _tmpcarousel_raw = null;
            } else {
              _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
            }
            final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmpcarouselTag;
            if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
              _tmpcarouselTag = null;
            } else {
              _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
            }
            final String _tmpcarouselContent_raw;
            if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
              _tmpcarouselContent_raw = null;
            } else {
              _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
            }
            final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
            final String _tmptabTag;
            if (_cursor.isNull(_cursorIndexOftabTag)) {
              _tmptabTag = null;
            } else {
              _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
            }
            final Integer _tmptabId;
            if (_cursor.isNull(_cursorIndexOftabId)) {
              _tmptabId = null;
            } else {
              _tmptabId = _cursor.getInt(_cursorIndexOftabId);
            }
            _item = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public com.pelratra.v2.repository.content.requests.dbelements.DashboardItem getDashboardItem(final int id) {
    final String _sql = "SELECT * FROM dashboard_items where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
      final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
      final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
      final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
      final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
      final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
      final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _result;
      if (_cursor.moveToFirst()) {
    final int _tmpid = _cursor.getInt(_cursorIndexOfid);
    final String _tmpcontentSize;
    if (_cursor.isNull(_cursorIndexOfcontentSize)) {
      _tmpcontentSize = null;
    } else {
      _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
    }
    final String _tmpcarousel_raw;
    if (_cursor.isNull(_cursorIndexOfcarousel)) {
      _tmpcarousel_raw = null;
    } else {
      _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
    }
    final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
    final String _tmpdetailsUrl;
    if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
      _tmpdetailsUrl = null;
    } else {
      _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
    }
    final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
    final String _tmpcarouselTag;
    if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
      _tmpcarouselTag = null;
    } else {
      _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
    }
    final String _tmpcarouselContent_raw;
    if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
      _tmpcarouselContent_raw = null;
    } else {
      _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
    }
    final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
    final String _tmptabTag;
    if (_cursor.isNull(_cursorIndexOftabTag)) {
      _tmptabTag = null;
    } else {
      _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
    }
    final Integer _tmptabId;
    if (_cursor.isNull(_cursorIndexOftabId)) {
      _tmptabId = null;
    } else {
      _tmptabId = _cursor.getInt(_cursorIndexOftabId);
    }
    _result = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
      } else {
    _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearDashboardItemById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf6.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf6.release(_stmt);
    }
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload>> flowGeneralPayloads() {
    final String _sql = "SELECT * FROM general_payload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"general_payload"}, new Callable<List<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfrecomAmountToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "recomAmountToPay");
          final int _cursorIndexOfcurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBalance");
          final int _cursorIndexOfcurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfbonusAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusAmount");
          final List<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload> _result = new ArrayList<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload _item;
            final Long _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getLong(_cursorIndexOfid);
            }
            final String _tmprecomAmountToPay_raw;
            if (_cursor.isNull(_cursorIndexOfrecomAmountToPay)) {
              _tmprecomAmountToPay_raw = null;
            } else {
              _tmprecomAmountToPay_raw = _cursor.getString(_cursorIndexOfrecomAmountToPay);
            }
            final Object _tmprecomAmountToPay = __converter.toAny(_tmprecomAmountToPay_raw);
            final double _tmpcurrentBalance = _cursor.getDouble(_cursorIndexOfcurrentBalance);
            final String _tmpcurrency;
            if (_cursor.isNull(_cursorIndexOfcurrency)) {
              _tmpcurrency = null;
            } else {
              _tmpcurrency = _cursor.getString(_cursorIndexOfcurrency);
            }
            final int _tmpbonusAmount = _cursor.getInt(_cursorIndexOfbonusAmount);
            _item = new com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload(_tmpid, _tmprecomAmountToPay, _tmpcurrentBalance, _tmpcurrency, _tmpbonusAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveGeneralPayload(final com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload generalPayload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeneralPayload.insert(generalPayload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearStatEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf7.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf7.release(_stmt);
    }
  }

  @Override
  public void deleteGeneralPayloads(final List<com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload> generalPayload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGeneralPayload.handleMultiple(generalPayload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> getDashboardItems(final String tabTag) {
    final String _sql = "SELECT * FROM dashboard_items where tabId = (SELECT id FROM dashboard_tabs where dashboardTag = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (tabTag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tabTag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
      final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
      final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
      final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
      final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
      final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
      final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
    final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _item;
    final int _tmpid = _cursor.getInt(_cursorIndexOfid);
    final String _tmpcontentSize;
    if (_cursor.isNull(_cursorIndexOfcontentSize)) {
      _tmpcontentSize = null;
    } else {
      _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
    }
    final String _tmpcarousel_raw;
    if (_cursor.isNull(_cursorIndexOfcarousel)) {
      _tmpcarousel_raw = null;
    } else {
      _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
    }
    final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
    final String _tmpdetailsUrl;
    if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
      _tmpdetailsUrl = null;
    } else {
      _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
    }
    final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
    final String _tmpcarouselTag;
    if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
      _tmpcarouselTag = null;
    } else {
      _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
    }
    final String _tmpcarouselContent_raw;
    if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
      _tmpcarouselContent_raw = null;
    } else {
      _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
    }
    final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
    final String _tmptabTag;
    if (_cursor.isNull(_cursorIndexOftabTag)) {
      _tmptabTag = null;
    } else {
      _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
    }
    final Integer _tmptabId;
    if (_cursor.isNull(_cursorIndexOftabId)) {
      _tmptabId = null;
    } else {
      _tmptabId = _cursor.getInt(_cursorIndexOftabId);
    }
    _item = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
    _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>> flowDashboardItems(final String tabTag) {
    final String _sql = "SELECT * FROM dashboard_items where tabId = (SELECT id FROM dashboard_tabs where dashboardTag = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (tabTag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tabTag);
    }
    return RxRoom.createFlowable(__db, new String[] {"dashboard_items", "dashboard_tabs"}, new Callable<List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
          final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
          final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
          final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
          final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
          final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcontentSize;
            if (_cursor.isNull(_cursorIndexOfcontentSize)) {
              _tmpcontentSize = null;
            } else {
              _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
            }
            final String _tmpcarousel_raw;
            if (_cursor.isNull(_cursorIndexOfcarousel)) {
              _tmpcarousel_raw = null;
            } else {
              _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
            }
            final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmpcarouselTag;
            if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
              _tmpcarouselTag = null;
            } else {
              _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
            }
            final String _tmpcarouselContent_raw;
            if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
              _tmpcarouselContent_raw = null;
            } else {
              _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
            }
            final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
            final String _tmptabTag;
            if (_cursor.isNull(_cursorIndexOftabTag)) {
              _tmptabTag = null;
            } else {
              _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
            }
            final Integer _tmptabId;
            if (_cursor.isNull(_cursorIndexOftabId)) {
              _tmptabId = null;
            } else {
              _tmptabId = _cursor.getInt(_cursorIndexOftabId);
            }
            _item = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>> singleDashboardItems(final String tabTag) {
    final String _sql = "SELECT * FROM dashboard_items where tabId = (SELECT id FROM dashboard_tabs where dashboardTag = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (tabTag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tabTag);
    }
    return Single.fromCallable(new Callable<List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
          final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
          final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
          final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
          final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
          final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
          final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
          final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcontentSize;
            if (_cursor.isNull(_cursorIndexOfcontentSize)) {
              _tmpcontentSize = null;
            } else {
              _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
            }
            final String _tmpcarousel_raw;
            if (_cursor.isNull(_cursorIndexOfcarousel)) {
              _tmpcarousel_raw = null;
            } else {
              _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
            }
            final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
            final String _tmpdetailsUrl;
            if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
              _tmpdetailsUrl = null;
            } else {
              _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
            }
            final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
            final String _tmpcarouselTag;
            if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
              _tmpcarouselTag = null;
            } else {
              _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
            }
            final String _tmpcarouselContent_raw;
            if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
              _tmpcarouselContent_raw = null;
            } else {
              _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
            }
            final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
            final String _tmptabTag;
            if (_cursor.isNull(_cursorIndexOftabTag)) {
              _tmptabTag = null;
            } else {
              _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
            }
            final Integer _tmptabId;
            if (_cursor.isNull(_cursorIndexOftabId)) {
              _tmptabId = null;
            } else {
              _tmptabId = _cursor.getInt(_cursorIndexOftabId);
            }
            _item = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> getDashboardItems(final int tabId) {
    final String _sql = "SELECT * FROM dashboard_items where tabId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, tabId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
      final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
      final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
      final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
      final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
      final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
      final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
    final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _item;
    final int _tmpid = _cursor.getInt(_cursorIndexOfid);
    final String _tmpcontentSize;
    if (_cursor.isNull(_cursorIndexOfcontentSize)) {
      _tmpcontentSize = null;
    } else {
      _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
    }
    final String _tmpcarousel_raw;
    if (_cursor.isNull(_cursorIndexOfcarousel)) {
      _tmpcarousel_raw = null;
    } else {
      _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
    }
    final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
    final String _tmpdetailsUrl;
    if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
      _tmpdetailsUrl = null;
    } else {
      _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
    }
    final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
    final String _tmpcarouselTag;
    if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
      _tmpcarouselTag = null;
    } else {
      _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
    }
    final String _tmpcarouselContent_raw;
    if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
      _tmpcarouselContent_raw = null;
    } else {
      _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
    }
    final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
    final String _tmptabTag;
    if (_cursor.isNull(_cursorIndexOftabTag)) {
      _tmptabTag = null;
    } else {
      _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
    }
    final Integer _tmptabId;
    if (_cursor.isNull(_cursorIndexOftabId)) {
      _tmptabId = null;
    } else {
      _tmptabId = _cursor.getInt(_cursorIndexOftabId);
    }
    _item = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
    _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> getAllDashboardItems() {
    final String _sql = "SELECT * FROM dashboard_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfcontentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      final int _cursorIndexOfcarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
      final int _cursorIndexOfdetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
      final int _cursorIndexOfposition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfcarouselTag = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselTag");
      final int _cursorIndexOfcarouselContent = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselContent");
      final int _cursorIndexOftabTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tabTag");
      final int _cursorIndexOftabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
      final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> _result = new ArrayList<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
    final com.pelratra.v2.repository.content.requests.dbelements.DashboardItem _item;
    final int _tmpid = _cursor.getInt(_cursorIndexOfid);
    final String _tmpcontentSize;
    if (_cursor.isNull(_cursorIndexOfcontentSize)) {
      _tmpcontentSize = null;
    } else {
      _tmpcontentSize = _cursor.getString(_cursorIndexOfcontentSize);
    }
    final String _tmpcarousel_raw;
    if (_cursor.isNull(_cursorIndexOfcarousel)) {
      _tmpcarousel_raw = null;
    } else {
      _tmpcarousel_raw = _cursor.getString(_cursorIndexOfcarousel);
    }
    final com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo _tmpcarousel = __converter.toCarouselInfo(_tmpcarousel_raw);
    final String _tmpdetailsUrl;
    if (_cursor.isNull(_cursorIndexOfdetailsUrl)) {
      _tmpdetailsUrl = null;
    } else {
      _tmpdetailsUrl = _cursor.getString(_cursorIndexOfdetailsUrl);
    }
    final int _tmpposition = _cursor.getInt(_cursorIndexOfposition);
    final String _tmpcarouselTag;
    if (_cursor.isNull(_cursorIndexOfcarouselTag)) {
      _tmpcarouselTag = null;
    } else {
      _tmpcarouselTag = _cursor.getString(_cursorIndexOfcarouselTag);
    }
    final String _tmpcarouselContent_raw;
    if (_cursor.isNull(_cursorIndexOfcarouselContent)) {
      _tmpcarouselContent_raw = null;
    } else {
      _tmpcarouselContent_raw = _cursor.getString(_cursorIndexOfcarouselContent);
    }
    final com.pelratra.v2.repository.content.requests.carelements.CarouselContent _tmpcarouselContent = __converter.toCarouselContent(_tmpcarouselContent_raw);
    final String _tmptabTag;
    if (_cursor.isNull(_cursorIndexOftabTag)) {
      _tmptabTag = null;
    } else {
      _tmptabTag = _cursor.getString(_cursorIndexOftabTag);
    }
    final Integer _tmptabId;
    if (_cursor.isNull(_cursorIndexOftabId)) {
      _tmptabId = null;
    } else {
      _tmptabId = _cursor.getInt(_cursorIndexOftabId);
    }
    _item = new com.pelratra.v2.repository.content.requests.dbelements.DashboardItem(_tmpid, _tmpcontentSize, _tmpcarousel, _tmpdetailsUrl, _tmpposition, _tmpcarouselTag, _tmpcarouselContent, _tmptabTag, _tmptabId);
    _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearAllDashboardItem(final List<com.pelratra.v2.repository.content.requests.dbelements.DashboardItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDashboardItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveTmPayloads(final List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> it) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTmPayload.insert(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload>> flowTmPayloads() {
    final String _sql = "SELECT * FROM tmp_payload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"tmp_payload"}, new Callable<List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOftmCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tmCode");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfcost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfunits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
          final int _cursorIndexOfstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfdateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
          final List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> _result = new ArrayList<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload _item;
            final String _tmptmCode;
            if (_cursor.isNull(_cursorIndexOftmCode)) {
              _tmptmCode = null;
            } else {
              _tmptmCode = _cursor.getString(_cursorIndexOftmCode);
            }
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final int _tmpcost = _cursor.getInt(_cursorIndexOfcost);
            final String _tmpunits;
            if (_cursor.isNull(_cursorIndexOfunits)) {
              _tmpunits = null;
            } else {
              _tmpunits = _cursor.getString(_cursorIndexOfunits);
            }
            final String _tmpstatus;
            if (_cursor.isNull(_cursorIndexOfstatus)) {
              _tmpstatus = null;
            } else {
              _tmpstatus = _cursor.getString(_cursorIndexOfstatus);
            }
            final String _tmpdateTo_raw;
            if (_cursor.isNull(_cursorIndexOfdateTo)) {
              _tmpdateTo_raw = null;
            } else {
              _tmpdateTo_raw = _cursor.getString(_cursorIndexOfdateTo);
            }
            final Object _tmpdateTo = __converter.toAny(_tmpdateTo_raw);
            _item = new com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload(_tmptmCode, _tmpname, _tmpcost, _tmpunits, _tmpstatus, _tmpdateTo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> getTmPayloads() {
    final String _sql = "SELECT * FROM tmp_payload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOftmCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tmCode");
      final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfcost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfunits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfdateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
      final List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> _result = new ArrayList<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload>(_cursor.getCount());
      while (_cursor.moveToNext()) {
    final com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload _item;
    final String _tmptmCode;
    if (_cursor.isNull(_cursorIndexOftmCode)) {
      _tmptmCode = null;
    } else {
      _tmptmCode = _cursor.getString(_cursorIndexOftmCode);
    }
    final String _tmpname;
    if (_cursor.isNull(_cursorIndexOfname)) {
      _tmpname = null;
    } else {
      _tmpname = _cursor.getString(_cursorIndexOfname);
    }
    final int _tmpcost = _cursor.getInt(_cursorIndexOfcost);
    final String _tmpunits;
    if (_cursor.isNull(_cursorIndexOfunits)) {
      _tmpunits = null;
    } else {
      _tmpunits = _cursor.getString(_cursorIndexOfunits);
    }
    final String _tmpstatus;
    if (_cursor.isNull(_cursorIndexOfstatus)) {
      _tmpstatus = null;
    } else {
      _tmpstatus = _cursor.getString(_cursorIndexOfstatus);
    }
    final String _tmpdateTo_raw;
    if (_cursor.isNull(_cursorIndexOfdateTo)) {
      _tmpdateTo_raw = null;
    } else {
      _tmpdateTo_raw = _cursor.getString(_cursorIndexOfdateTo);
    }
    final Object _tmpdateTo = __converter.toAny(_tmpdateTo_raw);
    _item = new com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload(_tmptmCode, _tmpname, _tmpcost, _tmpunits, _tmpstatus, _tmpdateTo);
    _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteTmPayload(final com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload payload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTmPayload.handle(payload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTmPayloads(final List<com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload> payloads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTmPayload.handleMultiple(payloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveSubTmPayloads(final List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> it) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubTmPayload.insert(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload>> flowSubTmPayloads() {
    final String _sql = "SELECT * FROM sub_tmp_payload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"sub_tmp_payload"}, new Callable<List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfsubTmCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subTmCode");
          final int _cursorIndexOfdateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfcost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfunits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
          final int _cursorIndexOfstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> _result = new ArrayList<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload _item;
            final String _tmpsubTmCode;
            if (_cursor.isNull(_cursorIndexOfsubTmCode)) {
              _tmpsubTmCode = null;
            } else {
              _tmpsubTmCode = _cursor.getString(_cursorIndexOfsubTmCode);
            }
            final String _tmpdateTo;
            if (_cursor.isNull(_cursorIndexOfdateTo)) {
              _tmpdateTo = null;
            } else {
              _tmpdateTo = _cursor.getString(_cursorIndexOfdateTo);
            }
            final String _tmpname;
            if (_cursor.isNull(_cursorIndexOfname)) {
              _tmpname = null;
            } else {
              _tmpname = _cursor.getString(_cursorIndexOfname);
            }
            final double _tmpcost = _cursor.getDouble(_cursorIndexOfcost);
            final String _tmpunits;
            if (_cursor.isNull(_cursorIndexOfunits)) {
              _tmpunits = null;
            } else {
              _tmpunits = _cursor.getString(_cursorIndexOfunits);
            }
            final String _tmpstatus;
            if (_cursor.isNull(_cursorIndexOfstatus)) {
              _tmpstatus = null;
            } else {
              _tmpstatus = _cursor.getString(_cursorIndexOfstatus);
            }
            _item = new com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload(_tmpsubTmCode, _tmpdateTo, _tmpname, _tmpcost, _tmpunits, _tmpstatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> getSubTmPayloads() {
    final String _sql = "SELECT * FROM sub_tmp_payload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfsubTmCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subTmCode");
      final int _cursorIndexOfdateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
      final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfcost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfunits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> _result = new ArrayList<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload>(_cursor.getCount());
      while (_cursor.moveToNext()) {
    final com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload _item;
    final String _tmpsubTmCode;
    if (_cursor.isNull(_cursorIndexOfsubTmCode)) {
      _tmpsubTmCode = null;
    } else {
      _tmpsubTmCode = _cursor.getString(_cursorIndexOfsubTmCode);
    }
    final String _tmpdateTo;
    if (_cursor.isNull(_cursorIndexOfdateTo)) {
      _tmpdateTo = null;
    } else {
      _tmpdateTo = _cursor.getString(_cursorIndexOfdateTo);
    }
    final String _tmpname;
    if (_cursor.isNull(_cursorIndexOfname)) {
      _tmpname = null;
    } else {
      _tmpname = _cursor.getString(_cursorIndexOfname);
    }
    final double _tmpcost = _cursor.getDouble(_cursorIndexOfcost);
    final String _tmpunits;
    if (_cursor.isNull(_cursorIndexOfunits)) {
      _tmpunits = null;
    } else {
      _tmpunits = _cursor.getString(_cursorIndexOfunits);
    }
    final String _tmpstatus;
    if (_cursor.isNull(_cursorIndexOfstatus)) {
      _tmpstatus = null;
    } else {
      _tmpstatus = _cursor.getString(_cursorIndexOfstatus);
    }
    _item = new com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload(_tmpsubTmCode, _tmpdateTo, _tmpname, _tmpcost, _tmpunits, _tmpstatus);
    _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteSubTmPayloads(final List<com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload> payloads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubTmPayload.handleMultiple(payloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubTmPayload(final com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload payload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubTmPayload.handle(payload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>> getNotificationsEpg(final long timeInMillis) {
    final String _sql = "SELECT * FROM notifications_epg  WHERE timeInMillis > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, timeInMillis);
    return Single.fromCallable(new Callable<List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOftimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOftitles_uA = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_uA");
          final int _cursorIndexOftitles_rU = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_rU");
          final int _cursorIndexOftitles_eN = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_eN");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfpg_ratingminRecomendedAge = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingminRecomendedAge");
          final int _cursorIndexOfpg_ratingname = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingname");
          final int _cursorIndexOfencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlsvertical");
          final int _cursorIndexOfimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlshorizontal1");
          final int _cursorIndexOfcontent_urlshlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsFP");
          final int _cursorIndexOfcontent_urlsdash = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlsdash");
          final int _cursorIndexOfcontent_urlshlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsVMX");
          final int _cursorIndexOfstartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfcuTvUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cuTvUrl");
          final int _cursorIndexOfchannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfchannel_infoid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoid");
          final int _cursorIndexOfchannel_infoepgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoepgUrl");
          final int _cursorIndexOfchannel_infoottlive = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoottlive");
          final int _cursorIndexOfchannel_inforestartTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTvTrickplay");
          final int _cursorIndexOfchannel_infocatchupTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTv");
          final int _cursorIndexOfchannel_infoencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoencrypted");
          final int _cursorIndexOfchannel_infopauseTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTvTrickplay");
          final int _cursorIndexOfchannel_infoprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoprofile");
          final int _cursorIndexOfchannel_infocatchupTvExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvExpire");
          final int _cursorIndexOfchannel_infondvrExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrExpire");
          final int _cursorIndexOfchannel_inforestartTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTv");
          final int _cursorIndexOfchannel_infondvrAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrAllowed");
          final int _cursorIndexOfchannel_infocatchupTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvTrickplay");
          final int _cursorIndexOfchannel_infopauseTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTv");
          final int _cursorIndexOfchannel_infodisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodisplayName");
          final int _cursorIndexOfchannel_infouA = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infouA");
          final int _cursorIndexOfchannel_inforU = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforU");
          final int _cursorIndexOfchannel_infoeN = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoeN");
          final int _cursorIndexOfchannel_infotitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infotitle");
          final int _cursorIndexOfchannel_infologoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infologoUrl");
          final int _cursorIndexOfchannel_infoposterId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposterId");
          final int _cursorIndexOfchannel_infonumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infonumber");
          final int _cursorIndexOfchannel_infoplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoplayStatus");
          final int _cursorIndexOfchannel_infohlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsFP");
          final int _cursorIndexOfchannel_infodash = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodash");
          final int _cursorIndexOfchannel_infohlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsVMX");
          final int _cursorIndexOfchannel_infoimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimageUrl");
          final int _cursorIndexOfchannel_infoimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlsvertical");
          final int _cursorIndexOfchannel_infoimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlshorizontal1");
          final int _cursorIndexOfchannel_infovisibilityDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityDetails");
          final int _cursorIndexOfchannel_infovisibilityRights = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityRights");
          final int _cursorIndexOfchannel_infoposter_idsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idsvertical");
          final int _cursorIndexOfchannel_infoposter_idshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idshorizontal1");
          final int _cursorIndexOfchannel_infohlsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsUrl");
          final int _cursorIndexOfchannel_infolistEpgChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infolistEpgChannelInfo");
          final int _cursorIndexOfisNotificationOnStart = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOnStart");
          final int _cursorIndexOfidNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfvodAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodAssetId");
          final int _cursorIndexOffavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfstate = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> _result = new ArrayList<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg _item;
            final Long _tmptimeInMillis;
            if (_cursor.isNull(_cursorIndexOftimeInMillis)) {
              _tmptimeInMillis = null;
            } else {
              _tmptimeInMillis = _cursor.getLong(_cursorIndexOftimeInMillis);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse _tmpEpgChannelResponse;
            final Long _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getLong(_cursorIndexOfid);
            }
            final String _tmpprofile;
            if (_cursor.isNull(_cursorIndexOfprofile)) {
              _tmpprofile = null;
            } else {
              _tmpprofile = _cursor.getString(_cursorIndexOfprofile);
            }
            final String _tmpdescription;
            if (_cursor.isNull(_cursorIndexOfdescription)) {
              _tmpdescription = null;
            } else {
              _tmpdescription = _cursor.getString(_cursorIndexOfdescription);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.Titles _tmptitles_Titles;
            if (!(_cursor.isNull(_cursorIndexOftitles_uA) && _cursor.isNull(_cursorIndexOftitles_rU) && _cursor.isNull(_cursorIndexOftitles_eN))) {
              final String _tmptitles_uA;
              if (_cursor.isNull(_cursorIndexOftitles_uA)) {
                _tmptitles_uA = null;
              } else {
                _tmptitles_uA = _cursor.getString(_cursorIndexOftitles_uA);
              }
              final String _tmptitles_rU;
              if (_cursor.isNull(_cursorIndexOftitles_rU)) {
                _tmptitles_rU = null;
              } else {
                _tmptitles_rU = _cursor.getString(_cursorIndexOftitles_rU);
              }
              final String _tmptitles_eN;
              if (_cursor.isNull(_cursorIndexOftitles_eN)) {
                _tmptitles_eN = null;
              } else {
                _tmptitles_eN = _cursor.getString(_cursorIndexOftitles_eN);
              }
              _tmptitles_Titles = new com.pelratra.v2.repository.content.requests.channels.epg.Titles(_tmptitles_uA, _tmptitles_rU, _tmptitles_eN);
            } else {
              _tmptitles_Titles = null;
            }
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.PgRating _tmppg_ratingPgRating;
            if (!(_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge) && _cursor.isNull(_cursorIndexOfpg_ratingname))) {
              final Integer _tmppg_ratingminRecomendedAge;
              if (_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge)) {
                _tmppg_ratingminRecomendedAge = null;
              } else {
                _tmppg_ratingminRecomendedAge = _cursor.getInt(_cursorIndexOfpg_ratingminRecomendedAge);
              }
              final String _tmppg_ratingname;
              if (_cursor.isNull(_cursorIndexOfpg_ratingname)) {
                _tmppg_ratingname = null;
              } else {
                _tmppg_ratingname = _cursor.getString(_cursorIndexOfpg_ratingname);
              }
              _tmppg_ratingPgRating = new com.pelratra.v2.repository.content.requests.channels.epg.PgRating(_tmppg_ratingminRecomendedAge, _tmppg_ratingname);
            } else {
              _tmppg_ratingPgRating = null;
            }
            final Boolean _tmpencrypted;
            if (_cursor.isNull(_cursorIndexOfencrypted)) {
              _tmpencrypted = null;
            } else {
              _tmpencrypted = _cursor.getInt(_cursorIndexOfencrypted) != 0;
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls _tmpimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfimage_urlsvertical) && _cursor.isNull(_cursorIndexOfimage_urlshorizontal1))) {
              final String _tmpimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfimage_urlsvertical)) {
                _tmpimage_urlsvertical = null;
              } else {
                _tmpimage_urlsvertical = _cursor.getString(_cursorIndexOfimage_urlsvertical);
              }
              final String _tmpimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfimage_urlshorizontal1)) {
                _tmpimage_urlshorizontal1 = null;
              } else {
                _tmpimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfimage_urlshorizontal1);
              }
              _tmpimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls(_tmpimage_urlsvertical, _tmpimage_urlshorizontal1);
            } else {
              _tmpimage_urlsImageUrls = null;
            }
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem _tmpcontent_urlsContentUrlsItem;
            if (!(_cursor.isNull(_cursorIndexOfcontent_urlshlsFP) && _cursor.isNull(_cursorIndexOfcontent_urlsdash) && _cursor.isNull(_cursorIndexOfcontent_urlshlsVMX))) {
              final String _tmpcontent_urlshlsFP;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsFP)) {
                _tmpcontent_urlshlsFP = null;
              } else {
                _tmpcontent_urlshlsFP = _cursor.getString(_cursorIndexOfcontent_urlshlsFP);
              }
              final String _tmpcontent_urlsdash;
              if (_cursor.isNull(_cursorIndexOfcontent_urlsdash)) {
                _tmpcontent_urlsdash = null;
              } else {
                _tmpcontent_urlsdash = _cursor.getString(_cursorIndexOfcontent_urlsdash);
              }
              final String _tmpcontent_urlshlsVMX;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsVMX)) {
                _tmpcontent_urlshlsVMX = null;
              } else {
                _tmpcontent_urlshlsVMX = _cursor.getString(_cursorIndexOfcontent_urlshlsVMX);
              }
              _tmpcontent_urlsContentUrlsItem = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem(_tmpcontent_urlshlsFP, _tmpcontent_urlsdash, _tmpcontent_urlshlsVMX);
            } else {
              _tmpcontent_urlsContentUrlsItem = null;
            }
            final String _tmpstartTime;
            if (_cursor.isNull(_cursorIndexOfstartTime)) {
              _tmpstartTime = null;
            } else {
              _tmpstartTime = _cursor.getString(_cursorIndexOfstartTime);
            }
            final String _tmpendTime;
            if (_cursor.isNull(_cursorIndexOfendTime)) {
              _tmpendTime = null;
            } else {
              _tmpendTime = _cursor.getString(_cursorIndexOfendTime);
            }
            final String _tmpcuTvUrl;
            if (_cursor.isNull(_cursorIndexOfcuTvUrl)) {
              _tmpcuTvUrl = null;
            } else {
              _tmpcuTvUrl = _cursor.getString(_cursorIndexOfcuTvUrl);
            }
            final Integer _tmpchannelId;
            if (_cursor.isNull(_cursorIndexOfchannelId)) {
              _tmpchannelId = null;
            } else {
              _tmpchannelId = _cursor.getInt(_cursorIndexOfchannelId);
            }
            _tmpEpgChannelResponse = new com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse(_tmpid, _tmpprofile, _tmpdescription, _tmptitles_Titles, _tmptitle, _tmppg_ratingPgRating, _tmpencrypted, _tmpimageUrl, _tmpimage_urlsImageUrls, _tmpcontent_urlsContentUrlsItem, _tmpstartTime, _tmpendTime, _tmpcuTvUrl, _tmpchannelId);
            final com.pelratra.v2.repository.content.requests.channels.ChannelResponse _tmpchannel_infoChannelResponse;
            final Integer _tmpchannel_infoid;
            if (_cursor.isNull(_cursorIndexOfchannel_infoid)) {
              _tmpchannel_infoid = null;
            } else {
              _tmpchannel_infoid = _cursor.getInt(_cursorIndexOfchannel_infoid);
            }
            final String _tmpchannel_infoepgUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoepgUrl)) {
              _tmpchannel_infoepgUrl = null;
            } else {
              _tmpchannel_infoepgUrl = _cursor.getString(_cursorIndexOfchannel_infoepgUrl);
            }
            final Boolean _tmpchannel_infoottlive;
            if (_cursor.isNull(_cursorIndexOfchannel_infoottlive)) {
              _tmpchannel_infoottlive = null;
            } else {
              _tmpchannel_infoottlive = _cursor.getInt(_cursorIndexOfchannel_infoottlive) != 0;
            }
            final com.pelratra.v2.repository.content.requests.channels.TvServices _tmpchannel_infoTvServices;
            if (!(_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTv) && _cursor.isNull(_cursorIndexOfchannel_infoencrypted) && _cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infoprofile) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire) && _cursor.isNull(_cursorIndexOfchannel_infondvrExpire) && _cursor.isNull(_cursorIndexOfchannel_inforestartTv) && _cursor.isNull(_cursorIndexOfchannel_infondvrAllowed) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infopauseTv))) {
              final Boolean _tmpchannel_inforestartTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay)) {
                _tmpchannel_inforestartTvTrickplay = null;
              } else {
                _tmpchannel_inforestartTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_inforestartTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infocatchupTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTv)) {
                _tmpchannel_infocatchupTv = null;
              } else {
                _tmpchannel_infocatchupTv = _cursor.getInt(_cursorIndexOfchannel_infocatchupTv) != 0;
              }
              final Boolean _tmpchannel_infoencrypted;
              if (_cursor.isNull(_cursorIndexOfchannel_infoencrypted)) {
                _tmpchannel_infoencrypted = null;
              } else {
                _tmpchannel_infoencrypted = _cursor.getInt(_cursorIndexOfchannel_infoencrypted) != 0;
              }
              final Boolean _tmpchannel_infopauseTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay)) {
                _tmpchannel_infopauseTvTrickplay = null;
              } else {
                _tmpchannel_infopauseTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infopauseTvTrickplay) != 0;
              }
              final String _tmpchannel_infoprofile;
              if (_cursor.isNull(_cursorIndexOfchannel_infoprofile)) {
                _tmpchannel_infoprofile = null;
              } else {
                _tmpchannel_infoprofile = _cursor.getString(_cursorIndexOfchannel_infoprofile);
              }
              final Integer _tmpchannel_infocatchupTvExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire)) {
                _tmpchannel_infocatchupTvExpire = null;
              } else {
                _tmpchannel_infocatchupTvExpire = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvExpire);
              }
              final Integer _tmpchannel_infondvrExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrExpire)) {
                _tmpchannel_infondvrExpire = null;
              } else {
                _tmpchannel_infondvrExpire = _cursor.getInt(_cursorIndexOfchannel_infondvrExpire);
              }
              final Boolean _tmpchannel_inforestartTv;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTv)) {
                _tmpchannel_inforestartTv = null;
              } else {
                _tmpchannel_inforestartTv = _cursor.getInt(_cursorIndexOfchannel_inforestartTv) != 0;
              }
              final Boolean _tmpchannel_infondvrAllowed;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrAllowed)) {
                _tmpchannel_infondvrAllowed = null;
              } else {
                _tmpchannel_infondvrAllowed = _cursor.getInt(_cursorIndexOfchannel_infondvrAllowed) != 0;
              }
              final Boolean _tmpchannel_infocatchupTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay)) {
                _tmpchannel_infocatchupTvTrickplay = null;
              } else {
                _tmpchannel_infocatchupTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infopauseTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTv)) {
                _tmpchannel_infopauseTv = null;
              } else {
                _tmpchannel_infopauseTv = _cursor.getInt(_cursorIndexOfchannel_infopauseTv) != 0;
              }
              _tmpchannel_infoTvServices = new com.pelratra.v2.repository.content.requests.channels.TvServices(_tmpchannel_inforestartTvTrickplay, _tmpchannel_infocatchupTv, _tmpchannel_infoencrypted, _tmpchannel_infopauseTvTrickplay, _tmpchannel_infoprofile, _tmpchannel_infocatchupTvExpire, _tmpchannel_infondvrExpire, _tmpchannel_inforestartTv, _tmpchannel_infondvrAllowed, _tmpchannel_infocatchupTvTrickplay, _tmpchannel_infopauseTv);
            } else {
              _tmpchannel_infoTvServices = null;
            }
            final String _tmpchannel_infodisplayName;
            if (_cursor.isNull(_cursorIndexOfchannel_infodisplayName)) {
              _tmpchannel_infodisplayName = null;
            } else {
              _tmpchannel_infodisplayName = _cursor.getString(_cursorIndexOfchannel_infodisplayName);
            }
            final com.pelratra.v2.repository.content.requests.channels.Titles _tmpchannel_infoTitles;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infouA) && _cursor.isNull(_cursorIndexOfchannel_inforU) && _cursor.isNull(_cursorIndexOfchannel_infoeN))) {
              final String _tmpchannel_infouA;
              if (_cursor.isNull(_cursorIndexOfchannel_infouA)) {
                _tmpchannel_infouA = null;
              } else {
                _tmpchannel_infouA = _cursor.getString(_cursorIndexOfchannel_infouA);
              }
              final String _tmpchannel_inforU;
              if (_cursor.isNull(_cursorIndexOfchannel_inforU)) {
                _tmpchannel_inforU = null;
              } else {
                _tmpchannel_inforU = _cursor.getString(_cursorIndexOfchannel_inforU);
              }
              final String _tmpchannel_infoeN;
              if (_cursor.isNull(_cursorIndexOfchannel_infoeN)) {
                _tmpchannel_infoeN = null;
              } else {
                _tmpchannel_infoeN = _cursor.getString(_cursorIndexOfchannel_infoeN);
              }
              _tmpchannel_infoTitles = new com.pelratra.v2.repository.content.requests.channels.Titles(_tmpchannel_infouA, _tmpchannel_inforU, _tmpchannel_infoeN);
            } else {
              _tmpchannel_infoTitles = null;
            }
            final String _tmpchannel_infotitle;
            if (_cursor.isNull(_cursorIndexOfchannel_infotitle)) {
              _tmpchannel_infotitle = null;
            } else {
              _tmpchannel_infotitle = _cursor.getString(_cursorIndexOfchannel_infotitle);
            }
            final String _tmpchannel_infologoUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infologoUrl)) {
              _tmpchannel_infologoUrl = null;
            } else {
              _tmpchannel_infologoUrl = _cursor.getString(_cursorIndexOfchannel_infologoUrl);
            }
            final Integer _tmpchannel_infoposterId;
            if (_cursor.isNull(_cursorIndexOfchannel_infoposterId)) {
              _tmpchannel_infoposterId = null;
            } else {
              _tmpchannel_infoposterId = _cursor.getInt(_cursorIndexOfchannel_infoposterId);
            }
            final Integer _tmpchannel_infonumber;
            if (_cursor.isNull(_cursorIndexOfchannel_infonumber)) {
              _tmpchannel_infonumber = null;
            } else {
              _tmpchannel_infonumber = _cursor.getInt(_cursorIndexOfchannel_infonumber);
            }
            final String _tmpchannel_infoplayStatus;
            if (_cursor.isNull(_cursorIndexOfchannel_infoplayStatus)) {
              _tmpchannel_infoplayStatus = null;
            } else {
              _tmpchannel_infoplayStatus = _cursor.getString(_cursorIndexOfchannel_infoplayStatus);
            }
            final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpchannel_infoContentUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infohlsFP) && _cursor.isNull(_cursorIndexOfchannel_infodash) && _cursor.isNull(_cursorIndexOfchannel_infohlsVMX))) {
              final String _tmpchannel_infohlsFP;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsFP)) {
                _tmpchannel_infohlsFP = null;
              } else {
                _tmpchannel_infohlsFP = _cursor.getString(_cursorIndexOfchannel_infohlsFP);
              }
              final String _tmpchannel_infodash;
              if (_cursor.isNull(_cursorIndexOfchannel_infodash)) {
                _tmpchannel_infodash = null;
              } else {
                _tmpchannel_infodash = _cursor.getString(_cursorIndexOfchannel_infodash);
              }
              final String _tmpchannel_infohlsVMX;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsVMX)) {
                _tmpchannel_infohlsVMX = null;
              } else {
                _tmpchannel_infohlsVMX = _cursor.getString(_cursorIndexOfchannel_infohlsVMX);
              }
              _tmpchannel_infoContentUrls = new com.pelratra.v2.repository.content.requests.channels.ContentUrls(_tmpchannel_infohlsFP, _tmpchannel_infodash, _tmpchannel_infohlsVMX);
            } else {
              _tmpchannel_infoContentUrls = null;
            }
            final String _tmpchannel_infoimageUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoimageUrl)) {
              _tmpchannel_infoimageUrl = null;
            } else {
              _tmpchannel_infoimageUrl = _cursor.getString(_cursorIndexOfchannel_infoimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpchannel_infoimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1))) {
              final String _tmpchannel_infoimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical)) {
                _tmpchannel_infoimage_urlsvertical = null;
              } else {
                _tmpchannel_infoimage_urlsvertical = _cursor.getString(_cursorIndexOfchannel_infoimage_urlsvertical);
              }
              final String _tmpchannel_infoimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1)) {
                _tmpchannel_infoimage_urlshorizontal1 = null;
              } else {
                _tmpchannel_infoimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoimage_urlshorizontal1);
              }
              _tmpchannel_infoimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.ImageUrls(_tmpchannel_infoimage_urlsvertical, _tmpchannel_infoimage_urlshorizontal1);
            } else {
              _tmpchannel_infoimage_urlsImageUrls = null;
            }
            final String _tmpchannel_infovisibilityDetails;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityDetails)) {
              _tmpchannel_infovisibilityDetails = null;
            } else {
              _tmpchannel_infovisibilityDetails = _cursor.getString(_cursorIndexOfchannel_infovisibilityDetails);
            }
            final String _tmpchannel_infovisibilityRights;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityRights)) {
              _tmpchannel_infovisibilityRights = null;
            } else {
              _tmpchannel_infovisibilityRights = _cursor.getString(_cursorIndexOfchannel_infovisibilityRights);
            }
            final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpchannel_infoposter_idsPosterIds;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1))) {
              final String _tmpchannel_infoposter_idsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical)) {
                _tmpchannel_infoposter_idsvertical = null;
              } else {
                _tmpchannel_infoposter_idsvertical = _cursor.getString(_cursorIndexOfchannel_infoposter_idsvertical);
              }
              final String _tmpchannel_infoposter_idshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1)) {
                _tmpchannel_infoposter_idshorizontal1 = null;
              } else {
                _tmpchannel_infoposter_idshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoposter_idshorizontal1);
              }
              _tmpchannel_infoposter_idsPosterIds = new com.pelratra.v2.repository.content.requests.channels.PosterIds(_tmpchannel_infoposter_idsvertical, _tmpchannel_infoposter_idshorizontal1);
            } else {
              _tmpchannel_infoposter_idsPosterIds = null;
            }
            final String _tmpchannel_infohlsUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infohlsUrl)) {
              _tmpchannel_infohlsUrl = null;
            } else {
              _tmpchannel_infohlsUrl = _cursor.getString(_cursorIndexOfchannel_infohlsUrl);
            }
            final String _tmpchannel_infolistEpgChannelInfo_raw;
            if (_cursor.isNull(_cursorIndexOfchannel_infolistEpgChannelInfo)) {
              _tmpchannel_infolistEpgChannelInfo_raw = null;
            } else {
              _tmpchannel_infolistEpgChannelInfo_raw = _cursor.getString(_cursorIndexOfchannel_infolistEpgChannelInfo);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse> _tmpchannel_infolistEpgChannelInfo = __converter.toEpgChannelResponseList(_tmpchannel_infolistEpgChannelInfo_raw);
            _tmpchannel_infoChannelResponse = new com.pelratra.v2.repository.content.requests.channels.ChannelResponse(_tmpchannel_infoid, _tmpchannel_infoepgUrl, _tmpchannel_infoottlive, _tmpchannel_infoTvServices, _tmpchannel_infodisplayName, _tmpchannel_infoTitles, _tmpchannel_infotitle, _tmpchannel_infologoUrl, _tmpchannel_infoposterId, _tmpchannel_infonumber, _tmpchannel_infoplayStatus, _tmpchannel_infoContentUrls, _tmpchannel_infoimageUrl, _tmpchannel_infoimage_urlsImageUrls, _tmpchannel_infovisibilityDetails, _tmpchannel_infovisibilityRights, _tmpchannel_infoposter_idsPosterIds, _tmpchannel_infohlsUrl, _tmpchannel_infolistEpgChannelInfo);
            final boolean _tmpisNotificationOnStart = _cursor.getInt(_cursorIndexOfisNotificationOnStart) != 0;
            _item = new com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg(_tmptimeInMillis, _tmpEpgChannelResponse, _tmpchannel_infoChannelResponse, _tmpisNotificationOnStart);
            final long _tmpidNotification = _cursor.getLong(_cursorIndexOfidNotification);
            _item.setIdNotification(_tmpidNotification);
            final Integer _tmpvodAssetId;
            if (_cursor.isNull(_cursorIndexOfvodAssetId)) {
              _tmpvodAssetId = null;
            } else {
              _tmpvodAssetId = _cursor.getInt(_cursorIndexOfvodAssetId);
            }
            _item.setVodAssetId(_tmpvodAssetId);
            final Boolean _tmpfavorite;
            if (_cursor.isNull(_cursorIndexOffavorite)) {
              _tmpfavorite = null;
            } else {
              _tmpfavorite = _cursor.getInt(_cursorIndexOffavorite) != 0;
            }
            _item.setFavorite(_tmpfavorite);
            final String _tmpstate;
            if (_cursor.isNull(_cursorIndexOfstate)) {
              _tmpstate = null;
            } else {
              _tmpstate = _cursor.getString(_cursorIndexOfstate);
            }
            _item.setState(_tmpstate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> getNotificationEpgById(final long id) {
    final String _sql = "SELECT * FROM notifications_epg WHERE idNotification = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return Single.fromCallable(new Callable<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>() {
      @Override
      @Nullable
      public com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOftimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOftitles_uA = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_uA");
          final int _cursorIndexOftitles_rU = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_rU");
          final int _cursorIndexOftitles_eN = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_eN");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfpg_ratingminRecomendedAge = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingminRecomendedAge");
          final int _cursorIndexOfpg_ratingname = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingname");
          final int _cursorIndexOfencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlsvertical");
          final int _cursorIndexOfimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlshorizontal1");
          final int _cursorIndexOfcontent_urlshlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsFP");
          final int _cursorIndexOfcontent_urlsdash = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlsdash");
          final int _cursorIndexOfcontent_urlshlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsVMX");
          final int _cursorIndexOfstartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfcuTvUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cuTvUrl");
          final int _cursorIndexOfchannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfchannel_infoid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoid");
          final int _cursorIndexOfchannel_infoepgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoepgUrl");
          final int _cursorIndexOfchannel_infoottlive = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoottlive");
          final int _cursorIndexOfchannel_inforestartTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTvTrickplay");
          final int _cursorIndexOfchannel_infocatchupTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTv");
          final int _cursorIndexOfchannel_infoencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoencrypted");
          final int _cursorIndexOfchannel_infopauseTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTvTrickplay");
          final int _cursorIndexOfchannel_infoprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoprofile");
          final int _cursorIndexOfchannel_infocatchupTvExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvExpire");
          final int _cursorIndexOfchannel_infondvrExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrExpire");
          final int _cursorIndexOfchannel_inforestartTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTv");
          final int _cursorIndexOfchannel_infondvrAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrAllowed");
          final int _cursorIndexOfchannel_infocatchupTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvTrickplay");
          final int _cursorIndexOfchannel_infopauseTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTv");
          final int _cursorIndexOfchannel_infodisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodisplayName");
          final int _cursorIndexOfchannel_infouA = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infouA");
          final int _cursorIndexOfchannel_inforU = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforU");
          final int _cursorIndexOfchannel_infoeN = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoeN");
          final int _cursorIndexOfchannel_infotitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infotitle");
          final int _cursorIndexOfchannel_infologoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infologoUrl");
          final int _cursorIndexOfchannel_infoposterId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposterId");
          final int _cursorIndexOfchannel_infonumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infonumber");
          final int _cursorIndexOfchannel_infoplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoplayStatus");
          final int _cursorIndexOfchannel_infohlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsFP");
          final int _cursorIndexOfchannel_infodash = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodash");
          final int _cursorIndexOfchannel_infohlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsVMX");
          final int _cursorIndexOfchannel_infoimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimageUrl");
          final int _cursorIndexOfchannel_infoimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlsvertical");
          final int _cursorIndexOfchannel_infoimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlshorizontal1");
          final int _cursorIndexOfchannel_infovisibilityDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityDetails");
          final int _cursorIndexOfchannel_infovisibilityRights = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityRights");
          final int _cursorIndexOfchannel_infoposter_idsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idsvertical");
          final int _cursorIndexOfchannel_infoposter_idshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idshorizontal1");
          final int _cursorIndexOfchannel_infohlsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsUrl");
          final int _cursorIndexOfchannel_infolistEpgChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infolistEpgChannelInfo");
          final int _cursorIndexOfisNotificationOnStart = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOnStart");
          final int _cursorIndexOfidNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfvodAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodAssetId");
          final int _cursorIndexOffavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfstate = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg _result;
          if (_cursor.moveToFirst()) {
            final Long _tmptimeInMillis;
            if (_cursor.isNull(_cursorIndexOftimeInMillis)) {
              _tmptimeInMillis = null;
            } else {
              _tmptimeInMillis = _cursor.getLong(_cursorIndexOftimeInMillis);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse _tmpEpgChannelResponse;
            final Long _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getLong(_cursorIndexOfid);
            }
            final String _tmpprofile;
            if (_cursor.isNull(_cursorIndexOfprofile)) {
              _tmpprofile = null;
            } else {
              _tmpprofile = _cursor.getString(_cursorIndexOfprofile);
            }
            final String _tmpdescription;
            if (_cursor.isNull(_cursorIndexOfdescription)) {
              _tmpdescription = null;
            } else {
              _tmpdescription = _cursor.getString(_cursorIndexOfdescription);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.Titles _tmptitles_Titles;
            if (!(_cursor.isNull(_cursorIndexOftitles_uA) && _cursor.isNull(_cursorIndexOftitles_rU) && _cursor.isNull(_cursorIndexOftitles_eN))) {
              final String _tmptitles_uA;
              if (_cursor.isNull(_cursorIndexOftitles_uA)) {
                _tmptitles_uA = null;
              } else {
                _tmptitles_uA = _cursor.getString(_cursorIndexOftitles_uA);
              }
              final String _tmptitles_rU;
              if (_cursor.isNull(_cursorIndexOftitles_rU)) {
                _tmptitles_rU = null;
              } else {
                _tmptitles_rU = _cursor.getString(_cursorIndexOftitles_rU);
              }
              final String _tmptitles_eN;
              if (_cursor.isNull(_cursorIndexOftitles_eN)) {
                _tmptitles_eN = null;
              } else {
                _tmptitles_eN = _cursor.getString(_cursorIndexOftitles_eN);
              }
              _tmptitles_Titles = new com.pelratra.v2.repository.content.requests.channels.epg.Titles(_tmptitles_uA, _tmptitles_rU, _tmptitles_eN);
            } else {
              _tmptitles_Titles = null;
            }
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.PgRating _tmppg_ratingPgRating;
            if (!(_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge) && _cursor.isNull(_cursorIndexOfpg_ratingname))) {
              final Integer _tmppg_ratingminRecomendedAge;
              if (_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge)) {
                _tmppg_ratingminRecomendedAge = null;
              } else {
                _tmppg_ratingminRecomendedAge = _cursor.getInt(_cursorIndexOfpg_ratingminRecomendedAge);
              }
              final String _tmppg_ratingname;
              if (_cursor.isNull(_cursorIndexOfpg_ratingname)) {
                _tmppg_ratingname = null;
              } else {
                _tmppg_ratingname = _cursor.getString(_cursorIndexOfpg_ratingname);
              }
              _tmppg_ratingPgRating = new com.pelratra.v2.repository.content.requests.channels.epg.PgRating(_tmppg_ratingminRecomendedAge, _tmppg_ratingname);
            } else {
              _tmppg_ratingPgRating = null;
            }
            final Boolean _tmpencrypted;
            if (_cursor.isNull(_cursorIndexOfencrypted)) {
              _tmpencrypted = null;
            } else {
              _tmpencrypted = _cursor.getInt(_cursorIndexOfencrypted) != 0;
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls _tmpimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfimage_urlsvertical) && _cursor.isNull(_cursorIndexOfimage_urlshorizontal1))) {
              final String _tmpimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfimage_urlsvertical)) {
                _tmpimage_urlsvertical = null;
              } else {
                _tmpimage_urlsvertical = _cursor.getString(_cursorIndexOfimage_urlsvertical);
              }
              final String _tmpimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfimage_urlshorizontal1)) {
                _tmpimage_urlshorizontal1 = null;
              } else {
                _tmpimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfimage_urlshorizontal1);
              }
              _tmpimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls(_tmpimage_urlsvertical, _tmpimage_urlshorizontal1);
            } else {
              _tmpimage_urlsImageUrls = null;
            }
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem _tmpcontent_urlsContentUrlsItem;
            if (!(_cursor.isNull(_cursorIndexOfcontent_urlshlsFP) && _cursor.isNull(_cursorIndexOfcontent_urlsdash) && _cursor.isNull(_cursorIndexOfcontent_urlshlsVMX))) {
              final String _tmpcontent_urlshlsFP;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsFP)) {
                _tmpcontent_urlshlsFP = null;
              } else {
                _tmpcontent_urlshlsFP = _cursor.getString(_cursorIndexOfcontent_urlshlsFP);
              }
              final String _tmpcontent_urlsdash;
              if (_cursor.isNull(_cursorIndexOfcontent_urlsdash)) {
                _tmpcontent_urlsdash = null;
              } else {
                _tmpcontent_urlsdash = _cursor.getString(_cursorIndexOfcontent_urlsdash);
              }
              final String _tmpcontent_urlshlsVMX;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsVMX)) {
                _tmpcontent_urlshlsVMX = null;
              } else {
                _tmpcontent_urlshlsVMX = _cursor.getString(_cursorIndexOfcontent_urlshlsVMX);
              }
              _tmpcontent_urlsContentUrlsItem = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem(_tmpcontent_urlshlsFP, _tmpcontent_urlsdash, _tmpcontent_urlshlsVMX);
            } else {
              _tmpcontent_urlsContentUrlsItem = null;
            }
            final String _tmpstartTime;
            if (_cursor.isNull(_cursorIndexOfstartTime)) {
              _tmpstartTime = null;
            } else {
              _tmpstartTime = _cursor.getString(_cursorIndexOfstartTime);
            }
            final String _tmpendTime;
            if (_cursor.isNull(_cursorIndexOfendTime)) {
              _tmpendTime = null;
            } else {
              _tmpendTime = _cursor.getString(_cursorIndexOfendTime);
            }
            final String _tmpcuTvUrl;
            if (_cursor.isNull(_cursorIndexOfcuTvUrl)) {
              _tmpcuTvUrl = null;
            } else {
              _tmpcuTvUrl = _cursor.getString(_cursorIndexOfcuTvUrl);
            }
            final Integer _tmpchannelId;
            if (_cursor.isNull(_cursorIndexOfchannelId)) {
              _tmpchannelId = null;
            } else {
              _tmpchannelId = _cursor.getInt(_cursorIndexOfchannelId);
            }
            _tmpEpgChannelResponse = new com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse(_tmpid, _tmpprofile, _tmpdescription, _tmptitles_Titles, _tmptitle, _tmppg_ratingPgRating, _tmpencrypted, _tmpimageUrl, _tmpimage_urlsImageUrls, _tmpcontent_urlsContentUrlsItem, _tmpstartTime, _tmpendTime, _tmpcuTvUrl, _tmpchannelId);
            final com.pelratra.v2.repository.content.requests.channels.ChannelResponse _tmpchannel_infoChannelResponse;
            final Integer _tmpchannel_infoid;
            if (_cursor.isNull(_cursorIndexOfchannel_infoid)) {
              _tmpchannel_infoid = null;
            } else {
              _tmpchannel_infoid = _cursor.getInt(_cursorIndexOfchannel_infoid);
            }
            final String _tmpchannel_infoepgUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoepgUrl)) {
              _tmpchannel_infoepgUrl = null;
            } else {
              _tmpchannel_infoepgUrl = _cursor.getString(_cursorIndexOfchannel_infoepgUrl);
            }
            final Boolean _tmpchannel_infoottlive;
            if (_cursor.isNull(_cursorIndexOfchannel_infoottlive)) {
              _tmpchannel_infoottlive = null;
            } else {
              _tmpchannel_infoottlive = _cursor.getInt(_cursorIndexOfchannel_infoottlive) != 0;
            }
            final com.pelratra.v2.repository.content.requests.channels.TvServices _tmpchannel_infoTvServices;
            if (!(_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTv) && _cursor.isNull(_cursorIndexOfchannel_infoencrypted) && _cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infoprofile) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire) && _cursor.isNull(_cursorIndexOfchannel_infondvrExpire) && _cursor.isNull(_cursorIndexOfchannel_inforestartTv) && _cursor.isNull(_cursorIndexOfchannel_infondvrAllowed) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infopauseTv))) {
              final Boolean _tmpchannel_inforestartTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay)) {
                _tmpchannel_inforestartTvTrickplay = null;
              } else {
                _tmpchannel_inforestartTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_inforestartTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infocatchupTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTv)) {
                _tmpchannel_infocatchupTv = null;
              } else {
                _tmpchannel_infocatchupTv = _cursor.getInt(_cursorIndexOfchannel_infocatchupTv) != 0;
              }
              final Boolean _tmpchannel_infoencrypted;
              if (_cursor.isNull(_cursorIndexOfchannel_infoencrypted)) {
                _tmpchannel_infoencrypted = null;
              } else {
                _tmpchannel_infoencrypted = _cursor.getInt(_cursorIndexOfchannel_infoencrypted) != 0;
              }
              final Boolean _tmpchannel_infopauseTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay)) {
                _tmpchannel_infopauseTvTrickplay = null;
              } else {
                _tmpchannel_infopauseTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infopauseTvTrickplay) != 0;
              }
              final String _tmpchannel_infoprofile;
              if (_cursor.isNull(_cursorIndexOfchannel_infoprofile)) {
                _tmpchannel_infoprofile = null;
              } else {
                _tmpchannel_infoprofile = _cursor.getString(_cursorIndexOfchannel_infoprofile);
              }
              final Integer _tmpchannel_infocatchupTvExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire)) {
                _tmpchannel_infocatchupTvExpire = null;
              } else {
                _tmpchannel_infocatchupTvExpire = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvExpire);
              }
              final Integer _tmpchannel_infondvrExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrExpire)) {
                _tmpchannel_infondvrExpire = null;
              } else {
                _tmpchannel_infondvrExpire = _cursor.getInt(_cursorIndexOfchannel_infondvrExpire);
              }
              final Boolean _tmpchannel_inforestartTv;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTv)) {
                _tmpchannel_inforestartTv = null;
              } else {
                _tmpchannel_inforestartTv = _cursor.getInt(_cursorIndexOfchannel_inforestartTv) != 0;
              }
              final Boolean _tmpchannel_infondvrAllowed;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrAllowed)) {
                _tmpchannel_infondvrAllowed = null;
              } else {
                _tmpchannel_infondvrAllowed = _cursor.getInt(_cursorIndexOfchannel_infondvrAllowed) != 0;
              }
              final Boolean _tmpchannel_infocatchupTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay)) {
                _tmpchannel_infocatchupTvTrickplay = null;
              } else {
                _tmpchannel_infocatchupTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infopauseTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTv)) {
                _tmpchannel_infopauseTv = null;
              } else {
                _tmpchannel_infopauseTv = _cursor.getInt(_cursorIndexOfchannel_infopauseTv) != 0;
              }
              _tmpchannel_infoTvServices = new com.pelratra.v2.repository.content.requests.channels.TvServices(_tmpchannel_inforestartTvTrickplay, _tmpchannel_infocatchupTv, _tmpchannel_infoencrypted, _tmpchannel_infopauseTvTrickplay, _tmpchannel_infoprofile, _tmpchannel_infocatchupTvExpire, _tmpchannel_infondvrExpire, _tmpchannel_inforestartTv, _tmpchannel_infondvrAllowed, _tmpchannel_infocatchupTvTrickplay, _tmpchannel_infopauseTv);
            } else {
              _tmpchannel_infoTvServices = null;
            }
            final String _tmpchannel_infodisplayName;
            if (_cursor.isNull(_cursorIndexOfchannel_infodisplayName)) {
              _tmpchannel_infodisplayName = null;
            } else {
              _tmpchannel_infodisplayName = _cursor.getString(_cursorIndexOfchannel_infodisplayName);
            }
            final com.pelratra.v2.repository.content.requests.channels.Titles _tmpchannel_infoTitles;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infouA) && _cursor.isNull(_cursorIndexOfchannel_inforU) && _cursor.isNull(_cursorIndexOfchannel_infoeN))) {
              final String _tmpchannel_infouA;
              if (_cursor.isNull(_cursorIndexOfchannel_infouA)) {
                _tmpchannel_infouA = null;
              } else {
                _tmpchannel_infouA = _cursor.getString(_cursorIndexOfchannel_infouA);
              }
              final String _tmpchannel_inforU;
              if (_cursor.isNull(_cursorIndexOfchannel_inforU)) {
                _tmpchannel_inforU = null;
              } else {
                _tmpchannel_inforU = _cursor.getString(_cursorIndexOfchannel_inforU);
              }
              final String _tmpchannel_infoeN;
              if (_cursor.isNull(_cursorIndexOfchannel_infoeN)) {
                _tmpchannel_infoeN = null;
              } else {
                _tmpchannel_infoeN = _cursor.getString(_cursorIndexOfchannel_infoeN);
              }
              _tmpchannel_infoTitles = new com.pelratra.v2.repository.content.requests.channels.Titles(_tmpchannel_infouA, _tmpchannel_inforU, _tmpchannel_infoeN);
            } else {
              _tmpchannel_infoTitles = null;
            }
            final String _tmpchannel_infotitle;
            if (_cursor.isNull(_cursorIndexOfchannel_infotitle)) {
              _tmpchannel_infotitle = null;
            } else {
              _tmpchannel_infotitle = _cursor.getString(_cursorIndexOfchannel_infotitle);
            }
            final String _tmpchannel_infologoUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infologoUrl)) {
              _tmpchannel_infologoUrl = null;
            } else {
              _tmpchannel_infologoUrl = _cursor.getString(_cursorIndexOfchannel_infologoUrl);
            }
            final Integer _tmpchannel_infoposterId;
            if (_cursor.isNull(_cursorIndexOfchannel_infoposterId)) {
              _tmpchannel_infoposterId = null;
            } else {
              _tmpchannel_infoposterId = _cursor.getInt(_cursorIndexOfchannel_infoposterId);
            }
            final Integer _tmpchannel_infonumber;
            if (_cursor.isNull(_cursorIndexOfchannel_infonumber)) {
              _tmpchannel_infonumber = null;
            } else {
              _tmpchannel_infonumber = _cursor.getInt(_cursorIndexOfchannel_infonumber);
            }
            final String _tmpchannel_infoplayStatus;
            if (_cursor.isNull(_cursorIndexOfchannel_infoplayStatus)) {
              _tmpchannel_infoplayStatus = null;
            } else {
              _tmpchannel_infoplayStatus = _cursor.getString(_cursorIndexOfchannel_infoplayStatus);
            }
            final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpchannel_infoContentUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infohlsFP) && _cursor.isNull(_cursorIndexOfchannel_infodash) && _cursor.isNull(_cursorIndexOfchannel_infohlsVMX))) {
              final String _tmpchannel_infohlsFP;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsFP)) {
                _tmpchannel_infohlsFP = null;
              } else {
                _tmpchannel_infohlsFP = _cursor.getString(_cursorIndexOfchannel_infohlsFP);
              }
              final String _tmpchannel_infodash;
              if (_cursor.isNull(_cursorIndexOfchannel_infodash)) {
                _tmpchannel_infodash = null;
              } else {
                _tmpchannel_infodash = _cursor.getString(_cursorIndexOfchannel_infodash);
              }
              final String _tmpchannel_infohlsVMX;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsVMX)) {
                _tmpchannel_infohlsVMX = null;
              } else {
                _tmpchannel_infohlsVMX = _cursor.getString(_cursorIndexOfchannel_infohlsVMX);
              }
              _tmpchannel_infoContentUrls = new com.pelratra.v2.repository.content.requests.channels.ContentUrls(_tmpchannel_infohlsFP, _tmpchannel_infodash, _tmpchannel_infohlsVMX);
            } else {
              _tmpchannel_infoContentUrls = null;
            }
            final String _tmpchannel_infoimageUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoimageUrl)) {
              _tmpchannel_infoimageUrl = null;
            } else {
              _tmpchannel_infoimageUrl = _cursor.getString(_cursorIndexOfchannel_infoimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpchannel_infoimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1))) {
              final String _tmpchannel_infoimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical)) {
                _tmpchannel_infoimage_urlsvertical = null;
              } else {
                _tmpchannel_infoimage_urlsvertical = _cursor.getString(_cursorIndexOfchannel_infoimage_urlsvertical);
              }
              final String _tmpchannel_infoimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1)) {
                _tmpchannel_infoimage_urlshorizontal1 = null;
              } else {
                _tmpchannel_infoimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoimage_urlshorizontal1);
              }
              _tmpchannel_infoimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.ImageUrls(_tmpchannel_infoimage_urlsvertical, _tmpchannel_infoimage_urlshorizontal1);
            } else {
              _tmpchannel_infoimage_urlsImageUrls = null;
            }
            final String _tmpchannel_infovisibilityDetails;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityDetails)) {
              _tmpchannel_infovisibilityDetails = null;
            } else {
              _tmpchannel_infovisibilityDetails = _cursor.getString(_cursorIndexOfchannel_infovisibilityDetails);
            }
            final String _tmpchannel_infovisibilityRights;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityRights)) {
              _tmpchannel_infovisibilityRights = null;
            } else {
              _tmpchannel_infovisibilityRights = _cursor.getString(_cursorIndexOfchannel_infovisibilityRights);
            }
            final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpchannel_infoposter_idsPosterIds;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1))) {
              final String _tmpchannel_infoposter_idsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical)) {
                _tmpchannel_infoposter_idsvertical = null;
              } else {
                _tmpchannel_infoposter_idsvertical = _cursor.getString(_cursorIndexOfchannel_infoposter_idsvertical);
              }
              final String _tmpchannel_infoposter_idshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1)) {
                _tmpchannel_infoposter_idshorizontal1 = null;
              } else {
                _tmpchannel_infoposter_idshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoposter_idshorizontal1);
              }
              _tmpchannel_infoposter_idsPosterIds = new com.pelratra.v2.repository.content.requests.channels.PosterIds(_tmpchannel_infoposter_idsvertical, _tmpchannel_infoposter_idshorizontal1);
            } else {
              _tmpchannel_infoposter_idsPosterIds = null;
            }
            final String _tmpchannel_infohlsUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infohlsUrl)) {
              _tmpchannel_infohlsUrl = null;
            } else {
              _tmpchannel_infohlsUrl = _cursor.getString(_cursorIndexOfchannel_infohlsUrl);
            }
            final String _tmpchannel_infolistEpgChannelInfo_raw;
            if (_cursor.isNull(_cursorIndexOfchannel_infolistEpgChannelInfo)) {
              _tmpchannel_infolistEpgChannelInfo_raw = null;
            } else {
              _tmpchannel_infolistEpgChannelInfo_raw = _cursor.getString(_cursorIndexOfchannel_infolistEpgChannelInfo);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse> _tmpchannel_infolistEpgChannelInfo = __converter.toEpgChannelResponseList(_tmpchannel_infolistEpgChannelInfo_raw);
            _tmpchannel_infoChannelResponse = new com.pelratra.v2.repository.content.requests.channels.ChannelResponse(_tmpchannel_infoid, _tmpchannel_infoepgUrl, _tmpchannel_infoottlive, _tmpchannel_infoTvServices, _tmpchannel_infodisplayName, _tmpchannel_infoTitles, _tmpchannel_infotitle, _tmpchannel_infologoUrl, _tmpchannel_infoposterId, _tmpchannel_infonumber, _tmpchannel_infoplayStatus, _tmpchannel_infoContentUrls, _tmpchannel_infoimageUrl, _tmpchannel_infoimage_urlsImageUrls, _tmpchannel_infovisibilityDetails, _tmpchannel_infovisibilityRights, _tmpchannel_infoposter_idsPosterIds, _tmpchannel_infohlsUrl, _tmpchannel_infolistEpgChannelInfo);
            final boolean _tmpisNotificationOnStart = _cursor.getInt(_cursorIndexOfisNotificationOnStart) != 0;
            _result = new com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg(_tmptimeInMillis, _tmpEpgChannelResponse, _tmpchannel_infoChannelResponse, _tmpisNotificationOnStart);
            final long _tmpidNotification = _cursor.getLong(_cursorIndexOfidNotification);
            _result.setIdNotification(_tmpidNotification);
            final Integer _tmpvodAssetId;
            if (_cursor.isNull(_cursorIndexOfvodAssetId)) {
              _tmpvodAssetId = null;
            } else {
              _tmpvodAssetId = _cursor.getInt(_cursorIndexOfvodAssetId);
            }
            _result.setVodAssetId(_tmpvodAssetId);
            final Boolean _tmpfavorite;
            if (_cursor.isNull(_cursorIndexOffavorite)) {
              _tmpfavorite = null;
            } else {
              _tmpfavorite = _cursor.getInt(_cursorIndexOffavorite) != 0;
            }
            _result.setFavorite(_tmpfavorite);
            final String _tmpstate;
            if (_cursor.isNull(_cursorIndexOfstate)) {
              _tmpstate = null;
            } else {
              _tmpstate = _cursor.getString(_cursorIndexOfstate);
            }
            _result.setState(_tmpstate);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> saveNotificationEpg(final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg notificationEpg) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfNotificationEpg.insertAndReturnId(notificationEpg);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRemindersBunch(final List<Long> idList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM notifications_epg WHERE idNotification IN (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : idList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable removeNotificationEpg(final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg item) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfNotificationEpg.handle(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>> getAllNotifications() {
    final String _sql = "SELECT * FROM notifications_epg";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOftimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOftitles_uA = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_uA");
          final int _cursorIndexOftitles_rU = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_rU");
          final int _cursorIndexOftitles_eN = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_eN");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfpg_ratingminRecomendedAge = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingminRecomendedAge");
          final int _cursorIndexOfpg_ratingname = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingname");
          final int _cursorIndexOfencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlsvertical");
          final int _cursorIndexOfimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlshorizontal1");
          final int _cursorIndexOfcontent_urlshlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsFP");
          final int _cursorIndexOfcontent_urlsdash = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlsdash");
          final int _cursorIndexOfcontent_urlshlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsVMX");
          final int _cursorIndexOfstartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfcuTvUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cuTvUrl");
          final int _cursorIndexOfchannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfchannel_infoid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoid");
          final int _cursorIndexOfchannel_infoepgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoepgUrl");
          final int _cursorIndexOfchannel_infoottlive = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoottlive");
          final int _cursorIndexOfchannel_inforestartTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTvTrickplay");
          final int _cursorIndexOfchannel_infocatchupTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTv");
          final int _cursorIndexOfchannel_infoencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoencrypted");
          final int _cursorIndexOfchannel_infopauseTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTvTrickplay");
          final int _cursorIndexOfchannel_infoprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoprofile");
          final int _cursorIndexOfchannel_infocatchupTvExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvExpire");
          final int _cursorIndexOfchannel_infondvrExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrExpire");
          final int _cursorIndexOfchannel_inforestartTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTv");
          final int _cursorIndexOfchannel_infondvrAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrAllowed");
          final int _cursorIndexOfchannel_infocatchupTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvTrickplay");
          final int _cursorIndexOfchannel_infopauseTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTv");
          final int _cursorIndexOfchannel_infodisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodisplayName");
          final int _cursorIndexOfchannel_infouA = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infouA");
          final int _cursorIndexOfchannel_inforU = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforU");
          final int _cursorIndexOfchannel_infoeN = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoeN");
          final int _cursorIndexOfchannel_infotitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infotitle");
          final int _cursorIndexOfchannel_infologoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infologoUrl");
          final int _cursorIndexOfchannel_infoposterId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposterId");
          final int _cursorIndexOfchannel_infonumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infonumber");
          final int _cursorIndexOfchannel_infoplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoplayStatus");
          final int _cursorIndexOfchannel_infohlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsFP");
          final int _cursorIndexOfchannel_infodash = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodash");
          final int _cursorIndexOfchannel_infohlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsVMX");
          final int _cursorIndexOfchannel_infoimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimageUrl");
          final int _cursorIndexOfchannel_infoimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlsvertical");
          final int _cursorIndexOfchannel_infoimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlshorizontal1");
          final int _cursorIndexOfchannel_infovisibilityDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityDetails");
          final int _cursorIndexOfchannel_infovisibilityRights = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityRights");
          final int _cursorIndexOfchannel_infoposter_idsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idsvertical");
          final int _cursorIndexOfchannel_infoposter_idshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idshorizontal1");
          final int _cursorIndexOfchannel_infohlsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsUrl");
          final int _cursorIndexOfchannel_infolistEpgChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infolistEpgChannelInfo");
          final int _cursorIndexOfisNotificationOnStart = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOnStart");
          final int _cursorIndexOfidNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfvodAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodAssetId");
          final int _cursorIndexOffavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfstate = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> _result = new ArrayList<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg _item;
            final Long _tmptimeInMillis;
            if (_cursor.isNull(_cursorIndexOftimeInMillis)) {
              _tmptimeInMillis = null;
            } else {
              _tmptimeInMillis = _cursor.getLong(_cursorIndexOftimeInMillis);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse _tmpEpgChannelResponse;
            final Long _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getLong(_cursorIndexOfid);
            }
            final String _tmpprofile;
            if (_cursor.isNull(_cursorIndexOfprofile)) {
              _tmpprofile = null;
            } else {
              _tmpprofile = _cursor.getString(_cursorIndexOfprofile);
            }
            final String _tmpdescription;
            if (_cursor.isNull(_cursorIndexOfdescription)) {
              _tmpdescription = null;
            } else {
              _tmpdescription = _cursor.getString(_cursorIndexOfdescription);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.Titles _tmptitles_Titles;
            if (!(_cursor.isNull(_cursorIndexOftitles_uA) && _cursor.isNull(_cursorIndexOftitles_rU) && _cursor.isNull(_cursorIndexOftitles_eN))) {
              final String _tmptitles_uA;
              if (_cursor.isNull(_cursorIndexOftitles_uA)) {
                _tmptitles_uA = null;
              } else {
                _tmptitles_uA = _cursor.getString(_cursorIndexOftitles_uA);
              }
              final String _tmptitles_rU;
              if (_cursor.isNull(_cursorIndexOftitles_rU)) {
                _tmptitles_rU = null;
              } else {
                _tmptitles_rU = _cursor.getString(_cursorIndexOftitles_rU);
              }
              final String _tmptitles_eN;
              if (_cursor.isNull(_cursorIndexOftitles_eN)) {
                _tmptitles_eN = null;
              } else {
                _tmptitles_eN = _cursor.getString(_cursorIndexOftitles_eN);
              }
              _tmptitles_Titles = new com.pelratra.v2.repository.content.requests.channels.epg.Titles(_tmptitles_uA, _tmptitles_rU, _tmptitles_eN);
            } else {
              _tmptitles_Titles = null;
            }
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.PgRating _tmppg_ratingPgRating;
            if (!(_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge) && _cursor.isNull(_cursorIndexOfpg_ratingname))) {
              final Integer _tmppg_ratingminRecomendedAge;
              if (_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge)) {
                _tmppg_ratingminRecomendedAge = null;
              } else {
                _tmppg_ratingminRecomendedAge = _cursor.getInt(_cursorIndexOfpg_ratingminRecomendedAge);
              }
              final String _tmppg_ratingname;
              if (_cursor.isNull(_cursorIndexOfpg_ratingname)) {
                _tmppg_ratingname = null;
              } else {
                _tmppg_ratingname = _cursor.getString(_cursorIndexOfpg_ratingname);
              }
              _tmppg_ratingPgRating = new com.pelratra.v2.repository.content.requests.channels.epg.PgRating(_tmppg_ratingminRecomendedAge, _tmppg_ratingname);
            } else {
              _tmppg_ratingPgRating = null;
            }
            final Boolean _tmpencrypted;
            if (_cursor.isNull(_cursorIndexOfencrypted)) {
              _tmpencrypted = null;
            } else {
              _tmpencrypted = _cursor.getInt(_cursorIndexOfencrypted) != 0;
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls _tmpimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfimage_urlsvertical) && _cursor.isNull(_cursorIndexOfimage_urlshorizontal1))) {
              final String _tmpimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfimage_urlsvertical)) {
                _tmpimage_urlsvertical = null;
              } else {
                _tmpimage_urlsvertical = _cursor.getString(_cursorIndexOfimage_urlsvertical);
              }
              final String _tmpimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfimage_urlshorizontal1)) {
                _tmpimage_urlshorizontal1 = null;
              } else {
                _tmpimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfimage_urlshorizontal1);
              }
              _tmpimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls(_tmpimage_urlsvertical, _tmpimage_urlshorizontal1);
            } else {
              _tmpimage_urlsImageUrls = null;
            }
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem _tmpcontent_urlsContentUrlsItem;
            if (!(_cursor.isNull(_cursorIndexOfcontent_urlshlsFP) && _cursor.isNull(_cursorIndexOfcontent_urlsdash) && _cursor.isNull(_cursorIndexOfcontent_urlshlsVMX))) {
              final String _tmpcontent_urlshlsFP;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsFP)) {
                _tmpcontent_urlshlsFP = null;
              } else {
                _tmpcontent_urlshlsFP = _cursor.getString(_cursorIndexOfcontent_urlshlsFP);
              }
              final String _tmpcontent_urlsdash;
              if (_cursor.isNull(_cursorIndexOfcontent_urlsdash)) {
                _tmpcontent_urlsdash = null;
              } else {
                _tmpcontent_urlsdash = _cursor.getString(_cursorIndexOfcontent_urlsdash);
              }
              final String _tmpcontent_urlshlsVMX;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsVMX)) {
                _tmpcontent_urlshlsVMX = null;
              } else {
                _tmpcontent_urlshlsVMX = _cursor.getString(_cursorIndexOfcontent_urlshlsVMX);
              }
              _tmpcontent_urlsContentUrlsItem = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem(_tmpcontent_urlshlsFP, _tmpcontent_urlsdash, _tmpcontent_urlshlsVMX);
            } else {
              _tmpcontent_urlsContentUrlsItem = null;
            }
            final String _tmpstartTime;
            if (_cursor.isNull(_cursorIndexOfstartTime)) {
              _tmpstartTime = null;
            } else {
              _tmpstartTime = _cursor.getString(_cursorIndexOfstartTime);
            }
            final String _tmpendTime;
            if (_cursor.isNull(_cursorIndexOfendTime)) {
              _tmpendTime = null;
            } else {
              _tmpendTime = _cursor.getString(_cursorIndexOfendTime);
            }
            final String _tmpcuTvUrl;
            if (_cursor.isNull(_cursorIndexOfcuTvUrl)) {
              _tmpcuTvUrl = null;
            } else {
              _tmpcuTvUrl = _cursor.getString(_cursorIndexOfcuTvUrl);
            }
            final Integer _tmpchannelId;
            if (_cursor.isNull(_cursorIndexOfchannelId)) {
              _tmpchannelId = null;
            } else {
              _tmpchannelId = _cursor.getInt(_cursorIndexOfchannelId);
            }
            _tmpEpgChannelResponse = new com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse(_tmpid, _tmpprofile, _tmpdescription, _tmptitles_Titles, _tmptitle, _tmppg_ratingPgRating, _tmpencrypted, _tmpimageUrl, _tmpimage_urlsImageUrls, _tmpcontent_urlsContentUrlsItem, _tmpstartTime, _tmpendTime, _tmpcuTvUrl, _tmpchannelId);
            final com.pelratra.v2.repository.content.requests.channels.ChannelResponse _tmpchannel_infoChannelResponse;
            final Integer _tmpchannel_infoid;
            if (_cursor.isNull(_cursorIndexOfchannel_infoid)) {
              _tmpchannel_infoid = null;
            } else {
              _tmpchannel_infoid = _cursor.getInt(_cursorIndexOfchannel_infoid);
            }
            final String _tmpchannel_infoepgUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoepgUrl)) {
              _tmpchannel_infoepgUrl = null;
            } else {
              _tmpchannel_infoepgUrl = _cursor.getString(_cursorIndexOfchannel_infoepgUrl);
            }
            final Boolean _tmpchannel_infoottlive;
            if (_cursor.isNull(_cursorIndexOfchannel_infoottlive)) {
              _tmpchannel_infoottlive = null;
            } else {
              _tmpchannel_infoottlive = _cursor.getInt(_cursorIndexOfchannel_infoottlive) != 0;
            }
            final com.pelratra.v2.repository.content.requests.channels.TvServices _tmpchannel_infoTvServices;
            if (!(_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTv) && _cursor.isNull(_cursorIndexOfchannel_infoencrypted) && _cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infoprofile) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire) && _cursor.isNull(_cursorIndexOfchannel_infondvrExpire) && _cursor.isNull(_cursorIndexOfchannel_inforestartTv) && _cursor.isNull(_cursorIndexOfchannel_infondvrAllowed) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infopauseTv))) {
              final Boolean _tmpchannel_inforestartTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay)) {
                _tmpchannel_inforestartTvTrickplay = null;
              } else {
                _tmpchannel_inforestartTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_inforestartTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infocatchupTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTv)) {
                _tmpchannel_infocatchupTv = null;
              } else {
                _tmpchannel_infocatchupTv = _cursor.getInt(_cursorIndexOfchannel_infocatchupTv) != 0;
              }
              final Boolean _tmpchannel_infoencrypted;
              if (_cursor.isNull(_cursorIndexOfchannel_infoencrypted)) {
                _tmpchannel_infoencrypted = null;
              } else {
                _tmpchannel_infoencrypted = _cursor.getInt(_cursorIndexOfchannel_infoencrypted) != 0;
              }
              final Boolean _tmpchannel_infopauseTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay)) {
                _tmpchannel_infopauseTvTrickplay = null;
              } else {
                _tmpchannel_infopauseTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infopauseTvTrickplay) != 0;
              }
              final String _tmpchannel_infoprofile;
              if (_cursor.isNull(_cursorIndexOfchannel_infoprofile)) {
                _tmpchannel_infoprofile = null;
              } else {
                _tmpchannel_infoprofile = _cursor.getString(_cursorIndexOfchannel_infoprofile);
              }
              final Integer _tmpchannel_infocatchupTvExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire)) {
                _tmpchannel_infocatchupTvExpire = null;
              } else {
                _tmpchannel_infocatchupTvExpire = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvExpire);
              }
              final Integer _tmpchannel_infondvrExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrExpire)) {
                _tmpchannel_infondvrExpire = null;
              } else {
                _tmpchannel_infondvrExpire = _cursor.getInt(_cursorIndexOfchannel_infondvrExpire);
              }
              final Boolean _tmpchannel_inforestartTv;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTv)) {
                _tmpchannel_inforestartTv = null;
              } else {
                _tmpchannel_inforestartTv = _cursor.getInt(_cursorIndexOfchannel_inforestartTv) != 0;
              }
              final Boolean _tmpchannel_infondvrAllowed;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrAllowed)) {
                _tmpchannel_infondvrAllowed = null;
              } else {
                _tmpchannel_infondvrAllowed = _cursor.getInt(_cursorIndexOfchannel_infondvrAllowed) != 0;
              }
              final Boolean _tmpchannel_infocatchupTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay)) {
                _tmpchannel_infocatchupTvTrickplay = null;
              } else {
                _tmpchannel_infocatchupTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infopauseTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTv)) {
                _tmpchannel_infopauseTv = null;
              } else {
                _tmpchannel_infopauseTv = _cursor.getInt(_cursorIndexOfchannel_infopauseTv) != 0;
              }
              _tmpchannel_infoTvServices = new com.pelratra.v2.repository.content.requests.channels.TvServices(_tmpchannel_inforestartTvTrickplay, _tmpchannel_infocatchupTv, _tmpchannel_infoencrypted, _tmpchannel_infopauseTvTrickplay, _tmpchannel_infoprofile, _tmpchannel_infocatchupTvExpire, _tmpchannel_infondvrExpire, _tmpchannel_inforestartTv, _tmpchannel_infondvrAllowed, _tmpchannel_infocatchupTvTrickplay, _tmpchannel_infopauseTv);
            } else {
              _tmpchannel_infoTvServices = null;
            }
            final String _tmpchannel_infodisplayName;
            if (_cursor.isNull(_cursorIndexOfchannel_infodisplayName)) {
              _tmpchannel_infodisplayName = null;
            } else {
              _tmpchannel_infodisplayName = _cursor.getString(_cursorIndexOfchannel_infodisplayName);
            }
            final com.pelratra.v2.repository.content.requests.channels.Titles _tmpchannel_infoTitles;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infouA) && _cursor.isNull(_cursorIndexOfchannel_inforU) && _cursor.isNull(_cursorIndexOfchannel_infoeN))) {
              final String _tmpchannel_infouA;
              if (_cursor.isNull(_cursorIndexOfchannel_infouA)) {
                _tmpchannel_infouA = null;
              } else {
                _tmpchannel_infouA = _cursor.getString(_cursorIndexOfchannel_infouA);
              }
              final String _tmpchannel_inforU;
              if (_cursor.isNull(_cursorIndexOfchannel_inforU)) {
                _tmpchannel_inforU = null;
              } else {
                _tmpchannel_inforU = _cursor.getString(_cursorIndexOfchannel_inforU);
              }
              final String _tmpchannel_infoeN;
              if (_cursor.isNull(_cursorIndexOfchannel_infoeN)) {
                _tmpchannel_infoeN = null;
              } else {
                _tmpchannel_infoeN = _cursor.getString(_cursorIndexOfchannel_infoeN);
              }
              _tmpchannel_infoTitles = new com.pelratra.v2.repository.content.requests.channels.Titles(_tmpchannel_infouA, _tmpchannel_inforU, _tmpchannel_infoeN);
            } else {
              _tmpchannel_infoTitles = null;
            }
            final String _tmpchannel_infotitle;
            if (_cursor.isNull(_cursorIndexOfchannel_infotitle)) {
              _tmpchannel_infotitle = null;
            } else {
              _tmpchannel_infotitle = _cursor.getString(_cursorIndexOfchannel_infotitle);
            }
            final String _tmpchannel_infologoUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infologoUrl)) {
              _tmpchannel_infologoUrl = null;
            } else {
              _tmpchannel_infologoUrl = _cursor.getString(_cursorIndexOfchannel_infologoUrl);
            }
            final Integer _tmpchannel_infoposterId;
            if (_cursor.isNull(_cursorIndexOfchannel_infoposterId)) {
              _tmpchannel_infoposterId = null;
            } else {
              _tmpchannel_infoposterId = _cursor.getInt(_cursorIndexOfchannel_infoposterId);
            }
            final Integer _tmpchannel_infonumber;
            if (_cursor.isNull(_cursorIndexOfchannel_infonumber)) {
              _tmpchannel_infonumber = null;
            } else {
              _tmpchannel_infonumber = _cursor.getInt(_cursorIndexOfchannel_infonumber);
            }
            final String _tmpchannel_infoplayStatus;
            if (_cursor.isNull(_cursorIndexOfchannel_infoplayStatus)) {
              _tmpchannel_infoplayStatus = null;
            } else {
              _tmpchannel_infoplayStatus = _cursor.getString(_cursorIndexOfchannel_infoplayStatus);
            }
            final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpchannel_infoContentUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infohlsFP) && _cursor.isNull(_cursorIndexOfchannel_infodash) && _cursor.isNull(_cursorIndexOfchannel_infohlsVMX))) {
              final String _tmpchannel_infohlsFP;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsFP)) {
                _tmpchannel_infohlsFP = null;
              } else {
                _tmpchannel_infohlsFP = _cursor.getString(_cursorIndexOfchannel_infohlsFP);
              }
              final String _tmpchannel_infodash;
              if (_cursor.isNull(_cursorIndexOfchannel_infodash)) {
                _tmpchannel_infodash = null;
              } else {
                _tmpchannel_infodash = _cursor.getString(_cursorIndexOfchannel_infodash);
              }
              final String _tmpchannel_infohlsVMX;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsVMX)) {
                _tmpchannel_infohlsVMX = null;
              } else {
                _tmpchannel_infohlsVMX = _cursor.getString(_cursorIndexOfchannel_infohlsVMX);
              }
              _tmpchannel_infoContentUrls = new com.pelratra.v2.repository.content.requests.channels.ContentUrls(_tmpchannel_infohlsFP, _tmpchannel_infodash, _tmpchannel_infohlsVMX);
            } else {
              _tmpchannel_infoContentUrls = null;
            }
            final String _tmpchannel_infoimageUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoimageUrl)) {
              _tmpchannel_infoimageUrl = null;
            } else {
              _tmpchannel_infoimageUrl = _cursor.getString(_cursorIndexOfchannel_infoimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpchannel_infoimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1))) {
              final String _tmpchannel_infoimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical)) {
                _tmpchannel_infoimage_urlsvertical = null;
              } else {
                _tmpchannel_infoimage_urlsvertical = _cursor.getString(_cursorIndexOfchannel_infoimage_urlsvertical);
              }
              final String _tmpchannel_infoimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1)) {
                _tmpchannel_infoimage_urlshorizontal1 = null;
              } else {
                _tmpchannel_infoimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoimage_urlshorizontal1);
              }
              _tmpchannel_infoimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.ImageUrls(_tmpchannel_infoimage_urlsvertical, _tmpchannel_infoimage_urlshorizontal1);
            } else {
              _tmpchannel_infoimage_urlsImageUrls = null;
            }
            final String _tmpchannel_infovisibilityDetails;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityDetails)) {
              _tmpchannel_infovisibilityDetails = null;
            } else {
              _tmpchannel_infovisibilityDetails = _cursor.getString(_cursorIndexOfchannel_infovisibilityDetails);
            }
            final String _tmpchannel_infovisibilityRights;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityRights)) {
              _tmpchannel_infovisibilityRights = null;
            } else {
              _tmpchannel_infovisibilityRights = _cursor.getString(_cursorIndexOfchannel_infovisibilityRights);
            }
            final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpchannel_infoposter_idsPosterIds;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1))) {
              final String _tmpchannel_infoposter_idsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical)) {
                _tmpchannel_infoposter_idsvertical = null;
              } else {
                _tmpchannel_infoposter_idsvertical = _cursor.getString(_cursorIndexOfchannel_infoposter_idsvertical);
              }
              final String _tmpchannel_infoposter_idshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1)) {
                _tmpchannel_infoposter_idshorizontal1 = null;
              } else {
                _tmpchannel_infoposter_idshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoposter_idshorizontal1);
              }
              _tmpchannel_infoposter_idsPosterIds = new com.pelratra.v2.repository.content.requests.channels.PosterIds(_tmpchannel_infoposter_idsvertical, _tmpchannel_infoposter_idshorizontal1);
            } else {
              _tmpchannel_infoposter_idsPosterIds = null;
            }
            final String _tmpchannel_infohlsUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infohlsUrl)) {
              _tmpchannel_infohlsUrl = null;
            } else {
              _tmpchannel_infohlsUrl = _cursor.getString(_cursorIndexOfchannel_infohlsUrl);
            }
            final String _tmpchannel_infolistEpgChannelInfo_raw;
            if (_cursor.isNull(_cursorIndexOfchannel_infolistEpgChannelInfo)) {
              _tmpchannel_infolistEpgChannelInfo_raw = null;
            } else {
              _tmpchannel_infolistEpgChannelInfo_raw = _cursor.getString(_cursorIndexOfchannel_infolistEpgChannelInfo);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse> _tmpchannel_infolistEpgChannelInfo = __converter.toEpgChannelResponseList(_tmpchannel_infolistEpgChannelInfo_raw);
            _tmpchannel_infoChannelResponse = new com.pelratra.v2.repository.content.requests.channels.ChannelResponse(_tmpchannel_infoid, _tmpchannel_infoepgUrl, _tmpchannel_infoottlive, _tmpchannel_infoTvServices, _tmpchannel_infodisplayName, _tmpchannel_infoTitles, _tmpchannel_infotitle, _tmpchannel_infologoUrl, _tmpchannel_infoposterId, _tmpchannel_infonumber, _tmpchannel_infoplayStatus, _tmpchannel_infoContentUrls, _tmpchannel_infoimageUrl, _tmpchannel_infoimage_urlsImageUrls, _tmpchannel_infovisibilityDetails, _tmpchannel_infovisibilityRights, _tmpchannel_infoposter_idsPosterIds, _tmpchannel_infohlsUrl, _tmpchannel_infolistEpgChannelInfo);
            final boolean _tmpisNotificationOnStart = _cursor.getInt(_cursorIndexOfisNotificationOnStart) != 0;
            _item = new com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg(_tmptimeInMillis, _tmpEpgChannelResponse, _tmpchannel_infoChannelResponse, _tmpisNotificationOnStart);
            final long _tmpidNotification = _cursor.getLong(_cursorIndexOfidNotification);
            _item.setIdNotification(_tmpidNotification);
            final Integer _tmpvodAssetId;
            if (_cursor.isNull(_cursorIndexOfvodAssetId)) {
              _tmpvodAssetId = null;
            } else {
              _tmpvodAssetId = _cursor.getInt(_cursorIndexOfvodAssetId);
            }
            _item.setVodAssetId(_tmpvodAssetId);
            final Boolean _tmpfavorite;
            if (_cursor.isNull(_cursorIndexOffavorite)) {
              _tmpfavorite = null;
            } else {
              _tmpfavorite = _cursor.getInt(_cursorIndexOffavorite) != 0;
            }
            _item.setFavorite(_tmpfavorite);
            final String _tmpstate;
            if (_cursor.isNull(_cursorIndexOfstate)) {
              _tmpstate = null;
            } else {
              _tmpstate = _cursor.getString(_cursorIndexOfstate);
            }
            _item.setState(_tmpstate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>> getNotificationsForShowNext(final long currentTime) {
    final String _sql = "SELECT * FROM notifications_epg WHERE startTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, currentTime);
    return Single.fromCallable(new Callable<List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOftimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOftitles_uA = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_uA");
          final int _cursorIndexOftitles_rU = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_rU");
          final int _cursorIndexOftitles_eN = CursorUtil.getColumnIndexOrThrow(_cursor, "titles_eN");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfpg_ratingminRecomendedAge = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingminRecomendedAge");
          final int _cursorIndexOfpg_ratingname = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_ratingname");
          final int _cursorIndexOfencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlsvertical");
          final int _cursorIndexOfimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urlshorizontal1");
          final int _cursorIndexOfcontent_urlshlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsFP");
          final int _cursorIndexOfcontent_urlsdash = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlsdash");
          final int _cursorIndexOfcontent_urlshlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "content_urlshlsVMX");
          final int _cursorIndexOfstartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfcuTvUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cuTvUrl");
          final int _cursorIndexOfchannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfchannel_infoid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoid");
          final int _cursorIndexOfchannel_infoepgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoepgUrl");
          final int _cursorIndexOfchannel_infoottlive = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoottlive");
          final int _cursorIndexOfchannel_inforestartTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTvTrickplay");
          final int _cursorIndexOfchannel_infocatchupTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTv");
          final int _cursorIndexOfchannel_infoencrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoencrypted");
          final int _cursorIndexOfchannel_infopauseTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTvTrickplay");
          final int _cursorIndexOfchannel_infoprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoprofile");
          final int _cursorIndexOfchannel_infocatchupTvExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvExpire");
          final int _cursorIndexOfchannel_infondvrExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrExpire");
          final int _cursorIndexOfchannel_inforestartTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforestartTv");
          final int _cursorIndexOfchannel_infondvrAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infondvrAllowed");
          final int _cursorIndexOfchannel_infocatchupTvTrickplay = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocatchupTvTrickplay");
          final int _cursorIndexOfchannel_infopauseTv = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infopauseTv");
          final int _cursorIndexOfchannel_infodisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodisplayName");
          final int _cursorIndexOfchannel_infouA = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infouA");
          final int _cursorIndexOfchannel_inforU = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_inforU");
          final int _cursorIndexOfchannel_infoeN = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoeN");
          final int _cursorIndexOfchannel_infotitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infotitle");
          final int _cursorIndexOfchannel_infologoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infologoUrl");
          final int _cursorIndexOfchannel_infoposterId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposterId");
          final int _cursorIndexOfchannel_infonumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infonumber");
          final int _cursorIndexOfchannel_infoplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoplayStatus");
          final int _cursorIndexOfchannel_infohlsFP = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsFP");
          final int _cursorIndexOfchannel_infodash = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infodash");
          final int _cursorIndexOfchannel_infohlsVMX = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsVMX");
          final int _cursorIndexOfchannel_infoimageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimageUrl");
          final int _cursorIndexOfchannel_infoimage_urlsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlsvertical");
          final int _cursorIndexOfchannel_infoimage_urlshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoimage_urlshorizontal1");
          final int _cursorIndexOfchannel_infovisibilityDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityDetails");
          final int _cursorIndexOfchannel_infovisibilityRights = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infovisibilityRights");
          final int _cursorIndexOfchannel_infoposter_idsvertical = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idsvertical");
          final int _cursorIndexOfchannel_infoposter_idshorizontal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoposter_idshorizontal1");
          final int _cursorIndexOfchannel_infohlsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infohlsUrl");
          final int _cursorIndexOfchannel_infolistEpgChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infolistEpgChannelInfo");
          final int _cursorIndexOfisNotificationOnStart = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOnStart");
          final int _cursorIndexOfidNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfvodAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodAssetId");
          final int _cursorIndexOffavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfstate = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg> _result = new ArrayList<com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg _item;
            final Long _tmptimeInMillis;
            if (_cursor.isNull(_cursorIndexOftimeInMillis)) {
              _tmptimeInMillis = null;
            } else {
              _tmptimeInMillis = _cursor.getLong(_cursorIndexOftimeInMillis);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse _tmpEpgChannelResponse;
            final Long _tmpid;
            if (_cursor.isNull(_cursorIndexOfid)) {
              _tmpid = null;
            } else {
              _tmpid = _cursor.getLong(_cursorIndexOfid);
            }
            final String _tmpprofile;
            if (_cursor.isNull(_cursorIndexOfprofile)) {
              _tmpprofile = null;
            } else {
              _tmpprofile = _cursor.getString(_cursorIndexOfprofile);
            }
            final String _tmpdescription;
            if (_cursor.isNull(_cursorIndexOfdescription)) {
              _tmpdescription = null;
            } else {
              _tmpdescription = _cursor.getString(_cursorIndexOfdescription);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.Titles _tmptitles_Titles;
            if (!(_cursor.isNull(_cursorIndexOftitles_uA) && _cursor.isNull(_cursorIndexOftitles_rU) && _cursor.isNull(_cursorIndexOftitles_eN))) {
              final String _tmptitles_uA;
              if (_cursor.isNull(_cursorIndexOftitles_uA)) {
                _tmptitles_uA = null;
              } else {
                _tmptitles_uA = _cursor.getString(_cursorIndexOftitles_uA);
              }
              final String _tmptitles_rU;
              if (_cursor.isNull(_cursorIndexOftitles_rU)) {
                _tmptitles_rU = null;
              } else {
                _tmptitles_rU = _cursor.getString(_cursorIndexOftitles_rU);
              }
              final String _tmptitles_eN;
              if (_cursor.isNull(_cursorIndexOftitles_eN)) {
                _tmptitles_eN = null;
              } else {
                _tmptitles_eN = _cursor.getString(_cursorIndexOftitles_eN);
              }
              _tmptitles_Titles = new com.pelratra.v2.repository.content.requests.channels.epg.Titles(_tmptitles_uA, _tmptitles_rU, _tmptitles_eN);
            } else {
              _tmptitles_Titles = null;
            }
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOftitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOftitle);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.PgRating _tmppg_ratingPgRating;
            if (!(_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge) && _cursor.isNull(_cursorIndexOfpg_ratingname))) {
              final Integer _tmppg_ratingminRecomendedAge;
              if (_cursor.isNull(_cursorIndexOfpg_ratingminRecomendedAge)) {
                _tmppg_ratingminRecomendedAge = null;
              } else {
                _tmppg_ratingminRecomendedAge = _cursor.getInt(_cursorIndexOfpg_ratingminRecomendedAge);
              }
              final String _tmppg_ratingname;
              if (_cursor.isNull(_cursorIndexOfpg_ratingname)) {
                _tmppg_ratingname = null;
              } else {
                _tmppg_ratingname = _cursor.getString(_cursorIndexOfpg_ratingname);
              }
              _tmppg_ratingPgRating = new com.pelratra.v2.repository.content.requests.channels.epg.PgRating(_tmppg_ratingminRecomendedAge, _tmppg_ratingname);
            } else {
              _tmppg_ratingPgRating = null;
            }
            final Boolean _tmpencrypted;
            if (_cursor.isNull(_cursorIndexOfencrypted)) {
              _tmpencrypted = null;
            } else {
              _tmpencrypted = _cursor.getInt(_cursorIndexOfencrypted) != 0;
            }
            final String _tmpimageUrl;
            if (_cursor.isNull(_cursorIndexOfimageUrl)) {
              _tmpimageUrl = null;
            } else {
              _tmpimageUrl = _cursor.getString(_cursorIndexOfimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls _tmpimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfimage_urlsvertical) && _cursor.isNull(_cursorIndexOfimage_urlshorizontal1))) {
              final String _tmpimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfimage_urlsvertical)) {
                _tmpimage_urlsvertical = null;
              } else {
                _tmpimage_urlsvertical = _cursor.getString(_cursorIndexOfimage_urlsvertical);
              }
              final String _tmpimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfimage_urlshorizontal1)) {
                _tmpimage_urlshorizontal1 = null;
              } else {
                _tmpimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfimage_urlshorizontal1);
              }
              _tmpimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.epg.ImageUrls(_tmpimage_urlsvertical, _tmpimage_urlshorizontal1);
            } else {
              _tmpimage_urlsImageUrls = null;
            }
            final com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem _tmpcontent_urlsContentUrlsItem;
            if (!(_cursor.isNull(_cursorIndexOfcontent_urlshlsFP) && _cursor.isNull(_cursorIndexOfcontent_urlsdash) && _cursor.isNull(_cursorIndexOfcontent_urlshlsVMX))) {
              final String _tmpcontent_urlshlsFP;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsFP)) {
                _tmpcontent_urlshlsFP = null;
              } else {
                _tmpcontent_urlshlsFP = _cursor.getString(_cursorIndexOfcontent_urlshlsFP);
              }
              final String _tmpcontent_urlsdash;
              if (_cursor.isNull(_cursorIndexOfcontent_urlsdash)) {
                _tmpcontent_urlsdash = null;
              } else {
                _tmpcontent_urlsdash = _cursor.getString(_cursorIndexOfcontent_urlsdash);
              }
              final String _tmpcontent_urlshlsVMX;
              if (_cursor.isNull(_cursorIndexOfcontent_urlshlsVMX)) {
                _tmpcontent_urlshlsVMX = null;
              } else {
                _tmpcontent_urlshlsVMX = _cursor.getString(_cursorIndexOfcontent_urlshlsVMX);
              }
              _tmpcontent_urlsContentUrlsItem = new com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem(_tmpcontent_urlshlsFP, _tmpcontent_urlsdash, _tmpcontent_urlshlsVMX);
            } else {
              _tmpcontent_urlsContentUrlsItem = null;
            }
            final String _tmpstartTime;
            if (_cursor.isNull(_cursorIndexOfstartTime)) {
              _tmpstartTime = null;
            } else {
              _tmpstartTime = _cursor.getString(_cursorIndexOfstartTime);
            }
            final String _tmpendTime;
            if (_cursor.isNull(_cursorIndexOfendTime)) {
              _tmpendTime = null;
            } else {
              _tmpendTime = _cursor.getString(_cursorIndexOfendTime);
            }
            final String _tmpcuTvUrl;
            if (_cursor.isNull(_cursorIndexOfcuTvUrl)) {
              _tmpcuTvUrl = null;
            } else {
              _tmpcuTvUrl = _cursor.getString(_cursorIndexOfcuTvUrl);
            }
            final Integer _tmpchannelId;
            if (_cursor.isNull(_cursorIndexOfchannelId)) {
              _tmpchannelId = null;
            } else {
              _tmpchannelId = _cursor.getInt(_cursorIndexOfchannelId);
            }
            _tmpEpgChannelResponse = new com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse(_tmpid, _tmpprofile, _tmpdescription, _tmptitles_Titles, _tmptitle, _tmppg_ratingPgRating, _tmpencrypted, _tmpimageUrl, _tmpimage_urlsImageUrls, _tmpcontent_urlsContentUrlsItem, _tmpstartTime, _tmpendTime, _tmpcuTvUrl, _tmpchannelId);
            final com.pelratra.v2.repository.content.requests.channels.ChannelResponse _tmpchannel_infoChannelResponse;
            final Integer _tmpchannel_infoid;
            if (_cursor.isNull(_cursorIndexOfchannel_infoid)) {
              _tmpchannel_infoid = null;
            } else {
              _tmpchannel_infoid = _cursor.getInt(_cursorIndexOfchannel_infoid);
            }
            final String _tmpchannel_infoepgUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoepgUrl)) {
              _tmpchannel_infoepgUrl = null;
            } else {
              _tmpchannel_infoepgUrl = _cursor.getString(_cursorIndexOfchannel_infoepgUrl);
            }
            final Boolean _tmpchannel_infoottlive;
            if (_cursor.isNull(_cursorIndexOfchannel_infoottlive)) {
              _tmpchannel_infoottlive = null;
            } else {
              _tmpchannel_infoottlive = _cursor.getInt(_cursorIndexOfchannel_infoottlive) != 0;
            }
            final com.pelratra.v2.repository.content.requests.channels.TvServices _tmpchannel_infoTvServices;
            if (!(_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTv) && _cursor.isNull(_cursorIndexOfchannel_infoencrypted) && _cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infoprofile) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire) && _cursor.isNull(_cursorIndexOfchannel_infondvrExpire) && _cursor.isNull(_cursorIndexOfchannel_inforestartTv) && _cursor.isNull(_cursorIndexOfchannel_infondvrAllowed) && _cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay) && _cursor.isNull(_cursorIndexOfchannel_infopauseTv))) {
              final Boolean _tmpchannel_inforestartTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTvTrickplay)) {
                _tmpchannel_inforestartTvTrickplay = null;
              } else {
                _tmpchannel_inforestartTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_inforestartTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infocatchupTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTv)) {
                _tmpchannel_infocatchupTv = null;
              } else {
                _tmpchannel_infocatchupTv = _cursor.getInt(_cursorIndexOfchannel_infocatchupTv) != 0;
              }
              final Boolean _tmpchannel_infoencrypted;
              if (_cursor.isNull(_cursorIndexOfchannel_infoencrypted)) {
                _tmpchannel_infoencrypted = null;
              } else {
                _tmpchannel_infoencrypted = _cursor.getInt(_cursorIndexOfchannel_infoencrypted) != 0;
              }
              final Boolean _tmpchannel_infopauseTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTvTrickplay)) {
                _tmpchannel_infopauseTvTrickplay = null;
              } else {
                _tmpchannel_infopauseTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infopauseTvTrickplay) != 0;
              }
              final String _tmpchannel_infoprofile;
              if (_cursor.isNull(_cursorIndexOfchannel_infoprofile)) {
                _tmpchannel_infoprofile = null;
              } else {
                _tmpchannel_infoprofile = _cursor.getString(_cursorIndexOfchannel_infoprofile);
              }
              final Integer _tmpchannel_infocatchupTvExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvExpire)) {
                _tmpchannel_infocatchupTvExpire = null;
              } else {
                _tmpchannel_infocatchupTvExpire = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvExpire);
              }
              final Integer _tmpchannel_infondvrExpire;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrExpire)) {
                _tmpchannel_infondvrExpire = null;
              } else {
                _tmpchannel_infondvrExpire = _cursor.getInt(_cursorIndexOfchannel_infondvrExpire);
              }
              final Boolean _tmpchannel_inforestartTv;
              if (_cursor.isNull(_cursorIndexOfchannel_inforestartTv)) {
                _tmpchannel_inforestartTv = null;
              } else {
                _tmpchannel_inforestartTv = _cursor.getInt(_cursorIndexOfchannel_inforestartTv) != 0;
              }
              final Boolean _tmpchannel_infondvrAllowed;
              if (_cursor.isNull(_cursorIndexOfchannel_infondvrAllowed)) {
                _tmpchannel_infondvrAllowed = null;
              } else {
                _tmpchannel_infondvrAllowed = _cursor.getInt(_cursorIndexOfchannel_infondvrAllowed) != 0;
              }
              final Boolean _tmpchannel_infocatchupTvTrickplay;
              if (_cursor.isNull(_cursorIndexOfchannel_infocatchupTvTrickplay)) {
                _tmpchannel_infocatchupTvTrickplay = null;
              } else {
                _tmpchannel_infocatchupTvTrickplay = _cursor.getInt(_cursorIndexOfchannel_infocatchupTvTrickplay) != 0;
              }
              final Boolean _tmpchannel_infopauseTv;
              if (_cursor.isNull(_cursorIndexOfchannel_infopauseTv)) {
                _tmpchannel_infopauseTv = null;
              } else {
                _tmpchannel_infopauseTv = _cursor.getInt(_cursorIndexOfchannel_infopauseTv) != 0;
              }
              _tmpchannel_infoTvServices = new com.pelratra.v2.repository.content.requests.channels.TvServices(_tmpchannel_inforestartTvTrickplay, _tmpchannel_infocatchupTv, _tmpchannel_infoencrypted, _tmpchannel_infopauseTvTrickplay, _tmpchannel_infoprofile, _tmpchannel_infocatchupTvExpire, _tmpchannel_infondvrExpire, _tmpchannel_inforestartTv, _tmpchannel_infondvrAllowed, _tmpchannel_infocatchupTvTrickplay, _tmpchannel_infopauseTv);
            } else {
              _tmpchannel_infoTvServices = null;
            }
            final String _tmpchannel_infodisplayName;
            if (_cursor.isNull(_cursorIndexOfchannel_infodisplayName)) {
              _tmpchannel_infodisplayName = null;
            } else {
              _tmpchannel_infodisplayName = _cursor.getString(_cursorIndexOfchannel_infodisplayName);
            }
            final com.pelratra.v2.repository.content.requests.channels.Titles _tmpchannel_infoTitles;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infouA) && _cursor.isNull(_cursorIndexOfchannel_inforU) && _cursor.isNull(_cursorIndexOfchannel_infoeN))) {
              final String _tmpchannel_infouA;
              if (_cursor.isNull(_cursorIndexOfchannel_infouA)) {
                _tmpchannel_infouA = null;
              } else {
                _tmpchannel_infouA = _cursor.getString(_cursorIndexOfchannel_infouA);
              }
              final String _tmpchannel_inforU;
              if (_cursor.isNull(_cursorIndexOfchannel_inforU)) {
                _tmpchannel_inforU = null;
              } else {
                _tmpchannel_inforU = _cursor.getString(_cursorIndexOfchannel_inforU);
              }
              final String _tmpchannel_infoeN;
              if (_cursor.isNull(_cursorIndexOfchannel_infoeN)) {
                _tmpchannel_infoeN = null;
              } else {
                _tmpchannel_infoeN = _cursor.getString(_cursorIndexOfchannel_infoeN);
              }
              _tmpchannel_infoTitles = new com.pelratra.v2.repository.content.requests.channels.Titles(_tmpchannel_infouA, _tmpchannel_inforU, _tmpchannel_infoeN);
            } else {
              _tmpchannel_infoTitles = null;
            }
            final String _tmpchannel_infotitle;
            if (_cursor.isNull(_cursorIndexOfchannel_infotitle)) {
              _tmpchannel_infotitle = null;
            } else {
              _tmpchannel_infotitle = _cursor.getString(_cursorIndexOfchannel_infotitle);
            }
            final String _tmpchannel_infologoUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infologoUrl)) {
              _tmpchannel_infologoUrl = null;
            } else {
              _tmpchannel_infologoUrl = _cursor.getString(_cursorIndexOfchannel_infologoUrl);
            }
            final Integer _tmpchannel_infoposterId;
            if (_cursor.isNull(_cursorIndexOfchannel_infoposterId)) {
              _tmpchannel_infoposterId = null;
            } else {
              _tmpchannel_infoposterId = _cursor.getInt(_cursorIndexOfchannel_infoposterId);
            }
            final Integer _tmpchannel_infonumber;
            if (_cursor.isNull(_cursorIndexOfchannel_infonumber)) {
              _tmpchannel_infonumber = null;
            } else {
              _tmpchannel_infonumber = _cursor.getInt(_cursorIndexOfchannel_infonumber);
            }
            final String _tmpchannel_infoplayStatus;
            if (_cursor.isNull(_cursorIndexOfchannel_infoplayStatus)) {
              _tmpchannel_infoplayStatus = null;
            } else {
              _tmpchannel_infoplayStatus = _cursor.getString(_cursorIndexOfchannel_infoplayStatus);
            }
            final com.pelratra.v2.repository.content.requests.channels.ContentUrls _tmpchannel_infoContentUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infohlsFP) && _cursor.isNull(_cursorIndexOfchannel_infodash) && _cursor.isNull(_cursorIndexOfchannel_infohlsVMX))) {
              final String _tmpchannel_infohlsFP;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsFP)) {
                _tmpchannel_infohlsFP = null;
              } else {
                _tmpchannel_infohlsFP = _cursor.getString(_cursorIndexOfchannel_infohlsFP);
              }
              final String _tmpchannel_infodash;
              if (_cursor.isNull(_cursorIndexOfchannel_infodash)) {
                _tmpchannel_infodash = null;
              } else {
                _tmpchannel_infodash = _cursor.getString(_cursorIndexOfchannel_infodash);
              }
              final String _tmpchannel_infohlsVMX;
              if (_cursor.isNull(_cursorIndexOfchannel_infohlsVMX)) {
                _tmpchannel_infohlsVMX = null;
              } else {
                _tmpchannel_infohlsVMX = _cursor.getString(_cursorIndexOfchannel_infohlsVMX);
              }
              _tmpchannel_infoContentUrls = new com.pelratra.v2.repository.content.requests.channels.ContentUrls(_tmpchannel_infohlsFP, _tmpchannel_infodash, _tmpchannel_infohlsVMX);
            } else {
              _tmpchannel_infoContentUrls = null;
            }
            final String _tmpchannel_infoimageUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infoimageUrl)) {
              _tmpchannel_infoimageUrl = null;
            } else {
              _tmpchannel_infoimageUrl = _cursor.getString(_cursorIndexOfchannel_infoimageUrl);
            }
            final com.pelratra.v2.repository.content.requests.channels.ImageUrls _tmpchannel_infoimage_urlsImageUrls;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1))) {
              final String _tmpchannel_infoimage_urlsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlsvertical)) {
                _tmpchannel_infoimage_urlsvertical = null;
              } else {
                _tmpchannel_infoimage_urlsvertical = _cursor.getString(_cursorIndexOfchannel_infoimage_urlsvertical);
              }
              final String _tmpchannel_infoimage_urlshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoimage_urlshorizontal1)) {
                _tmpchannel_infoimage_urlshorizontal1 = null;
              } else {
                _tmpchannel_infoimage_urlshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoimage_urlshorizontal1);
              }
              _tmpchannel_infoimage_urlsImageUrls = new com.pelratra.v2.repository.content.requests.channels.ImageUrls(_tmpchannel_infoimage_urlsvertical, _tmpchannel_infoimage_urlshorizontal1);
            } else {
              _tmpchannel_infoimage_urlsImageUrls = null;
            }
            final String _tmpchannel_infovisibilityDetails;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityDetails)) {
              _tmpchannel_infovisibilityDetails = null;
            } else {
              _tmpchannel_infovisibilityDetails = _cursor.getString(_cursorIndexOfchannel_infovisibilityDetails);
            }
            final String _tmpchannel_infovisibilityRights;
            if (_cursor.isNull(_cursorIndexOfchannel_infovisibilityRights)) {
              _tmpchannel_infovisibilityRights = null;
            } else {
              _tmpchannel_infovisibilityRights = _cursor.getString(_cursorIndexOfchannel_infovisibilityRights);
            }
            final com.pelratra.v2.repository.content.requests.channels.PosterIds _tmpchannel_infoposter_idsPosterIds;
            if (!(_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical) && _cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1))) {
              final String _tmpchannel_infoposter_idsvertical;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idsvertical)) {
                _tmpchannel_infoposter_idsvertical = null;
              } else {
                _tmpchannel_infoposter_idsvertical = _cursor.getString(_cursorIndexOfchannel_infoposter_idsvertical);
              }
              final String _tmpchannel_infoposter_idshorizontal1;
              if (_cursor.isNull(_cursorIndexOfchannel_infoposter_idshorizontal1)) {
                _tmpchannel_infoposter_idshorizontal1 = null;
              } else {
                _tmpchannel_infoposter_idshorizontal1 = _cursor.getString(_cursorIndexOfchannel_infoposter_idshorizontal1);
              }
              _tmpchannel_infoposter_idsPosterIds = new com.pelratra.v2.repository.content.requests.channels.PosterIds(_tmpchannel_infoposter_idsvertical, _tmpchannel_infoposter_idshorizontal1);
            } else {
              _tmpchannel_infoposter_idsPosterIds = null;
            }
            final String _tmpchannel_infohlsUrl;
            if (_cursor.isNull(_cursorIndexOfchannel_infohlsUrl)) {
              _tmpchannel_infohlsUrl = null;
            } else {
              _tmpchannel_infohlsUrl = _cursor.getString(_cursorIndexOfchannel_infohlsUrl);
            }
            final String _tmpchannel_infolistEpgChannelInfo_raw;
            if (_cursor.isNull(_cursorIndexOfchannel_infolistEpgChannelInfo)) {
              _tmpchannel_infolistEpgChannelInfo_raw = null;
            } else {
              _tmpchannel_infolistEpgChannelInfo_raw = _cursor.getString(_cursorIndexOfchannel_infolistEpgChannelInfo);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse> _tmpchannel_infolistEpgChannelInfo = __converter.toEpgChannelResponseList(_tmpchannel_infolistEpgChannelInfo_raw);
            _tmpchannel_infoChannelResponse = new com.pelratra.v2.repository.content.requests.channels.ChannelResponse(_tmpchannel_infoid, _tmpchannel_infoepgUrl, _tmpchannel_infoottlive, _tmpchannel_infoTvServices, _tmpchannel_infodisplayName, _tmpchannel_infoTitles, _tmpchannel_infotitle, _tmpchannel_infologoUrl, _tmpchannel_infoposterId, _tmpchannel_infonumber, _tmpchannel_infoplayStatus, _tmpchannel_infoContentUrls, _tmpchannel_infoimageUrl, _tmpchannel_infoimage_urlsImageUrls, _tmpchannel_infovisibilityDetails, _tmpchannel_infovisibilityRights, _tmpchannel_infoposter_idsPosterIds, _tmpchannel_infohlsUrl, _tmpchannel_infolistEpgChannelInfo);
            final boolean _tmpisNotificationOnStart = _cursor.getInt(_cursorIndexOfisNotificationOnStart) != 0;
            _item = new com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg(_tmptimeInMillis, _tmpEpgChannelResponse, _tmpchannel_infoChannelResponse, _tmpisNotificationOnStart);
            final long _tmpidNotification = _cursor.getLong(_cursorIndexOfidNotification);
            _item.setIdNotification(_tmpidNotification);
            final Integer _tmpvodAssetId;
            if (_cursor.isNull(_cursorIndexOfvodAssetId)) {
              _tmpvodAssetId = null;
            } else {
              _tmpvodAssetId = _cursor.getInt(_cursorIndexOfvodAssetId);
            }
            _item.setVodAssetId(_tmpvodAssetId);
            final Boolean _tmpfavorite;
            if (_cursor.isNull(_cursorIndexOffavorite)) {
              _tmpfavorite = null;
            } else {
              _tmpfavorite = _cursor.getInt(_cursorIndexOffavorite) != 0;
            }
            _item.setFavorite(_tmpfavorite);
            final String _tmpstate;
            if (_cursor.isNull(_cursorIndexOfstate)) {
              _tmpstate = null;
            } else {
              _tmpstate = _cursor.getString(_cursorIndexOfstate);
            }
            _item.setState(_tmpstate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveSubscription(final com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckSubscriptionRes.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes>> flowSubscriptions() {
    final String _sql = "SELECT * FROM subscriptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"subscriptions"}, new Callable<List<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfcode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfallowChange = CursorUtil.getColumnIndexOrThrow(_cursor, "allowChange");
          final int _cursorIndexOfserviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfurl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes> _result = new ArrayList<com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes _item;
            final String _tmpcode;
            if (_cursor.isNull(_cursorIndexOfcode)) {
              _tmpcode = null;
            } else {
              _tmpcode = _cursor.getString(_cursorIndexOfcode);
            }
            final String _tmpdescription;
            if (_cursor.isNull(_cursorIndexOfdescription)) {
              _tmpdescription = null;
            } else {
              _tmpdescription = _cursor.getString(_cursorIndexOfdescription);
            }
            final String _tmpallowChange;
            if (_cursor.isNull(_cursorIndexOfallowChange)) {
              _tmpallowChange = null;
            } else {
              _tmpallowChange = _cursor.getString(_cursorIndexOfallowChange);
            }
            final String _tmpserviceName;
            if (_cursor.isNull(_cursorIndexOfserviceName)) {
              _tmpserviceName = null;
            } else {
              _tmpserviceName = _cursor.getString(_cursorIndexOfserviceName);
            }
            final String _tmpurl_raw;
            if (_cursor.isNull(_cursorIndexOfurl)) {
              _tmpurl_raw = null;
            } else {
              _tmpurl_raw = _cursor.getString(_cursorIndexOfurl);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.checkSubscription.Url> _tmpurl = __converter.toUrlList(_tmpurl_raw);
            _item = new com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes(_tmpcode, _tmpdescription, _tmpallowChange, _tmpserviceName, _tmpurl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void clearSubscriptions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf8.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf8.release(_stmt);
    }
  }

  @Override
  public Flowable<List<com.pelratra.v2.repository.content.requests.login.LoginInfo>> flowLoginInfo() {
    final String _sql = "SELECT * FROM login_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"login_info"}, new Callable<List<com.pelratra.v2.repository.content.requests.login.LoginInfo>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.login.LoginInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcustomerRef = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRef");
          final int _cursorIndexOftenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfcontact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfusers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfsubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOflannebexId = CursorUtil.getColumnIndexOrThrow(_cursor, "lannebexId");
          final int _cursorIndexOfcontractNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractNumber");
          final List<com.pelratra.v2.repository.content.requests.login.LoginInfo> _result = new ArrayList<com.pelratra.v2.repository.content.requests.login.LoginInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.login.LoginInfo _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcustomerRef;
            if (_cursor.isNull(_cursorIndexOfcustomerRef)) {
              _tmpcustomerRef = null;
            } else {
              _tmpcustomerRef = _cursor.getString(_cursorIndexOfcustomerRef);
            }
            final String _tmptenant_raw;
            if (_cursor.isNull(_cursorIndexOftenant)) {
              _tmptenant_raw = null;
            } else {
              _tmptenant_raw = _cursor.getString(_cursorIndexOftenant);
            }
            final com.pelratra.v2.repository.content.requests.login.Tenant _tmptenant = __converter.toTenant(_tmptenant_raw);
            final String _tmpstatus;
            if (_cursor.isNull(_cursorIndexOfstatus)) {
              _tmpstatus = null;
            } else {
              _tmpstatus = _cursor.getString(_cursorIndexOfstatus);
            }
            final String _tmpcontact_raw;
            if (_cursor.isNull(_cursorIndexOfcontact)) {
              _tmpcontact_raw = null;
            } else {
              _tmpcontact_raw = _cursor.getString(_cursorIndexOfcontact);
            }
            final com.pelratra.v2.repository.content.requests.login.Contact _tmpcontact = __converter.toContact(_tmpcontact_raw);
            final String _tmpusers_raw;
            if (_cursor.isNull(_cursorIndexOfusers)) {
              _tmpusers_raw = null;
            } else {
              _tmpusers_raw = _cursor.getString(_cursorIndexOfusers);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.login.User> _tmpusers = __converter.toUserList(_tmpusers_raw);
            final String _tmpsubscriptions_raw;
            if (_cursor.isNull(_cursorIndexOfsubscriptions)) {
              _tmpsubscriptions_raw = null;
            } else {
              _tmpsubscriptions_raw = _cursor.getString(_cursorIndexOfsubscriptions);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.login.Subscription> _tmpsubscriptions = __converter.toSubscriptionList(_tmpsubscriptions_raw);
            final String _tmplannebexId;
            if (_cursor.isNull(_cursorIndexOflannebexId)) {
              _tmplannebexId = null;
            } else {
              _tmplannebexId = _cursor.getString(_cursorIndexOflannebexId);
            }
            final String _tmpcontractNumber;
            if (_cursor.isNull(_cursorIndexOfcontractNumber)) {
              _tmpcontractNumber = null;
            } else {
              _tmpcontractNumber = _cursor.getString(_cursorIndexOfcontractNumber);
            }
            _item = new com.pelratra.v2.repository.content.requests.login.LoginInfo(_tmpid, _tmpcustomerRef, _tmptenant, _tmpstatus, _tmpcontact, _tmpusers, _tmpsubscriptions, _tmplannebexId, _tmpcontractNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<com.pelratra.v2.repository.content.requests.login.LoginInfo>> getAllLoginInfoLD() {
    final String _sql = "SELECT * FROM login_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"login_info"}, false, new Callable<List<com.pelratra.v2.repository.content.requests.login.LoginInfo>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.login.LoginInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcustomerRef = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRef");
          final int _cursorIndexOftenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfcontact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfusers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfsubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOflannebexId = CursorUtil.getColumnIndexOrThrow(_cursor, "lannebexId");
          final int _cursorIndexOfcontractNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractNumber");
          final List<com.pelratra.v2.repository.content.requests.login.LoginInfo> _result = new ArrayList<com.pelratra.v2.repository.content.requests.login.LoginInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.login.LoginInfo _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcustomerRef;
            if (_cursor.isNull(_cursorIndexOfcustomerRef)) {
              _tmpcustomerRef = null;
            } else {
              _tmpcustomerRef = _cursor.getString(_cursorIndexOfcustomerRef);
            }
            final String _tmptenant_raw;
            if (_cursor.isNull(_cursorIndexOftenant)) {
              _tmptenant_raw = null;
            } else {
              _tmptenant_raw = _cursor.getString(_cursorIndexOftenant);
            }
            final com.pelratra.v2.repository.content.requests.login.Tenant _tmptenant = __converter.toTenant(_tmptenant_raw);
            final String _tmpstatus;
            if (_cursor.isNull(_cursorIndexOfstatus)) {
              _tmpstatus = null;
            } else {
              _tmpstatus = _cursor.getString(_cursorIndexOfstatus);
            }
            final String _tmpcontact_raw;
            if (_cursor.isNull(_cursorIndexOfcontact)) {
              _tmpcontact_raw = null;
            } else {
              _tmpcontact_raw = _cursor.getString(_cursorIndexOfcontact);
            }
            final com.pelratra.v2.repository.content.requests.login.Contact _tmpcontact = __converter.toContact(_tmpcontact_raw);
            final String _tmpusers_raw;
            if (_cursor.isNull(_cursorIndexOfusers)) {
              _tmpusers_raw = null;
            } else {
              _tmpusers_raw = _cursor.getString(_cursorIndexOfusers);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.login.User> _tmpusers = __converter.toUserList(_tmpusers_raw);
            final String _tmpsubscriptions_raw;
            if (_cursor.isNull(_cursorIndexOfsubscriptions)) {
              _tmpsubscriptions_raw = null;
            } else {
              _tmpsubscriptions_raw = _cursor.getString(_cursorIndexOfsubscriptions);
            }
            final java.util.List<com.pelratra.v2.repository.content.requests.login.Subscription> _tmpsubscriptions = __converter.toSubscriptionList(_tmpsubscriptions_raw);
            final String _tmplannebexId;
            if (_cursor.isNull(_cursorIndexOflannebexId)) {
              _tmplannebexId = null;
            } else {
              _tmplannebexId = _cursor.getString(_cursorIndexOflannebexId);
            }
            final String _tmpcontractNumber;
            if (_cursor.isNull(_cursorIndexOfcontractNumber)) {
              _tmpcontractNumber = null;
            } else {
              _tmpcontractNumber = _cursor.getString(_cursorIndexOfcontractNumber);
            }
            _item = new com.pelratra.v2.repository.content.requests.login.LoginInfo(_tmpid, _tmpcustomerRef, _tmptenant, _tmpstatus, _tmpcontact, _tmpusers, _tmpsubscriptions, _tmplannebexId, _tmpcontractNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveLoginInfo(final com.pelratra.v2.repository.content.requests.login.LoginInfo loginInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginInfo.insert(loginInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearLoginInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf9.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf9.release(_stmt);
    }
  }

  @Override
  public Single<List<com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent>> getStatEvents() {
    final String _sql = "SELECT * FROM stat_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent>>() {
      @Override
      @Nullable
      public List<com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfeventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfsourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfsourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceVersion");
          final int _cursorIndexOfdeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfdeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfdeviceFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFullType");
          final int _cursorIndexOfdeviceVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVendor");
          final int _cursorIndexOfdeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfdeviceOs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOs");
          final int _cursorIndexOfdeviceOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOsVersion");
          final int _cursorIndexOfdeviceFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFirmwareVersion");
          final int _cursorIndexOfdeviceDiagonal = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDiagonal");
          final int _cursorIndexOfdeviceIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIpAddress");
          final int _cursorIndexOfdeviceMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMacAddress");
          final int _cursorIndexOfdeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUuid");
          final int _cursorIndexOfdevice3d = CursorUtil.getColumnIndexOrThrow(_cursor, "device3d");
          final int _cursorIndexOfdeviceUhd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUhd");
          final int _cursorIndexOfdeviceHdr = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceHdr");
          final int _cursorIndexOfdeviceReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceReleaseDate");
          final int _cursorIndexOfisVoliaClient = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoliaClient");
          final int _cursorIndexOfeventGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "eventGroup");
          final int _cursorIndexOfeventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfeventValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventValue");
          final int _cursorIndexOfscreenActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "screenActivity");
          final int _cursorIndexOfcontractCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contractCode");
          final int _cursorIndexOfnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfprofileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfaddInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addInfo");
          final int _cursorIndexOftypeOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOfConnection");
          final int _cursorIndexOflastFollowUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFollowUpdate");
          final int _cursorIndexOflastModifiedDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTimestamp");
          final int _cursorIndexOfvodAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodAssetId");
          final int _cursorIndexOfchannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfcontentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOftype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfepgEventState = CursorUtil.getColumnIndexOrThrow(_cursor, "epgEventState");
          final List<com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent> _result = new ArrayList<com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent _item;
            final Long _tmpeventTime_raw;
            if (_cursor.isNull(_cursorIndexOfeventTime)) {
              _tmpeventTime_raw = null;
            } else {
              _tmpeventTime_raw = _cursor.getLong(_cursorIndexOfeventTime);
            }
            final java.util.Date _tmpeventTime = __converter.fromTimestamp(_tmpeventTime_raw);
            _item = new com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent(_tmpeventTime);
            final String _tmpsourceName;
            if (_cursor.isNull(_cursorIndexOfsourceName)) {
              _tmpsourceName = null;
            } else {
              _tmpsourceName = _cursor.getString(_cursorIndexOfsourceName);
            }
            _item.setSourceName(_tmpsourceName);
            final String _tmpsourceVersion;
            if (_cursor.isNull(_cursorIndexOfsourceVersion)) {
              _tmpsourceVersion = null;
            } else {
              _tmpsourceVersion = _cursor.getString(_cursorIndexOfsourceVersion);
            }
            _item.setSourceVersion(_tmpsourceVersion);
            final String _tmpdeviceId;
            if (_cursor.isNull(_cursorIndexOfdeviceId)) {
              _tmpdeviceId = null;
            } else {
              _tmpdeviceId = _cursor.getString(_cursorIndexOfdeviceId);
            }
            _item.setDeviceId(_tmpdeviceId);
            final String _tmpdeviceType;
            if (_cursor.isNull(_cursorIndexOfdeviceType)) {
              _tmpdeviceType = null;
            } else {
              _tmpdeviceType = _cursor.getString(_cursorIndexOfdeviceType);
            }
            _item.setDeviceType(_tmpdeviceType);
            final String _tmpdeviceFullType;
            if (_cursor.isNull(_cursorIndexOfdeviceFullType)) {
              _tmpdeviceFullType = null;
            } else {
              _tmpdeviceFullType = _cursor.getString(_cursorIndexOfdeviceFullType);
            }
            _item.setDeviceFullType(_tmpdeviceFullType);
            final String _tmpdeviceVendor;
            if (_cursor.isNull(_cursorIndexOfdeviceVendor)) {
              _tmpdeviceVendor = null;
            } else {
              _tmpdeviceVendor = _cursor.getString(_cursorIndexOfdeviceVendor);
            }
            _item.setDeviceVendor(_tmpdeviceVendor);
            final String _tmpdeviceModel;
            if (_cursor.isNull(_cursorIndexOfdeviceModel)) {
              _tmpdeviceModel = null;
            } else {
              _tmpdeviceModel = _cursor.getString(_cursorIndexOfdeviceModel);
            }
            _item.setDeviceModel(_tmpdeviceModel);
            final String _tmpdeviceOs;
            if (_cursor.isNull(_cursorIndexOfdeviceOs)) {
              _tmpdeviceOs = null;
            } else {
              _tmpdeviceOs = _cursor.getString(_cursorIndexOfdeviceOs);
            }
            _item.setDeviceOs(_tmpdeviceOs);
            final String _tmpdeviceOsVersion;
            if (_cursor.isNull(_cursorIndexOfdeviceOsVersion)) {
              _tmpdeviceOsVersion = null;
            } else {
              _tmpdeviceOsVersion = _cursor.getString(_cursorIndexOfdeviceOsVersion);
            }
            _item.setDeviceOsVersion(_tmpdeviceOsVersion);
            final String _tmpdeviceFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfdeviceFirmwareVersion)) {
              _tmpdeviceFirmwareVersion = null;
            } else {
              _tmpdeviceFirmwareVersion = _cursor.getString(_cursorIndexOfdeviceFirmwareVersion);
            }
            _item.setDeviceFirmwareVersion(_tmpdeviceFirmwareVersion);
            final String _tmpdeviceDiagonal;
            if (_cursor.isNull(_cursorIndexOfdeviceDiagonal)) {
              _tmpdeviceDiagonal = null;
            } else {
              _tmpdeviceDiagonal = _cursor.getString(_cursorIndexOfdeviceDiagonal);
            }
            _item.setDeviceDiagonal(_tmpdeviceDiagonal);
            final String _tmpdeviceIpAddress;
            if (_cursor.isNull(_cursorIndexOfdeviceIpAddress)) {
              _tmpdeviceIpAddress = null;
            } else {
              _tmpdeviceIpAddress = _cursor.getString(_cursorIndexOfdeviceIpAddress);
            }
            _item.setDeviceIpAddress(_tmpdeviceIpAddress);
            final String _tmpdeviceMacAddress;
            if (_cursor.isNull(_cursorIndexOfdeviceMacAddress)) {
              _tmpdeviceMacAddress = null;
            } else {
              _tmpdeviceMacAddress = _cursor.getString(_cursorIndexOfdeviceMacAddress);
            }
            _item.setDeviceMacAddress(_tmpdeviceMacAddress);
            final String _tmpdeviceUuid;
            if (_cursor.isNull(_cursorIndexOfdeviceUuid)) {
              _tmpdeviceUuid = null;
            } else {
              _tmpdeviceUuid = _cursor.getString(_cursorIndexOfdeviceUuid);
            }
            _item.setDeviceUuid(_tmpdeviceUuid);
            final Boolean _tmpdevice3d;
            if (_cursor.isNull(_cursorIndexOfdevice3d)) {
              _tmpdevice3d = null;
            } else {
              _tmpdevice3d = _cursor.getInt(_cursorIndexOfdevice3d) != 0;
            }
            _item.setDevice3d(_tmpdevice3d);
            final Boolean _tmpdeviceUhd;
            if (_cursor.isNull(_cursorIndexOfdeviceUhd)) {
              _tmpdeviceUhd = null;
            } else {
              _tmpdeviceUhd = _cursor.getInt(_cursorIndexOfdeviceUhd) != 0;
            }
            _item.setDeviceUhd(_tmpdeviceUhd);
            final Boolean _tmpdeviceHdr;
            if (_cursor.isNull(_cursorIndexOfdeviceHdr)) {
              _tmpdeviceHdr = null;
            } else {
              _tmpdeviceHdr = _cursor.getInt(_cursorIndexOfdeviceHdr) != 0;
            }
            _item.setDeviceHdr(_tmpdeviceHdr);
            final String _tmpdeviceReleaseDate;
            if (_cursor.isNull(_cursorIndexOfdeviceReleaseDate)) {
              _tmpdeviceReleaseDate = null;
            } else {
              _tmpdeviceReleaseDate = _cursor.getString(_cursorIndexOfdeviceReleaseDate);
            }
            _item.setDeviceReleaseDate(_tmpdeviceReleaseDate);
            final Boolean _tmpisVoliaClient;
            if (_cursor.isNull(_cursorIndexOfisVoliaClient)) {
              _tmpisVoliaClient = null;
            } else {
              _tmpisVoliaClient = _cursor.getInt(_cursorIndexOfisVoliaClient) != 0;
            }
            _item.setVoliaClient(_tmpisVoliaClient);
            final String _tmpeventGroup;
            if (_cursor.isNull(_cursorIndexOfeventGroup)) {
              _tmpeventGroup = null;
            } else {
              _tmpeventGroup = _cursor.getString(_cursorIndexOfeventGroup);
            }
            _item.setEventGroup(_tmpeventGroup);
            final String _tmpeventName;
            if (_cursor.isNull(_cursorIndexOfeventName)) {
              _tmpeventName = null;
            } else {
              _tmpeventName = _cursor.getString(_cursorIndexOfeventName);
            }
            _item.setEventName(_tmpeventName);
            final String _tmpeventValue;
            if (_cursor.isNull(_cursorIndexOfeventValue)) {
              _tmpeventValue = null;
            } else {
              _tmpeventValue = _cursor.getString(_cursorIndexOfeventValue);
            }
            _item.setEventValue(_tmpeventValue);
            final String _tmpscreenActivity;
            if (_cursor.isNull(_cursorIndexOfscreenActivity)) {
              _tmpscreenActivity = null;
            } else {
              _tmpscreenActivity = _cursor.getString(_cursorIndexOfscreenActivity);
            }
            _item.setScreenActivity(_tmpscreenActivity);
            final String _tmpcontractCode;
            if (_cursor.isNull(_cursorIndexOfcontractCode)) {
              _tmpcontractCode = null;
            } else {
              _tmpcontractCode = _cursor.getString(_cursorIndexOfcontractCode);
            }
            _item.setContractCode(_tmpcontractCode);
            final String _tmpnickname;
            if (_cursor.isNull(_cursorIndexOfnickname)) {
              _tmpnickname = null;
            } else {
              _tmpnickname = _cursor.getString(_cursorIndexOfnickname);
            }
            _item.setNickname(_tmpnickname);
            final Integer _tmpprofileId;
            if (_cursor.isNull(_cursorIndexOfprofileId)) {
              _tmpprofileId = null;
            } else {
              _tmpprofileId = _cursor.getInt(_cursorIndexOfprofileId);
            }
            _item.setProfileId(_tmpprofileId);
            final String _tmpaddInfo;
            if (_cursor.isNull(_cursorIndexOfaddInfo)) {
              _tmpaddInfo = null;
            } else {
              _tmpaddInfo = _cursor.getString(_cursorIndexOfaddInfo);
            }
            _item.setAddInfo(_tmpaddInfo);
            final String _tmptypeOfConnection;
            if (_cursor.isNull(_cursorIndexOftypeOfConnection)) {
              _tmptypeOfConnection = null;
            } else {
              _tmptypeOfConnection = _cursor.getString(_cursorIndexOftypeOfConnection);
            }
            _item.setTypeOfConnection(_tmptypeOfConnection);
            final String _tmplastFollowUpdate;
            if (_cursor.isNull(_cursorIndexOflastFollowUpdate)) {
              _tmplastFollowUpdate = null;
            } else {
              _tmplastFollowUpdate = _cursor.getString(_cursorIndexOflastFollowUpdate);
            }
            _item.setLastFollowUpdate(_tmplastFollowUpdate);
            final String _tmplastModifiedDateTimestamp;
            if (_cursor.isNull(_cursorIndexOflastModifiedDateTimestamp)) {
              _tmplastModifiedDateTimestamp = null;
            } else {
              _tmplastModifiedDateTimestamp = _cursor.getString(_cursorIndexOflastModifiedDateTimestamp);
            }
            _item.setLastModifiedDateTimestamp(_tmplastModifiedDateTimestamp);
            final String _tmpvodAssetId;
            if (_cursor.isNull(_cursorIndexOfvodAssetId)) {
              _tmpvodAssetId = null;
            } else {
              _tmpvodAssetId = _cursor.getString(_cursorIndexOfvodAssetId);
            }
            _item.setVodAssetId(_tmpvodAssetId);
            final String _tmpchannelId;
            if (_cursor.isNull(_cursorIndexOfchannelId)) {
              _tmpchannelId = null;
            } else {
              _tmpchannelId = _cursor.getString(_cursorIndexOfchannelId);
            }
            _item.setChannelId(_tmpchannelId);
            final String _tmpcontentType;
            if (_cursor.isNull(_cursorIndexOfcontentType)) {
              _tmpcontentType = null;
            } else {
              _tmpcontentType = _cursor.getString(_cursorIndexOfcontentType);
            }
            _item.setContentType(_tmpcontentType);
            final String _tmptype;
            if (_cursor.isNull(_cursorIndexOftype)) {
              _tmptype = null;
            } else {
              _tmptype = _cursor.getString(_cursorIndexOftype);
            }
            _item.setType(_tmptype);
            final String _tmpepgEventState;
            if (_cursor.isNull(_cursorIndexOfepgEventState)) {
              _tmpepgEventState = null;
            } else {
              _tmpepgEventState = _cursor.getString(_cursorIndexOfepgEventState);
            }
            _item.setEpgEventState(_tmpepgEventState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveStatEvent(final com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent statEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeoStatEvent_IGNORE.insert(statEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<Integer> flowStatEventsCount() {
    final String _sql = "SELECT COUNT(*) FROM stat_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"stat_events"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
