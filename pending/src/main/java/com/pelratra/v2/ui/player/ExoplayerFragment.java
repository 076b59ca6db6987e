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

public class ExoplayerFragment extends Fragment implements ITabsError,
        OneButtonDialog.Callback, VpnDialog.VpnDialogListener {
    private static final String TAG = "ExoplayerFragment";
    private static final String REQUIRED = "REQUIRED";
    private static final String NOT_REQUIRED = "NO_REQUIRED";
    private PlayerView playerView;
    private ImageView alertPinClose, alertTvClose, alertTvTwoButtonClose, alertTvButtonClose;
    private TextView advert_wait, advert_goto, alertRecoveryPin;
    private ImageView advert_pict;
    private DefaultTimeBar seekBar;
    private SimpleExoPlayer mPlayer;
    private ImageView playPauseButton;
    private DataSource.Factory dataSourceFactory;
    private BandwidthMeter bandwidthMeter;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackNameProvider trackNameProvider;
    private ImageView tv, favorites, programs, prev, next, fwd, rwd, more, errorBg, fullscreen,
            lock, playerBack;
    private TextView fwdLabel, rwdLabel;
    private DisposableObserver rwdLabelDisposble, fwdLabelDisposble;
    private DisposableObserver rwdDisposble, fwdDisposble;
    private TextView playerAlertMessage;
    private Group alertGroup, alertGroupButton, alertGroupTwoButton, alertPinGroup;
    private TextView alertTv, alertTvButton, alertTvTwoButton, alertTvButtonActinBt, alertTvTwoButtonActionBtFirst,
            alertTvTwoButtonActionBtSecond;
    private TextView exoPosition, exoPositionLive, exoDuration, exoDurationLive, videoInfo, videoName;
    private EditText alertPinEd1, alertPinEd2, alertPinEd3, alertPinEd4;
    private TextView alertPin;
    private SeekBar seekBarLive;
    private final int OBD_ANY_ERROR = 2;
    private final int OBD_STREAM_ERROR = 3;
    private final int OBD_LOST_INTERNET = 4;
    private ExoplayerViewModel mViewModel;
    private Runnable delayedInitialisation;
    private boolean isKeyboardVisible = false;
    private final boolean checkStreamError = false;
    private int errorDialogMarker = 0, actionMarker;
    private ExoplayerAction exoplayerAction;
    private EpgFragment.EpgAction epgAction;
    private VideoAssetFragment.VideoAssetAction videoAssetAction;
    private Playable playable;
    private String videoType = "", eventType;
    private long paused = 0L;
    private int video_autoposition = -1;
    private boolean userChoice = false, afterPause = false, startSeek = true, playerOnPause = false;
    private boolean liveInCatchupMode = false;
    private int startTouch = 0, interval = 0, currentTime = 0, rwdCount = 0, fwdCount = 0;
    private boolean portrait = true, live, hls, fromEpg, prevVisible = true, nextVisible = true;
    private int channelId = 0, favoritesChannelId = 0;
    private final int ident = 0;
    private boolean locked = false;
    private ConstraintLayout constraintLayout;
    private int bookmarkSeconds = 0;
    private String epgSeek = NOT_REQUIRED;
    private long position = 0;
    private long secondsToLiveCatchup = 0;
    private boolean disableButtons = false;
    private String currentVideo, currentLanguage, userChoiceAudio;
    private int currentPos = 2, videoPosition = 0;
    private LinearLayout settingsContainer;
    private boolean inEpg = true;
    private boolean settingsShown = false;
    private Disposable disposable;
    /**
     * SimpleDateFormat is not thread-safe; use it only from the main thread.
     */
    private final SimpleDateFormat outDateFormat = new SimpleDateFormat("HH:mm");
    private int userOrientation = 2, orientationPos = 2;
    private boolean fullscreenInEpg = false, orientationReverse = false;
    private boolean requestLiveEpg = false;
    private long requestLiveEpgPosition = 0;
    private OrientationEventListener listener;
    private ArrayList<String> videotracks, videotracksToSettings;
    private ArrayList<String> audiotracks;
    private ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> audiotracksToSettings;
    private DisposableObserver streamDisposable;
    private final MutableLiveData<StreamTrackingResponse> streamResponse = new MutableLiveData<>();
    private final CompositeDisposable cd = new CompositeDisposable();
    private DataRepository repository =
            new DataRepository(ApiFactory.INSTANCE.createLoginService(), DatabaseHolder.INSTANCE.database().moviesDao());
    private final TabsErrorHandler errorHandler = new TabsErrorHandler(this);
    private final int REMOVE_FROM_FAVORITES = 369860521;
    private final int ADD_TO_FAVORITES = -1786198341;
    private final int CREATE_FAVORITE_CHANNEL_LIST = -1710384535;
    private final int GET_FAVORITES_CHANNEL_LIST = 594171360;
    private final int CHECK_AVAILABLE = 1106046625;
    private boolean checkWa = false;
    private boolean isAdd;
    private boolean videoLoaded = false;
    private final Handler handler = new Handler();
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
     * Callbacks for reading and changing video and audio tracks and for toggling controls and the
     * settings screen.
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
        // Blocks taps until the stream START response arrives and disposeStream or prepareAndPlay
        // removes the blocker.
        if (playable != null) {
            clickBlocker.setVisibility(View.VISIBLE);
        }
        initObserves();
        setKeyboardVisibilityListener();
        // Runs after the observers are registered, so deferred work can rely on their callbacks.
        if (delayedInitialisation != null)
            delayedInitialisation.run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance. videoType must not be null, since onCreateView,
        // onDetach and the orientation listener call equals on it.
        playable = getArguments().getParcelable("playable");
        videoType = getArguments().getString("video_type");
        fromEpg = getArguments().getBoolean("from_epg");
        trackNameProvider = new DefaultTrackNameProvider(getResources());
        mViewModel = new ViewModelProvider(this).get(ExoplayerViewModel.class);
        listener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // In non-private or WA mode the sensor is followed only on tablets. In private
                // mode only CHANNEL and CATCHUP follow it, and only while not locked.
                if (!PreferenceUtil.INSTANCE.isPrivate() || PreferenceUtil.INSTANCE.isWa()) {
                    if (getLifecycleActivity().getResources().getBoolean(R.bool.isTablet)) {
                        isLandscape(orientation);
                    }
                } else {
                    if ((videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) && !locked) {
                        isLandscape(orientation);
                    }
                }
            }
        };

        // Exactly one navigation callback is kept, chosen by whether the player was opened from
        // the EPG.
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
        // The fullscreen flag is always cleared, so the host activity never stays fullscreen after
        // the player leaves. VOD and TV_SERIES also restore portrait.
        renullPlayer(false);
        if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
            getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exo, container, false);
        initUI(view);

        // CHANNEL and CATCHUP start embedded in portrait; every other type opens straight into
        // fullscreen landscape.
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
     * userOrientation codes: 1 landscape, 2 portrait, 3 reverse landscape, 4 reverse portrait. The
     * field starts at 2 to match portrait.
     */
    private void switchToLandscape() {
        userOrientation = 1;
        getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getLifecycleActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void switchToPortait() {
        userOrientation = 2;
        getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    private void switchToReverseLandscape() {
        userOrientation = 3;
        getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        getLifecycleActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    private void switchToReversePortait() {
        userOrientation = 4;
        getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initObserves() {
        // epgEventChanged and vodAssetFavorites follow the view lifecycle; the other observers
        // follow the fragment lifecycle.
        mViewModel.epgEventChanged.observe(getViewLifecycleOwner(), isAdded -> {
            if (epgAction != null) {
                epgAction.favoriteEpgChanged();
            }
        });
        mViewModel.currentEpisode.observe(this, new Observer<VideoAssetResponse>() {
            @Override
            public void onChanged(VideoAssetResponse response) {
                // The STOP for the old episode is sent first, with the player position in whole
                // seconds (93500 ms gives 93), before playable is replaced. The new episode then
                // reports START from 0.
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
        mViewModel.streamResponse.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> list) {
                // The response list holds the interval as a decimal string at index 0 and the
                // method name at index 1. A null interval keeps the previous value, and an
                // interval of 0 leaves the response ignored.
                if (list.get(0) != null) {
                    interval = Integer.parseInt(list.get(0));
                }
                String method = list.get(1);
                if (interval != 0) {
                    // Playback begins only once START is confirmed, so the click blocker raised in
                    // onViewCreated stays up until then.
                    if (method.equals("START")) {
                        clickBlocker.setVisibility(View.GONE);
                        prepareAndPlay();
                    }
                    if (method.equals("START") || method.equals("RESUME")) {
                        disposeStream(interval, false);
                    }
                    if (method.equals("STOP")) {
                        disposeStream(0, true);
                    }
                }
            }
        });
        mViewModel.streamError.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer streamError) {
                // For 403, portrait mode leaves the error to the EPG host; otherwise the message
                // is shown over the player. For 404 during catch-up, playback falls back to the
                // live channel.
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
        mViewModel.subscriptionLife.observe(this, checkSubscriptionRes -> {
            String landingUrl = SubscriptionUtils.INSTANCE.getUrlForSubscription(
                    LanguageManager.getInstance(requireContext()).getLocale(), checkSubscriptionRes);

            if (landingUrl != null) {
                ExtensionsKt.openLanding(requireContext(), landingUrl);
            }
        });
        mViewModel.webViewToken.observe(this, webViewTokenResponse -> {
            if (webViewTokenResponse.getData() != null && webViewTokenResponse.getData().getToken() != null) {
                openView(webViewTokenResponse.getData().getToken());
            }
        });
        mViewModel.epgEvent.observe(this, new Observer<EpgEventResponse>() {
            @Override
            public void onChanged(EpgEventResponse epgItemResponse) {
                // The current programme is reported stopped before a new one is prepared. A
                // response with id 0 stops the stream but switches to nothing.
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
        mViewModel.epgError.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                epgAction.prepareChannel(playable.getChannelId());
            }
        });
        mViewModel.playlistEpg.observe(this, new Observer<ArrayList<Object>>() {
            @Override
            public void onChanged(ArrayList<Object> obj) {
                // Index 0 holds the EPG list and index 1 the next-available flag. Any other order
                // throws ClassCastException.
                List list = (List) obj.get(0);
                boolean nextAvailable = (boolean) obj.get(1);
                playable.setListEpg(list);
                getCatchup(nextAvailable);
            }
        });
        mViewModel.apiErrorLd.observe(this, apiError -> {
            if (apiError == ApiError.API_LOCATION_EXCEPTION) {
                showLocationDialog();
            } else if (apiError == ApiError.API_403) {

                // Flags the auto-login failure, restarts from the entrance screen and finishes the
                // current activity. Error kinds not listed here are ignored.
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

        mViewModel.waLd.observe(this, isVpn -> {
            // With a VPN the player is hidden behind the dialog; otherwise the pending check is
            // cleared and the player setup is reapplied.
            if (isVpn) {
                playerView.setVisibility(View.GONE);
                ExtensionsKt.showVpnDialog(this, this);
            } else {
                checkWa = false;
                settingsForPlayerWhenOnResumeOrWa();
            }
        });

        mViewModel.vodAssetFavorites.observe(getViewLifecycleOwner(), state -> {
            if (videoAssetAction != null) {
                videoAssetAction.favoritesChanged(state);
            }
        });
    }

    private void showLocationDialog() {
        ExtensionsKt.showVpnDialog(this, this);
    }

    private void disposeStream(int interval, boolean start){
        // A true flag cancels the periodic PLAYING report and releases the click blocker; a false
        // flag starts the report.
        if (start) {
            clickBlocker.setVisibility(View.GONE);
            if (streamDisposable != null) {
                streamDisposable.dispose();
                streamDisposable = null;
            }
        } else {
            // Runs every (interval * 60) - 10 seconds, first tick after one full period: an
            // interval of 5 gives 290 s, reporting PLAYING 10 s before each 5-minute mark. Reached
            // only with a non-zero interval, because the streamResponse observer checks for it.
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
        // Starts the "player" timer from the current wall-clock time in milliseconds on every
        // resume.
        EventManager.INSTANCE.startTimer("player", System.currentTimeMillis());
        settingsForPlayerWhenOnResumeOrWa();
    }

}
