/*
 * Fragment that inflates the player control overlay and shows either its portrait or its landscape
 * set of controls, based on the last known screen orientation. onCreateView looks up the views,
 * sets their visibility and attaches listeners, in that order. onActivityCreated then reads the
 * orientation from a TabsActivity host and replaces the layout tap listener. Between onResume and
 * onPause an OrientationManager reports rotations, and each report re-runs initUI. Taps on the
 * layout go to an optional Callback and an optional Runnable, and the host context must implement
 * EpgFragment.EpgAction.
 */
package com.pelratra.v2.ui.player;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.OrientationManager;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

public class ControlsPublicFragment extends Fragment implements OrientationManager.OrientationListener {

    private String currentLanguage;
    private EpgFragment.EpgAction epgAction;
    private Callback callback;
    private TextView videoName, videoInfo;

    private ImageView playPauseButton, fullscreen, fwd, next,
            rwd, prev, playerBack, tv, lock, chromecast, programs;

    private ImageView more, moreLand, fullscreenPort;
    private ImageView favorites, favoritesLand;

    private TextView exoDuration, exoDurationLive, exoPosition, exoPositionLive,
            rwdLabel, fwdLabel, playerAlertMessage;
    private SeekBar seekBar, seekBarLive;
    private PlayerView playerView;

    private TextView advert_wait, advert_goto;
    private ImageView advert_pict;

    private CheckBox muteLand, muteLandCbPortrait;

    private ConstraintLayout constraintLayout;

    private final int videoPosition = 0;

    private ArrayList<String> audiotracks;
    private ArrayList<String> audiotracksToSettings;

    private ArrayList<String> videotracks;
    private ArrayList<String> videotracksToSettings;

    private Playable playable;
    private String currentVideo;
    /**
     * Last known orientation. It is null until it is set from TabsActivity or by
     * onOrientationChange, and initUI treats null as not landscape.
     */
    private OrientationManager.ScreenOrientation so;
    /**
     * Non-null only while the fragment is resumed: it is created in onResume and cleared in
     * onPause.
     */
    private OrientationManager orientationManager;

    /**
     * Creates a fragment with no tap runnable, so layout taps reach only the Callback, if one is
     * set.
     */
    public static ControlsPublicFragment newInstance() {
        return new ControlsPublicFragment();
    }
    private VideoAssetFragment.VideoAssetAction videoAssetAction;
    private Runnable onPlayerTappedListener;

