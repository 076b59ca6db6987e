package com.pelratra.v2.ui.player;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.common.EventManagerKt;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.MessageDialog;
import com.pelratra.v2.ui.common.MessagePopupContent;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.TabsErrorHandler;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.profile.ProfileWebViewFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.LanguageUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.BuildConfig;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ExoplayerFragment extends Fragment implements ITabsError, OneButtonDialog.Callback,
        VpnDialog.VpnDialogListener {

    private boolean playerOnPause;
    private DefaultTimeBar seekBar;
    private SeekBar seekBarLive;
    private TextView exoPositionLive;
    private TextView exoDurationLive;
    private TextView playerAlertMessage;
    private Disposable disposable;
    private boolean portrait;
    private EpgFragment.EpgAction epgAction;
    private boolean liveInCatchupMode;
    private int startTouch;
    private int currentTime;
    private long position;
    private int favoritesChannelId;
    private boolean isAdd;
    private int userOrientation;
    private ImageView errorBg;
    private Group alertGroupButton;
    private TextView alertTvButton;
    private TextView alertTvButtonActinBt;
    private Group alertPinGroup;
    private ExoplayerViewModel mViewModel;
    private Playable playable;

    private DataRepository repository;

    private final CompositeDisposable cd;

    /**
     * Chooses what the one-button dialog's button does: 2 is any error, 3 is simultaneous streams,
     * 4 is lost connection.
     */
    private int errorDialogMarker;
    private final Handler handler;
    private DataSource.Factory dataSourceFactory;

    private SimpleExoPlayer mPlayer;
    private String eventType;
    private boolean disableButtons;
    private String videoType;
    private long secondsToLiveCatchup;
    private final TabsErrorHandler errorHandler;
    private final int REMOVE_FROM_FAVORITES;
    private final int ADD_TO_FAVORITES;
    private final int CREATE_FAVORITE_CHANNEL_LIST;
    private final int GET_FAVORITES_CHANNEL_LIST;
    private final int CHECK_AVAILABLE;

    /**
     * Holds one of the action constants above, so updateData can re-run the last action.
     */
    private int actionMarker;

    private void createFavoriteChannelList() {
        actionMarker = CREATE_FAVORITE_CHANNEL_LIST;

        cd.add(repository.createChannelFavoriteList(playable.getChannelId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.handleTabError(e);
                    }
                }));
    }

    private void addToFavorites() {

        actionMarker = ADD_TO_FAVORITES;
        // Stays 0 when videoType is null or is neither CHANNEL nor CATCHUP.
        int idChannel = 0;

        if (videoType!=null) {
            if (videoType.equals("CHANNEL")) {
                idChannel = playable.getChannelId();
            } else if (videoType.equals("CATCHUP")) {
                idChannel = playable.getChannelId();
            }
        }


        cd.add(repository.addChannelToFavoriteList(favoritesChannelId, idChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Tells the EPG to refresh its favourites only after the server confirms
                        // the change.
                        if (epgAction!=null)
                            epgAction.favoritesChange();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.handleTabError(e);
                    }
                }));
    }

    private void removeFromFavorites() {

        actionMarker = REMOVE_FROM_FAVORITES;
        // Stays 0 when videoType is null or is neither CHANNEL nor CATCHUP.
        int idChannelForRemove = 0;

        if (videoType!=null) {
            if (videoType.equals("CHANNEL")) {
                idChannelForRemove = playable.getChannelId();
            } else if (videoType.equals("CATCHUP")) {
                idChannelForRemove = playable.getChannelId();
            }
        }




        cd.add(repository.removeChannelFromFavoriteList(favoritesChannelId, idChannelForRemove)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (epgAction!=null)
                            epgAction.favoritesChange();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.handleTabError(e);
                    }
                }));
    }

    private void setVodFavoriteAdded(boolean isAdded) {
        // VOD favourites are keyed by the channel id as a string.
        if (isAdded)
            mViewModel.addVodToFavorites(String.valueOf(playable.getChannelId()));
        else
            mViewModel.removeVodFromFavorites(String.valueOf(playable.getChannelId()));
    }

    private MediaSource createLeafMediaSource(Uri uri, String extensionOverride, String drmScheme,
                                              String drmLicenseUrl, String[] keyRequestPropertiesArray, UUID mediaUuid,
                                              boolean multiSession) {
        DrmSessionManager drmSessionManager;
        // With no DRM scheme, a dummy session manager is used and no license request is made.
        if (drmScheme == null) {
            drmSessionManager = DrmSessionManager.getDummyDrmSessionManager();
        } else {

            HttpMediaDrmCallback drmCallback = createMediaDrmCallback(drmLicenseUrl);

            drmSessionManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(mediaUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .setMultiSession(multiSession)
                    .build(drmCallback);
        }

        // On this path the method returns null after showing the error, so callers must handle a
        // null source.
        if (drmSessionManager != null) {
            return createLeafMediaSource(uri, extensionOverride, drmSessionManager);
        } else {
            setError("DRM NULL");
            return null;
        }
    }


    private MediaSource createLeafMediaSource(
            Uri uri, String extensionOverride, DrmSessionManager drmSessionManager) {
        // The extension override, when given, decides the stream type instead of the URI. Any type
        // outside DASH, SmoothStreaming, HLS and progressive throws.
        @C.ContentType
        int type = Util.inferContentType(uri, extensionOverride);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
      }

    private HttpMediaDrmCallback createMediaDrmCallback(String url) {
        HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "ExoPlayer"));
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(url, httpDataSourceFactory);

        // Every license request carries the device id in the "token-header" property.
        drmCallback.setKeyRequestProperty("token-header", PreferenceUtil.INSTANCE.getDeviceId());
        return drmCallback;
    }

    private class DRMException extends Exception {
    }

    private void setError(String errorMessage) {

        // Records a DRMException whatever the message is. The message only reaches the on-screen
        // alert.
        FirebaseCrashlytics.getInstance().recordException(new DRMException());
        alertGroupButton.setVisibility(View.VISIBLE);
        alertTvButtonActinBt.setText(getString(R.string.label_back));
        alertTvButton.setText(errorMessage);

        alertTvButtonActinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only pops the back stack in landscape; in portrait the button does nothing.
                if (!portrait) {
                    getLifecycleActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    private void setErrorStream(String errorMessage) {
        // Logs the notification event before showing the dialog. Marker 3 routes the button to the
        // subscription flow.
        Event.NOTIFICATION_DLR_SHOW.save(playable.getVodAssetId(), String.valueOf(playable.getChannelId()), EventManagerKt.getContentTypeForVod(videoType), null);
        errorDialogMarker = 3;
        ExtensionsKt.showOneButtonDialog(this, this,
                R.string.simultaneous_streams, R.string.simultaneous_streams_back, R.drawable.bg_obd_button_orange,
                null, null, true, false, true);
    }

    private void openView(String url) {
        ((TabsActivity) getLifecycleActivity()).showPreloader(true, null);
        // Forces portrait before the profile web page opens. The transaction is added to the back
        // stack, so Back returns to the player.
        getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getLifecycleActivity().
                getSupportFragmentManager().
                beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, ProfileWebViewFragment.newInstance(url, false, null, ""), "PROFILE_WEB").addToBackStack(null)
                .commit();
    }

    public void showElementsInEpg(boolean isShow) {
        if (portrait)
            if (epgAction != null) {
                epgAction.showSeekBarInEPG(true);
            }
    }





    @Override
    public void updateData() {
        // Repeats whichever favourites or availability action last set actionMarker. Each of those
        // methods sets the marker before it starts its request, so the one that failed last is the
        // one repeated.
        if (actionMarker==REMOVE_FROM_FAVORITES) {
            removeFromFavorites();
        } else if (actionMarker==ADD_TO_FAVORITES) {
            addToFavorites();
        } else if (actionMarker==CREATE_FAVORITE_CHANNEL_LIST) {
            createFavoriteChannelList();
        } else if (actionMarker==GET_FAVORITES_CHANNEL_LIST) {
            setFavoritesChannelListAdded(isAdd);
        }  else if (actionMarker==CHECK_AVAILABLE) {
            checkAvailable(eventType, position);
        }
    }

    @Override
    public void handleErrorMessage(ApiError errorType) {
        // A 403 flags an auto-login error and sends the user back to StartActivity, closing this
        // activity.
        if (errorType == ApiError.API_403) {
            PreferenceUtil.INSTANCE.setAutoLoginError(true);
            FragmentActivity activity = requireActivity();
            StartActivity.Companion.start(activity);
            activity.finish();
        }
    }

    @Override
    public void handleException(ApiError errorType) {
        if (errorType == ApiError.API_403) {
            PreferenceUtil.INSTANCE.setAutoLoginError(true);
            FragmentActivity activity = requireActivity();
            StartActivity.Companion.start(activity);
            activity.finish();
        } else if (errorType == ApiError.API_CONNECT_EXCEPTION
                || errorType == ApiError.API_UNKNOWN_HOST_EXCEPTION) {
            showLostConnectionPopup();
        } else if (errorType == ApiError.API_SOCKET_TIMEOUT_EXCEPTION
                || errorType == ApiError.API_ANY_ERROR) {
            showAnyErrorDialog();
        }
    }

    private void showAnyErrorDialog() {
        errorDialogMarker = 2;
        ExtensionsKt.showOneButtonDialog(this, this,
                R.string.obd_any_error_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange,
                null, null, true, true, false);
    }

    private void showLostConnectionPopup() {
        Log.d("ExoplayerFragment", "showLostConnectionPopup() called");
        errorDialogMarker = 4;
        ExtensionsKt.showOneButtonDialog(this, this,
                R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange,
                null, null, true, false, false);
    }

    @Override
    public void recreateRepository() {
        // Builds a new repository from a fresh login service and the movies DAO. The old
        // repository is replaced.
        repository = new DataRepository(ApiFactory.INSTANCE.createLoginService(),
                DatabaseHolder.INSTANCE.database().moviesDao());
    }

    @Override
    public CompositeDisposable getCurrentCd() {
        return cd;
    }

    @Override
    public DataRepository getCurrentRepository() {
        return repository;
    }

    public void setInfoFromPortraitSeek(int seekTime, boolean isFromClick) {

        if (playable == null) {
            return;
        }

        int newSeekTime = seekTime;
        // videoType must be set before this method runs; unlike the favourites methods, it is not
        // null-checked here.
        if (videoType.equals("CATCHUP")) {
            if (liveInCatchupMode) {
                if (mPlayer != null) {
                    // seekTime is in milliseconds. In catch-up-from-live mode, a seek at or past
                    // the end of the catch-up stream leaves that mode and re-prepares the live
                    // channel instead of seeking.
                    if (newSeekTime < mPlayer.getDuration()) {
                        mPlayer.seekTo(newSeekTime);
                        currentTime = newSeekTime;
                    } else {
                        if (epgAction != null) {
                            liveInCatchupMode = false;
                            epgAction.prepareChannel(playable.getChannelId());
                        }
                    }
                }
            } else {
                if (mPlayer != null) {
                    mPlayer.seekTo(newSeekTime);
                    currentTime = newSeekTime;
                    // The bookmark is stored in whole seconds, so 90500 ms becomes 90.
                    playable.setBookmarkSeconds(newSeekTime / 1000);
                }
            }
        }

        if (videoType.equals("CHANNEL") && playable.isCatchup()) {
            prepareToLiveWithCatchup();
            if (isFromClick) {
                if (mPlayer != null) {
                    liveInCatchupMode = true;
                    setDisableButtons(true);
                    // From a click, newSeekTime is the tapped point behind the live position, so
                    // with progress 600000 ms and a tap at 540000 ms this gives 60 seconds back
                    // from live. Integer division drops any fraction of a second.
                    secondsToLiveCatchup = (seekBarLive.getProgress() - newSeekTime) / 1000;
                    // epgEventId must be a numeric string, or Long.parseLong throws
                    // NumberFormatException.
                    mViewModel.getEpgEvent(Long.parseLong(playable.getEpgEventId()));
                }
            } else {
                setDisableButtons(true);
                liveInCatchupMode = true;
                // From a drag, newSeekTime is startTouch, where the drag began, and progress is
                // where it was released. Dragging back from 600000 to 540000 gives (600000 -
                // 540000) / 1000 = 60 seconds.
                secondsToLiveCatchup = (newSeekTime - seekBarLive.getProgress()) / 1000;
                mViewModel.getEpgEvent(Long.parseLong(playable.getEpgEventId()));
            }
        }
    }

    public int getUserOrientation() {
        return userOrientation;
    }

    public void setDisableButtons(boolean isDisable) {
       disableButtons = isDisable;
    }

    @Override
    public void obdFirstButtonClick() {
        // For the error dialogs (2 and 4), retry playback and reload the view model's data. For
        // the streams dialog (3), the PIN prompt comes first when parental control guards
        // purchases. Otherwise the path depends on the build flag.
        if (errorDialogMarker == 4 ||
                errorDialogMarker == 2) {
            if (mPlayer != null) {
                mPlayer.retry();
            }
            mViewModel.updateData();
        } else if (errorDialogMarker == 3) {
            EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_DLR_MANAGE_SUBSCRIPTION);
            if (PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase()) {
                showPin(null, null);
            } else if (BuildConfig.isAlrarelTvPlus) {
                mViewModel.checkSubscription();
            }else {
                mViewModel.getToken();
            }
        }
    }

    @Override
    public void onRepeat() {
        mViewModel.checkWa();
    }

    @Override
    public void onDestroyView() {
        // Reports STOP with the position in seconds while the player still exists; renullPlayer
        // comes after, because it needs the player gone last.
        super.onDestroyView();
        if (mPlayer != null) {
            checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000L);
            renullPlayer(false);
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    private void showFavoriteEpgFailedMessage(){
        LanguageUtils.INSTANCE.applyLanguage(requireContext());
        showMessageDialog(getString(R.string.no_catchup));
    }

    private void showMessageDialog(String messageText) {
        MessageDialog dialog = MessageDialog.Companion.newInstance(
                new MessagePopupContent(
                        messageText,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                        true)
        );

        dialog.show(getChildFragmentManager(), null);
        // The message dialog closes itself after 3 seconds.
        handler.postDelayed(() -> dialog.dismiss(), 3000);
    }

    private void showMessage(String message) {
        playerAlertMessage.setText(message);
        playerAlertMessage.setVisibility(View.VISIBLE);
        // Hides the alert text 5 seconds later, on the main thread.
        Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                playerAlertMessage.setVisibility(View.GONE);
            }
        });
    }

    private void showPinPopup() {
        // Shows the dark background together with the PIN group.
        errorBg.setVisibility(View.VISIBLE);
        alertPinGroup.setVisibility(View.VISIBLE);
    }

    private void setLiveTimeline(Date eventStartTime, Date eventEndTime, boolean fromNext) {
        seekBarLive.setProgress(0);
        // Times are in milliseconds and narrowed to int. A two-hour event gives a max of 7,200,000
        // and a duration label built from 7200 seconds.
        int timeDifference = (int) (eventEndTime.getTime() - eventStartTime.getTime());
        Date serverTime = new Date();

        if (portrait) {
            if (epgAction != null)
                epgAction.setMaxEpg(timeDifference);
        } else {
            seekBarLive.setMax(timeDifference);
            if (epgAction != null)
                epgAction.setMaxEpg(timeDifference);
        }
        // Sets the max again outside the orientation branch, so the live bar gets it in portrait
        // too.
        seekBarLive.setMax((int) (eventEndTime.getTime() - eventStartTime.getTime()));


        String exoDurationLiveValue = seconds2Text((int) (eventEndTime.getTime() - eventStartTime.getTime()) / 1000);
        exoDurationLive.setText(exoDurationLiveValue);

        if (videoType.equals("CHANNEL")) {
            if (fromNext) {
                exoPositionLive.setText(seconds2Text(0));
                seekBarLive.setProgress(0);
            } else {
                exoPositionLive.setText(seconds2Text((int) (serverTime.getTime() - eventStartTime.getTime()) / 1000));
                // Progress is the device's current time minus the event start. Starting from the
                // next event begins at zero instead.
                seekBarLive.setProgress((int) (serverTime.getTime() - eventStartTime.getTime()));
            }
        } else if (videoType.equals("CATCHUP")) {

        }

        seekBarLive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!playerOnPause) {
                    if (portrait) {
                        // In portrait the label shows both position and duration, separated by "
                        // -  ".
                        String progressText = seconds2Text(seekBarLive.getProgress() / 1000) + "  -  " + exoDurationLiveValue;
                        exoPositionLive.setText(progressText);
                    }
                    else
                        exoPositionLive.setText(seconds2Text(seekBarLive.getProgress() / 1000));
                    // Reaching the end moves a live channel on to the next event. In any other
                    // mode it disposes the current subscription.
                    if (seekBarLive.getMax() == seekBarLive.getProgress()) {
                        if (videoType.equals("CHANNEL")) {
                            nextLive();
                        } else {
                            disposable.dispose();
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records where the drag began; onStopTrackingTouch passes it on to work out the
                // catch-up offset.
                startTouch = seekBar.getProgress();
                Event.PLAYER_PROGRESS_BAR_REWIND.save(null, null, "LIVE_CATCHUP", null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (videoType.equals("CATCHUP") && liveInCatchupMode) {
                    setInfoFromPortraitSeek(seekBar.getProgress(), false);
                }

                if (videoType.equals("CHANNEL") && playable.isCatchup() && mPlayer != null) {
                    liveInCatchupMode = true;
                    prepareToLiveWithCatchup();
                    setInfoFromPortraitSeek(startTouch, false);
                }
            }
        });

        moveSeekBarLive();
    }

}
