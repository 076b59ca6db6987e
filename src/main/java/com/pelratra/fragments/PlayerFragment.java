/*
 * Wraps a native media player in a fragment that draws video on a SurfaceView, runs the on-screen
 * controls, and reports state to its host activity. The player is created and opened in
 * surfaceCreated, and released in surfaceDestroyed, so it exists only while the surface does. The
 * player's event listener starts a one-second timer once a source finishes opening. That timer
 * posts to a Handler, which moves the progress bar, either from the player's position or from the
 * current ChannelSchedule's wall-clock window. A PlayerConfiguration set by the host can take over
 * progress and drag handling. A separate timer reports START, PLAYING, PAUSE and STOP states
 * through the host's checkStream; a non-200 answer shows a dialog and blocks play.
 */
package com.pelratra.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelratra.PelratraApplication;
import com.pelratra.managers.PlayerConfiguration;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.PlayerOptions;
import com.pelratra.network.BaseServer;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.utils.Utils;
import com.pelratra.views.widgets.FullscreenButton;
import com.pelratra.views.widgets.MuteImageButton;
import com.pelratra.views.widgets.PlayPauseButton;
import com.pelratra.v2.ui.views.VerticalSeekBar;
import com.pelratra.voliatv.LiveTvActivity;
import com.pelratra.voliatv.PlayerActivity;
import com.pelratra.voliatv.R;
import com.pelratra.voliatv.ToolbarPlayerActivity;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DECODER_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FLAG;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATUS;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_ZOOM_MODE;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The {@link Fragment} that encapsulates Visual On Media Player.
 */
