/*
 * Plays live channels, catch-up programmes, films and series episodes in one ExoPlayer view. The
 * player is shown either embedded under the EPG (portrait is true) or fullscreen, and the overlay
 * controls, seek bars, favourites and orientation follow the content type held in videoType. The
 * playable arrives through newInstance or setPlayable, and setInfo fills the titles and the live
 * timeline and rebuilds the controls. When the view model's stream response reports START with a
 * nonzero interval, prepareAndPlay builds the player, picks a DRM media source and schedules
 * periodic PLAYING reports. On each READY state the player listener rebuilds the audio and video
 * track lists that the settings screens read back through the getters. A rewind, drag or pause on
 * a catch-up capable channel sets liveInCatchupMode and asks the view model for the current EPG
 * event, which is then passed to the EPG host.
 */
package com.pelratra.v2.ui.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.managers.LanguageManager;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingResponse;
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse;
import com.pelratra.v2.repository.db.DatabaseHolder;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.TabsErrorHandler;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.video_asset.ParserInfoVOD;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.v2.utils.SubscriptionUtils;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;
import com.pelratra.v2.ui.tabs.TabsActivity;
import android.util.DisplayMetrics;
import com.pelratra.v2.repository.content.common.EventManagerKt;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.ui.favorites.AddFavoritesPopupBuilder;
import com.pelratra.v2.ui.favorites.AddFavoritesViewState;
import com.pelratra.v2.utils.AnalyticsUtil;
import com.google.android.exoplayer2.ui.TimeBar;
import android.util.Log;
import androidx.constraintlayout.widget.ConstraintSet;
import com.pelratra.v2.utils.EpgUtils;
import java.util.Date;
import java.util.TimeZone;
import android.net.Uri;
import com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.pelratra.v2.ui.common.MessageDialog;
import com.pelratra.v2.ui.common.MessagePopupContent;
import com.pelratra.v2.ui.profile.ProfileWebViewFragment;
import com.pelratra.v2.utils.LanguageUtils;
import com.pelratra.voliatv.BuildConfig;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.observers.DisposableCompletableObserver;
import java.util.UUID;
import android.view.inputmethod.InputMethodManager;
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse;
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import com.pelratra.v2.repository.content.player.HeightsBitrates;
import com.pelratra.v2.ui.recovery.RecoveryFragment;
import java.text.ParseException;
import java.util.Collections;

/**
 * The host activity is cast to TabsActivity in several places and must implement both
 * EpgFragment.EpgAction and VideoAssetFragment.VideoAssetAction, or onAttach throws. Most handlers
 * branch on videoType, which holds one of "CHANNEL", "CATCHUP", "VOD", "TV_SERIES" or "ADVERT".
 */
