/*
 * Shows the player's settings panel with the current quality and audio-language rows, and opens a
 * child ExoplayerSettingsScreenFragment so the user can pick a new value. Each onResume binds to
 * PlayerService; once connected, bindPlayer reads the player, and setData fills the track lists
 * from PreferenceUtil and the selected positions from the service. Choices made in a child screen
 * come back through a SettingsAction, which updates the labels, saves an Event and passes track
 * changes to the host's ExoplayerAction. The host context must implement
 * ExoplayerFragment.ExoplayerAction, and setCallback must be called before the close button is
 * tapped. A click blocker covers the panel for a second after each open or close.
 */
package com.pelratra.v2.ui.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.ui.exoplayer.PlayerAudioInfo;
import com.pelratra.v2.ui.exoplayer.service.PlayerService;
import com.pelratra.v2.utils.LanguageUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

/**
 * Also serves as the Callback for its child screens, which call
 * closeExoplayerSettingsScreenFragment to remove themselves.
 */
public class ExoplayerSettingsFragment extends Fragment implements ExoplayerSettingsScreenFragment.Callback {
    ConstraintLayout settingsScreen;
    ConstraintLayout settingsScreenMain;
    ImageView settingsClose;
    RecyclerView settingsRv;
    /**
     * Quality labels for the child list; an index here matches playerService.currentVideoPosition.
     */
    ArrayList<String> videos = new ArrayList<>();
    /**
     * Audio entries: first is the language code read by getLanguageValue, and second is the text
     * shown in langValue.
     */
    ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> langs = new ArrayList<>();
    /**
     * Both indexes start at 0 until setData copies the service positions or a child screen reports
     * a choice.
     */
    int currentAudio = 0;
    int currentVideo = 0;
    TextView headLabel;
    ImageView qualityPict;
    TextView qualityLabel;
    TextView qualityValue;
    ImageView langPict;
    TextView langLabel;
    TextView langValue;
    TextView player_settings_bg;
    /**
     * Read from the arguments in onCreate; the value "EPG" selects the alternate row layout in
     * initUI.
     */
    String tag = "";
    /**
     * Pixel height applied to player_settings_bg in both layout branches.
     */
    int settingsHeight = 0;
    /**
     * Passed to the quality screen. It becomes true when the service holds a user-chosen audio
     * track or when a quality other than index 0 is picked.
     */
    boolean userChoice = false;
    /**
     * Set when a child screen is added and cleared through SettingsAction.setListeners, so a
     * second tap can't stack another child screen.
     */
    boolean settingsOpen = false;
    private Callback callback;
    private SimpleExoPlayer player;
    private PlayerService playerService;
    private boolean isBound;
    private final String TAG = "ExoplayerSettingsFragment";
    private View clickBlocker;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment; the delayed
     * hiding of clickBlocker runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable clickBlockerCallback = new Runnable() {
        @Override
        public void run() {
            clickBlocker.setVisibility(View.GONE);
        }
    };

    /**
     * Puts the height and tag into the arguments so they survive recreation; onCreate reads them
     * back under the same keys.
     */
    public static ExoplayerSettingsFragment newInstance(int settingsHeight, String tag) {
        ExoplayerSettingsFragment fragment = new ExoplayerSettingsFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("settings_height", settingsHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on arguments set by newInstance; without them getArguments() returns null here.
        this.tag = getArguments().getString("tag");
        this.settingsHeight = getArguments().getInt("settings_height");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs before onCreateView inflates anything, so strings resolved later use the applied
        // language.
        LanguageUtils.INSTANCE.applyLanguage(requireContext());

        // The host context must implement ExoplayerAction; on failure the cast exception is
        // rethrown with a message that names the requirement.
        try {
            this.exoplayerAction = ((ExoplayerFragment.ExoplayerAction) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ExoplayerFragment.ExoplayerAction");
        }
    }

    /**
     * Created once per view in onCreateView and handed to every child screen. Its anonymous class
     * writes straight into this fragment's fields and views.
     */
    SettingsAction settingsAction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_settings_fragment, container, false);

        initUI(view);

        // Created after initUI, because its methods write to langValue and qualityValue, which
        // initUI has just found.
        settingsAction = getSettingsAction();

        return view;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // This also covers child screens that the child FragmentManager restores after recreation,
        // so they get the callback again, and a settingsAction in place of the one their factory
        // gave the lost instance.
        if (childFragment instanceof ExoplayerSettingsScreenFragment) {
            ((ExoplayerSettingsScreenFragment) childFragment).setCallback(this);
            // Only a missing action is replaced, so an action already handed over by the factory
            // stays in place.
            if (((ExoplayerSettingsScreenFragment) childFragment).settingsAction == null) {
                ((ExoplayerSettingsScreenFragment) childFragment).settingsAction = getSettingsAction();
            }
        }
    }