public class PlayerFragment extends Fragment
        implements SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    /**
     * These are matched against the extra value of an error; when one matches, its own message
     * replaces the generic error text in onError.
     */
    private static final int DEVICE_ROOTED_ERR = 47;
    private static final int DEVICE_STATE_ERR = 50;
    private final static String TAG = "PFragment";
    private static final int MSG_UPDATE_UI = 3;
    /**
     * The DRM library and entry-point names are passed to setDRMLibrary in setupDRM, before any
     * source is opened. The library name depends on whether the SDK level is below 18.
     */
    private static final String DRM_API_NAME = "voGetLannebexDRMAPI";
    private static final String DRM_LIB_NAME = Build.VERSION.SDK_INT < 18 ? "voDRM_Lannebex_AES128_S42"
            : "voDRM_Lannebex_AES128_S43";
    /**
     * A counter shared by every instance of this fragment. releasePlayer increments it and skips
     * destroy() when the count comes out at zero, so after the first cycle one release in every
     * seven leaves the player undestroyed.
     */
    private static int TELVINEX_WORKAROUND = 0;
    /**
     * When passed to selectVideo, it selects no fixed video track; open() and the Auto choice in
     * changeVideoTrack both use it.
     */
    private static final int AUTO_SETTING = -1;
    /**
     * The current id and live flag are copied from a LiveTvActivity host when a START or RESUME
     * check begins. Later PLAYING and STOP checks reuse these copies.
     */
    private int currentId;
    private boolean currentLive;

    private PlayerOptions mPlayerOptions;
    private PlayerConfiguration mPlayerConfiguration;

    static {
        try {
            if (Build.VERSION.SDK_INT < 18)
                System.loadLibrary("ViewRightWebClient");
            else
                System.loadLibrary("ViewRightVideoMarkClient");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private AudioManager audio;
    private ImageButton mVideoModeButton;
    private PlayPauseButton mPlayPauseButton;
    private MuteImageButton mMuteButton;
    private SeekBar mVideoProgress;
    private SeekBar mVolumeControl;
    private SurfaceView mPlayerSurfaceView;
    private ProgressBar mProgressBar;
    private View mBottomHolder, mTopOverlay;
    private RelativeLayout mPlayerMenu;
    private FullscreenButton mFullScreenButton;
    private ImageButton mRestartButton;
    private ImageButton mLockScreenButton;
    private ImageButton mToggleMenuButton;
    private ImageButton mToggleEpgButton;
    private ImageButton mShowMoreButton;
    private TextView mBeginingView, mEndingView;
    private VOCommonPlayer mVoPlayer = null;
    /**
     * Tracks whether the fragment considers playback active. It is set by play(), cleared by
     * stop(), and flipped by playPause(); prepareCheckStream uses it to turn a START into a
     * RESUME.
     */
    private boolean mIsPlaying;
    private String mVideoUrl = "";
    /**
     * Holds the zoom state. toggleVideoMode flips it before applying it, so a stored true means
     * letterbox and false means pan-and-scan.
     */
    private boolean mVideoZoomToggled = false;
    /**
     * Holds the background thread that hides the volume bar after a delay. Starting a new one
     * interrupts the previous thread, so only the latest request hides the bar.
     */
    private Thread volumeTimerThread;
    /**
     * The stream-check timer, separate from mTimer. It is rebuilt on every START or RESUME and
     * cancelled on STOP or PAUSE.
     */
    private Timer timer;
    private ContentObserver mSettingsObserver;

    /**
     * Volume slider listener. The slider's maximum is the music stream's maximum index, so
     * progress maps one to one onto the stream volume. Reaching zero shows the mute state and any
     * other value shows unmuted. Changes are ignored while no player exists.
     */
    SeekBar.OnSeekBarChangeListener mVolumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mVoPlayer != null) {

                setMediaVolume(progress);
                if (progress == 0)
                    mMuteButton.mute();
                else
                    mMuteButton.unMute();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * The volume restored when unmuting. The mute click saves the slider value here before setting
     * it to zero; it is 2 until the first mute.
     */
    private int mLastVolume = 2;
    /**
     * True while the user drags the progress bar. The UI tick skips its update meanwhile so the
     * thumb does not jump under the finger.
     */
    private boolean mTrackProgressing = false;
    private PlayerInteractionListener mPlayerInteractionListener;
    /**
     * The timer and task that post MSG_UPDATE_UI once a second after a source opens. Both are
     * cancelled and cleared in releasePlayer.
     */
    private Timer mTimer = null;
    private TimerTask tmTask = null;

    /**
     * Fires updates to seek bar.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mVoPlayer == null)
                return;
            switch (msg.what) {
                case MSG_UPDATE_UI:
                    // Any message that arrives while the user drags is dropped, so the thumb stays
                    // where the finger puts it.
                    if (mTrackProgressing)
                        return; // Don't update when Dragging
                    int currentValue = mVideoProgress.getSecondaryProgress();
                    // While playing, the configuration may take over the update. A true return
                    // from it ends the tick here.
                    if (mIsPlaying && mPlayerConfiguration.onVideoProgressUpdate(mVideoProgress))
                        return; // Don't continue if config set
                    // A positive secondary progress marks schedule-based mode, where the secondary
                    // value is the live edge worked out from wall-clock time. Zero falls through
                    // to the player's own position.
                    if (currentValue > 0) {
                        // Reached only when the VOD check also holds and the schedule's end time
                        // has passed. Then the host is told live has been reached instead of the
                        // bar moving.
                        if (mPlayerConfiguration.getCurrentSchedule().getEndTime() < System.currentTimeMillis()
                                && mPlayerConfiguration.isVod()) {
                            mPlayerInteractionListener.onLiveReached();
                        } else {
                            int newValue = getProgressBySchedule(mPlayerConfiguration.getCurrentSchedule());
                            int currentProgress = mVideoProgress.getProgress();

                            mVideoProgress.setSecondaryProgress(newValue);
                            if (mIsPlaying) {
                                // The thumb keeps its distance behind the live edge. For example,
                                // with an old edge of 500, a thumb at 450 and a new edge of 510,
                                // the thumb moves to 460; a thumb at or past the old edge snaps to
                                // the new edge.
                                if (currentProgress < currentValue) {
                                    //Maintain Buffer
                                    mVideoProgress.setProgress(newValue - (currentValue - currentProgress));
                                } else
                                    mVideoProgress.setProgress(newValue);
                            }
                        }
                    } else {
                        if (!mIsPlaying) {
                            return;
                        }
                        long duration = mVoPlayer.getDuration();
                        long curPosition = mVoPlayer.getPosition();
                        // A duration of zero or less means there is no fixed length, so the
                        // position is scaled within the player's min-to-max window. For example,
                        // with a bar max of 1000, min 10000, max 70000 and position 40000, the
                        // result is 1000 × 30000 / 60000 = 500.
                        if (duration <= 0) {
                            int iDur = (int) (mVoPlayer.getMaxPosition() - mVoPlayer.getMinPosition());
                            int iCur = (int) (curPosition - mVoPlayer.getMinPosition());
                            // An empty window would divide by zero, so the tick leaves the bar
                            // unchanged.
                            if (iDur == 0)
                                return;
                            int val = (int) ((long) mVideoProgress.getMax() * iCur / iDur);
                            mVideoProgress.setProgress(val);
                        } else {
                            // getMax() is widened to long by the multiplication with curPosition,
                            // so the product cannot overflow int. For example, a max of 1000 at
                            // position 900000 of 3600000 gives 250.
                            int val = (int) (mVideoProgress.getMax() * curPosition / duration);
                            mVideoProgress.setProgress(val);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * VO Event Listener
     */
    private final VOCommonPlayerListener m_listenerEvent = new VOCommonPlayerListener() {

        @Override
        public VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID,
                                             int nParam1, int nParam2, Object obj) {
            switch (nID) {
                case VO_OSMP_CB_VIDEO_RENDER_START:
                    // The spinner is hidden only when a host listener is attached, because both
                    // steps sit under the same check.
                    if (mPlayerInteractionListener != null) {
                        mPlayerInteractionListener.onOpenComplete(VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                    break;

                case VO_OSMP_CB_ERROR:
                case VO_OSMP_SRC_CB_CONNECTION_FAIL:
                case VO_OSMP_SRC_CB_DOWNLOAD_FAIL:
                case VO_OSMP_SRC_CB_DRM_FAIL:
                case VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR:
                case VO_OSMP_SRC_CB_CONNECTION_REJECTED:
                case VO_OSMP_SRC_CB_DRM_NOT_SECURE:
                case VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL:
                case VO_OSMP_CB_LICENSE_FAIL: {
                    // The event id's value becomes the error code and the first parameter becomes
                    // the extra, so the device-state checks in onError look at nParam1.
                    onError(mVoPlayer, nID.getValue(), nParam1);
                }
                break;

                case VO_OSMP_SRC_CB_OPEN_FINISHED:
                    // On this event the first parameter carries the open result. Any non-success
                    // value is reported as an error code with no extra.
                    if (nParam1 == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
                            .getValue()) {
                        mPlayerInteractionListener.onPlayerLoaded(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE);
                    } else {
                        onError(mVoPlayer, nParam1, 0);
                    }

                    // Whether the open succeeded or failed, any earlier tick is cancelled and a
                    // new one starts at once with a one-second period. This keeps a single task
                    // posting updates.
                    if (tmTask != null) {
                        tmTask.cancel();
                        tmTask = null;
                    }

                    tmTask = new TimerTask() {

                        @Override
                        public void run() {
                            handler.sendEmptyMessage(MSG_UPDATE_UI);
                        }
                    };

                    if (mTimer == null)
                        mTimer = new Timer();
                    mTimer.schedule(tmTask, 0, 1000);

                    // Re-applies the bitrate the user chose before, once the new source's tracks
                    // are known.
                    if (mPlayerOptions.getBitrate() != null)
                        changeVideoTrack(mPlayerOptions.getBitrate());

                    break;
                default:
                    break;
            }
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }

        @Override
        public VO_OSMP_RETURN_CODE onVOSyncEvent(
                VO_OSMP_CB_SYNC_EVENT_ID arg0, int arg1, int arg2,
                Object arg3) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
    };

    public PlayerFragment() {
    }

    /**
     * The arguments bundle is empty; the URL and configuration are supplied later through setters.
     */
    public static PlayerFragment newInstance() {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Watches all of Settings.System, including descendants, so outside changes refresh the
        // volume slider. The registration is removed in onDestroy.
        mSettingsObserver = new SettingsContentObserver(this, new Handler());
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                mSettingsObserver);

        // getActivity() must be non-null here, since onCreate runs after the fragment is attached.
        audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mPlayerOptions = new PlayerOptions();
        mIsPlaying = false;
    }

    @Override
    public void onDestroy() {
        if (mSettingsObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mSettingsObserver);
            mSettingsObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        mPlayerSurfaceView = (SurfaceView) rootView.findViewById(R.id.svMain);
        // Registers the fragment as the surface callback. Creating the surface builds and opens
        // the player, and destroying it releases the player.
        mPlayerSurfaceView.getHolder().addCallback(this);
        // RGBA_8888 is requested for the surface before it is created, so the player renders into
        // that format from the start.
        mPlayerSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        setupUI(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the context only when the host implements the interface.
        // Otherwise it stays as set through setPlayerInteractionListener, or null.
        if (context instanceof PlayerInteractionListener)
            mPlayerInteractionListener = (PlayerInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPlayerInteractionListener = null;
    }

    /**
     * Handles the main progress bar. User drags are passed on to the configuration. The thumb is
     * then clamped to the live edge: with a secondary of 600, dragging to 700 resets progress to
     * 600, and that reset re-enters this method with fromUser false.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int secProgress = seekBar.getSecondaryProgress();

        if (mPlayerConfiguration != null && fromUser)
            mPlayerConfiguration.onVideoProgressDrag(seekBar, progress);

        if (secProgress > 0 && secProgress < seekBar.getProgress())
            seekBar.setProgress(secProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTrackProgressing = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The configuration sees the final position before anything else. The player must already
        // exist, because it is passed along here and read below.
        mTrackProgressing = false;
        mPlayerConfiguration.onVideoScrollChange(seekBar, mVoPlayer);
        boolean liveReached = seekBar.getSecondaryProgress() > 0 && seekBar.getProgress() >= seekBar.getSecondaryProgress();
        // In plain live mode, releasing behind the live edge asks the host to restart from that
        // point. If the host declines, or no schedule exists, the thumb returns to the live
        // position.
        if (!mPlayerConfiguration.isVod() && !mPlayerConfiguration.isCatchup() && !mPlayerConfiguration.isRestart()) {
            if (seekBar.getProgress() < seekBar.getSecondaryProgress()) {
                if (mPlayerConfiguration.getCurrentSchedule() != null && !mPlayerInteractionListener.onRestartClicked(getView(), seekBar.getProgress(), seekBar.getSecondaryProgress())) {
                    mVideoProgress.setProgress(getProgressBySchedule(mPlayerConfiguration.getCurrentSchedule()));
                }
            }
        } else if (liveReached)
            mPlayerInteractionListener.onLiveReached();
        else {
            // The thumb position is turned into a player position. For example, 250 of 1000 with a
            // duration of 3600000 gives 900000. A zero maximum is raised to 1 so the division
            // cannot fail.
            long dPos = seekBar.getProgress();
            long dMax = seekBar.getMax();
            if (dMax == 0)
                dMax = 1;
            long dur = mVoPlayer.getDuration();
            long seekPos;
            if (dur > 0) {
                seekPos = dPos * dur / dMax;
            } else {
                long minPos = mVoPlayer.getMinPosition();
                long maxPos = mVoPlayer.getMaxPosition();
                seekPos = minPos + dPos * (maxPos - minPos) / dMax;
            }

            if (mVoPlayer != null) {

                mVoPlayer.setPosition(seekPos);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        if (null != mVoPlayer) {

            // Tells the player the surface resize is done. This happens only when a player exists.
            mVoPlayer.setSurfaceChangeFinished();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Log.i(TAG, "Surface Created");
        // A player already exists, so a second creation would leak it. The method returns early.
        if (mVoPlayer != null) {
            return;
        }

        mVoPlayer = new VOCommonPlayerImpl();
        // The capability file and license live in the app's user path. Native codecs are loaded
        // from the app's native library directory.
        String libPath = Utils.getUserPath(getContext());
        libPath += "/";
        String libOMXPath = getContext().getApplicationInfo().nativeLibraryDir;
        libOMXPath += "/";
        String capXMLPath = libPath + "cap.xml";
        String licenseFilePath = libPath;
        VOOSMPType.VO_OSMP_PLAYER_ENGINE playEngine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(getContext());
        initParam.setLibraryPath(libOMXPath);
        VO_OSMP_RETURN_CODE nRet = mVoPlayer.init(playEngine, initParam);
        SurfaceView view = mPlayerSurfaceView;
        // The view and the view size come from the display metrics, so the player first lays out
        // video for the whole screen.
        mVoPlayer.setView(view);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        mVoPlayer.setViewSize(dm.widthPixels, dm.heightPixels);

        mVoPlayer.setOnEventListener(m_listenerEvent);

        if (nRet == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            Log.v(TAG, "MediaPlayer is created.");
            mVoPlayer.setDeviceCapabilityByFile(capXMLPath);
            mVoPlayer.setLicenseFilePath(licenseFilePath);

            if (nRet == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                Log.v(TAG, "MediaPlayer is Opened (Async Open).");
                VO_OSMP_SRC_FORMAT fileType = VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;
                VO_OSMP_SRC_FLAG flag = VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;

                VOOSMPOpenParam openParam = new VOOSMPOpenParam();
                // The decoder type ORs the two software flags together, requesting software
                // decoding for both video and audio. open() builds the same value.
                int decoderType = VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue() | VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
                openParam.setDecoderType(decoderType);

                // DRM is configured after init and before open, so a protected source can be
                // decrypted when it is opened.
                setupDRM();

                // With no URL yet the player is only prepared. open() must be called later, once
                // setPlayerUrl has supplied one.
                if (!TextUtils.isEmpty(mVideoUrl)) {
                    nRet = mVoPlayer.open(mVideoUrl, flag, fileType, openParam);
                    if (nRet != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                        onError(mVoPlayer, nRet.getValue(), 0);
                        return;
                    } else {
                        Log.v(TAG, "MediaPlayer is Opened (Async Open).");
                    }
                }

                // Passing false makes toggleVideoMode flip the state to true, so a new player
                // starts in letterbox mode with the maximise icon.
                setVideoMode(false);
            } else {
                onError(mVoPlayer, nRet.getValue(), 0);
            }
        } else {
            onError(mVoPlayer, nRet.getValue(), 0);
        }
    }

    /**
     * A null URL shows the opening-source message but is still stored. The method returns ERR_NONE
     * in every case.
     */
    public VO_OSMP_RETURN_CODE setPlayerUrl(String url) {
        if (url == null) {
            String msg = "Couldn't play \n";
            msg += getErrorFor("81000001");

            Utils.showDefaultAlertDialog(getContext(), msg);
        }
        mVideoUrl = url;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /**
     * Swaps the source of a live player in place. A player must exist, since there is no null
     * check.
     */
    public VO_OSMP_RETURN_CODE updatePlayerUrl(String url) {
        mVideoUrl = url;
        mVoPlayer.updateSourceURL(url);
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.i(TAG, "Surface Destroyed");
        releasePlayer();
    }

    /**
     * Builds the dialog text from the code in hex. For example, 255 becomes "ff"; with no text of
     * its own it reads "Error code is ff (255)". An extra matching one of the two device constants
     * replaces the whole message. Each error is also passed on as a Throwable carrying the user
     * name and URL, and the method always returns true.
     */
    public boolean onError(VOCommonPlayer mp, int what, int extra) {
        String s = "Couldn't play \n";
        String rtrnCodeErr = Integer.toHexString(what);
        String errText = getErrorFor(rtrnCodeErr);
        // getErrorFor returns the generic "Error code is" text when it has no specific message, so
        // comparing against that text shows whether a specific one exists.
        boolean hasOwnText = !errText.equals("Error code is " + rtrnCodeErr);
        rtrnCodeErr += (" (" + what + ")");
        s += hasOwnText ? errText : getErrorFor(rtrnCodeErr);

        if (extra == DEVICE_ROOTED_ERR || extra == DEVICE_STATE_ERR)
            s = getErrorFor(extra) + " " + extra;

        Utils.showDefaultAlertDialog(getActivity(), s);

        PelratraApplication.propagateException(new Throwable("Player Error: \nCode: " + Integer.toHexString(what) + "\n" +
                "Player Configuration:" + "\n" +
                "UserInfo: username: " + BaseServer.USER_DATA.getUserName() + "\n" +
                " Url:" + mVideoUrl + "\n" +
                " Extra: " + extra));
        return true;
    }

    /**
     * Only the one code string listed here has its own message; any other code falls back to the
     * generic text that onError tests for.
     */
    private String getErrorFor(String code) {
        String rtrn;
        switch (code) {
            case "81000001":
                rtrn = getResources().getString(R.string.error_opening_source);
                break;
            default:
                rtrn = "Error code is " + code;
        }
        return rtrn;
    }

    private String getErrorFor(int code) {
        String rtrn;
        switch (code) {
            case DEVICE_ROOTED_ERR:
                rtrn = getResources().getString(R.string.error_device_root);
                break;
            case DEVICE_STATE_ERR:
                rtrn = getResources().getString(R.string.error_device_state);
                break;
            default:
                rtrn = "Error code is " + code;
        }
        return rtrn;
    }

    /**
     * Both timers are cancelled first, so no tick reaches a player being torn down.
     */
    private void releasePlayer() {
        if (tmTask != null) {
            tmTask.cancel();
            tmTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mVoPlayer) {
            mVoPlayer.stop();
            mVoPlayer.close();

            // close() runs on every release, but destroy() depends on the shared counter. When
            // incrementing it gives zero, the player is dropped without destroy(), and reaching
            // six resets the counter to -1.
            if (++TELVINEX_WORKAROUND != 0) {
                mVoPlayer.destroy();
                if (TELVINEX_WORKAROUND == 6) {
                    TELVINEX_WORKAROUND = -1;
                }
            }

            mVoPlayer = null;
        }
    }

    /**
     * Reports STOPPED when no player exists, so callers need not check for null.
     */
    public VOOSMPType.VO_OSMP_STATUS getStatus() {
        if (mVoPlayer != null) {
            return mVoPlayer.getPlayerStatus();
        }
        return VOOSMPType.VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
    }

    /**
     * Pauses and plays based on current state
     */
    public void playPause() {

        // The toggle takes effect only while the player is playing or paused. In other states,
        // such as opening, a click does nothing.
        if (mVoPlayer != null)
            if (mVoPlayer.getPlayerStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING
                    || mVoPlayer.getPlayerStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PAUSED) {
                mIsPlaying = !mIsPlaying;
                if (!mIsPlaying) {
                    if (!TextUtils.isEmpty(this.mVideoUrl))
                        LoggingUtils.logStop(getActivity(), mVideoUrl);

                    if (mVoPlayer.canBePaused()) {
                        mVoPlayer.pause();
                        mPlayPauseButton.pause();
                        prepareCheckStream("PAUSE");
                        if (mPlayerConfiguration.isLive())
                            mPlayerInteractionListener.onLivePaused();
                    }
                } else {
                    // mIsPlaying is already true when play() runs here, so prepareCheckStream
                    // turns its START into RESUME.
                    if (mVoPlayer.getPlayerStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PAUSED) {
                        if (!TextUtils.isEmpty(mVideoUrl))
                            LoggingUtils.logPlay(getActivity(), this.mVideoUrl);
                        play();
                        mPlayPauseButton.play();
                    }
                }
            }

    }

    /**
     * Stops and closes the player and reports the stop to the stream check.
     */
    public void stop() {

        // The stop is logged even when no player exists.
        if (!TextUtils.isEmpty(mVideoUrl))
            LoggingUtils.logStop(getActivity(), mVideoUrl);
        if (mVoPlayer != null) {

            // STOP is reported only for a stream that was counted as playing, so paused or idle
            // stops are not reported twice.
            if (mIsPlaying)
                prepareCheckStream("STOP");
            mPlayPauseButton.pause();
            mIsPlaying = false;
            if (mVoPlayer.getPlayerStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING
                    || mVoPlayer.getPlayerStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PAUSED) {

                mVoPlayer.stop();
            }
            // The player is closed but kept, which returns it to a state where open() can reopen
            // it.
            mVoPlayer.close();
        }
    }

    /**
     * Does nothing, returning ERR_NONE, unless the player is stopped or initializing. The spinner
     * is shown only when initializing. Errors are shown only if a host listener is attached, and
     * video selection is reset to automatic after each open.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE open() {
        if (null == mVoPlayer) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        if (mVoPlayer.getPlayerStatus() != VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED
                && mVoPlayer.getPlayerStatus() != VO_OSMP_STATUS.VO_OSMP_STATUS_INITIALIZING)
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        if (mVoPlayer.getPlayerStatus() != VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED)
            mProgressBar.setVisibility(View.VISIBLE);
        VO_OSMP_SRC_FORMAT fileType = VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;
        VO_OSMP_SRC_FLAG flag = VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;

        VOOSMPOpenParam openParam = new VOOSMPOpenParam();
        int decoderType = VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue() | VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
        openParam.setDecoderType(decoderType);

        VO_OSMP_RETURN_CODE rtrn = mVoPlayer.open(mVideoUrl, flag, fileType, openParam);
        if (this.mPlayerInteractionListener != null && !rtrn.equals(VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE))
            onError(mVoPlayer, rtrn.getValue(), 0);
        mVoPlayer.selectVideo(AUTO_SETTING);
        return rtrn;
    }

    /**
     * Behaves like play(), but afterwards moves a position behind startAt forward to it. The
     * spinner is skipped when resuming from pause, and a failed start still marks playback as
     * active.
     */
    public void play(int startAt) {
        if (prepareCheckStream("START")) {
            if (mVoPlayer != null) {

                boolean wasPaused = mVoPlayer.getPlayerStatus().equals(VO_OSMP_STATUS.VO_OSMP_STATUS_PAUSED);
                VO_OSMP_RETURN_CODE nReturnCode = mVoPlayer.start();
                if (!wasPaused)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (nReturnCode != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                    onError(mVoPlayer, nReturnCode.getValue(), 0);
                }
                // move position forward to startAt if it is behind it
                if (mVoPlayer.getPosition() < startAt)
                    mVoPlayer.setPosition(startAt);

                mPlayPauseButton.play();
                mIsPlaying = true;
            }
        }
    }

    public void play() {
        // A refused stream check stops the start entirely: no player call is made, and the button
        // and flag stay as they were.
        if (prepareCheckStream("START")) {
            if (!TextUtils.isEmpty(this.mVideoUrl))
                LoggingUtils.logPlay(getActivity(), this.mVideoUrl);

            if (mVoPlayer != null) {

                boolean wasPaused = mVoPlayer.getPlayerStatus() == VO_OSMP_STATUS.VO_OSMP_STATUS_PAUSED;

                // if not resuming, seek to the progress bar position before starting
                if (!wasPaused && (mPlayerConfiguration.isVod() || mPlayerConfiguration.isRestart() || mPlayerConfiguration.isCatchup())) {
                    long dPos = mVideoProgress.getProgress();
                    long dMax = mVideoProgress.getMax();

                    long dur = mVoPlayer.getDuration();
                    if (dMax == 0)
                        dMax = 1;
                    long seekPos;
                    if (dur > 0) {
                        seekPos = dPos * dur / dMax;
                    } else {
                        long minPos = mVoPlayer.getMinPosition();
                        long maxPos = mVoPlayer.getMaxPosition();
                        seekPos = minPos + dPos * (maxPos - minPos) / dMax;
                    }
                    mVoPlayer.setPosition(seekPos);
                }
                VO_OSMP_RETURN_CODE nReturnCode = mVoPlayer.start();
                if (!wasPaused)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (nReturnCode != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                    onError(mVoPlayer, nReturnCode.getValue(), 0);
                }

                mPlayPauseButton.play();
                mIsPlaying = true;
            }
        }
    }

    /**
     * Wraps the server's CASRV value as the DRM verification string.
     */
    private VOOSMPVerificationInfo getServerInfo() {
        VOOSMPVerificationInfo verificationInfo = new VOOSMPVerificationInfo();
        verificationInfo.setVerificationString(BaseServer.CASRV);

        return verificationInfo;
    }

    private void setupDRM() {
        VOOSMPVerificationInfo verificationInfo = getServerInfo();
        if (null != mVoPlayer) {
            mVoPlayer.setDRMLibrary(DRM_LIB_NAME, DRM_API_NAME);
            // The returned OS version is not used.
            mVoPlayer.getOSVersion();
            mVoPlayer.setDRMFilePath(Utils.getUserPath(getActivity().getApplicationContext()));
            if (null != verificationInfo) {
                mVoPlayer.setDRMVerificationInfo(verificationInfo);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Returns one entry per audio track in player order, with its language or an empty string. A
     * player must exist.
     */
    public ArrayList<String> getAudioTracks() {
        ArrayList<String> rtrn = new ArrayList<>();
        int nAudioCount = mVoPlayer.getAudioCount();
        VOCommonPlayerAssetSelection.VOOSMPAssetProperty oProp;
        for (int i = 0; i < nAudioCount; i++) {
            oProp = mVoPlayer.getAudioProperty(i);
            int propertyCount = oProp.getPropertyCount();
            String lang = "";
            for (int j = 0; j < propertyCount; j++) {
                if (oProp.getKey(j).equals("language"))
                    lang = (String) oProp.getValue(j);
            }
            rtrn.add(lang);
        }
        return rtrn;
    }

    /**
     * When there is more than one track, the Auto label is put first. That shifts every bitrate
     * one place later than its player index, which getSelectedVideoTrack accounts for. The list is
     * empty when no player exists.
     */
    public ArrayList<String> getVideoTracks() {
        ArrayList<String> rtrn = new ArrayList<>();
        if (mVoPlayer != null) {
            VOCommonPlayerAssetSelection.VOOSMPAssetProperty oProp;
            int nCount = mVoPlayer.getVideoCount();
            if (nCount > 1)
                rtrn.add(getString(R.string.label_auto));
            for (int i = 0; i < nCount; i++) {
                oProp = mVoPlayer.getVideoProperty(i);
                int propertyCount = oProp.getPropertyCount();
                String val = "";
                for (int j = 0; j < propertyCount; j++) {
                    if (oProp.getKey(j).equals("bitrate"))
                        val = (String) oProp.getValue(j);
                }
                rtrn.add(val);
            }
        }
        return rtrn;
    }

    public ArrayList<String> getSubtitleTracks() {
        ArrayList<String> rtrn = new ArrayList<>();
        if (mVoPlayer != null) {
            int nSubtitleCount = mVoPlayer.getSubtitleCount();
            VOCommonPlayerAssetSelection.VOOSMPAssetProperty oProp;
            for (int i = 0; i < nSubtitleCount; i++) {
                oProp = mVoPlayer.getSubtitleProperty(i);
                int propertyCount = oProp.getPropertyCount();
                String lang = "";
                for (int j = 0; j < propertyCount; j++) {
                    if (oProp.getKey(j).equals("language"))
                        lang = (String) oProp.getValue(j);
                }
                rtrn.add(lang);
            }
        }
        return rtrn;
    }

    /**
     * An index of -1 is reported as 0, so callers can always index the list from getAudioTracks.
     */
    public int getSelectedAudioTrack() {
        if (mVoPlayer != null) {
            int curAudio = mVoPlayer.getPlayingAsset().getAudioIndex();
            return (curAudio == -1) ? 0 : curAudio;
        }
        return 0;
    }

    public long getPlayerPosition() {
        if (mVoPlayer != null)
            return mVoPlayer.getPosition();
        return 0;
    }

    /**
     * Adds one to match the list from getVideoTracks with Auto first. For example, with three
     * tracks and player index 1, the result is 2, which is the second bitrate, and -1 gives 0, the
     * Auto entry.
     */
    public int getSelectedVideoTrack() {
        int curVideo = mVoPlayer.getPlayingAsset().getVideoIndex();
        curVideo += 1;
        return curVideo;
    }

    public void changeAudioTrack(String code) {
        VOCommonPlayerAssetSelection.VOOSMPAssetProperty oProp;
        int nAudioCount = mVoPlayer.getAudioCount();
        for (int i = 0; i < nAudioCount; i++) {
            oProp = mVoPlayer.getAudioProperty(i);
            int propertyCount = oProp.getPropertyCount();
            for (int j = 0; j < propertyCount; j++) {
                // The first track whose language matches exactly is selected. The preferred
                // language is then set to the part before any hyphen: "en-US" gives "en".
                if (oProp.getKey(j).equals("language") && oProp.getValue(j).equals(code)) {
                    mVoPlayer.clearSelection();
                    mVoPlayer.selectAudio(i);

                    mVoPlayer.commitSelection();

                    String[] val = {code};
                    if (code.contains("-"))
                        val = new String[]{code.split("-")[0]};

                    mVoPlayer.setPreferredAudioLanguage(val);

                    mPlayerOptions.setLanguage(code);
                    return;
                }
            }
        }

        // If no track matches, the options record the language of the track now playing instead of
        // the requested code.
        if (getAudioTracks().size() > 0)
            mPlayerOptions.setLanguage(getAudioTracks().get(getSelectedAudioTrack()));
    }

    public void changeVideoTrack(String bitrate) {

        // Choosing the Auto label hands selection back to the player without updating the saved
        // bitrate.
        if (bitrate.equals(getString(R.string.label_auto))) {
            mVoPlayer.clearSelection();
            mVoPlayer.selectVideo(AUTO_SETTING);
            mVoPlayer.commitSelection();
            return;
        }

        VOCommonPlayerAssetSelection.VOOSMPAssetProperty oProp;
        int nCount = mVoPlayer.getVideoCount();
        for (int i = 0; i < nCount; i++) {
            oProp = mVoPlayer.getVideoProperty(i);
            int propertyCount = oProp.getPropertyCount();
            for (int j = 0; j < propertyCount; j++) {
                if (oProp.getKey(j).equals("bitrate") && oProp.getValue(j).equals(bitrate)) {
                    mVoPlayer.clearSelection();
                    mVoPlayer.selectVideo(i);

                    mVoPlayer.commitSelection();

                    mPlayerOptions.setBitrate(bitrate);
                    return;
                }
            }
        }

        // If nothing matches, the saved bitrate becomes the one now selected. The size check
        // guards against a list with one track and no Auto entry, where the shifted index would be
        // past the end.
        ArrayList<String> list = getVideoTracks();
        int i = getSelectedVideoTrack();

        if (list.size() > 0 && list.size() > i) {
            mPlayerOptions.setBitrate(getVideoTracks().get(i));
        }
    }

    /**
     * Finds every control in the inflated layout and wires its listener. Volume is synced from the
     * music stream, and the views are handed to the configuration if it is already set.
     */
    private void setupUI(View rootView) {
        mPlayPauseButton = (PlayPauseButton) rootView.findViewById(R.id.btn_play_pause);
        mPlayPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPause();
            }
        });

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);

        mTopOverlay = rootView.findViewById(R.id.top_overlay);
        mBottomHolder = rootView.findViewById(R.id.rl_bottom_holder);

        mMuteButton = (MuteImageButton) rootView.findViewById(R.id.btn_mute);
        mMuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoPlayer != null) {
                    boolean isMuted = mMuteButton.isMuted();//before it was muted
                    mMuteButton.toggleMute();

                    // isMuted was read before the toggle. Muting saves the slider value to restore
                    // on unmute, then sets zero on both the slider and the stream.
                    if (!isMuted) {
                        mLastVolume = mVolumeControl.getProgress();
                        mVolumeControl.setProgress(0);
                        setMediaVolume(0);
                    } else {
                        mVolumeControl.setProgress(mLastVolume);
                        setMediaVolume(mLastVolume);
                    }
                }
            }
        });

        mShowMoreButton = (ImageButton) rootView.findViewById(R.id.btn_show_favourites);
        mShowMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerInteractionListener.onMoreButtonClicked(v);
            }
        });

        mToggleMenuButton = (ImageButton) rootView.findViewById(R.id.btn_toggle_menu);
        mToggleMenuButton.setOnClickListener(getOnClickListener());

        mToggleEpgButton = (ImageButton) rootView.findViewById(R.id.btn_full_epg);
        mToggleEpgButton.setOnClickListener(getOnClickListener());

        mVolumeControl = (SeekBar) rootView.findViewById(R.id.sb_volume);
        // The slider range equals the stream's own index range, so setMediaVolume can pass the
        // progress through unchanged.
        mVolumeControl.setMax(getMaxMediaVolume());
        mVolumeControl.setOnSeekBarChangeListener(mVolumeChangeListener);
        updateVolume();
        mPlayerMenu = (RelativeLayout) rootView.findViewById(R.id.rl_player_menu);

        mFullScreenButton = (FullscreenButton) rootView.findViewById(R.id.btn_fullscreen);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFullScreenButton.toggle();
                // Show Video Mode button only in fullscreen and when it's not VOD
                boolean hideVideoMode = !mFullScreenButton.mIsFullScreen ||
                        (mPlayerConfiguration != null && mPlayerConfiguration.isVod());

                mVideoModeButton.setVisibility(hideVideoMode ? View.INVISIBLE : View.VISIBLE);
                mPlayerInteractionListener.onFullScreenClicked(v);
            }
        });

        mRestartButton = (ImageButton) rootView.findViewById(R.id.btn_restart);
        mRestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In non-VOD modes a restart asks the host to go back to the start of the live
                // window. In VOD it seeks both bar and player to zero.
                if (!mPlayerConfiguration.isVod())
                    mPlayerInteractionListener.onRestartClicked(v, 0, mVideoProgress.getSecondaryProgress());
                else {
                    mVideoProgress.setProgress(0);
                    if (mVoPlayer != null) {
                        mVoPlayer.setPosition(0);
                    }
                }
            }
        });

        mVideoProgress = (SeekBar) rootView.findViewById(R.id.sb_main);
        mVideoProgress.setOnSeekBarChangeListener(this);

        mBeginingView = (TextView) rootView.findViewById(R.id.tv_beggining);
        mEndingView = (TextView) rootView.findViewById(R.id.tv_ending);

        mVideoModeButton = (ImageButton) rootView.findViewById(R.id.btn_video_mode);
        mVideoModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVideoMode();
            }
        });

        mLockScreenButton = (ImageButton) rootView.findViewById(R.id.btn_lock_screen);
        mLockScreenButton.setOnClickListener(getOnClickListener());

        dispatchViewsToConfig();
    }

    /**
     * The flag is set and then flipped, so the zoom ends up as the opposite of mode. With no
     * player, the flag stays as mode and the next toggle flips it.
     */
    public void setVideoMode(boolean mode) {
        mVideoZoomToggled = mode;
        toggleVideoMode();
    }

    private void toggleVideoMode() {
        if (mVoPlayer != null) {
            mVideoZoomToggled = !mVideoZoomToggled;
            mVoPlayer.setZoomMode(mVideoZoomToggled ? VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_LETTERBOX : VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_PANSCAN, null);
            mVideoModeButton.setImageResource(!mVideoZoomToggled ? R.drawable.ic_minimise : R.drawable.ic_maximise);
        }
    }

    /**
     * Runs from setupUI and from setPlayerConfiguration, so the configuration gets the views
     * whichever of the two comes last.
     */
    private void dispatchViewsToConfig() {
        if (mPlayerConfiguration != null)
            mPlayerConfiguration.onUISetup(getViews());
    }

    /**
     * Views are keyed by their layout ids for the configuration and the volume helpers. The volume
     * entry is the slider's parent container. The three header texts are added only once the
     * fragment's view exists.
     */
    public SparseArray<View> getViews() {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.tv_beggining, mBeginingView);
        views.put(R.id.btn_fullscreen, mFullScreenButton);
        views.put(R.id.btn_restart, mRestartButton);
        views.put(R.id.btn_show_favourites, mShowMoreButton);
        views.put(R.id.rl_volume_holder, (View) mVolumeControl.getParent());
        views.put(R.id.top_overlay, mTopOverlay);
        views.put(R.id.tv_ending, mEndingView);
        views.put(R.id.btn_restart, mRestartButton);
        views.put(R.id.btn_toggle_menu, mToggleMenuButton);
        views.put(R.id.btn_full_epg, mToggleEpgButton);
        views.put(R.id.sb_main, mVideoProgress);
        views.put(R.id.btn_video_mode, mVideoModeButton);
        views.put(R.id.sb_volume, mVolumeControl);
        views.put(R.id.btn_lock_screen, mLockScreenButton);

        View v = getView();
        if (v != null) {
            views.put(R.id.tv_video_file_name, v.findViewById(R.id.tv_video_file_name));
            views.put(R.id.tv_upper_air_time, v.findViewById(R.id.tv_upper_air_time));
            views.put(R.id.tv_upper_ending, v.findViewById(R.id.tv_upper_ending));
        }
        return views;
    }

    /**
     * Maps wall-clock time into the schedule onto the bar. For example, with a max of 1000 and a
     * 3600000 ms programme, 1800000 ms after the start gives 500.
     */
    private int getProgressBySchedule(ChannelSchedule schedule) {
        long startAt = schedule.getStartTime();
        long endAt = schedule.getEndTime();

        double multi = (float) mVideoProgress.getMax() / (endAt - startAt);

        long duration = System.currentTimeMillis() - startAt;
        return (int) (duration * multi);
    }

    /**
     * A secondary value of zero or less leaves the live edge unchanged.
     */
    public void setProgress(int progress, int secondaryProgress) {
        mVideoProgress.setProgress(progress);
        if (secondaryProgress > 0)
            mVideoProgress.setSecondaryProgress(secondaryProgress);
    }

    /**
     * GONE is turned into INVISIBLE so the controls keep their space. The top overlay is shown
     * only in fullscreen.
     */
    public void showHideControls(int visibility, boolean isFullscreen) {
        if (visibility == View.GONE)
            visibility = View.INVISIBLE;
        mTopOverlay.setVisibility(isFullscreen ? visibility : View.GONE);
        mBottomHolder.setVisibility(visibility);
    }

    public void showHideVolume(int visibility) {
        SparseArray<View> views = getViews();
        View volumeHolder = views.get(R.id.rl_volume_holder);
        volumeHolder.setVisibility(visibility);
        // Every show restarts the two-second auto-hide.
        if (visibility == View.VISIBLE)
            startVolumeTimer();
    }

    /**
     * Sleeps two seconds off the main thread, then hides the volume bar on the UI thread if still
     * attached. An interrupt from a newer request ends the wait without hiding.
     */
    private void startVolumeTimer() {
        if (volumeTimerThread != null)
            volumeTimerThread.interrupt();

        volumeTimerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                    android.app.Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getViews().get(R.id.rl_volume_holder).setVisibility(View.INVISIBLE);

                        }
                    });
                } catch (InterruptedException e) {
                    // continue
                }
            }
        });
        volumeTimerThread.start();
    }

    public void setPlayerInteractionListener(PlayerInteractionListener listener) {
        mPlayerInteractionListener = listener;
    }

    /**
     * Sets the music stream to the given index with no flags, so no system volume panel appears.
     * It does nothing once detached.
     */
    public void setMediaVolume(int progressValue) {
        if (getActivity() != null) {

            if (progressValue > 0)
                mMuteButton.unMute();
            else if (progressValue == 0)
                mMuteButton.mute();

            if (audio == null)
                audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, progressValue, 0);
        }
    }

    /**
     * Returns 100 when detached; otherwise it returns the music stream's maximum index.
     */
    public int getMaxMediaVolume() {
        if (getActivity() != null) {

            if (audio == null)
                audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            return audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 100;
    }

    public int getCurrentMediaVolume() {
        if (getActivity() != null) {

            if (audio == null)
                audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 100;
    }

    /**
     * Syncs the slider and mute icon from the stream volume. It runs at setup and whenever the
     * settings observer fires.
     */
    public void updateVolume() {
        if (mVolumeControl != null) {
            int volume = getCurrentMediaVolume();
            if (volume > 0)
                mMuteButton.unMute();
            else if (volume == 0)
                mMuteButton.mute();

            mVolumeControl.setProgress(volume);
        }
    }

    /**
     * Expects the view to exist already, since the video-mode button is used without a check.
     * mMuteButton being set shows that setupUI has run, so the views can be dispatched.
     */
    public void setPlayerConfiguration(PlayerConfiguration playerConfiguration) {
        this.mPlayerConfiguration = playerConfiguration;

        if (playerConfiguration.isVod())
            mVideoModeButton.setVisibility(View.INVISIBLE);

        if (mMuteButton != null)
            dispatchViewsToConfig();
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayerInteractionListener != null)
                    mPlayerInteractionListener.onInterfaceButtonClick(v);
            }
        };
    }

    /**
     * Moves the volume holder between the bottom bar and the player menu. In fullscreen it becomes
     * a vertical bar above the mute button; otherwise it goes back beside the play button and
     * turns horizontal. The inline rules are added only when the holder actually moves back.
     */
    @SuppressWarnings("ResourceType")
    private void handleVolumeBarTransition(boolean isFullScreen) {

        RelativeLayout volumeBarHolder = (RelativeLayout) getView().findViewById(R.id.rl_volume_holder);
        RelativeLayout parent = (RelativeLayout) mBottomHolder;
        View mVolumeHolder = mMuteButton;
        VerticalSeekBar vsb = (VerticalSeekBar) getViews().get(R.id.sb_volume);

        RelativeLayout.LayoutParams tmpLayoutParams = (RelativeLayout.LayoutParams) mVolumeHolder.getLayoutParams();
        RelativeLayout.LayoutParams vsbLayoutParams = (RelativeLayout.LayoutParams) vsb.getLayoutParams();
        RelativeLayout.LayoutParams volumeBarHolderLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tmpLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        tmpLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tmpLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);

        vsbLayoutParams.removeRule(RelativeLayout.ABOVE);
        vsbLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        vsbLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        vsbLayoutParams.removeRule(RelativeLayout.END_OF);

        volumeBarHolderLayoutParams.removeRule(RelativeLayout.ABOVE);
        volumeBarHolderLayoutParams.removeRule(RelativeLayout.END_OF);
        volumeBarHolderLayoutParams.removeRule(RelativeLayout.START_OF);
        volumeBarHolderLayoutParams.removeRule(RelativeLayout.BELOW);

        if (isFullScreen) {
            if (volumeBarHolder.getParent() == mBottomHolder) {
                parent.removeView(volumeBarHolder);
                mPlayerMenu.addView(volumeBarHolder);
            }
            volumeBarHolderLayoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_bottom_holder);
            volumeBarHolderLayoutParams.addRule(RelativeLayout.BELOW, R.id.top_overlay);
            tmpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            tmpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            vsbLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            vsbLayoutParams.addRule(RelativeLayout.ABOVE, R.id.btn_mute);
            vsb.setIsVertical(true);
        } else {
            if (volumeBarHolder.getParent() == mPlayerMenu) {
                mPlayerMenu.removeView(volumeBarHolder);
                parent.addView(volumeBarHolder);

                volumeBarHolderLayoutParams.addRule(RelativeLayout.END_OF, R.id.btn_play_pause);
                volumeBarHolderLayoutParams.addRule(RelativeLayout.BELOW, R.id.sb_main);
                volumeBarHolderLayoutParams.addRule(RelativeLayout.START_OF, R.id.btn_fullscreen);

                vsbLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                vsbLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                vsbLayoutParams.addRule(RelativeLayout.END_OF, R.id.btn_mute);
                tmpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                vsb.setIsVertical(false);
            }
        }

        mVolumeHolder.setLayoutParams(tmpLayoutParams);
        vsb.setLayoutParams(vsbLayoutParams);
        volumeBarHolder.setLayoutParams(volumeBarHolderLayoutParams);
    }

    public void setFullScreenState(boolean isFullScreen) {
        mFullScreenButton.setState(isFullScreen);
    }

    /**
     * A START while already playing becomes RESUME. Either one cancels the old check timer,
     * reports the state at once, and schedules PLAYING reports every 60 s after the first 50 s.
     * The result of the first report is returned. STOP and PAUSE cancel the timer, report STOP and
     * return false, as does any other state.
     */
    public boolean prepareCheckStream(String state) {
        if (mIsPlaying && state.contains("START"))
            state = "RESUME";

        if (state.equals("RESUME") || state.contains("START")) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }

            if (getActivity() instanceof LiveTvActivity) {
                currentId = ((LiveTvActivity) getActivity()).getCurrentId();
                currentLive = ((LiveTvActivity) getActivity()).getCurrentLive();
            }

            boolean rtrn = checkStream(state);
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkStream("PLAYING");
                }
            }, 50000, 60000);
            return rtrn;

        } else if (state.equals("STOP") || state.equals("PAUSE")) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            checkStream("STOP");
        }

        return false;
    }

    /**
     * Hosts other than the two activity types leave the code at 200, which passes. Any other code
     * shows a dialog and returns false, and that false is what blocks play().
     */
    private boolean checkStream(String state) {
        int responseCode = 200;

        if (getActivity() instanceof LiveTvActivity)
            responseCode = ((LiveTvActivity) getActivity()).checkStream(state, mVideoProgress.getProgress(), currentId, currentLive);
        else if (getActivity() instanceof PlayerActivity)
            responseCode = ((PlayerActivity) getActivity()).checkStream(state, mVideoProgress.getProgress(), currentId);

        if (responseCode == 200)
            return true;
        Utils.showDefaultAlertDialog(getContext(), "User has exceeded maximum simultaneous streams!");
        return false;
    }

    /**
     * Callbacks to the host. A false return from onRestartClicked makes the fragment snap the bar
     * back to the live position.
     */
    public interface PlayerInteractionListener {
        void onOpenComplete(VOOSMPType.VO_OSMP_RETURN_CODE status);

        void onMoreButtonClicked(View view);

        void onInterfaceButtonClick(View view);

        void onFullScreenClicked(View view);

        boolean onRestartClicked(View view, int prevProg, int secProgress);

        void onLivePaused();

        void onLiveReached();

        void onPlayerLoaded(VOOSMPType.VO_OSMP_RETURN_CODE retCode);
    }

    /**
     * Reacts to any change under Settings.System. It shows the volume bar, unless the host's
     * screen is locked, and syncs the slider. It expects a ToolbarPlayerActivity host, since the
     * activity is cast without a check.
     */
    private class SettingsContentObserver extends ContentObserver {
        private final PlayerFragment fragment;

        public SettingsContentObserver(PlayerFragment f, Handler handler) {
            super(handler);
            fragment = f;
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning false means the observer is not notified of changes it caused itself.
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {

            View volumeBar = getViews().get(R.id.rl_volume_holder);

            ToolbarPlayerActivity activity = (ToolbarPlayerActivity) fragment.getActivity();
            if (volumeBar != null && activity != null &&
                    !activity.isScreenLocked())
                fragment.showHideVolume(View.VISIBLE);

            fragment.updateVolume();
        }
    }
}