public class ExoplayerFragment extends Fragment implements ITabsError,
        OneButtonDialog.Callback, VpnDialog.VpnDialogListener {
    private static final String TAG = "ExoplayerFragment";
    /**
     * These are the two values epgSeek takes. setInfo and the player listener compare against the
     * same text as literals, so a constant and its literal must stay equal.
     */
    private static final String REQUIRED = "REQUIRED";
    private static final String NOT_REQUIRED = "NO_REQUIRED";
    private PlayerView playerView;
    private ImageView alertPinClose, alertTvClose, alertTvTwoButtonClose, alertTvButtonClose;
    private TextView advert_wait, advert_goto, alertRecoveryPin;
    private ImageView advert_pict;
    private DefaultTimeBar seekBar;
    /**
     * Created in prepareAndPlay and released and nulled in renullPlayer. Between those calls it is
     * null, which is why nearly every use first checks it.
     */
    private SimpleExoPlayer mPlayer;
    private ImageView playPauseButton;
    private DataSource.Factory dataSourceFactory;
    private BandwidthMeter bandwidthMeter;
    /**
     * A new selector is built for each new player. setAudioTrack, setVideoTrack,
     * recombineVideotracks and click() all use the one belonging to the current player, so none of
     * them may run before the first prepareAndPlay.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Quality names from this provider are stored in videotracks. setVideoTrack later compares
     * them with names it builds again from the player formats, so both sides must use the same
     * naming.
     */
    private DefaultTrackNameProvider trackNameProvider;
    private ImageView tv, favorites, programs, prev, next, fwd, rwd, more, errorBg, fullscreen,
            lock, playerBack;
    private TextView fwdLabel, rwdLabel;
    /**
     * Hide timers for the "-N" and "+N" labels. Each tap disposes the previous timer, so a label
     * stays up 750 ms after the last tap of a burst.
     */
    private DisposableObserver rwdLabelDisposble, fwdLabelDisposble;
    /**
     * One-shot seek timers. Each tap disposes the previous one, so only the last tap of a burst
     * seeks, and it seeks by the count of taps gathered so far.
     */
    private DisposableObserver rwdDisposble, fwdDisposble;
    private TextView playerAlertMessage;
    private Group alertGroup, alertGroupButton, alertGroupTwoButton, alertPinGroup;
    private TextView alertTv, alertTvButton, alertTvTwoButton, alertTvButtonActinBt, alertTvTwoButtonActionBtFirst,
            alertTvTwoButtonActionBtSecond;
    private TextView exoPosition, exoPositionLive, exoDuration, exoDurationLive, videoInfo, videoName;
    private EditText alertPinEd1, alertPinEd2, alertPinEd3, alertPinEd4;
    private TextView alertPin;
    private SeekBar seekBarLive;
    /**
     * These match the literals 2, 3 and 4 that showAnyErrorDialog, setErrorStream and
     * showLostConnectionPopup write into errorDialogMarker. obdFirstButtonClick branches on those
     * same numbers.
     */
    private final int OBD_ANY_ERROR = 2;
    private final int OBD_STREAM_ERROR = 3;
    private final int OBD_LOST_INTERNET = 4;
    private ExoplayerViewModel mViewModel;
    /**
     * Holds a pending initPlayable call, stored by setPlayable when the fragment was not resumed.
     * onViewCreated runs it once the view and observers exist.
     */
    private Runnable delayedInitialisation;
    private boolean isKeyboardVisible = false;
    private final boolean checkStreamError = false;
    /**
     * errorDialogMarker tells obdFirstButtonClick which dialog is open. actionMarker names the
     * last repository action, so that updateData can run it again.
     */
    private int errorDialogMarker = 0, actionMarker;
    private ExoplayerAction exoplayerAction;
    private EpgFragment.EpgAction epgAction;
    private VideoAssetFragment.VideoAssetAction videoAssetAction;
    private Playable playable;
    /**
     * Last event name passed to checkAvailable. updateData replays it, together with position.
     */
    private String videoType = "", eventType;
    /**
     * Player position in milliseconds, taken in onPause for VOD, series and catch-up. On the next
     * READY after a pause the listener seeks back to it once.
     */
    private long paused = 0L;
    /**
     * Stays -1 until the first READY state finds the quality the player selected by itself in
     * videotracks. setInfo resets it to -1 for each new item.
     */
    private int video_autoposition = -1;
    /**
     * userChoice is true while a quality was picked by hand. afterPause is set by onPause so the
     * next READY restores paused. startSeek gates the bookmark seek. playerOnPause stops the live
     * seek bar text from updating.
     */
    private boolean userChoice = false, afterPause = false, startSeek = true, playerOnPause = false;
    /**
     * True when a live catch-up capable channel is being watched behind live through the event's
     * catch-up stream, entered by pause, rewind or a seek-bar drag. It is cleared when playback
     * goes back to the live channel.
     */
    private boolean liveInCatchupMode = false;
    /**
     * interval is the report period in minutes from the stream response. currentTime is the
     * ticker's position in milliseconds. rwdCount and fwdCount count taps within a one-second
     * burst.
     */
    private int startTouch = 0, interval = 0, currentTime = 0, rwdCount = 0, fwdCount = 0;
    /**
     * portrait means the player is embedded rather than fullscreen. It can be true while a tablet
     * is held landscape. live is true when setInfo resolved the item to a live channel programme.
     */
    private boolean portrait = true, live, hls, fromEpg, prevVisible = true, nextVisible = true;
    /**
     * favoritesChannelId is the id of the user's favourite-channel list found by
     * setFavoritesChannelListAdded, and 0 while none is known.
     */
    private int channelId = 0, favoritesChannelId = 0;
    private final int ident = 0;
    private boolean locked = false;
    private ConstraintLayout constraintLayout;
    /**
     * Start offset in seconds copied from the playable by setInfo. It is applied once by the
     * player listener if it is below the runtime.
     */
    private int bookmarkSeconds = 0;
    /**
     * "REQUIRED" makes the next READY of a channel or catch-up item seek to the playable's
     * bookmark. The seek sets it back to NO_REQUIRED.
     */
    private String epgSeek = NOT_REQUIRED;
    /**
     * checkAvailable writes the reported position here in seconds, for replay. rewind and forward
     * write the seek base here in milliseconds. Each writer overwrites the other's value.
     */
    private long position = 0;
    /**
     * How far behind live, in seconds, catch-up playback should start. It is applied by one seek
     * on the next READY with playWhenReady and then reset to 0.
     */
    private long secondsToLiveCatchup = 0;
    private boolean disableButtons = false;
    private String currentVideo, currentLanguage, userChoiceAudio;
    /**
     * currentPos is the sensor bucket from isLandscape: 1 near 90°, 2 upright, 3 near 270°, 4
     * upside down. It starts as 2. videoPosition is the last applied index into videotracks.
     */
    private int currentPos = 2, videoPosition = 0;
    private LinearLayout settingsContainer;
    private boolean inEpg = true;
    private boolean settingsShown = false;
    /**
     * Timeline ticker started by moveSeekBarLive. renullPlayer, initPlayable, the catch-up pause
     * and onDestroyView dispose it.
     */
    private Disposable disposable;
    /**
     * Formats EPG times as hours and minutes in the device's default time zone for the subtitles.
     */
    private final SimpleDateFormat outDateFormat = new SimpleDateFormat("HH:mm");
    /**
     * The switchTo* methods set userOrientation to 1 for landscape, 2 for portrait, 3 for reverse
     * landscape and 4 for reverse portrait. orientationPos is the last sensor bucket that
     * isLandscape acted on.
     */
    private int userOrientation = 2, orientationPos = 2;
    private boolean fullscreenInEpg = false, orientationReverse = false;
    /**
     * Set when a live catch-up stream ends before the live edge. The next READY then seeks to
     * requestLiveEpgPosition, the live seek bar progress in milliseconds at that moment.
     */
    private boolean requestLiveEpg = false;
    private long requestLiveEpgPosition = 0;
    private OrientationEventListener listener;
    /**
     * After recombineVideotracks, index 0 of both lists is the automatic entry. videotracks holds
     * the player's format names for matching; videotracksToSettings holds the height-and-band
     * labels, built in the same order.
     */
    private ArrayList<String> videotracks, videotracksToSettings;
    private ArrayList<String> audiotracks;
    private ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> audiotracksToSettings;
    private DisposableObserver streamDisposable;
    private final MutableLiveData<StreamTrackingResponse> streamResponse = new MutableLiveData<>();
    /**
     * Holds the favourite-list requests. onPause clears it, which also drops any request still in
     * flight. getCurrentCd hands it to the error handler.
     */
    private final CompositeDisposable cd = new CompositeDisposable();
    /**
     * recreateRepository replaces this instance.
     */
    private DataRepository repository =
            new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
    /**
     * Built with this fragment as its ITabsError, so it can call the ITabsError methods this class
     * implements, such as updateData and handleException.
     */
    private final TabsErrorHandler errorHandler = new TabsErrorHandler(this);
    /**
     * The five markers are only compared with each other for equality in updateData.
     */
    private final int REMOVE_FROM_FAVORITES = 369860521;
    private final int ADD_TO_FAVORITES = -1786198341;
    private final int CREATE_FAVORITE_CHANNEL_LIST = -1710384535;
    private final int GET_FAVORITES_CHANNEL_LIST = 594171360;
    private final int CHECK_AVAILABLE = 1106046625;
    /**
     * False until the first resume setup has run. After that, each resume skips the START call and
     * asks the view model for a check instead; a waLd result of false clears this flag for one
     * pass, which then calls START.
     */
    private boolean checkWa = false;
    private boolean isAdd;
    /**
     * Set at the end of READY handling and cleared by setInfo for each new item. It gates
     * favourites, settings and autorotation.
     */
    private boolean videoLoaded = false;
    private final Handler handler = new Handler();
    /**
     * Hides the click_blocker view. clickBlockerGoneTimer posts this 1 s later, and onPause
     * removes it.
     */
    private final Runnable clickBlockerCallback = new Runnable() {
        @Override
        public void run() {
            clickBlocker.setVisibility(View.GONE);
        }
    };
    private View clickBlocker;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            epgAction = (EpgFragment.EpgAction) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EpgFragment.EpgAction");
        }
        try {
            videoAssetAction = (VideoAssetFragment.VideoAssetAction) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement VideoAssetFragment.VideoAssetAction");
        }
    }

    /**
     * Contract for whatever drives the player settings: reading the track lists and current
     * positions, selecting a video track by position or an audio track by language, and toggling
     * the controls.
     */
    public interface ExoplayerAction {
        ArrayList<String> getVideotracks();

        ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> getAudiotracks();

        void setVideotrack(int position);

        void setAudiotrack(String lang, boolean search);

        int getCurrentVideoPosition();

        int getCurrentLanguagePosition();

        boolean getUserChoice();

        void showElements(boolean show);

        void disableButtons(boolean disable);

        void settingsShow(boolean show);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (playable != null) {
            clickBlocker.setVisibility(View.VISIBLE);
        }
        initObserves();
        setKeyboardVisibilityListener();
        if (delayedInitialisation != null)
            delayedInitialisation.run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playable = getArguments().getParcelable("playable");
        videoType = getArguments().getString("video_type");
        fromEpg = getArguments().getBoolean("from_epg");
        trackNameProvider = new DefaultTrackNameProvider(getResources());
        mViewModel = new ViewModelProvider(this).get(ExoplayerViewModel.class);
        // Outside the private, non-wa mode, only tablets follow the sensor. In that mode, only
        // unlocked channel and catch-up content does, and VOD and series stay in the landscape set
        // by resume.
        listener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!PreferenceUtil.INSTANCE.isPrivate() || PreferenceUtil.INSTANCE.isWa()) {
                    if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
                        isLandscape(orientation);
                    }
                } else {
                    if ((videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) && !locked) {
                        isLandscape(orientation);
                    }
                }
            }
        };

        // Keeps only the callback that matches where the player was opened from. Every later use
        // of epgAction or videoAssetAction therefore checks for null.
        if (!fromEpg) {
            epgAction = null;
        } else {
            videoAssetAction = null;
        }
    }

    public boolean isFullscreenInEpg() {
        return fullscreenInEpg;
    }

    public void setFullscreenInEpg(boolean fullscreenInEpg) {
        this.fullscreenInEpg = fullscreenInEpg;
    }

    /**
     * Packs the arguments that onCreate reads back: playable, video_type and from_epg.
     * from_landscape is also stored.
     */
    public static ExoplayerFragment newInstance(Playable playable, String videoType, boolean fromLandscape, boolean fromEpg) {
        ExoplayerFragment playerFragment = new ExoplayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("playable", playable);
        args.putString("video_type", videoType);
        args.putBoolean("from_landscape", fromLandscape);
        args.putBoolean("from_epg", fromEpg);
        playerFragment.setArguments(args);
        return playerFragment;
    }

    @Override
    public void onDetach() {
        renullPlayer(false);
        if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exo, container, false);
        initUI(view);

        if (videoType.equals("CHANNEL")
                || videoType.equals("CATCHUP") ) {
            portrait = true;
        } else {
            portrait = false;
            switchToLandscape();
        }
        return view;
    }

    /**
     * The landscape switches set FLAG_FULLSCREEN and the portrait ones clear it. Each one records
     * its own code in userOrientation, which isLandscape compares with the sensor bucket.
     */
    private void switchToLandscape() {
        userOrientation = 1;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void switchToPortait() {
        userOrientation = 2;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    private void switchToReverseLandscape() {
        userOrientation = 3;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    private void switchToReversePortait() {
        userOrientation = 4;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initObserves() {
        // Tells the EPG host that the favourite state of a programme changed.
        mViewModel.epgEventChanged.observe(getViewLifecycleOwner(), isAdded -> {
            if (epgAction != null) {
                epgAction.favoriteEpgChanged();
            }
        });
        // Receives the next or previous episode loaded by getEpisodeInfo. It reports STOP at the
        // old position in seconds, swaps in the parsed playable forced to TV_SERIES, refreshes the
        // controls through setInfo, and then calls checkAvailable with START at 0.
        mViewModel.currentEpisode.observe(this, new Observer<VideoAssetResponse>() {
            @Override
            public void onChanged(VideoAssetResponse response) {
                if (response != null) {
                    if (null != mPlayer) {
                        checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000);
                    }
                    playable = ParserInfoVOD.getInfo(getResources(), response);
                    playable.setVideoType("TV_SERIES");
                    setInfo();

                    checkAvailable("START", 0);
                }
            }
        });
        // list[0] is the report interval in minutes and may be null, in which case the last
        // interval is kept; list[1] is the method. While interval is 0, every message is ignored.
        // Example: ["5","START"] hides the blocker, builds the player and schedules PLAYING
        // reports every 5*60-10 = 290 s.
        mViewModel.streamResponse.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> list) {
                if (list.get(0) != null) {
                    interval = Integer.parseInt(list.get(0));
                }
                String method = list.get(1);
                if (interval != 0) {
                    if (method.equals("START")) {
                        clickBlocker.setVisibility(View.GONE);
                        prepareAndPlay();
                    }
                    // START and RESUME both restart the periodic report. START first builds the
                    // player, because the report reads the player's position.
                    if (method.equals("START") || method.equals("RESUME")) {
                        disposeStream(interval, false);
                    }
                    if (method.equals("STOP")) {
                        disposeStream(0, true);
                    }
                }
            }
        });
        // A 403 means too many simultaneous streams: embedded, the EPG host shows it; fullscreen,
        // a dialog does. A 404 on catch-up falls back to the live channel of the same id.
        mViewModel.streamError.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer streamError) {
                if (streamError.intValue() == 403) {
                    if (portrait) {
                        if (epgAction != null) {
                            epgAction.setStreamError();
                        }
                    } else {
                        setErrorStream(getString(R.string.simultaneous_streams));
                    }
                } else if (streamError.intValue() == 404) {
                    if (videoType != null && videoType.equals("CATCHUP")) {
                        epgAction.prepareChannel(playable.getChannelId());
                    }
                }
            }
        });
        // Opens the subscription landing page for the app locale. A null URL does nothing.
        mViewModel.subscriptionLife.observe(this, checkSubscriptionRes -> {
            String landingUrl = SubscriptionUtils.INSTANCE.getUrlForSubscription(
                    LanguageManager.getInstance(requireContext()).getLocale(), checkSubscriptionRes);

            if (landingUrl != null) {
                ExtensionsKt.openLanding(requireContext(), landingUrl);
            }
        });
        // Only a response carrying a token opens the profile web view. A missing data block or
        // token is ignored.
        mViewModel.webViewToken.observe(this, webViewTokenResponse -> {
            if (webViewTokenResponse.getData() != null && webViewTokenResponse.getData().getToken() != null) {
                openView(webViewTokenResponse.getData().getToken());
            }
        });
        // Arrives after getEpgEvent. It reports STOP for the current position and then hands the
        // event to the EPG host. An id of 0 reports STOP but hands nothing over.
        mViewModel.epgEvent.observe(this, new Observer<EpgEventResponse>() {
            @Override
            public void onChanged(EpgEventResponse epgItemResponse) {
                if (mPlayer != null) {
                    checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000);
                }
                if (epgItemResponse.getId() != 0) {
                    if (epgAction != null) {
                        epgAction.prepareProgramm(epgItemResponse);
                    }
                }
            }
        });
        // When the EPG event cannot be loaded, playback falls back to the live channel.
        mViewModel.epgError.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                epgAction.prepareChannel(playable.getChannelId());
            }
        });
        // obj[0] is the fresh EPG list and obj[1] the direction asked for in getNewPlaylist. Once
        // the list is stored, getCatchup is called again in that direction.
        mViewModel.playlistEpg.observe(this, new Observer<ArrayList<Object>>() {
            @Override
            public void onChanged(ArrayList<Object> obj) {
                List list = (List) obj.get(0);
                boolean nextAvailable = (boolean) obj.get(1);
                playable.setListEpg(list);
                getCatchup(nextAvailable);
            }
        });
        // A 403 sets the auto-login error flag, restarts the app at StartActivity and finishes
        // this activity. Connection and host errors show the lost-connection dialog, and timeouts
        // and other errors show the generic error dialog.
        mViewModel.apiErrorLd.observe(this, apiError -> {
            if (apiError == ApiError.API_LOCATION_EXCEPTION) {
                showLocationDialog();
            } else if (apiError == ApiError.API_403) {

                PreferenceUtil.INSTANCE.setAutoLoginError(true);
                FragmentActivity activity = requireActivity();

                StartActivity.Companion.start(activity);
                activity.finish();
            } else if (apiError == ApiError.API_CONNECT_EXCEPTION || apiError == ApiError.API_UNKNOWN_HOST_EXCEPTION) {
                showLostConnectionPopup();
            } else if (apiError == ApiError.API_SOCKET_TIMEOUT_EXCEPTION || apiError == ApiError.API_ANY_ERROR) {
                showAnyErrorDialog();
            }
        });

        // True hides the player and shows the VPN dialog, whose retry calls onRepeat. False clears
        // checkWa and runs the resume setup again, which this time reaches the START call.
        mViewModel.waLd.observe(this, isVpn -> {
            if (isVpn) {
                playerView.setVisibility(View.GONE);
                ExtensionsKt.showVpnDialog(this, this);
            } else {
                checkWa = false;
                settingsForPlayerWhenOnResumeOrWa();
            }
        });

        // Passes the VOD favourite state to the video asset host.
        mViewModel.vodAssetFavorites.observe(getViewLifecycleOwner(), state -> {
            if (videoAssetAction != null) {
                videoAssetAction.favoritesChanged(state);
            }
        });
    }

    /**
     * Location errors reuse the VPN dialog, so its retry also goes through onRepeat.
     */
    private void showLocationDialog() {
        ExtensionsKt.showVpnDialog(this, this);
    }

    private void disposeStream(int interval, boolean start){
        // A true flag cancels the periodic PLAYING report and releases the click blocker; a false
        // flag starts the report, in place of any earlier one.
        if (start) {
            clickBlocker.setVisibility(View.GONE);
            if (streamDisposable != null) {
                streamDisposable.dispose();
                streamDisposable = null;
            }
        } else {
            if (streamDisposable != null) {
                streamDisposable.dispose();
            }
            // Observable.interval emits once per period until disposed, so PLAYING is reported
            // every period, not just once. The period is 10 s short of the interval in minutes: an
            // interval of 1 gives 50 s.
            streamDisposable = Observable.interval((interval*60)-10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (mPlayer != null) {
                                checkAvailable("PLAYING", mPlayer.getCurrentPosition() / 1000);
                            }
                            onComplete();
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.INSTANCE.startTimer("player", System.currentTimeMillis());
        settingsForPlayerWhenOnResumeOrWa();
    }

    /**
     * Shared by onResume and a negative wa check. VOD and series lock landscape fullscreen and
     * stop the sensor listener. Other types let the listener run. An item still embedded on a
     * phone is forced to portrait, while a tablet keeps its current orientation.
     */
    private void settingsForPlayerWhenOnResumeOrWa() {
        clickBlocker.setVisibility(View.GONE);
        listener.enable();
        if (playable != null && videoType != null)
            if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
                listener.disable();
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                ((TabsActivity) getActivity()).menuVisible(false);
            }
        // START is only called on the first pass, or after a wa check came back negative, and
        // never in wa mode.
        if (playable != null && !checkWa && !PreferenceUtil.INSTANCE.isWa()) {
            setInfo();
            checkAvailable("START", 0);
        }
        if (!portrait) {
            ((TabsActivity) getActivity()).menuVisible(false);
        }
        if (!portrait)
            switchToLandscape();
        else if (!getResources().getBoolean(R.bool.isTablet)) {
            switchToPortait();
        }

        // From the second resume on, the wa check runs first. Its result comes back through waLd.
        if (checkWa) {
            mViewModel.checkWa();
        }
        checkWa = true;
    }

    public void setPlayable(Playable playable) {

        if (isResumed()) {
            initPlayable(playable);
            delayedInitialisation = null;
        } else {
            delayedInitialisation = () -> initPlayable(playable);
        }
    }

    private void initPlayable(Playable playable) {

        saveEpgStoppedEvent();

        if (mPlayer != null) {
            renullPlayer(false);
        }
        if (disposable != null) disposable.dispose();
        this.playable = playable;
        if (playable != null) {
            setInfo();

            // Only the private, non-wa mode calls START from here. In the other modes START waits
            // for the resume setup.
            if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa())
                checkAvailable("START", 0);
        }
    }

    public void updatePlayableVodAssetId(String vodAssetId) {
        // Only replaces the id when the playable's EPG asset id is the literal "0". Any other
        // value is kept.
        if (playable != null && "0".equals(playable.getEpgVodAssetId())) {
            playable.setVodAssetId(vodAssetId);
        }
    }

    private void saveEpgStoppedEvent() {
        // Only catch-up items are handled. The position is the player's in seconds, or 0 when no
        // player exists.
        if (playable != null) {
            if (playable.getVideoType().equals("CATCHUP")) {

                new StreamTrackingBody(
                        PreferenceUtil.INSTANCE.getDeviceUUID(),
                        playable.getEpgEventId(),
                        String.valueOf(mPlayer != null ? mPlayer.getCurrentPosition() / 1000 : 0),
                        "STOP",
                        "CATCHUP",
                        null);
            }
        }
    }

    public void renullPlayer(boolean isDisposeIfPlayNull) {

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        } else if (isDisposeIfPlayNull) {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    public void stopPlayer() {
        // Stops playback but keeps the player, so a later retry or renullPlayer can still use it.
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void click() {

        TrackSelectionDialog.createForTrackSelector(
                        trackSelector,
                        dismissedDialog -> {
                        })
                .show(getActivity().getSupportFragmentManager(), /* tag= */ null);
    }

  // Looks up the player's views and attaches their click listeners and visibility rules.
  private void initUI(View v) {
    clickBlocker = v.findViewById(R.id.click_blocker);
    constraintLayout = v.findViewById(R.id.constraint_layout);
    videoName = v.findViewById(R.id.video_name);
    videoInfo = v.findViewById(R.id.video_info);
    settingsContainer = v.findViewById(R.id.settings_container);
    playerBack = v.findViewById(R.id.player_back);
    favorites = v.findViewById(R.id.favorites);
    more = v.findViewById(R.id.more);
    exoPosition = v.findViewById(R.id.exo_position);
    exoPositionLive = v.findViewById(R.id.exo_position_live);
    exoDuration = v.findViewById(R.id.exo_duration);
    exoDurationLive = v.findViewById(R.id.exo_duration_live);
    rwdLabel = v.findViewById(R.id.rwd_label);
    fwdLabel = v.findViewById(R.id.fwd_label);
    rwd = v.findViewById(R.id.rwd);
    prev = v.findViewById(R.id.prev);
    playPauseButton = v.findViewById(R.id.btn_play_pause);
    next = v.findViewById(R.id.next);
    fwd = v.findViewById(R.id.fwd);
    playerAlertMessage = v.findViewById(R.id.player_alert_message);
    tv = v.findViewById(R.id.tv);
    programs = v.findViewById(R.id.programs);
    lock = v.findViewById(R.id.lock);
    fullscreen = v.findViewById(R.id.fullscreen);
    seekBarLive = v.findViewById(R.id.exo_progress_live);
    playerView = v.findViewById(R.id.player_view);
    exoPosition = v.findViewById(R.id.exo_position);
    exoPositionLive = v.findViewById(R.id.exo_position_live);
    exoDuration = v.findViewById(R.id.exo_duration);
    exoDurationLive = v.findViewById(R.id.exo_duration_live);
    seekBar = v.findViewById(R.id.exo_progress);
    seekBar.setEnabled(true);
    // The listener records a rewind event when a scrub starts. It does not seek by itself.
    seekBar.addListener(new TimeBar.OnScrubListener() {
      @Override
      public void onScrubStart(TimeBar timeBar, long position) {
        Event.PLAYER_PROGRESS_BAR_REWIND.save(null, null, EventManagerKt.getContentTypeForVod(videoType), null);
      }

      @Override
      public void onScrubMove(TimeBar timeBar, long position) {

      }

      @Override
      public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

      }
    });
    advert_goto = v.findViewById(R.id.advert_goto);
    advert_pict = v.findViewById(R.id.advert_skip);
    advert_wait = v.findViewById(R.id.advert_skip_label);
    errorBg = v.findViewById(R.id.error_bg);
    alertGroup = v.findViewById(R.id.alertGroup);
    alertTv = v.findViewById(R.id.alertTv);
    alertTvClose = v.findViewById(R.id.alertTvClose);
    alertGroupButton = v.findViewById(R.id.alertGroupButton);
    alertTvButton = v.findViewById(R.id.alertTvButton);
    alertTvButtonClose = v.findViewById(R.id.alertTvButtonClose);
    alertTvButtonActinBt = v.findViewById(R.id.alertTvButtonActionBt);
    alertGroupTwoButton = v.findViewById(R.id.alertGroupTwoButton);
    alertTvTwoButton = v.findViewById(R.id.alertTvTwoButton);
    alertTvTwoButtonClose = v.findViewById(R.id.alertTvTwoButtonClose);
    alertTvTwoButtonActionBtFirst = v.findViewById(R.id.alertTvTwoButtonActionBtFirst);
    alertTvTwoButtonActionBtSecond = v.findViewById(R.id.alertTvTwoButtonActionBtSecond);
    alertPinGroup = v.findViewById(R.id.alertPinGroup);
    alertPin = v.findViewById(R.id.alertPin);
    alertPinClose = v.findViewById(R.id.alertPinClose);
    alertPinEd1 = v.findViewById(R.id.alertPinEd1);
    alertPinEd2 = v.findViewById(R.id.alertPinEd2);
    alertPinEd3 = v.findViewById(R.id.alertPinEd3);
    alertPinEd4 = v.findViewById(R.id.alertPinEd4);
    alertRecoveryPin = v.findViewById(R.id.alertRecoveryPin);
    // Fullscreen channel and catch-up return to the embedded layout through the fullscreen
    // handler. Other types leave by popping the back stack.
    playerBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {
          fullScreenDisable();
        } else {
          getActivity().getSupportFragmentManager().popBackStack();
        }
      }
    });
    // Outside private mode a prompt is shown. Otherwise nothing happens until the video has loaded
    // and the buttons are enabled. VOD and series toggle straight away. Live types open a popup
    // with separate channel and programme toggles. Any other videoType, such as "ADVERT", throws
    // IllegalStateException.
    favorites.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!PreferenceUtil.INSTANCE.isPrivate()) {
          ExtensionsKt.showNonPrivateFavorites(ExoplayerFragment.this);
        } else {
          if (videoLoaded && !disableButtons) {
            switch (videoType) {
              case "VOD":
              case "TV_SERIES": {
                setFavoritesAdded();
                break;
              }
              case "CATCHUP":
              case "CHANNEL":
              case "LIVE_CATCHUP": {
                AddFavoritesPopupBuilder builder = new AddFavoritesPopupBuilder();
                // The channel toggle always returns true. The programme toggle returns
                // setFavoritesProgramAdded's result, which is false when the channel has no
                // catch-up.
                builder.setAnchorView(v).setOnChannelStatusChangedListener(isAdded -> {
                  if (isAdded) {
                    Event.PLAYER_ADD_CHANNEL_TO_FAVORITES.save(null, String.valueOf(playable.getChannelId()), null, null);
                  } else {
                    EventManager.INSTANCE.saveEvent(Event.PLAYER_REMOVE_FROM_FAVORITES);
                  }
                  setFavoritesChannelAdded(isAdded);
                  return true;
                }).setOnProgramStatusChangedListener(isAdded -> {
                  if (isAdded) {
                    Event.PLAYER_ADD_EPG_TO_FAVORITES.save(
                        playable.getEpgVodAssetId(),
                        String.valueOf(playable.getChannelId()),
                        videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType),
                        null);
                  } else {
                    EventManager.INSTANCE.saveEvent(Event.PLAYER_REMOVE_FROM_FAVORITES);
                  }
                  return setFavoritesProgramAdded(isAdded);
                }).setViewState(new AddFavoritesViewState(playable.isFavorites(), playable.getIsFavorite())).showPopup();
                break;
              }
              default:
                throw new IllegalStateException("Unexpected value: " + videoType);
            }
          }
        }
      }
    });
    more.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The event is saved and the blocker shown before the guard, so even a refused tap covers
        // the controls for a second.
        EventManager.INSTANCE.saveEvent(Event.PLAYER_SETTINGS);
        clickBlocker.setVisibility(View.VISIBLE);
        clickBlockerGoneTimer();
        if (!settingsShown && videoLoaded && !disableButtons) {
          DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
          getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

          int width = displayMetrics.widthPixels;
          int height = displayMetrics.heightPixels;

          ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) settingsContainer.getLayoutParams();
          // The panel height is half the screen's shorter side. Example: 1080 x 2340 px gives 540
          // px.
          if (height > width) {
            layoutParams.height = width / 2;
          } else {
            layoutParams.height = height / 2;
          }
          settingsContainer.setLayoutParams(layoutParams);

          // Embedded channel and catch-up settings open inside the EPG host. Fullscreen adds the
          // settings fragment under the tag EXOPLAYER_SETTINGS; the fullscreen and autorotate
          // handlers later look it up by that tag to remove it.
          if ((videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) && portrait) {
            if (epgAction != null) {
              epgAction.openSettingsInEPG();
              settingsShown = true;
            }
          } else {
            if (!portrait) {
              getActivity().getSupportFragmentManager().beginTransaction()
                  .setCustomAnimations(R.anim.settings_enter, R.anim.settings_exit)
                  .add(R.id.settings_container, ExoplayerSettingsFragment.newInstance(layoutParams.height, ""), "EXOPLAYER_SETTINGS")
                  .commit();
              // While the settings are open, touches on the player do not hide the controller.
              controllerHider(false);
            }
            settingsShown = true;
          }
          more.setImageResource(R.drawable.ic_more_orange);
        }
      }
    });
    rwd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The event is recorded before the visibility and disable checks, so a refused tap is
        // still counted.
        Event.PLAYER_10_SEC_FB.save(null, null, videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType), null);
        if (rwd.getVisibility() == View.VISIBLE) {
          if (!disableButtons) {
            rewind();
          }
        }
      }
    });
    prev.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Series episodes are reported as EPISODE without a channel id. Everything else is
        // reported as LIVE_CATCHUP with the channel id.
        Event.PLAYER_PREVIOUS_EPISODE.save(null, videoType.equals("TV_SERIES") ? null : String.valueOf(playable.getChannelId()), videoType.equals("TV_SERIES") ? "EPISODE" : "LIVE_CATCHUP", null);
        if (prev.getVisibility() == View.VISIBLE) {
          if (!disableButtons) {
            getPrevious();
          }
        }
      }
    });
    next.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Event.PLAYER_NEXT_EPISODE.save(null, videoType.equals("TV_SERIES") ? null : String.valueOf(playable.getChannelId()), videoType.equals("TV_SERIES") ? "EPISODE" : "LIVE_CATCHUP", null);
        // Unlike prev, this tap is not gated on visibility. The performClick calls from the player
        // listener reach it even while the button is hidden.
        if (!disableButtons) {
          getNext();
        }
      }
    });
    fwd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Event.PLAYER_10_SEC_FF.save(null, null, videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType), null);
        if (fwd.getVisibility() == View.VISIBLE) {
          if (!disableButtons) {
            forward();
          }
        }
      }
    });
    playPauseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (playPauseButton.getVisibility() == View.VISIBLE) {
          // Pausing reports STOP, stops the catch-up ticker and, on a catch-up capable channel,
          // enters live-catchup mode. Resuming reports RESUME. A channel in live-catchup mode then
          // stops the player and asks for the current EPG event, so playback continues from the
          // catch-up stream instead of the live one.
          if (!disableButtons && mPlayer != null) {
            if (mPlayer.isPlaying()) {
              Event.PLAYER_PAUSE.save(null, null, videoType.equals("CHANNEL") ? "LIVE_CATCHUP" : EventManagerKt.getContentTypeForVod(videoType), null);
              checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000);

              mPlayer.setPlayWhenReady(false);
              mPlayer.getPlaybackState();
              playerOnPause = true;
              if (videoType.equals("CATCHUP")) {
                if (disposable != null) {
                  disposable.dispose();
                }
              } else if (videoType.equals("CHANNEL")) {
                if (playable != null && playable.isCatchup()) {
                  prepareToLiveWithCatchup();
                }
              }
            } else {
              EventManager.INSTANCE.saveEvent(Event.PLAYER_PLAY);
              checkAvailable("RESUME", mPlayer.getCurrentPosition() / 1000);

              if (videoType.equals("CHANNEL")) {
                if (liveInCatchupMode) {
                  setDisableButtons(true);
                  mPlayer.stop();
                  mViewModel.getEpgEvent(Long.parseLong(playable.getEpgEventId()));
                } else {
                  moveSeekBarLive();
                }
              } else if (videoType.equals("CATCHUP")) {
                moveSeekBarLive();
              }
              mPlayer.setPlayWhenReady(true);
              mPlayer.getPlaybackState();
              playerOnPause = false;
              AnalyticsUtil.INSTANCE.eventPlayerStart(getContext());
            }
            // isPlaying is only true once the player is ready, so right after resuming the play
            // icon can remain. The READY branch of the listener then sets the pause icon.
            playPauseButton.setImageResource(mPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
          }
        }
      }
    });
    lock.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Locking hides every control except the lock itself. Unlocking restores the controls by
        // type, and prevVisible and nextVisible decide whether prev and next come back enabled.
        // For channel and catch-up in private mode, the orientation listener also ignores the
        // sensor while locked.
        if (!disableButtons) {
          if (locked) {
            locked = false;
            lock.setImageResource(R.drawable.ic_unlock);
            playerBack.setVisibility(View.VISIBLE);
            videoName.setVisibility(View.VISIBLE);
            videoInfo.setVisibility(View.VISIBLE);
            favorites.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
            fullscreen.setEnabled(true);
            if (videoType.equals("TV_SERIES")) {
              if (prevVisible) {
                prev.setEnabled(true);
              }
              if (nextVisible) {
                next.setEnabled(true);
              }
              seekBar.setVisibility(View.VISIBLE);
              fwd.setVisibility(View.VISIBLE);
              rwd.setVisibility(View.VISIBLE);
              exoDuration.setVisibility(View.VISIBLE);
              exoPosition.setVisibility(View.VISIBLE);
            }
            if (videoType.equals("VOD")) {
              seekBar.setVisibility(View.VISIBLE);
              fwd.setVisibility(View.VISIBLE);
              rwd.setVisibility(View.VISIBLE);
              exoDuration.setVisibility(View.VISIBLE);
              exoPosition.setVisibility(View.VISIBLE);
            }
            if (videoType.equals("CATCHUP")) {
              seekBarLive.setVisibility(View.INVISIBLE);
              seekBar.setVisibility(View.VISIBLE);
              fullscreen.setVisibility(View.VISIBLE);
              tv.setVisibility(View.VISIBLE);
              programs.setVisibility(View.VISIBLE);
              fwd.setVisibility(View.VISIBLE);
              rwd.setVisibility(View.VISIBLE);
              if (prevVisible) {
                prev.setVisibility(View.VISIBLE);
                prev.setEnabled(true);
              }
              if (nextVisible) {
                next.setVisibility(View.VISIBLE);
                next.setEnabled(true);
              }
              exoPositionLive.setVisibility(View.VISIBLE);
              exoDurationLive.setVisibility(View.VISIBLE);
            }
            if (videoType.equals("CHANNEL")) {
              tv.setVisibility(View.VISIBLE);
              programs.setVisibility(View.VISIBLE);
              seekBarLive.setVisibility(View.VISIBLE);
              exoPositionLive.setVisibility(View.VISIBLE);
              exoDurationLive.setVisibility(View.VISIBLE);
              fullscreen.setVisibility(View.VISIBLE);
              if (playable.isCatchup()) {
                rwd.setVisibility(View.VISIBLE);
                fwd.setVisibility(View.VISIBLE);
                if (prevVisible) {
                  prev.setVisibility(View.VISIBLE);
                  prev.setEnabled(true);
                }
              }
            }
          } else {
            locked = true;
            lock.setImageResource(R.drawable.ic_locked);
            playerBack.setVisibility(View.GONE);
            videoName.setVisibility(View.GONE);
            videoInfo.setVisibility(View.GONE);
            favorites.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.GONE);
            programs.setVisibility(View.GONE);
            fullscreen.setVisibility(View.INVISIBLE);
            fullscreen.setEnabled(false);

            if (videoType.equals("TV_SERIES")) {
              prev.setVisibility(View.INVISIBLE);
              hideButtonNext();
              seekBar.setVisibility(View.INVISIBLE);
              fwd.setVisibility(View.INVISIBLE);
              rwd.setVisibility(View.INVISIBLE);
              exoDuration.setVisibility(View.GONE);
              exoPosition.setVisibility(View.GONE);
            }
            if (videoType.equals("VOD")) {
              seekBar.setVisibility(View.INVISIBLE);
              fwd.setVisibility(View.INVISIBLE);
              rwd.setVisibility(View.INVISIBLE);
              exoDuration.setVisibility(View.GONE);
              exoPosition.setVisibility(View.GONE);
            }
            if (videoType.equals("CATCHUP")) {
              seekBar.setVisibility(View.INVISIBLE);
              seekBarLive.setVisibility(View.INVISIBLE);
              fullscreen.setVisibility(View.GONE);
              fwd.setVisibility(View.INVISIBLE);
              rwd.setVisibility(View.INVISIBLE);
              prev.setVisibility(View.INVISIBLE);
              hideButtonNext();
              exoPositionLive.setVisibility(View.GONE);
              exoDurationLive.setVisibility(View.GONE);
            }
            if (videoType.equals("CHANNEL")) {
              tv.setVisibility(View.GONE);
              programs.setVisibility(View.GONE);
              seekBarLive.setVisibility(View.INVISIBLE);
              exoPositionLive.setVisibility(View.GONE);
              exoDurationLive.setVisibility(View.GONE);
              fullscreen.setVisibility(View.GONE);
              if (playable.isCatchup()) {
                rwd.setVisibility(View.INVISIBLE);
                fwd.setVisibility(View.INVISIBLE);
                prev.setVisibility(View.INVISIBLE);
              }
            }
          }
        }
      }
    });
    fullscreen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap does nothing while loading embedded or while the buttons are disabled. Any open
        // settings fragment is removed first, because the layout is about to change.
        if ((videoLoaded || !portrait) && !disableButtons) {

          if (settingsShown) {
            ExoplayerSettingsFragment settingsFragment = (ExoplayerSettingsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS");
            if (settingsFragment != null) {
              getActivity().getSupportFragmentManager().beginTransaction()
                  .remove(settingsFragment)
                  .commit();
            }
          }
          if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {

            // Embedded to fullscreen: the EPG host is told to go landscape and fullscreen, and the
            // tab menu is hidden.
            if (portrait) {
              portrait = false;
              fullscreenInEpg = true;
              switchToLandscape();
              recombineUI();
              inEpg = false;
              TabsActivity activity = (TabsActivity) getActivity();
              activity.menuVisible(false);
              if (epgAction != null) {
                epgAction.playerToLandscape(true);
                epgAction.setFullscreen(true);
              }
            } else {
              // A tablet held sideways (buckets 1 or 3) returns to embedded but stays in
              // landscape. Every other case goes back to portrait under the EPG.
              if (getResources().getBoolean(R.bool.isTablet) && (currentPos == 3 || currentPos == 1)) {
                portrait = true;
                fullscreenInEpg = false;

                switchToLandscape();
                recombineUI();
                inEpg = false;
                TabsActivity activity = (TabsActivity) getActivity();
                activity.menuVisible(true);
                if (epgAction != null) {
                  epgAction.playerToLandscape(false);
                  epgAction.setFullscreen(false);
                }
              } else {
                inEpg = true;
                portrait = true;
                fullscreenInEpg = false;
                switchToPortait();
                recombineUI();
                TabsActivity activity = (TabsActivity) getActivity();
                activity.menuVisible(true);
                if (epgAction != null) {
                  if (inEpg) {
                    epgAction.playerToPortrait();
                  } else {
                    epgAction.playerToLandscape(true);
                  }
                  epgAction.setFullscreen(false);
                }
              }
            }

          } else {
            // For VOD and series, the first tap from portrait only clears the flag. A tap from
            // fullscreen releases the player and pops the back stack at once.
            if (portrait) {
              portrait = false;
            } else {
              portrait = true;
              renullPlayer(false);
              getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
          }
          settingsShown = false;
          more.setImageResource(R.drawable.ic_more);
          // The icon shows the action that is now available: fullscreen_off while embedded.
          fullscreen.setImageResource(portrait ? R.drawable.ic_fullscreen_off : R.drawable.ic_fullscreen);
        }
      }
    });

    // Opens the channel list in the player through the EPG host. Nothing opens while the settings
    // are shown or the buttons are disabled.
    tv.setOnClickListener(clickedView -> {
      EventManager.INSTANCE.saveEvent(Event.PLAYER_OPEN_CHANNELS_LIST);
      if (tv.getVisibility() == View.VISIBLE) {
        if (!settingsShown && !disableButtons) {
          if (epgAction != null) {
            epgAction.showTvInPlayer(true);
          }
        }
      }
    });
    programs.setOnClickListener(clickedView -> {
      EventManager.INSTANCE.saveEvent(Event.PLAYER_OPEN_TV_SHOWS_LIST);
      if (programs.getVisibility() == View.VISIBLE) {
        if (!settingsShown && !disableButtons) {
          if (epgAction != null) {
            epgAction.showProgramsInPlayer(true);
          }
        }
      }
    });
    alertTvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroup.setVisibility(View.GONE);
      }
    });
    // VOD and series leave through the back button. For live types, portrait is set false first,
    // so the fullscreen handler takes its fullscreen-to-embedded branch.
    alertTvButtonClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupButton.setVisibility(View.GONE);

        if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
          playerBack.performClick();
        } else {
          portrait = false;
          fullScreenDisable();
        }
      }
    });
    alertTvTwoButtonClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupTwoButton.setVisibility(View.GONE);
      }
    });
    // setError later replaces this listener with one that also leaves fullscreen.
    alertTvButtonActinBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupButton.setVisibility(View.GONE);
      }
    });
    alertTvTwoButtonActionBtFirst.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupTwoButton.setVisibility(View.GONE);
      }
    });
    alertTvTwoButtonActionBtSecond.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertGroupTwoButton.setVisibility(View.GONE);
      }
    });
    alertPinClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorBg.setVisibility(View.GONE);
        alertPinGroup.setVisibility(View.GONE);
      }
    });
    alertRecoveryPin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

    private void setFavoritesAdded() {
        // Toggles playable.isFavorites and the icon, then sends the change to the channel list or
        // the view model. For VOD and series, the playable's channel id is what is sent as the
        // asset id.
        if (playable.isFavorites()) {
            favorites.setImageResource(R.drawable.ic_favorites);
            playable.setFavorites(false);
            if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {
                setFavoritesChannelListAdded(false);
            } else if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
                setVodFavoriteAdded(false);
            }
        } else {
            if (getActivity() != null)
                AnalyticsUtil.INSTANCE.eventAddToFavorites(getActivity());
            Event.PLAYER_ADD_TO_FAVORITES.save(String.valueOf(playable.getChannelId()), null, EventManagerKt.getContentTypeForVod(videoType), null);
            favorites.setImageResource(R.drawable.ic_favorites_on);
            playable.setFavorites(true);
            if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {
                setFavoritesChannelListAdded(true);
            } else if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
                setVodFavoriteAdded(true);
            }
        }
    }

    private void setFavoritesChannelAdded(boolean isAdded) {
        // On removal the icon stays filled while the programme itself is still a favourite.
        if (isAdded) {
            if (getActivity() != null)
                AnalyticsUtil.INSTANCE.eventAddToFavorites(getActivity());
            favorites.setImageResource(R.drawable.ic_favorites_on);
            playable.setFavorites(true);
            setFavoritesChannelListAdded(true);
        } else {
            if (!playable.getIsFavorite()) {
                favorites.setImageResource(R.drawable.ic_favorites);
            }
            playable.setFavorites(false);
            setFavoritesChannelListAdded(false);
        }
    }

    private boolean setFavoritesProgramAdded(boolean isAdded) {
        // Only works when the item is catch-up or the channel supports catch-up; otherwise the
        // no-catchup message is shown and false is returned. On removal the icon stays filled
        // while the channel is still a favourite.
        boolean res;
        if (videoType.equals("CATCHUP") || videoType.equals("LIVE_CATCHUP") || playable.isCatchup()) {
            if (isAdded) {
                if (getActivity() != null)
                    AnalyticsUtil.INSTANCE.eventAddToFavorites(getActivity());
                favorites.setImageResource(R.drawable.ic_favorites_on);
                String programId = playable.getEpgVodAssetId();
                mViewModel.addTvProgramToFavorites(String.valueOf(programId));
            } else {
                if (!playable.isFavorites()) {
                    favorites.setImageResource(R.drawable.ic_favorites);
                }
                mViewModel.removeTvProgramFromFavorites(String.valueOf(playable.getEpgVodAssetId()));
            }
            playable.setIsFavorite(isAdded);
            res = true;
        } else {
            showFavoriteEpgFailedMessage();
            res = false;
        }
        return res;
    }

    private void setChannelPortraitUI() {
        // Hides the fullscreen-only controls and lets the EPG host show its own seek bar. On a
        // channel, rwd, fwd and play/pause only show when it supports catch-up. The margins scale
        // with density: 20 dp is 40 px at density 2.0.
        portrait = true;
        playerBack.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        programs.setVisibility(View.GONE);
        exoDurationLive.setVisibility(View.GONE);
        seekBarLive.setVisibility(View.GONE);
        lock.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.VISIBLE);
        if (epgAction != null) {
            epgAction.showSeekBarInEPG(true);
            epgAction.showProgramsInPlayer(false);
            epgAction.showTvInPlayer(false);
        }
        if (videoType.equals("CATCHUP")) {
            seekBar.setVisibility(View.GONE);
            prev.setVisibility(View.INVISIBLE);
            hideButtonNext();
        } else {
            seekBarLive.setVisibility(View.GONE);
            prev.setVisibility(View.INVISIBLE);
            hideButtonNext();
            if (playable.isCatchup()) {
                playPauseButton.setVisibility(View.VISIBLE);
                rwd.setVisibility(View.VISIBLE);
                fwd.setVisibility(View.VISIBLE);
            } else {
                playPauseButton.setVisibility(View.INVISIBLE);
                rwd.setVisibility(View.INVISIBLE);
                fwd.setVisibility(View.INVISIBLE);
            }
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_position_live, ConstraintSet.BOTTOM, 0);
        set.connect(R.id.video_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (20.0f * PreferenceUtil.INSTANCE.getDensity()));
        set.connect(R.id.exo_position_live, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (10.0f * PreferenceUtil.INSTANCE.getDensity()));
        set.applyTo(constraintLayout);
    }

    private void setChannelLandscapeUI() {
        // Catch-up in live-catchup mode uses the live seek bar and hides next. Plain catch-up uses
        // the seek bar and shows next. On a channel, catch-up support enables prev, rwd and fwd,
        // and next is shown but disabled while the programme is live.
        portrait = false;
        tv.setVisibility(View.VISIBLE);
        playerBack.setVisibility(View.VISIBLE);
        videoName.setVisibility(View.VISIBLE);
        videoInfo.setVisibility(View.VISIBLE);
        programs.setVisibility(View.VISIBLE);
        exoDurationLive.setVisibility(View.VISIBLE);
        lock.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);

        if (videoType.equals("CATCHUP")) {
            prev.setVisibility(View.VISIBLE);
            if (liveInCatchupMode) {
                seekBarLive.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                hideButtonNext();
                fwd.setVisibility(View.VISIBLE);

                ConstraintSet set = new ConstraintSet();
                set.clone(constraintLayout);
                set.connect(R.id.exo_progress_live, ConstraintSet.BOTTOM, R.id.exo_duration_live, ConstraintSet.TOP);
                set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_progress_live, ConstraintSet.TOP, (int) (5.0f * PreferenceUtil.INSTANCE.getDensity()));
                set.applyTo(constraintLayout);

            } else {
                seekBarLive.setVisibility(View.GONE);
                seekBar.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                next.setEnabled(true);
                fwd.setVisibility(View.VISIBLE);

                ConstraintSet set = new ConstraintSet();
                set.clone(constraintLayout);
                set.connect(R.id.exo_progress, ConstraintSet.BOTTOM, R.id.exo_duration_live, ConstraintSet.TOP);
                set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.TOP, (int) (5.0f * PreferenceUtil.INSTANCE.getDensity()));
                set.applyTo(constraintLayout);
            }
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.exo_position, ConstraintSet.BOTTOM, R.id.fullscreen, ConstraintSet.BOTTOM);
            set.connect(R.id.exo_duration, ConstraintSet.BOTTOM, R.id.fullscreen, ConstraintSet.BOTTOM);
            set.connect(R.id.advert_wait, ConstraintSet.BOTTOM, R.id.fullscreen, ConstraintSet.BOTTOM);
            set.applyTo(constraintLayout);


        } else {
            seekBarLive.setVisibility(View.VISIBLE);
            if (playable.isCatchup()) {
                playPauseButton.setVisibility(View.VISIBLE);
                prev.setVisibility(View.VISIBLE);
                prev.setEnabled(true);
                rwd.setVisibility(View.VISIBLE);
                fwd.setVisibility(View.VISIBLE);
                if (live) {
                    next.setVisibility(View.VISIBLE);
                    next.setEnabled(false);
                } else {
                    next.setVisibility(View.VISIBLE);
                    next.setEnabled(true);
                }
            } else {
                playPauseButton.setVisibility(View.INVISIBLE);
                prev.setVisibility(View.INVISIBLE);
                hideButtonNext();
                rwd.setVisibility(View.INVISIBLE);
                fwd.setVisibility(View.INVISIBLE);
            }
            // Stacks the live position text at the bottom with the live bar above it, and the
            // fullscreen button, position, duration and advert label 10 dp above the bar.
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.exo_progress_live, ConstraintSet.BOTTOM, R.id.exo_position_live, ConstraintSet.TOP, (int) (5.0f * getContext().getResources().getDisplayMetrics().density));
            set.connect(R.id.exo_position_live, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(R.id.exo_duration_live, ConstraintSet.BOTTOM, R.id.exo_position_live, ConstraintSet.BOTTOM);

            set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_progress_live, ConstraintSet.TOP, (int) (10.0f * getContext().getResources().getDisplayMetrics().density));
            set.connect(R.id.exo_position, ConstraintSet.BOTTOM, R.id.exo_progress_live, ConstraintSet.TOP, (int) (10.0f * getContext().getResources().getDisplayMetrics().density));
            set.connect(R.id.exo_duration, ConstraintSet.BOTTOM, R.id.exo_progress_live, ConstraintSet.TOP, (int) (10.0f * getContext().getResources().getDisplayMetrics().density));
            set.connect(R.id.advert_wait, ConstraintSet.BOTTOM, R.id.exo_progress_live, ConstraintSet.TOP, (int) (10.0f * getContext().getResources().getDisplayMetrics().density));
            set.applyTo(constraintLayout);
        }
        if (epgAction != null) {
            epgAction.showSeekBarInEPG(false);
            epgAction.showProgramsInPlayer(false);
            epgAction.showTvInPlayer(false);
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(R.id.video_name, ConstraintSet.START, R.id.player_back, ConstraintSet.END, (int) (5.0f * PreferenceUtil.INSTANCE.getDensity()));
        set.applyTo(constraintLayout);
        // Sends a click to the player view, as if the user had tapped it.
        playerView.performClick();
    }

    private void recombineUI() {
        // Resets prev and next availability, then sets the base controls for videoType. CHANNEL
        // and CATCHUP finish in the portrait or landscape helpers, which may override the base. An
        // unknown type leaves the controls as they were.
        nextVisible = true;
        prevVisible = true;
        if (videoType.equals("CHANNEL")) {
            showAdvertUi(false);
            exoPosition.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            exoDuration.setVisibility(View.GONE);
            rwd.setVisibility(View.INVISIBLE);
            fwd.setVisibility(View.INVISIBLE);
            hideButtonNext();
            prev.setVisibility(View.INVISIBLE);
            exoPositionLive.setVisibility(View.VISIBLE);
            seekBarLive.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
            exoDurationLive.setVisibility(View.VISIBLE);
            if (!portrait) {
                setChannelLandscapeUI();
            } else {
                setChannelPortraitUI();
            }
        } else if (videoType.equals("CATCHUP")) {
            showAdvertUi(false);
            exoPosition.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            exoDuration.setVisibility(View.GONE);
            rwd.setVisibility(View.VISIBLE);
            fwd.setVisibility(View.VISIBLE);
            showButtonNext();
            prev.setVisibility(View.VISIBLE);
            exoPositionLive.setVisibility(View.VISIBLE);
            seekBarLive.setVisibility(View.GONE);
            exoDurationLive.setVisibility(View.VISIBLE);
            if (!portrait) {
                setChannelLandscapeUI();
                if (liveInCatchupMode) {
                    hideButtonNext();
                    nextVisible = false;
                    seekBarLive.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.GONE);
                }
                // The playable marks the programme with isLastInCatchup, and prev is hidden when
                // it is set.
                if (playable.isLastInCatchup()) {
                    prev.setVisibility(View.INVISIBLE);
                    prevVisible = false;
                } else {
                    prev.setVisibility(View.VISIBLE);
                    prevVisible = true;
                }
            } else {
                setChannelPortraitUI();
            }
        } else if (videoType.equals("VOD")) {
            showAdvertUi(false);
            exoPosition.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            exoDuration.setVisibility(View.VISIBLE);
            rwd.setVisibility(View.VISIBLE);
            fwd.setVisibility(View.VISIBLE);
            hideButtonNext();
            prev.setVisibility(View.INVISIBLE);
            fullscreen.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.GONE);
            programs.setVisibility(View.GONE);
            exoPositionLive.setVisibility(View.GONE);
            seekBarLive.setVisibility(View.GONE);
            exoDurationLive.setVisibility(View.GONE);

            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.TOP, (int) (20.0f * getContext().getResources().getDisplayMetrics().density));
            set.applyTo(constraintLayout);

        } else if (videoType.equals("TV_SERIES")) {
            showAdvertUi(false);
            // Element 0 says whether a previous episode exists and element 1 whether a next one
            // does.
            boolean[] nextPrev = checkNextPrevSeries();
            exoPosition.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            exoDuration.setVisibility(View.VISIBLE);
            rwd.setVisibility(View.VISIBLE);
            fwd.setVisibility(View.VISIBLE);
            if (nextPrev[1]) {
                next.setEnabled(true);
                nextVisible = true;
            } else {
                next.setEnabled(false);
                nextVisible = false;
            }
            if (nextPrev[0]) {
                prev.setEnabled(true);
                prevVisible = true;
            } else {
                prev.setEnabled(false);
                prevVisible = false;
            }

            tv.setVisibility(View.GONE);
            programs.setVisibility(View.GONE);
            fullscreen.setVisibility(View.INVISIBLE);
            exoPositionLive.setVisibility(View.GONE);
            seekBarLive.setVisibility(View.GONE);
            exoDurationLive.setVisibility(View.GONE);
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.TOP, (int) (20.0f * getContext().getResources().getDisplayMetrics().density));
            set.applyTo(constraintLayout);
        } else if (videoType.equals("ADVERT")) {
            showAdvertUi(true);
        }
    }

    /**
     * Same as the CATCHUP branch of recombineUI, but it uses setChannelLandscapeUICatchup. setInfo
     * calls it for catch-up while fullscreenInEpg is true.
     */
    private void recombineUIcatchup() {
        showAdvertUi(false);
        nextVisible = true;
        prevVisible = true;
        exoPosition.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        exoDuration.setVisibility(View.GONE);
        rwd.setVisibility(View.VISIBLE);
        fwd.setVisibility(View.VISIBLE);
        showButtonNext();
        prev.setVisibility(View.VISIBLE);
        exoPositionLive.setVisibility(View.VISIBLE);
        seekBarLive.setVisibility(View.GONE);
        exoDurationLive.setVisibility(View.VISIBLE);
        if (!portrait) {
            setChannelLandscapeUICatchup();
            if (liveInCatchupMode) {
                hideButtonNext();
                nextVisible = false;
                seekBarLive.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
            }
            if (playable.isLastInCatchup()) {
                prev.setVisibility(View.INVISIBLE);
                prevVisible = false;
            } else {
                prev.setVisibility(View.VISIBLE);
                prevVisible = true;
            }
        } else {
            setChannelPortraitUI();
        }
    }

    private void setChannelLandscapeUICatchup() {
        portrait = false;
        tv.setVisibility(View.VISIBLE);
        playerBack.setVisibility(View.VISIBLE);
        videoName.setVisibility(View.VISIBLE);

        videoInfo.setVisibility(View.VISIBLE);
        programs.setVisibility(View.VISIBLE);
        exoDurationLive.setVisibility(View.VISIBLE);
        lock.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);

        // Unlike setChannelLandscapeUI, the plain catch-up branch makes next visible without
        // enabling it.
        if (videoType.equals("CATCHUP")) {
            prev.setVisibility(View.VISIBLE);
            if (liveInCatchupMode) {
                seekBarLive.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                hideButtonNext();
                fwd.setVisibility(View.VISIBLE);
                ConstraintSet set = new ConstraintSet();
                set.clone(constraintLayout);
                set.connect(R.id.exo_progress_live, ConstraintSet.BOTTOM, R.id.exo_duration_live, ConstraintSet.TOP);
                set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_progress_live, ConstraintSet.TOP, (int) (5.0f * PreferenceUtil.INSTANCE.getDensity()));
                set.applyTo(constraintLayout);

            } else {
                seekBarLive.setVisibility(View.GONE);
                seekBar.setVisibility(View.VISIBLE);
                showButtonNext();
                fwd.setVisibility(View.VISIBLE);
                ConstraintSet set = new ConstraintSet();
                set.clone(constraintLayout);
                set.connect(R.id.exo_progress, ConstraintSet.BOTTOM, R.id.exo_duration_live, ConstraintSet.TOP);
                set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_progress, ConstraintSet.TOP, (int) (5.0f * PreferenceUtil.INSTANCE.getDensity()));
                set.applyTo(constraintLayout);
            }
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.exo_position, ConstraintSet.BOTTOM, R.id.fullscreen, ConstraintSet.BOTTOM);
            set.connect(R.id.exo_duration, ConstraintSet.BOTTOM, R.id.fullscreen, ConstraintSet.BOTTOM);
            set.connect(R.id.advert_wait, ConstraintSet.BOTTOM, R.id.fullscreen, ConstraintSet.BOTTOM);
            set.applyTo(constraintLayout);

        }
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(R.id.video_name, ConstraintSet.START, R.id.player_back, ConstraintSet.END, (int) (5.0f * PreferenceUtil.INSTANCE.getDensity()));
        set.applyTo(constraintLayout);
        playerView.performClick();
    }

    private void showButtonNext() {
        next.setVisibility(View.VISIBLE);
    }

    private void hideButtonNext() {
        // INVISIBLE keeps the button's space, so the buttons beside it do not move.
        next.setVisibility(View.INVISIBLE);
    }

    private void showAdvertUi(boolean isAdvertVisible) {
        // An advert hides navigation, favourites, settings and every time display. Leaving advert
        // mode only hides the advert views; recombineUI restores the rest.
        if (isAdvertVisible) {
            advert_wait.setVisibility(View.VISIBLE);
            advert_pict.setVisibility(View.VISIBLE);
            advert_goto.setVisibility(View.VISIBLE);
            playerBack.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            favorites.setVisibility(View.GONE);
            fwd.setVisibility(View.INVISIBLE);
            prev.setVisibility(View.INVISIBLE);
            playPauseButton.setVisibility(View.INVISIBLE);
            hideButtonNext();
            fwd.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.GONE);
            programs.setVisibility(View.GONE);
            exoDurationLive.setVisibility(View.GONE);
            exoDuration.setVisibility(View.GONE);
            exoPositionLive.setVisibility(View.GONE);
            seekBarLive.setVisibility(View.GONE);
        } else {
            advert_wait.setVisibility(View.GONE);
            advert_pict.setVisibility(View.GONE);
            advert_goto.setVisibility(View.GONE);
        }
    }

    private void setInfo() {
        // Resets the per-item state. A null type is treated as CHANNEL. A catch-up whose window
        // contains now is turned into a CHANNEL and handled again, unless liveInCatchupMode says
        // it is deliberately behind live. Example: 20:00-21:00 seen at 20:30 becomes live.
        if (playable != null) {
            if (playable.getBookmarkSeconds() > 0) {
                epgSeek = "REQUIRED";
            }
            userChoice = false;
            videoLoaded = false;
            video_autoposition = -1;
            videoType = playable.getVideoType();
            if (videoType == null)
                videoType = "CHANNEL";
            bookmarkSeconds = playable.getBookmarkSeconds();
            if (videoType.equals("CHANNEL")) {
                checkCurrentProgramm();
                secondsToLiveCatchup = 0;
                liveInCatchupMode = false;
            } else if (videoType.equals("CATCHUP")) {
                Date startInCatchup = EpgUtils.INSTANCE.convertDurationToDate(playable.getStart());
                Date endInCatchup = EpgUtils.INSTANCE.convertDurationToDate(playable.getEnd());
                Date now = new Date();
                if (startInCatchup.before(now) && endInCatchup.after(now) && !liveInCatchupMode) {
                    playable.setVideoType("CHANNEL");
                    live = true;
                    setInfo();
                    return;
                } else {
                    checkCurrentProgramm();
                }
            } else if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
                // For HLS films and series the manifest is fetched as well. recombineVideotracks
                // reads heights from it when the formats report none.
                if (playable.getContentUrl().contains(".m3u8"))
                    mViewModel.getHlsInfo(playable.getContentUrl());
                videoName.setText(playable.getTitle());
                videoInfo.setText(playable.getInfo());
            }
            if (videoType.equals("TV_SERIES") && playable != null
                    && playable.getMetadata() != null && playable.getMetadata().getSeasonNumber() != null
                    && playable.getMetadata().getEpisodeNumber() != null) {
                // Tells the video asset host which season and episode is playing. Numbers that do
                // not parse throw NumberFormatException.
                videoAssetAction.setSelectedSeriesFromPlayer(Integer.parseInt(playable.getMetadata().getSeasonNumber()), Integer.parseInt(playable.getMetadata().getEpisodeNumber()));
            }

            if (videoType != null) {
                if (!locked) {
                    if (isFullscreenInEpg() && videoType.equals("CATCHUP")) {
                        if (videoType.equals("CATCHUP")) {
                            recombineUIcatchup();
                        }
                    } else {
                        recombineUI();
                    }
                } else {
                    // While locked the controls are not rebuilt. On a tablet held sideways only
                    // the EPG seek bar is hidden.
                    if (epgAction != null && getResources().getBoolean(R.bool.isTablet) &&
                            (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                                    getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                        epgAction.showSeekBarInEPG(false);
                    }
                }
            }
            // The icon is filled when either the channel or the programme is a favourite.
            if (playable.isFavorites() || playable.getIsFavorite()) {
                favorites.setImageResource(R.drawable.ic_favorites_on);
            } else {
                favorites.setImageResource(R.drawable.ic_favorites);
            }
        }
        Log.d("ExoplayerFragment", "setInfo() called type: " + videoType);
    }

    private void prepareAndPlay() {

        renullPlayer(false);

        // Everything is built again for each item. The data source factory feeds
        // createLeafMediaSource, and the bandwidth meter feeds adaptive track selection.
        dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "ExoPlayer"));
        bandwidthMeter = new DefaultBandwidthMeter.Builder(getContext()).build();
        trackSelector = new DefaultTrackSelector(getContext());

        mPlayer = new SimpleExoPlayer.Builder(getContext())
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .build();

        playerView.setPlayer(mPlayer);

        mPlayer.addListener(new Player.EventListener() {

            @Override
            public void onPlayerError(ExoPlaybackException error) {

                Log.e("ExoplayerFragment", "onPlayerError: " + error.getMessage(), error);

                errorHandler.handleTabError(error);
                // stop(false) keeps the media and position, so obdFirstButtonClick can call
                // retry().
                mPlayer.stop(false);

                Event.ERROR_PLAYER_ERROR.save(null, null, null, error.getMessage());
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                if (playbackState == Player.STATE_READY) {

                    clickBlocker.setVisibility(View.GONE);
                    playPauseButton.setImageResource(R.drawable.ic_pause);

                    // After a pause, the position saved in onPause is restored once. For catch-up,
                    // the live bar and the ticker are moved as well.
                    if (afterPause) {

                        if (paused != 0) {

                            if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {

                                mPlayer.seekTo(paused);

                            } else if (videoType.equals("CATCHUP")) {

                                mPlayer.seekTo(paused);
                                seekBarLive.setProgress((int) paused);
                                moveSeekBarLive();
                            }

                            afterPause = false;
                        }

                    }

                    // startSeek is set back to true nowhere in this class, so this bookmark seek
                    // happens only on the first READY the fragment sees. Example: a bookmark of 0
                    // with a runtime of 3600 seeks to 0, and a bookmark of 4000 is skipped.
                    if (startSeek) {

                        if (bookmarkSeconds < playable.getRuntimeSeconds()) {

                            mPlayer.seekTo(bookmarkSeconds * 1000);
                        }
                    }

                    startSeek = false;

                    if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {

                        // Stops playback when the EPG host reports it is paused.
                        if (epgAction != null && epgAction.onPauseInfo())
                            if (mPlayer != null)
                                mPlayer.stop();

                        if (playable.getBookmarkSeconds() > 0 && epgSeek.equals("REQUIRED")) {

                            mPlayer.seekTo((long) (playable.getBookmarkSeconds() * 1000));
                            epgSeek = "NO_REQUIRED";
                        }

                        // Resumes a live catch-up stream at the progress saved when it ended
                        // before the live edge.
                        if (liveInCatchupMode && requestLiveEpg && requestLiveEpgPosition != 0) {

                            mPlayer.seekTo(requestLiveEpgPosition);
                            requestLiveEpgPosition = 0;
                        }
                    }
                }

                // The screen stays on while the player is buffering or ready with playWhenReady
                // set.
                playerView.setKeepScreenOn(!(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED)
                        && playWhenReady);

                // At the end, a film leaves, and series and plain catch-up move to the next item.
                // A live catch-up stream that ended short of the bar's end is requested once more;
                // otherwise playback returns to the live channel.
                if (playbackState == Player.STATE_ENDED) {

                    if (videoType.equals("VOD")) {

                        getActivity().getSupportFragmentManager().popBackStack();

                    } else if (videoType.equals("TV_SERIES")) {

                        next.performClick();

                    } else if (videoType.equals("CATCHUP") && !liveInCatchupMode) {

                        next.performClick();

                    } else if (videoType.equals("CATCHUP") && liveInCatchupMode) {

                        if (!requestLiveEpg && seekBarLive.getProgress() < seekBarLive.getMax()) {

                            requestLiveEpg = true;
                            requestLiveEpgPosition = seekBarLive.getProgress();
                            mViewModel.getEpgEvent(Long.parseLong(playable.getEpgEventId()));

                        } else if (epgAction != null) {

                            setDisableButtons(true);

                            liveInCatchupMode = false;
                            epgAction.prepareChannel(playable.getChannelId());
                            requestLiveEpg = false;
                        }
                    }
                }

                // This runs on every change that reaches READY with playWhenReady, for example
                // after each seek, so the track lists are rebuilt each time.
                if ((playbackState == Player.STATE_READY) && playWhenReady) {

                    setDisableButtons(false);

                    if (getActivity() != null)
                        AnalyticsUtil.INSTANCE.eventSelectContent(getActivity());

                    // Moves back by the requested offset. Example: a position of 1,800,000 ms with
                    // an offset of 30 s seeks to 1,770,000.
                    if (videoType.equals("CATCHUP") && liveInCatchupMode && secondsToLiveCatchup > 0 && mPlayer != null) {

                        mPlayer.seekTo(mPlayer.getCurrentPosition() - (secondsToLiveCatchup * 1000));
                        secondsToLiveCatchup = 0;
                    }

                    audiotracks = new ArrayList<>();
                    audiotracksToSettings = new ArrayList<>();
                    // Only the first format of each audio group with a language is listed. The two
                    // lists stay parallel, so a settings position indexes both.
                    for (int i = 0; i < mPlayer.getCurrentTrackGroups().length; i++) {

                        String mimeType = mPlayer.getCurrentTrackGroups().get(i).getFormat(0).sampleMimeType;
                        String language = mPlayer.getCurrentTrackGroups().get(i).getFormat(0).language;
                        String id = mPlayer.getCurrentTrackGroups().get(i).getFormat(0).id;

                        if (mimeType.contains("audio") && language != null) {

                            audiotracks.add(language);

                            if (language.startsWith("en"))
                                audiotracksToSettings.add(new ExoplayerSettingsScreenFragment.SettingsPair(language, "English"));
                            else if (language.startsWith("uk"))
                                audiotracksToSettings.add(new ExoplayerSettingsScreenFragment.SettingsPair(language, "Українська"));
                            else if (language.startsWith("ru"))
                                audiotracksToSettings.add(new ExoplayerSettingsScreenFragment.SettingsPair(language, "Русский"));
                            else
                                audiotracksToSettings.add(new ExoplayerSettingsScreenFragment.SettingsPair(language, language));
                        }
                    }

                    // Without tagged audio the settings show a single "unidentified" entry.
                    if (audiotracksToSettings.size() == 0)
                        audiotracksToSettings.add(new ExoplayerSettingsScreenFragment.SettingsPair(getString(R.string.unidentified_language), getString(R.string.unidentified_language)));

                    TrackSelectionArray trackSelections = mPlayer.getCurrentTrackSelections();
                    // When several selections carry a language, the last one wins. currentVideo is
                    // the name of the selected video format.
                    for (int i = 0; i < trackSelections.length; i++) {

                        TrackSelection trackSelection = trackSelections.get(i);

                        if (trackSelection != null) {

                            if (((ExoTrackSelection) trackSelection).getSelectedFormat().language != null) {

                                currentLanguage = ((ExoTrackSelection) trackSelection).getSelectedFormat().language;
                            }

                            String mimeType = ((ExoTrackSelection) trackSelection).getSelectedFormat().sampleMimeType;
                            if (mimeType.contains("video")) {

                                currentVideo = trackNameProvider.getTrackName(((ExoTrackSelection) trackSelection).getSelectedFormat()); // get current quality
                            }
                        }
                    }

                    // auto select preferred language
                    if (userChoiceAudio == null) {

                        if (currentLanguage != null) {

                            String audioLocale = LanguageManager.getInstance(getContext()).getAudioLocale();

                            // Automatic choice is skipped once the user picked audio. If the app's
                            // audio locale is missing, the fallbacks are en→uk→ru, ru→uk→en and
                            // uk→ru→en. Example: locale "en" with tracks [ru, uk] picks uk.
                            if (!currentLanguage.equals(audioLocale)) {

                                boolean queryIsAvailable = false;

                                for (int i = 0; i < audiotracks.size(); i++) {

                                    if (audiotracks.get(i) != null && audiotracks.get(i).equals(audioLocale)) {

                                        prepareAudioTrack(audioLocale);
                                        currentLanguage = audioLocale;
                                        queryIsAvailable = true;
                                        break;
                                    }
                                }

                                if (!queryIsAvailable) {

                                    if (audioLocale.equals("en")) {

                                        if (audiotracks.contains("uk")) {

                                            prepareAudioTrack("uk");
                                            currentLanguage = "uk";

                                        } else if (audiotracks.contains("ru")) {

                                            prepareAudioTrack("ru");
                                            currentLanguage = "ru";
                                        }
                                    }

                                    if (audioLocale.equals("ru")) {

                                        if (audiotracks.contains("uk")) {

                                            prepareAudioTrack("uk");
                                            currentLanguage = "uk";

                                        } else if (audiotracks.contains("en")) {

                                            prepareAudioTrack("en");
                                            currentLanguage = "en";
                                        }
                                    }

                                    if (audioLocale.equals("uk")) {

                                        if (audiotracks.contains("ru")) {

                                            prepareAudioTrack("ru");
                                            currentLanguage = "ru";

                                        } else if (audiotracks.contains("en")) {

                                            prepareAudioTrack("en");
                                            currentLanguage = "en";
                                        }
                                    }
                                }
                            }
                        }
                    }

                    recombineVideotracks();

                    // The loop has no break, so the last entry named like currentVideo becomes the
                    // automatic position.
                    if (video_autoposition == -1)
                        for (int i = 0; i < videotracks.size(); i++)
                            if (videotracks.get(i).equals(currentVideo))
                                video_autoposition = i;

                    videoLoaded = true;
                }
            }
        });

        // With no content URL, the new player stays idle and nothing is shown.
        if (playable.getContentUrl() != null) {

            MediaSource mediaSource;

            // Both branches use Widevine and the same license server with the device id. The
            // extension hint makes Util.inferContentType choose HLS for ".m3u8" and DASH for any
            // other URL.
            if (playable.getContentUrl().contains(".m3u8")) {
                hls = true;


                mediaSource = createLeafMediaSource(Uri.parse(playable.getContentUrl()),
                        "m3u8", "DRM",
                        "https://drm.tvservice.example:8063/?deviceId=" + PreferenceUtil.INSTANCE.getDeviceId(),
                        null,
                        C.WIDEVINE_UUID,
                        false);

            } else {
                hls = false;

                mediaSource = createLeafMediaSource(Uri.parse(playable.getContentUrl()),
                        "mpd", "DRM",
                        "https://drm.tvservice.example:8063/?deviceId=" + PreferenceUtil.INSTANCE.getDeviceId(),
                        null,
                        C.WIDEVINE_UUID,
                        false);
            }

            // The source is only null when the DRM manager could not be built, and setError has
            // already shown the alert.
            if (mediaSource != null) {

                mPlayer.prepare(mediaSource);
                mPlayer.setPlayWhenReady(true);

                playPauseButton.setImageResource(R.drawable.ic_pause);
                playerView.setVisibility(View.VISIBLE);

                controllerHider(true);

            } else {

                playerView.showController();
                mPlayer.stop();
            }
        }
    }

    public void setAudioTrack(String audiotrack, boolean fromUser) {

        // A choice from the user is kept, so the automatic language choice on later READY states
        // leaves it alone.
        if (fromUser)
            userChoiceAudio = audiotrack;

        trackSelector.setParameters(trackSelector.getParameters().

                buildUpon().

                setPreferredAudioLanguage(audiotrack));
    }

    /**
     * Position 0 means automatic quality and restores video_autoposition. Other positions are user
     * choices. An index past the end, or an automatic position not yet known (-1), leaves videoTrack
     * empty, so no format matches and no override is set.
     */
    public void setVideoTrack(int position) {

        String videoTrack = "";

        if (position != 0) {

            if (hls) {

                if (videotracks.size() - 1 >= position) {

                    userChoice = true;
                    videoTrack = videotracks.get(position);
                    videoPosition = position;
                }
            } else {

                if (videotracks.size() - 1 >= position) {

                    userChoice = true;
                    videoTrack = videotracks.get(position);
                    videoPosition = position;
                }
            }
        } else {

            if (video_autoposition >= 0 && videotracks.size() - 1 >= video_autoposition) {

                userChoice = false;
                videoTrack = videotracks.get(video_autoposition);
                videoPosition = video_autoposition;
            }
        }

        int rendererIndex = -1;
        int trackGroupIndex = -1;
        int trackIndex = -1;

        // checkNotNull throws while the selector has no mapped track info yet, that is, before the
        // first track selection.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        int rendererCount = mappedTrackInfo.getRendererCount();

        // The inner break only leaves the track loop. Within a group the first matching name is
        // taken, and a match in a later group or renderer replaces it.
        for (int i = 0; i < rendererCount; i++) {

            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
            for (int j1 = 0; j1 < groups.length; j1++) {

                DefaultTrackNameProvider trackNameProvider;
                trackNameProvider = new DefaultTrackNameProvider(getResources());
                TrackGroup trackGroup = groups.get(j1);

                for (int j2 = 0; j2 < trackGroup.length; j2++) {

                    Format format = trackGroup.getFormat(j2);
                    String mimeType = format.sampleMimeType;

                    if (mimeType.contains("video") && videoTrack != null && videoTrack.equals(trackNameProvider.getTrackName(format))) {
                        trackIndex = j2;
                        rendererIndex = i;
                        trackGroupIndex = j1;
                        break;
                    }
                }
            }
        }

        // Before the override is set, trackIndex is checked against the length of the renderer's
        // first group.
        if (trackGroupIndex != -1 && trackIndex != -1 && rendererIndex != -1) {

            TrackGroupArray groups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
            TrackGroup trackGroup = groups.get(0);

            if (trackGroup != null && trackGroup.length > trackIndex) {

                DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                // An override with one track fixes that format. Even "automatic" then pins the
                // format chosen at the first READY instead of switching by bandwidth.
                parameters.setSelectionOverride(rendererIndex, groups,
                        new DefaultTrackSelector.SelectionOverride(trackGroupIndex, trackIndex));
                parameters.setRendererDisabled(rendererIndex, false);
                trackSelector.setParameters(parameters);
            }
        }
    }

    /**
     * Null until the first READY has built the lists.
     */
    public ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> getAudioTracks() {

        return audiotracksToSettings;
    }

    public ArrayList<String> getVideotracks() {

        return videotracksToSettings;
    }

    public boolean getUserChoice() {

        return userChoice;
    }

    public int getCurrentLanguagePositionToSettings() {

        if (audiotracks != null)
            for (int i = 0; i < audiotracks.size(); i++)
                if (audiotracks.get(i) != null && audiotracks.get(i).equals(currentLanguage))
                    return i;

        return 0;
    }

    public int getCurrentVideoPositionnToSettings() {

        for (int i = 0; i < videotracks.size(); i++)
            if (videotracks.get(i) != null && videotracks.get(i).equals(currentVideo))
                return i;

        return videoPosition;
    }

    private void checkAvailable(String eventType, long position) {

        this.eventType = eventType;
        this.position = position;

        actionMarker = CHECK_AVAILABLE;

        String videoType = "";

        if (this.videoType != null && this.videoType.equals("TV_SERIES"))
            videoType = "VOD";
        else
            videoType = this.videoType;

        String assetId = "";

        assetId = String.valueOf(playable.getChannelId());
        if (this.videoType.equals("CATCHUP"))
            assetId = playable.getEpgEventId();

        new StreamTrackingBody(PreferenceUtil.INSTANCE.getDeviceUUID(),
                assetId,
                String.valueOf(position),
                eventType,
                videoType,
                null);
    }

    private void setFavoritesChannelListAdded(boolean isAdd) {
        // publish shares one network call. Cached lists are merged in until the network emits,
        // then the network wins. The first list's id is kept. On completion, an existing list gets
        // the channel added or removed; with no list, adding creates one and removing does
        // nothing.
        this.isAdd = isAdd;
        actionMarker = GET_FAVORITES_CHANNEL_LIST;
        cd.add(repository.getAllChannelFavoriteList()
                .publish(network -> Observable.merge(network, repository.getCachedFavoriteChannels().takeUntil(network)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<FavoriteChannelsResponse>>() {
                    @Override
                    public void onNext(List<FavoriteChannelsResponse> favoriteChannelsResponses) {
                        if(!favoriteChannelsResponses.isEmpty()) {
                            // An empty result leaves favoritesChannelId as it was, so an id found
                            // earlier is reused.
                            favoritesChannelId = favoriteChannelsResponses.get(0).getId();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        errorHandler.handleTabError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        if(favoritesChannelId != 0) {
                            if (isAdd) {
                                addToFavorites();
                            } else {
                                removeFromFavorites();
                            }
                        } else if (isAdd) {
                            createFavoriteChannelList();
                        }
                    }
                }));
    }

    private void createFavoriteChannelList() {
        // Creates the list with this channel in it. Its completion does not notify the EPG host.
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
        // Sends the playable's channel id as the VOD asset id.
        if (isAdded)
            mViewModel.addVodToFavorites(String.valueOf(playable.getChannelId()));
        else
            mViewModel.removeVodFromFavorites(String.valueOf(playable.getChannelId()));
    }

    private MediaSource createLeafMediaSource(Uri uri, String extensionOverride, String drmScheme,
                                              String drmLicenseUrl, String[] keyRequestPropertiesArray, UUID mediaUuid,
                                              boolean multiSession) {
        DrmSessionManager drmSessionManager;
        if (drmScheme == null) {
            drmSessionManager = DrmSessionManager.getDummyDrmSessionManager();
        } else {

            HttpMediaDrmCallback drmCallback = createMediaDrmCallback(drmLicenseUrl);

            drmSessionManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(mediaUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .setMultiSession(multiSession)
                    .build(drmCallback);
        }

        if (drmSessionManager != null) {
            return createLeafMediaSource(uri, extensionOverride, drmSessionManager);
        } else {
            setError("DRM NULL");
            return null;
        }
    }


    private MediaSource createLeafMediaSource(
            Uri uri, String extensionOverride, DrmSessionManager drmSessionManager) {
        // Picks the factory that matches the inferred type. All of them use dataSourceFactory, so
        // prepareAndPlay must create it first. Any other type throws IllegalStateException.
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
        // Each license request carries the device id in the token-header property.
        HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "ExoPlayer"));
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(url, httpDataSourceFactory);

        drmCallback.setKeyRequestProperty("token-header", PreferenceUtil.INSTANCE.getDeviceId());
        return drmCallback;
    }

    /**
     * Recorded to Crashlytics without a message. The text only goes to the on-screen alert.
     */
    private class DRMException extends Exception {
    }

    private void setError(String errorMessage) {

        FirebaseCrashlytics.getInstance().recordException(new DRMException());
        alertGroupButton.setVisibility(View.VISIBLE);
        alertTvButtonActinBt.setText(getString(R.string.label_back));
        alertTvButton.setText(errorMessage);

        alertTvButtonActinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!portrait) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    private void setErrorStream(String errorMessage) {
        // Marker 3 makes the first dialog button open subscription management.
        Event.NOTIFICATION_DLR_SHOW.save(playable.getVodAssetId(), String.valueOf(playable.getChannelId()), EventManagerKt.getContentTypeForVod(videoType), null);
        errorDialogMarker = 3;
        ExtensionsKt.showOneButtonDialog(this, this,
                R.string.simultaneous_streams, R.string.simultaneous_streams_back, R.drawable.bg_obd_button_orange,
                null, null, true, false, true);
    }

    private void openView(String url) {
        ((TabsActivity) getActivity()).showPreloader(true, null);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().
                getSupportFragmentManager().
                beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, ProfileWebViewFragment.newInstance(url, false, null, ""), "PROFILE_WEB").addToBackStack(null)
                .commit();
    }

    public void showElementsInEpg(boolean isShow) {
        // Only when embedded does this ask the EPG host to show its seek bar.
        if (portrait)
            if (epgAction != null) {
                epgAction.showSeekBarInEPG(true);
            }
    }





    @Override
    public void updateData() {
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
        // Marker 2 makes the first button retry the player and the view model.
        errorDialogMarker = 2;
        ExtensionsKt.showOneButtonDialog(this, this,
                R.string.obd_any_error_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange,
                null, null, true, true, false);
    }

    private void showLostConnectionPopup() {
        Log.d("ExoplayerFragment", "showLostConnectionPopup() called");
        // Marker 4 leads to the same retry as the generic error dialog.
        errorDialogMarker = 4;
        ExtensionsKt.showOneButtonDialog(this, this,
                R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange,
                null, null, true, false, false);
    }

    @Override
    public void recreateRepository() {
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
        if (videoType.equals("CATCHUP")) {
            if (liveInCatchupMode) {
                if (mPlayer != null) {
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
                    playable.setBookmarkSeconds(newSeekTime / 1000);
                }
            }
        }

        // Starts live-catchup mode for a catch-up capable channel. A click gives (progress -
        // seek)/1000. A drag passes the start point, giving (start - progress)/1000. Example:
        // dragged from 1,800,000 to 1,200,000 ms gives 600 s behind live.
        if (videoType.equals("CHANNEL") && playable.isCatchup()) {
            prepareToLiveWithCatchup();
            if (isFromClick) {
                if (mPlayer != null) {
                    liveInCatchupMode = true;
                    setDisableButtons(true);
                    secondsToLiveCatchup = (seekBarLive.getProgress() - newSeekTime) / 1000;
                    mViewModel.getEpgEvent(Long.parseLong(playable.getEpgEventId()));
                }
            } else {
                setDisableButtons(true);
                liveInCatchupMode = true;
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
        // comes after, because it needs the player gone last. The timeline ticker and the periodic
        // PLAYING report stop with or without a player.
        super.onDestroyView();
        if (mPlayer != null) {
            checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000L);
            renullPlayer(false);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (streamDisposable != null) {
            streamDisposable.dispose();
        }
    }

    private void showFavoriteEpgFailedMessage(){
        // Applies the app language before the string is read, so the message matches the app's
        // language.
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
        // The dialog closes itself after 3000 ms.
        handler.postDelayed(() -> dialog.dismiss(), 3000);
    }

    private void showMessage(String message) {
        playerAlertMessage.setText(message);
        playerAlertMessage.setVisibility(View.VISIBLE);
        // Hides the message 5 s after it was shown.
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
        errorBg.setVisibility(View.VISIBLE);
        alertPinGroup.setVisibility(View.VISIBLE);
    }

    private void setLiveTimeline(Date eventStartTime, Date eventEndTime, boolean fromNext) {
        // Works in milliseconds. Example: 20:00-21:00 gives a maximum of 3,600,000 and "01:00:00".
        // For a channel seen at 20:25:30 the progress is 1,530,000 and the text "25:30". With
        // fromNext, or for catch-up, progress starts at 0.
        seekBarLive.setProgress(0);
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
        seekBarLive.setMax((int) (eventEndTime.getTime() - eventStartTime.getTime()));


        String exoDurationLiveValue = seconds2Text((int) (eventEndTime.getTime() - eventStartTime.getTime()) / 1000);
        exoDurationLive.setText(exoDurationLiveValue);

        if (videoType.equals("CHANNEL")) {
            if (fromNext) {
                exoPositionLive.setText(seconds2Text(0));
                seekBarLive.setProgress(0);
            } else {
                exoPositionLive.setText(seconds2Text((int) (serverTime.getTime() - eventStartTime.getTime()) / 1000));
                seekBarLive.setProgress((int) (serverTime.getTime() - eventStartTime.getTime()));
            }
        } else if (videoType.equals("CATCHUP")) {

        }

        seekBarLive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!playerOnPause) {
                    if (portrait) {
                        String progressText = seconds2Text(seekBarLive.getProgress() / 1000) + "  -  " + exoDurationLiveValue;
                        exoPositionLive.setText(progressText);
                    }
                    else
                        exoPositionLive.setText(seconds2Text(seekBarLive.getProgress() / 1000));
                    // At the end of the bar, a live channel moves to the next programme and
                    // catch-up stops the ticker. By then moveSeekBarLive, called below, has set
                    // the ticker, so it is not null.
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
                startTouch = seekBar.getProgress();
                Event.PLAYER_PROGRESS_BAR_REWIND.save(null, null, "LIVE_CATCHUP", null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Ending a drag in live catch-up seeks to the new point. On a live catch-up
                // capable channel it enters live-catchup mode, measured from where the drag began.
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

    private void moveSeekBarLive() {
        // Starts again from the bar's progress and ticks every 250 ms. A channel counts time
        // forward by itself: 1,530,000 becomes 1,531,000 after four ticks. Catch-up follows the
        // player's position. When embedded, the EPG host bar is updated too.
        currentTime = seekBarLive.getProgress();
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.interval(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        currentTime = currentTime + 250;

                        if (portrait) {
                            if (videoType.equals("CHANNEL")) {
                                // for portrait orientation
                                if (epgAction != null) {
                                    epgAction.setProgressEpg(currentTime);
                                }
                                seekBarLive.setProgress(currentTime);
                            } else if (videoType.equals("CATCHUP")) {
                                if (mPlayer != null && mPlayer.getCurrentPosition() <= mPlayer.getDuration()) {
                                    if (epgAction != null) {
                                        epgAction.setProgressEpg((int) mPlayer.getCurrentPosition());
                                    }
                                    seekBarLive.setProgress((int) mPlayer.getCurrentPosition());
                                }
                            }
                        } else {
                            if (videoType.equals("CHANNEL")) {
                                seekBarLive.setProgress(currentTime);
                            } else {
                                if (mPlayer != null) {
                                    seekBarLive.setProgress((int) mPlayer.getCurrentPosition());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String seconds2Text(int s) {
        // Hours only appear when non-zero. Example: 3725 gives "01:02:05" and 125 gives "02:05".
        int h = (int) s / 3600;
        int remainder = s - h * 3600;
        int m = remainder / 60;
        remainder = remainder - m * 60;
        int sec = remainder;

        String duration;

        if (h == 0) {
            duration = String.format("%02d", m) + ":" + String.format("%02d", sec);
        } else {
            duration = String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", sec);
        }

        return duration;
    }

    private void getPrevious() {
        // A series asks the host for the previous episode and leaves the player when there is
        // none. Channel and catch-up leave live-catchup mode and step back through the stored EPG
        // list, or fetch a new list first.
        if (videoType.equals("TV_SERIES")) {
            if (videoAssetAction != null) {
                Playable previousPlayable = videoAssetAction.getPlaylistFromVodAsset(playable.getMetadata().getSeasonNumber(), playable.getMetadata().getEpisodeNumber(), false, false);
                if (previousPlayable != null) {
                    clickBlocker.setVisibility(View.VISIBLE);
                    mViewModel.getEpisodeInfo(previousPlayable.getDetailsUrl());
                } else {
                    playerBack.performClick();
                }
            }
        } else if (videoType.equals("CATCHUP") || videoType.equals("CHANNEL")) {
            secondsToLiveCatchup = 0;
            liveInCatchupMode = false;
            if (playable.getListEpg() != null) {
                if (playable.getListEpg().size() != 0) {
                    getCatchup(false);
                } else {
                    getNewPlaylist(false);
                }
            } else {
                getNewPlaylist(false);
            }
            clickBlocker.setVisibility(View.VISIBLE);
        }
    }

    private boolean[] checkNextPrevSeries() {
        // Asks the host twice, for the previous and then the next episode, and returns {previous
        // exists, next exists}.
        if (videoAssetAction != null) {
            return new boolean[]{videoAssetAction.getPlaylistFromVodAsset(playable.getMetadata().getSeasonNumber(), playable.getMetadata().getEpisodeNumber(), false, false) != null, videoAssetAction.getPlaylistFromVodAsset(playable.getMetadata().getSeasonNumber(), playable.getMetadata().getEpisodeNumber(), true, false) != null};
        }

        return new boolean[]{false, false};
    }

    private void getNext() {
        // A series loads the next episode or leaves the player. Catch-up steps forward through the
        // EPG list like getPrevious. For a live channel nothing happens here.
        if (videoType.equals("TV_SERIES")) {
            if (videoAssetAction != null) {
                Playable nextPlayable = videoAssetAction.getPlaylistFromVodAsset(playable.getMetadata().getSeasonNumber(), playable.getMetadata().getEpisodeNumber(), true, true);
                if (nextPlayable != null) {
                    clickBlocker.setVisibility(View.VISIBLE);
                    mViewModel.getEpisodeInfo(nextPlayable.getDetailsUrl());
                    if (Boolean.parseBoolean(nextPlayable.getIsLast())) {
                        next.setEnabled(true);
                        nextVisible = false;
                    } else {
                        next.setEnabled(false);
                        nextVisible = true;
                    }
                } else {
                    playerBack.performClick();
                }
            }
        } else if (videoType.equals("CATCHUP")) {
            secondsToLiveCatchup = 0;
            liveInCatchupMode = false;
            if (playable.getListEpg() != null) {
                if (playable.getListEpg().size() != 0) {
                    getCatchup(true);
                } else {
                    getNewPlaylist(true);
                }
            } else {
                getNewPlaylist(true);
            }
            clickBlocker.setVisibility(View.VISIBLE);
        }
    }

    private void getNewPlaylist(boolean next) {
        // Looks up the current channel in the host's list by id. If it is not there, nothing is
        // requested and playlistEpg never fires.
        if (epgAction != null) {
            List<ChannelResponse> channelsList = epgAction.getChannelsList();
            for (int i = 0; i < channelsList.size(); i++) {
                if (channelsList.get(i).getId().intValue() == playable.getChannelId()) {
                    mViewModel.getNewPlaylistEpg(channelsList.get(i), next);
                    break;
                }
            }
        }
    }

    public void setSettingsShown(boolean setting) {
        // Clears the settings flag and icon, and lets touches hide the controller again.
        this.settingsShown = setting;
        more.setImageResource(R.drawable.ic_more);
        controllerHider(true);
    }

    public void rewind() {
        // Each tap adds 10 s and takes the current position as the base. One second after the last
        // tap the player seeks, no lower than 0. Example: three quick taps show "-30" and seek
        // back 30,000 ms. A catch-up capable channel enters live-catchup mode instead, that many
        // seconds behind.
        rwdCount += 1;
        rwd.setImageResource(R.drawable.ic_rwd_orange);
        int seconds = rwdCount * 10;
        rwdLabel.setText("-" + seconds);
        rwdLabel.setVisibility(View.VISIBLE);
        if (mPlayer != null) {
            position = mPlayer.getCurrentPosition();
        }

        if (rwdLabelDisposble != null) {
            rwdLabelDisposble.dispose();
        }

        Observable.interval(750, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rwdLabelDisposble = new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        rwdLabel.setVisibility(View.GONE);
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        if (rwdDisposble != null) {
            rwdDisposble.dispose();
        }

        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rwdDisposble = new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        rwdCount = 0;
                        rwd.setImageResource(R.drawable.ic_rwd);
                        position = position - (seconds * 1000);
                        if (position < 0) {
                            position = 0;
                        }
                        if (videoType.equals("CATCHUP")) {

                            if (mPlayer != null) {
                                mPlayer.seekTo(position);
                                currentTime = (int)position;
                            }
                        } else if (videoType.equals("CHANNEL")) {
                            if (playable.isCatchup()) {
                                liveInCatchupMode = true;
                                prepareToLiveWithCatchup();
                                secondsToLiveCatchup = seconds;
                                mViewModel.getEpgEvent(Long.parseLong(playable.getEpgEventId()));
                            } else {
                                if (mPlayer != null) {
                                    mPlayer.seekTo(position);
                                }
                            }
                        } else {
                            if (mPlayer != null) {
                                mPlayer.seekTo(position);
                            }
                        }
                        dispose();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void forward() {
        // Like rewind, but forward and capped at the duration. A live channel ignores it. Live
        // catch-up going past the stream's end returns to the live channel.
        fwdCount += 1;
        fwd.setImageResource(R.drawable.ic_fwd_orange);
        int seconds = fwdCount * 10;
        fwdLabel.setText("+" + seconds);
        fwdLabel.setVisibility(View.VISIBLE);

        if (mPlayer != null) {
            position = mPlayer.getCurrentPosition();
        }

        if (fwdLabelDisposble != null) {
            fwdLabelDisposble.dispose();
        }

        Observable.interval(750, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fwdLabelDisposble = new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        fwdLabel.setVisibility(View.GONE);
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        if (fwdDisposble != null) {
            fwdDisposble.dispose();
        }

        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fwdDisposble = new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        fwdCount = 0;
                        fwd.setImageResource(R.drawable.ic_fwd);
                        position = position + (seconds * 1000);
                        if (mPlayer != null && position > mPlayer.getDuration()) {
                            position = mPlayer.getDuration();
                        }
                        if (videoType.equals("CATCHUP")) {
                            if (liveInCatchupMode) {
                                if (mPlayer != null) {
                                    if (position < mPlayer.getDuration()) {
                                        mPlayer.seekTo(position);
                                        currentTime = (int)position;
                                    } else {
                                        if (epgAction != null) {
                                            liveInCatchupMode = false;
                                            epgAction.prepareChannel(playable.getChannelId());
                                        }
                                    }
                                }
                            } else {
                                if (mPlayer != null) {
                                    mPlayer.seekTo(position);
                                    currentTime = (int)position;
                                }
                            }
                        } else if (videoType.equals("CHANNEL")) {
                        } else {
                            if (mPlayer != null) {
                                mPlayer.seekTo(position);
                            }
                        }
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();

        EventManager.INSTANCE.endTimer("player", System.currentTimeMillis());

        handler.removeCallbacks(clickBlockerCallback);
        listener.disable();
        cd.clear();
        mViewModel.clear();
        if (mPlayer != null) {
            afterPause = true;
            if (videoType.equals("VOD") || videoType.equals("TV_SERIES") || videoType.equals("CATCHUP")) {
                mPlayer.stop();
                paused = mPlayer.getCurrentPosition();
            }
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000);
            }
        }
    }

    private void clickBlockerGoneTimer() {
        // The blocker hides one second after a settings tap.
        handler.postDelayed(clickBlockerCallback, 1000);
    }

    private void checkCurrentProgramm() {

        long currentDate = new Date().getTime();

        if (videoType != null) {
            if (videoType.equals("CHANNEL")) {

                live = true;

                if (playable.getListEpg() != null && playable.getListEpg().size() > 0) {
                    for (int i = 0; i < playable.getListEpg().size(); i++) {
                        EpgChannelResponse epgChannelResponse = (EpgChannelResponse) playable.getListEpg().get(i);

                        Date startDate = EpgUtils.INSTANCE.convertDurationToDate(epgChannelResponse.getStartTime());
                        Date endDate = EpgUtils.INSTANCE.convertDurationToDate(epgChannelResponse.getEndTime());

                        long start = startDate.getTime();
                        long end = endDate.getTime();

                        if (currentDate > start && currentDate < end) {
                            playable.setProgrammPosition(i);
                            playable.setEpgEventId(epgChannelResponse.getId().toString());
                            String title = epgChannelResponse.getTitle();
                            String subTitle = outDateFormat.format(startDate) + " - " + outDateFormat.format(endDate) + " / " + playable.getTitle();
                            videoName.setText(title);
                            videoInfo.setText(subTitle);
                            channelId = epgChannelResponse.getChannelId();

                            if (epgAction != null) {
                                epgAction.setEpgId(((EpgChannelResponse) playable.getListEpg().get(i)).getId());
                            }

                            if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa()) {
                                setLiveTimeline(startDate, endDate, false);
                            }
                            break;
                        }
                    }
                } else {
                    videoName.setText(playable.getTitle());
                    Date startDate = EpgUtils.INSTANCE.convertDurationToDate(playable.getStart());
                    Date endDate = EpgUtils.INSTANCE.convertDurationToDate(playable.getEnd());
                    String linearSubtitleTv = outDateFormat.format(startDate) + " - "
                            + outDateFormat.format(endDate);
                    // Compares with the text "null" as well as a null reference before adding the
                    // channel name.
                    if (playable.getChannelNameForEpg() != null && !playable.getChannelNameForEpg().equals("null")) {
                        linearSubtitleTv = linearSubtitleTv + " / " + playable.getChannelNameForEpg();
                    }
                    videoInfo.setText(linearSubtitleTv);

                    if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa()) {
                        setLiveTimeline(startDate, endDate, false);
                    }
                }
            } else if (videoType.equals("CATCHUP")) {

                live = false;
                Date startDate = EpgUtils.INSTANCE.convertDurationToDate(playable.getStart());
                Date endDate = EpgUtils.INSTANCE.convertDurationToDate(playable.getEnd());
                videoName.setText(playable.getTitle());

                String linearSubtitle = outDateFormat.format(startDate) + " - " + outDateFormat.format(endDate);
                if (playable.getChannelNameForEpg() != null && !playable.getChannelNameForEpg().equals("null")) {
                    linearSubtitle = linearSubtitle + " / " + playable.getChannelNameForEpg();
                }
                videoInfo.setText(linearSubtitle);

                if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa()) {
                    setLiveTimeline(startDate, endDate, false);
                }
            }
        }
    }

    private void checkForChannelEpg(EpgChannelResponse epgChannelResponse, Date startDate, Date endDate) {

        // 0 means the programme is restricted and needs the PIN
        int ageRestrictions = 1;

        // The setting maps to a limit of 12, 16 or 18, and any other value to 0. A programme is
        // restricted when it has a rating whose minimum age is missing or above the limit.
        // Example: limit 16 with a rating of 18 asks for the PIN, and a rating of 12 starts the
        // timeline.
        if (!PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_off")) {

            int age = 0;

            if (PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_12")) {
                age = 12;
            } else if (PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_16")) {
                age = 16;
            } else if (PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_18")) {
                age = 18;
            }

            ageRestrictions = (epgChannelResponse.getPgRating() != null) && (epgChannelResponse.getPgRating().getMinRecomendedAge() == null || epgChannelResponse.getPgRating().getMinRecomendedAge() > age) ? 0 : 1;
        }

        if (ageRestrictions != 0) {
            if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa()) {
                setLiveTimeline(startDate, endDate, false);
            }
        } else {
            showPin(startDate, endDate);
        }
    }

    private void setKeyboardVisibilityListener() {
        // The flag follows the keyboard for as long as the view lives.
        KeyboardVisibilityEvent.setEventListener(
                getActivity(), getViewLifecycleOwner(),
                isOpen -> isKeyboardVisible = isOpen);
    }

    private void hideKeyboard() {
        // toggleSoftInput would open a closed keyboard, so it only runs while the listener reports
        // the keyboard open.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isKeyboardVisible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showPin(Date st, Date en) {
        // On success, times given means the timeline starts. Without times, the call came from
        // subscription management and continues to the subscription check or token. Both only
        // happen in private, non-wa mode.
        PinCodeEnterDialogFragment pinDialogFragment = PinCodeEnterDialogFragment.Companion.newInstance(new PinCodeEnterDialogFragment.PinViewState.Content(18));

        pinDialogFragment.setPinCodeEnterListener(new PinCodeEnterDialogFragment.PinCodeEnterListener() {
            @Override
            public void onPinCodeDialogDismissed() {
                hideKeyboard();
            }

            @Override
            public void onPinCodeEnterSuccess(String s) {
                if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa()
                ) {
                    if (st != null && en != null) {
                        setLiveTimeline(st, en, false);
                    } else {
                        if (BuildConfig.isAlrarelTvPlus) {
                            mViewModel.checkSubscription();
                        } else {
                            mViewModel.getToken();
                        }
                    }
                }
            }

            @Override
            public void onOpenRecoveryPassword() {
                replaceRecoveryFragment();
            }
        });

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainer, pinDialogFragment, "Dialog")
                .addToBackStack(null)
                .commit();
    }


    private void replaceRecoveryFragment() {
        // Marks recovery as opened from the PIN. It is added on top, not replaced, so the PIN
        // screen stays under it.
        PreferenceUtil.INSTANCE.setRecoveryModeOpen("open_from_pin");
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, RecoveryFragment.Companion.newInstance())
                .addToBackStack("recovery_backstack")
                .commit();
    }

    private void nextLive() {

        if (playable != null) {

            int nextPos = playable.getProgrammPosition() + 1;


            if (playable.getListEpg() != null && playable.getListEpg().size() - 1 >= nextPos) {
                playable.setProgrammPosition(nextPos);
                EpgChannelResponse epgEvent = playable.getListEpg().get(nextPos);
                String startTime = epgEvent.getStartTime();
                String endTime = epgEvent.getEndTime();

                // The times are UTC, as EpgUtils.convertDurationToDate reads them.
                SimpleDateFormat inDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                inDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


                try {
                    Date startDate = inDateFormat.parse(startTime);
                    Date endDate = inDateFormat.parse(endTime);

                    videoName.setText(epgEvent.getTitle());
                    videoInfo.setText(outDateFormat.format(startDate) + " - " + outDateFormat.format(endDate) + " / " + playable.getTitle());
                    setLiveTimeline(startDate, endDate, true);


                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /* Switches from the current event to the next or previous one */
    private void getCatchup(boolean next) {
        // Finds the current event by id. Next takes the entry after it and previous the one
        // before. Example: ids [101, 102, 103] with 102 gives 103 or 101. If the id is not found,
        // both directions ask for the first entry. The ends of the list request nothing.
        List<EpgChannelResponse> list = playable.getListEpg();
        if (list == null || list.size() == 0) return;
        int eventPos = 0;
        if (next) {
            int currentEpgPos = Integer.parseInt(playable.getEpgEventId());
            for (int i = 0; i < list.size(); i++) {
                if (currentEpgPos == list.get(i).getId()) {
                    eventPos = i + 1;
                    break;
                }
            }

            if (eventPos <= list.size() - 1) {
                EpgChannelResponse epgChannelResponse = list.get(eventPos);

                if (epgChannelResponse != null && epgChannelResponse.getId() != null) {
                    mViewModel.getEpgEvent(epgChannelResponse.getId());
                }
            }
        } else {
            int currentEpgPos = Integer.parseInt(playable.getEpgEventId());
            for (int i = 0; i < list.size(); i++) {
                if (currentEpgPos == list.get(i).getId()) {
                    eventPos = i - 1;
                    break;
                }
            }
            if (eventPos >= 0) {
                EpgChannelResponse epgChannelResponse = list.get(eventPos);

                if (epgChannelResponse != null && epgChannelResponse.getId() != null) {
                    mViewModel.getEpgEvent(epgChannelResponse.getId());
                }
            }
        }
    }

    private void prepareAudioTrack(String language) {
        // Maps the two-letter codes to the three-letter ones given to the selector. Other codes
        // are ignored.
        if (language.equals("en")) {
            setAudioTrack("eng", false);
        } else if (language.equals("ru")) {
            setAudioTrack("rus", false);
        } else if (language.equals("uk")) {
            setAudioTrack("ukr", false);
        }
    }


    private void controllerHider(boolean live) {
        // Both modes use a 3 s timeout. Only whether a touch hides the controller differs.
        if (live) {
            playerView.setControllerShowTimeoutMs(3000);
            playerView.setControllerHideOnTouch(true);
        } else {
            playerView.setControllerShowTimeoutMs(3000);
            playerView.setControllerHideOnTouch(false);
        }
    }

    private void prepareToLiveWithCatchup() {
        // Enters the mode and clears the offset; the caller sets it afterwards. A missing EPG list
        // is taken from the host, so the previous and next steps can work.
        liveInCatchupMode = true;
        secondsToLiveCatchup = 0;

        if (playable.getListEpg() == null) {
            if (epgAction != null) {
                List<EpgChannelResponse> listEpg = epgAction.getCurrentChannelEPG();
                if (listEpg != null) playable.setListEpg(listEpg);
            }
        }
    }

    public ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> getAudiotracksToSettings() {
        return audiotracksToSettings;
    }

    public ArrayList<String> getVideotracksToSettings() {
        return videotracksToSettings;
    }

    public void fullScreenDisable() {
        // Goes through the button's handler, so its checks on loading and disabled buttons still
        // apply.
        fullscreen.performClick();
    }

    public void unlockScreen() {
        // performClick toggles the lock, so calling this while unlocked locks the screen.
        lock.performClick();
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean getPortrait() {
        return portrait;
    }

    public String getVideoType() {
        return videoType;
    }

    private void isLandscape(int degrees) {
        // Angles between buckets, such as 45°, keep the previous bucket, and an unchanged bucket
        // returns at once. In private, non-wa mode, a new bucket rotates the screen unless it
        // equals userOrientation. Example: 270° gives bucket 3 and switchToLandscape. Outside that
        // mode only tablets follow, by orientation request and EPG host notice.
        int prev = currentPos;
        if (degrees > 330 || (degrees >= 0 && degrees < 30)) {
            currentPos = 2;
        } else if (degrees > 60 && degrees < 120) {
            currentPos = 1;
        } else if (degrees > 240 && degrees < 300) {
            currentPos = 3;
        } else if (degrees > 150 && degrees < 210) {
            currentPos = 4;
        }
        if (currentPos == prev) return;
        if (orientationReverse && degrees < 90 && degrees > 0) {

            currentPos = 1;
            orientationPos = 3;
            userOrientation = 2;

            orientationReverse = false;
        }
        if (orientationReverse && degrees < 270 && degrees > 180) {

            currentPos = 3;
            orientationPos = 1;
            userOrientation = 2;

            orientationReverse = false;
        }
        if (degrees == -1 && currentPos != 2 && currentPos != 4) {

            orientationReverse = true;

        }

        if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa()) {

            if (getActivity().getResources().getBoolean(R.bool.isTablet)) {


                if (currentPos != orientationPos) {

                    if (currentPos != userOrientation) {

                        if (currentPos == 1) {

                            autorotateToLandscape(true);

                        } else if (currentPos == 2) {

                            autorotateToPortrait(false);

                        } else if (currentPos == 3) {

                            autorotateToLandscape(false);

                        } else if (currentPos == 4) {

                            autorotateToPortrait(true);

                        }
                    }
                    orientationPos = currentPos;
                }
            } else {

                if (currentPos != orientationPos) {
                    if (currentPos != userOrientation) {
                        if (currentPos == 1) {

                            autorotateToLandscape(true);

                        } else if (currentPos == 2) {

                            autorotateToPortrait(false);


                        } else if (currentPos == 3) {

                            autorotateToLandscape(false);


                        } else if (currentPos == 4) {


                            if (orientationReverse) autorotateToPortrait(true);

                        }
                    }
                    orientationPos = currentPos;
                }
            }


        } else if (getActivity().getResources().getBoolean(R.bool.isTablet)) {


            if (currentPos == 1 && orientationPos != 1) {


                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                if (epgAction != null) epgAction.playerToLandscape(false);

                orientationPos = currentPos;


            } else if (currentPos == 2 && orientationPos != 2) {


                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (epgAction != null) epgAction.playerToPortrait();

                orientationPos = currentPos;

            } else if (currentPos == 3 && orientationPos != 3) {


                if (epgAction != null) epgAction.playerToLandscape(false);

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                orientationPos = currentPos;

            } else if (currentPos == 4 && orientationPos != 4) {


                epgAction.playerToPortrait();

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

                orientationPos = currentPos;

            }

        }
    }

    private void autorotateToPortrait(boolean isReverse) {

        if (videoLoaded) {

            if (settingsShown) {
                ExoplayerSettingsFragment fragment = (ExoplayerSettingsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS");
                if (fragment != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }

            fullscreenInEpg = false;
            portrait = true;

            if (isReverse) {
                switchToReversePortait();
            } else {
                switchToPortait();
            }

            recombineUI();

            ((TabsActivity) getActivity()).menuVisible(true);

            if (epgAction != null) {
                epgAction.playerToPortrait();
                epgAction.setFullscreen(false);
            }

            settingsShown = false;

            more.setImageResource(R.drawable.ic_more);
            fullscreen.setImageResource(portrait ? R.drawable.ic_fullscreen_off : R.drawable.ic_fullscreen);
        }
    }


    private void autorotateToLandscape(boolean isReverse) {

        if (videoLoaded) {

            if (settingsShown) {
                ExoplayerSettingsFragment fragment = (ExoplayerSettingsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS");
                if (fragment != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }

            if (getActivity().getResources().getBoolean(R.bool.isTablet)) {

                portrait = epgAction.getInScreen();

            } else {

                portrait = false;

            }

            if (isReverse) {
                switchToReverseLandscape();
            } else {
                switchToLandscape();
            }

            recombineUI();

            if (portrait) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            ((TabsActivity) getActivity()).menuVisible(false);

            if (epgAction != null) {
                epgAction.playerToLandscape(fullscreenInEpg);
                epgAction.setFullscreen(true);
            }

            settingsShown = false;

            more.setImageResource(R.drawable.ic_more);
            fullscreen.setImageResource(portrait ? R.drawable.ic_fullscreen_off : R.drawable.ic_fullscreen);
        }
    }

    public boolean getLiveInCathupMode() {
        return liveInCatchupMode;
    }


    private void recombineVideotracks() {
        // Lists every video format across all renderers with its height and bitrate, and sorts
        // them by height. Each is labelled by bitrate band, and the automatic entry is put first
        // in both lists.
        videotracks = new ArrayList<>();
        videotracksToSettings = new ArrayList<>();

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        int rendererCount = mappedTrackInfo.getRendererCount();

        ArrayList<Integer> heights = new ArrayList<>();
        ArrayList<Integer> bitrates = new ArrayList<>();
        ArrayList<HeightsBitrates> heightsBitratesArrayList = new ArrayList<>();


        for (int i = 0; i < rendererCount; i++) {
            TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(i);
            for (int j = 0; j < trackGroupArray.length; j++) {
                TrackGroup trackGroup = trackGroupArray.get(j);
                int trackCount = trackGroup.length;
                for (int k = 0; k < trackCount; k++) {

                    if (trackGroup.getFormat(k).sampleMimeType.contains("video")) {
                        videotracks.add(trackNameProvider.getTrackName(trackGroup.getFormat(k)));
                        heightsBitratesArrayList.add(new HeightsBitrates(trackGroup.getFormat(k).height, trackGroup.getFormat(k).bitrate));
                    }

                }
            }
        }
        if (heightsBitratesArrayList.size() > 0) {
            // Sorts ascending by height with each bitrate kept beside its height. For example,
            // (1080, 4.0M), (360, 0.8M) becomes (360, 0.8M), (1080, 4.0M). The track names take the
            // same order, so that index i of videotracks names the rendition the settings list shows
            // at i (setVideoTrack picks by it).
            ArrayList<String> names = new ArrayList<>(videotracks);
            ArrayList<Integer> order = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) order.add(i);
            Collections.sort(order, (k1, k2) -> Integer.compare(heightsBitratesArrayList.get(k1).getHeight(), heightsBitratesArrayList.get(k2).getHeight()));
            for (int i = 0; i < order.size(); i++) videotracks.set(i, names.get(order.get(i)));
            Collections.sort(heightsBitratesArrayList, (h1, h2) -> Integer.compare(h1.getHeight(), h2.getHeight()));
            for (int i = 0; i < heightsBitratesArrayList.size(); i++) {
                int heightTemp = heightsBitratesArrayList.get(i).getHeight();
                int bitrateTemp = heightsBitratesArrayList.get(i).getBitrate();
                heights.add(heightTemp);
                bitrates.add(bitrateTemp);
            }
        }

        // Fallback for streams whose video formats report no height: bitrates are read again from
        // the playable video tracks and heights are taken from the HLS manifest instead. The sort
        // above puts unknown heights first, so checking index 0 is enough.
        if (heights.size() > 0 && heights.get(0) == Format.NO_VALUE) { // in case no heights - try again
            heights = new ArrayList<>();
            bitrates = new ArrayList<>();

            MappingTrackSelector.MappedTrackInfo newMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            for (int rendererIndex = 0; rendererIndex < newMappedTrackInfo.getRendererCount(); rendererIndex++) {
                TrackGroupArray rendererTrackGroups = newMappedTrackInfo.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        if (newMappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) != C.FORMAT_HANDLED) {
                            continue;
                        }

                        if (trackGroup.getFormat(trackIndex).sampleMimeType.contains("video") && trackGroup.getFormat(trackIndex).bitrate != Format.NO_VALUE) {
                            bitrates.add(trackGroup.getFormat(trackIndex).bitrate);
                        }


                    }
                }
            }

            // Each manifest line is matched by its `BANDWIDTH=` value against a bitrate the player
            // reported. The manifest is fetched for VOD and series only, and may not have arrived;
            // without it no line matches.
            String manifest = mViewModel.hlsManifest.getValue();
            String[] manifestLines = manifest != null ? manifest.split("\n") : new String[0];

            // take the heights from the NAME attribute of the matching HLS variant
            for (int i = 0; i < bitrates.size(); i++) {
                int bitrateTemp = bitrates.get(i);
                int heightTemp = Format.NO_VALUE;

                for (int j = 0; j < manifestLines.length; j++) {
                    if (manifestLines[j].contains("BANDWIDTH=" + bitrateTemp) && manifestLines[j].contains("NAME=")) {
                        // Takes the text between `NAME="` and the last `p"` on the line. For
                        // example, `NAME="720p"` gives "720". A bitrate without such a line, or
                        // whose name does not parse as a number, keeps Format.NO_VALUE as its
                        // height, so heights stays as long as bitrates.
                        try {
                            String name = manifestLines[j].substring(manifestLines[j].indexOf("NAME=") + 6, manifestLines[j].lastIndexOf("p\""));
                            heightTemp = Integer.parseInt(name);
                        } catch (NumberFormatException | StringIndexOutOfBoundsException ignored) {

                        }

                    }
                }
                heights.add(heightTemp);
            }

            // now let's sort by height
            for (int i = 0; i < heights.size(); i++) {
                for (int j = 0; j < heights.size(); j++) {
                    if (heights.get(i) < heights.get(j)) {
                        int tempHeightI = heights.get(i);
                        int tempHeightJ = heights.get(j);
                        int tempBitrateI = bitrates.get(i);
                        int tempBitrateJ = bitrates.get(j);
                        String qualityNameI = videotracks.get(i);
                        String qualityNameJ = videotracks.get(j);

                        heights.remove(j);
                        heights.add(j, tempHeightI);
                        heights.remove(i);
                        heights.add(i, tempHeightJ);
                        bitrates.remove(j);
                        bitrates.add(j, tempBitrateI);
                        bitrates.remove(i);
                        bitrates.add(i, tempBitrateJ);
                        videotracks.remove(j);
                        videotracks.add(j, qualityNameI);
                        videotracks.remove(i);
                        videotracks.add(i, qualityNameJ);
                    }
                }
            }
        }

        // Applies the app language before the labels are read.
        LanguageUtils.INSTANCE.applyLanguage(requireContext());

        for (int j = 0; j < heights.size(); j++) {
            int height = heights.get(j);
            int bitrate = bitrates.get(j);
            // Bands: up to 1.1 Mbit/s is min, 1.7 low, 2.5 middle, 3.6 high, and above that max.
            // Example: 720 at 2,000,000 gives "720" and the middle label.
            if (bitrate <= 1_100_000) {
                videotracksToSettings.add(height + " " + getString(R.string.videosettings_min));
            } else if (bitrate <= 1_700_000) {
                videotracksToSettings.add(height + " " + getString(R.string.videosettings_low));
            } else if (bitrate <= 2_500_000) {
                videotracksToSettings.add(height + " " + getString(R.string.videosettings_middle));
            } else if (bitrate <= 3_600_000) {
                videotracksToSettings.add(height + " " + getString(R.string.videosettings_high));
            } else if (bitrate > 3_600_000) {
                videotracksToSettings.add(height + " " + getString(R.string.videosettings_max));
            }
        }


        // The automatic entry goes at index 0 of both lists, matching setVideoTrack's position 0.
        videotracks.add(0, getString(R.string.videosettings_auto));
        videotracksToSettings.add(0, getString(R.string.videosettings_auto));

    }

    @Override
    public void showRecoverySessionProgress() {
    }

}