    /**
     * Called only from onServiceConnected, so the player and the displayed values refresh on every
     * bind, which happens on each onResume.
     */
    private void bindPlayer() {
        this.player = playerService.getPlayer();
        setData();
    }

    private void initUI(View view) {
        clickBlocker = view.findViewById(R.id.click_blocker);
        settingsScreenMain = view.findViewById(R.id.settings_screen_main);
        settingsScreen = view.findViewById(R.id.settings_screen);
        player_settings_bg = view.findViewById(R.id.player_settings_bg);
        settingsClose = view.findViewById(R.id.player_settings_close);
        headLabel = view.findViewById(R.id.player_settings_label);
        qualityPict = view.findViewById(R.id.player_settings_quality_pict);
        qualityLabel = view.findViewById(R.id.player_settings_quality_label);
        qualityValue = view.findViewById(R.id.player_settings_quality_value);
        langPict = view.findViewById(R.id.player_settings_lang_pict);
        langLabel = view.findViewById(R.id.player_settings_lang_label);
        langValue = view.findViewById(R.id.player_settings_lang_value);
        settingsRv = view.findViewById(R.id.player_settings_recycler_view);

        // Both EPG branches clear the horizontal constraints of all six row views and re-anchor
        // them from the parent start: icons at 20dp, labels at 60dp. Margins are density times dp
        // cast to int, e.g. density 1.5 gives 30 px for 20dp.
        if (tag.equals("EPG")) {
            ViewGroup.LayoutParams layoutParams = player_settings_bg.getLayoutParams();
            layoutParams.height = settingsHeight;
            player_settings_bg.setLayoutParams(layoutParams);

            // On tablets the values form a column 100dp after the quality label and are
            // start-aligned; on phones they are pinned 20dp from the end and end-aligned.
            if (getResources().getBoolean(R.bool.isTablet)) {
                ConstraintSet cs = new ConstraintSet();
                cs.clone(settingsScreenMain);

                cs.clear(R.id.player_settings_quality_pict, ConstraintSet.START);
                cs.clear(R.id.player_settings_quality_pict, ConstraintSet.END);
                cs.clear(R.id.player_settings_quality_label, ConstraintSet.START);
                cs.clear(R.id.player_settings_quality_label, ConstraintSet.END);
                cs.clear(R.id.player_settings_quality_value, ConstraintSet.START);
                cs.clear(R.id.player_settings_quality_value, ConstraintSet.END);

                cs.clear(R.id.player_settings_lang_pict, ConstraintSet.START);
                cs.clear(R.id.player_settings_lang_pict, ConstraintSet.END);
                cs.clear(R.id.player_settings_lang_label, ConstraintSet.START);
                cs.clear(R.id.player_settings_lang_label, ConstraintSet.END);
                cs.clear(R.id.player_settings_lang_value, ConstraintSet.START);
                cs.clear(R.id.player_settings_lang_value, ConstraintSet.END);

                cs.connect(R.id.player_settings_quality_pict, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (20 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_lang_pict, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (20 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_quality_label, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (60 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_lang_label, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (60 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_quality_value, ConstraintSet.START, R.id.player_settings_quality_label, ConstraintSet.END, (int) (100 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_quality_value, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) (20 * PreferenceUtil.INSTANCE.getDensity()));

                // The language value shares the quality value's start edge so both values line up
                // in one column; its end margin is 50dp instead of 20dp.
                cs.connect(R.id.player_settings_lang_value, ConstraintSet.START, R.id.player_settings_quality_value, ConstraintSet.START);
                cs.connect(R.id.player_settings_lang_value, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) (50 * PreferenceUtil.INSTANCE.getDensity()));
                qualityValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                langValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                cs.applyTo(settingsScreenMain);
            } else {
                ConstraintSet cs = new ConstraintSet();
                cs.clone(settingsScreenMain);

                cs.clear(R.id.player_settings_quality_pict, ConstraintSet.START);
                cs.clear(R.id.player_settings_quality_pict, ConstraintSet.END);
                cs.clear(R.id.player_settings_quality_label, ConstraintSet.START);
                cs.clear(R.id.player_settings_quality_label, ConstraintSet.END);
                cs.clear(R.id.player_settings_quality_value, ConstraintSet.START);
                cs.clear(R.id.player_settings_quality_value, ConstraintSet.END);

                cs.clear(R.id.player_settings_lang_pict, ConstraintSet.START);
                cs.clear(R.id.player_settings_lang_pict, ConstraintSet.END);
                cs.clear(R.id.player_settings_lang_label, ConstraintSet.START);
                cs.clear(R.id.player_settings_lang_label, ConstraintSet.END);
                cs.clear(R.id.player_settings_lang_value, ConstraintSet.START);
                cs.clear(R.id.player_settings_lang_value, ConstraintSet.END);

                cs.connect(R.id.player_settings_quality_pict, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (20 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_lang_pict, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (20 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_quality_label, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (60 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_lang_label, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (60 * PreferenceUtil.INSTANCE.getDensity()));
                cs.connect(R.id.player_settings_quality_value, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) (20 * PreferenceUtil.INSTANCE.getDensity()));

                cs.connect(R.id.player_settings_lang_value, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) (20 * PreferenceUtil.INSTANCE.getDensity()));
                qualityValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                langValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                cs.applyTo(settingsScreenMain);
            }
        } else {
            // Outside EPG only the background height changes, and the row constraints from the
            // layout XML stay as they are.
            ViewGroup.LayoutParams layoutParams = player_settings_bg.getLayoutParams();
            layoutParams.height = settingsHeight;
            player_settings_bg.setLayoutParams(layoutParams);
        }

        // Consumes clicks so they don't reach the views underneath
        player_settings_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        settingsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks further taps for a second while the panel closes, then asks the parent to
                // remove this fragment and tells the host to hide settings and show its controls
                // again.
                ExoplayerSettingsFragment.this.clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();

                callback.closeExoplayerSettingsFragment();
                exoplayerAction.settingsShow(false);
                exoplayerAction.showElements(true);
            }
        });

        langValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while a child screen is open; the flag is cleared only through
                // SettingsAction.setListeners.
                if (!settingsOpen) {
                    changeForLang();
                }
            }
        });

        qualityValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!settingsOpen) {
                    changeForVideo();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The pending hide may have been cancelled in onPause, so the blocker is reset here or it
        // could stay visible after returning.
        clickBlocker.setVisibility(View.GONE);

        // Paired with unbindService in onPause. BIND_AUTO_CREATE starts the service if it is not
        // already running, and the connection callback then fills the panel.
        Intent intent = new Intent(requireContext(), PlayerService.class);
        requireContext().bindService(intent, playerServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();

        handler.removeCallbacks(clickBlockerCallback);

        requireContext().unbindService(playerServiceConnection);
    }

    private void clickBlockerGoneTimer() {
        // Hides clickBlocker after 1000 ms; onPause removes this callback if it has not run yet.
        handler.postDelayed(clickBlockerCallback, 1000);
    }

    private void setData() {
        // The quality list comes from the stored video info. userChoice is true only if the
        // service holds a user-chosen audio track.
        videos = (ArrayList<String>) PreferenceUtil.INSTANCE.getPlayerVideoInfo().getVideoTracksToSettings();
        userChoice = playerService.getUserChoiceAudio() != null;

        PlayerAudioInfo playerAudioInfo = PreferenceUtil.INSTANCE.getPlayerAudioInfo();

        // The labels and positions update only when audio info exists; otherwise the fields keep
        // their previous values. Example: currentAudioPosition 1 shows langs.get(1).second, and
        // currentVideoPosition 2 shows videos.get(2).
        if (playerAudioInfo != null) {
            langs = playerAudioInfo.getAudioTracksToSettings();
            currentAudio = playerService.currentAudioPosition;
            currentVideo = playerService.currentVideoPosition;
            langValue.setText(langs.get(currentAudio).second);
            qualityValue.setText(videos.get(currentVideo));
        }
    }

    private final ServiceConnection playerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            // The cast to the service's local binder gives direct access to the PlayerService
            // instance, whose positions and player this fragment reads.
            PlayerService.MyLocalBinder binder = (PlayerService.MyLocalBinder) iBinder;
            playerService = binder.getService();
            isBound = true;
            bindPlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * Adds the language screen over R.id.settings_screen under the shared tag that
     * closeExoplayerSettingsScreenFragment looks up. It passes the constant true where
     * changeForVideo passes userChoice.
     */
    private void changeForLang() {
        clickBlocker.setVisibility(View.VISIBLE);
        clickBlockerGoneTimer();
        this.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.settings_enter,
                        R.anim.settings_exit
                )
                .add(R.id.settings_screen,
                        ExoplayerSettingsScreenFragment.newInstanceLang("audio",
                                getString(R.string.player_settings_video_lang_label),
                                langs,
                                currentAudio,
                                true,
                                settingsHeight,
                                tag,
                                settingsAction),
                        "EXOPLAYER_SETTINGS_SCREEN")
                .commit();

        // Set right after commit is queued, so a quick second tap is already refused before the
        // child screen attaches.
        settingsOpen = true;
    }

    /**
     * Same flow as changeForLang, but with the quality labels, currentVideo and the current
     * userChoice flag.
     */
    private void changeForVideo() {
        clickBlocker.setVisibility(View.VISIBLE);
        clickBlockerGoneTimer();
        this.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.settings_enter,
                        R.anim.settings_exit
                )
                .add(R.id.settings_screen,
                        ExoplayerSettingsScreenFragment.newInstanceVideo("video",
                                getString(R.string.player_settings_video_label),
                                videos,
                                currentVideo,
                                userChoice,
                                settingsHeight,
                                tag,
                                settingsAction),
                        "EXOPLAYER_SETTINGS_SCREEN")
                .commit();

        settingsOpen = true;
    }

    /**
     * Each call builds a new action bound to this fragment. The setCurrent methods update the
     * shown value and save a statistics Event, and the track setters only forward to the host's
     * ExoplayerAction.
     */
    private SettingsAction getSettingsAction() {
        return new SettingsAction() {
            @Override
            public void setListeners() {
                settingsOpen = false;
            }

            @Override
            public void setCurrentAudio(int position) {
                // The Event value is the event's base value plus a quoted language name, e.g. code
                // "ru" appends "\"russian\"".
                currentAudio = position;
                langValue.setText(langs.get(position).second);
                Event.PLAYER_SETTINGS_LANGUAGE_M.save(null, null, null, null,
                        Event.PLAYER_SETTINGS_LANGUAGE_M.getEventValue() + getLanguageValue(langs.get(position)));
            }

            @Override
            public void setCurrentVideo(int position) {
                qualityValue.setText(videos.get(position));
                currentVideo = position;
                // Index 0 leaves userChoice unchanged, so picking 2 and then 0 keeps it true until
                // setData reads the service again.
                if (position != 0) {
                    userChoice = true;
                }
                Event.PLAYER_SETTINGS_QUALITY_M.save(null, null, null, null,
                        Event.PLAYER_SETTINGS_QUALITY_M.getEventValue() + videos.get(position));
            }

            @Override
            public void setVideotrack(int position) {
                exoplayerAction.setVideotrack(position);
            }

            @Override
            public void setAudiotrack(String audiotrack, boolean userChoice) {
                exoplayerAction.setAudiotrack(audiotrack, userChoice);
            }
        };
    }

    /**
     * Maps the pair's language code to a quoted name. Every code other than "en" and "ru" yields
     * "\"ukrainian\"". A null code throws NullPointerException, because a switch on a null String
     * does.
     */
    private String getLanguageValue(ExoplayerSettingsScreenFragment.SettingsPair p) {
        switch (p.first) {
            case "en": return "\"english\"";
            case "ru": return "\"russian\"";
            default: return "\"ukrainian\"";
        }
    }

    /**
     * Hides the icon, label and value of both rows.
     */
    private void removeAll() {
        qualityPict.setVisibility(View.GONE);
        qualityLabel.setVisibility(View.GONE);
        qualityValue.setVisibility(View.GONE);
        langPict.setVisibility(View.GONE);
        langLabel.setVisibility(View.GONE);
        langValue.setVisibility(View.GONE);
    }

    /**
     * Set from the host context in onAttach; used by the close button and the SettingsAction track
     * setters.
     */
    ExoplayerFragment.ExoplayerAction exoplayerAction;

    /**
     * Implemented by the parent so it can remove this fragment when the close button is tapped.
     */
    public interface Callback {
        void closeExoplayerSettingsFragment();
    }

    /**
     * The bridge a child screen uses to report its state and choices back to this panel.
     */
    public interface SettingsAction {
        void setListeners();

        void setCurrentAudio(int value);

        void setCurrentVideo(int value);

        void setVideotrack(int position);

        void setAudiotrack(String audiotrack, boolean userChoice);
    }

    /**
     * Must be called before the user taps close, since that listener calls callback without a
     * check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void closeExoplayerSettingsScreenFragment() {
        // Removes the child screen added under the shared tag. The custom animations are set
        // before remove so the removal can play them.
        this.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.settings_enter,
                        R.anim.settings_exit
                )
                .remove(this.getChildFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS_SCREEN"))
                .commit();
    }
}