    /**
     * The runnable is kept only in a field, so a fragment that the system recreates from saved
     * state has null here.
     */
    public static ControlsPublicFragment newInstance(Runnable onPlayerTappedListener) {
        ControlsPublicFragment fragment = new ControlsPublicFragment();
        fragment.onPlayerTappedListener = onPlayerTappedListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        super.onAttach(context);
        // Throws with the context's description when the host does not implement EpgAction, so
        // attaching to any other host fails at once.
        try {
            epgAction = (EpgFragment.EpgAction) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EpgFragment.EpgAction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findElements must run first, because initUI and initListeners dereference the views it
        // looks up.
        View v = inflater.inflate(R.layout.custom_controls_exo, container, false);
        findElements(v);
        initUI();
        initListeners();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the listener set below replaces the one that initListeners
        // put on constraintLayout.
        super.onActivityCreated(savedInstanceState);
        // A layout tap notifies the callback, when one is set, and the tap listener, when one is
        // set.
        constraintLayout.setOnClickListener(v -> {
            if (callback != null)
                callback.publicControlsClick();
            if (onPlayerTappedListener != null)
                onPlayerTappedListener.run();
        });
        // initUI has already run with so still null, so the controls on screen stay in the
        // portrait set until onOrientationChange calls initUI again.
        FragmentActivity activity = requireActivity();
        if (activity instanceof TabsActivity) {
            so = ((TabsActivity) activity).getScreenOrientation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for orientation only while the fragment is visible.
        setOrientationManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor updates and drops the manager, so the next onResume builds a new one.
        disableOrientationManager();
    }

    /**
     * Chooses between two control sets. The landscape set is shown only when system auto-rotate is
     * on, PreferenceUtil reports the device is not a tablet, and so is LANDSCAPE or
     * REVERSED_LANDSCAPE. In every other case the portrait set is shown.
     */
    private void initUI() {
        // FINDING ORIENTATION MANUALLY
        boolean autoRotate = Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        boolean landscape = (so == OrientationManager.ScreenOrientation.LANDSCAPE || so == OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE);
        int portrait = View.VISIBLE;
        int lanscape = View.GONE;
        // Example: on a phone with auto-rotate on and so equal to REVERSED_LANDSCAPE, portrait
        // becomes GONE and lanscape becomes VISIBLE. With auto-rotate off, both keep their
        // defaults whatever the orientation is.
        if (autoRotate && !PreferenceUtil.INSTANCE.isTablet() && landscape) {
            portrait = View.GONE;
            lanscape = View.VISIBLE;
        }

        fullscreen.setVisibility(lanscape);
        fullscreenPort.setVisibility(portrait);

        playerBack.setVisibility(lanscape);
        prev.setVisibility(lanscape);
        next.setVisibility(lanscape);
        tv.setVisibility(lanscape);
        programs.setVisibility(lanscape);

        // The time labels, live seek bar and advert views stay hidden in both orientations.
        exoDuration.setVisibility(View.GONE);
        exoDurationLive.setVisibility(View.GONE);
        exoPosition.setVisibility(View.GONE);
        exoPositionLive.setVisibility(View.GONE);
        seekBarLive.setVisibility(View.GONE);

        advert_goto.setVisibility(View.GONE);
        advert_pict.setVisibility(View.GONE);
        advert_wait.setVisibility(View.GONE);

        lock.setVisibility(lanscape);
        muteLand.setVisibility(lanscape);
        muteLandCbPortrait.setVisibility(portrait);
        favorites.setVisibility(portrait);
        favoritesLand.setVisibility(lanscape);

        chromecast.setVisibility(lanscape);
        more.setVisibility(portrait);
        moreLand.setVisibility(lanscape);
    }

    /**
     * Only looks up views, and initUI later sets their visibility.
     */
    private void findElements(View v) {
        constraintLayout = v.findViewById(R.id.constraint_layout);
        fullscreen = v.findViewById(R.id.fullscreen);
        fullscreenPort = v.findViewById(R.id.fullscreenPort);
        videoName = v.findViewById(R.id.video_name);
        videoInfo = v.findViewById(R.id.video_info);
        playerBack = v.findViewById(R.id.player_back);

        favorites = v.findViewById(R.id.favorites);
        favoritesLand = v.findViewById(R.id.favoritesLand);
        more = v.findViewById(R.id.more);
        moreLand = v.findViewById(R.id.moreLand);

        exoPosition = v.findViewById(R.id.exo_position);
        exoPositionLive = v.findViewById(R.id.exo_position_live);
        exoDuration = v.findViewById(R.id.exo_duration);
        exoDurationLive = v.findViewById(R.id.exo_duration_live);

        rwdLabel = v.findViewById(R.id.rwdLabel);
        fwdLabel = v.findViewById(R.id.fwdLabel);
        rwd = v.findViewById(R.id.rwd);
        prev = v.findViewById(R.id.prev);
        playPauseButton = v.findViewById(R.id.btn_play_pause);
        next = v.findViewById(R.id.next);
        fwd = v.findViewById(R.id.fwd);
        playerAlertMessage = v.findViewById(R.id.player_alert_message);

        tv = v.findViewById(R.id.tv2);
        programs = v.findViewById(R.id.programs);
        lock = v.findViewById(R.id.lock);

        muteLand = v.findViewById(R.id.muteLand);
        muteLandCbPortrait = v.findViewById(R.id.muteLandCbPortrait);
        chromecast = v.findViewById(R.id.chromecast);
        seekBarLive = v.findViewById(R.id.exo_progress_live);
        playerView = v.findViewById(R.id.player_view);

        exoPosition = v.findViewById(R.id.exo_position);
        exoPositionLive = v.findViewById(R.id.exo_position_live);
        exoDuration = v.findViewById(R.id.exo_duration);
        exoDurationLive = v.findViewById(R.id.exo_duration_live);
        playPauseButton = v.findViewById(R.id.btn_play_pause);

        seekBar = v.findViewById(R.id.exo_progress);
        // The seek bar is enabled once here, and initUI never changes it.
        seekBar.setEnabled(true);

        seekBarLive = v.findViewById(R.id.exo_progress_live);

        advert_goto = v.findViewById(R.id.advert_goto);
        advert_pict = v.findViewById(R.id.advert_skip);
        advert_wait = v.findViewById(R.id.advert_skip_label);
    }

    private void initListeners() {
        // Opens the non-private favorites only when PreferenceUtil reports private mode is off,
        // and runs the tap runnable in either case.
        favorites.setOnClickListener(v -> {
            if (!PreferenceUtil.INSTANCE.isPrivate()) {
                ExtensionsKt.showNonPrivateFavorites(this);
            }
            if (onPlayerTappedListener != null)
                onPlayerTappedListener.run();
        });
        // Applies only until onActivityCreated sets a listener that also notifies the Callback.
        constraintLayout.setOnClickListener(v -> {
            if (onPlayerTappedListener != null)
                onPlayerTappedListener.run();
        });
    }

    /**
     * Callable only after onCreateView, because the two text views are looked up there.
     */
    public void setInfo(String name, String info) {
        videoName.setText(name);
        videoInfo.setText(info);
    }

    /**
     * Holds a single callback: a later call replaces it, and null stops layout taps from being
     * forwarded to it.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The null check keeps a repeated call from creating and enabling a second manager.
     */
    private void setOrientationManager() {
        if (orientationManager == null) {
            orientationManager = new OrientationManager(
                    requireContext(),
                    SensorManager.SENSOR_DELAY_NORMAL,
                    this
            );
            orientationManager.enable();
        }
    }

    /**
     * Needs a manager created by setOrientationManager; the lifecycle runs onResume before each
     * onPause.
     */
    private void disableOrientationManager() {
        orientationManager.disable();
        orientationManager = null;
    }

    /**
     * Stores the new orientation and redraws the controls. The landscape set still appears only if
     * the auto-rotate and tablet conditions in initUI also hold.
     */
    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {
        so = screenOrientation;
        initUI();
    }

    /**
     * A listener registered through setCallback is told when the control layout is tapped, once
     * onActivityCreated has set that listener.
     */
    public interface Callback{
        void publicControlsClick();
    }
}
