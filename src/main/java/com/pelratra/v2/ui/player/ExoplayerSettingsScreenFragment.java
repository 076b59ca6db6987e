/*
 * Shows one list of player settings, either audio tracks or video tracks depending on the
 * "settings" argument, and applies the user's choice to the bound PlayerService. A factory method
 * packs the arguments into a Bundle, onCreate unpacks them, and onCreateView inflates the layout
 * and sizes it by tag. onResume binds PlayerService; once it connects, setData builds a
 * SettingsAdapter marked at the service's current track. A row click changes the track in the
 * service, reports it through settingsAction and redraws the affected rows. The close button shows
 * a click blocker for one second, asks the Callback to close this screen and restores listeners
 * through settingsAction; onPause unbinds the service and cancels the pending hide.
 */
package com.pelratra.v2.ui.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.v2.ui.exoplayer.service.PlayerService;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ExoplayerSettingsScreenFragment extends Fragment {
    /**
     * "EPG" selects the fixed-width layout in initUI, and any other value selects the screen-width
     * layout. It must not be null, because equals is called on it.
     */
    String tag = "";
    String label = "";
    /**
     * Only "audio" and "video" drive a track change. Any other value shows the video list, and a
     * click then only redraws rows.
     */
    String settings = "";
    /**
     * Pixel height given to the background view's layout params.
     */
    int settingsHeight = 0;
    /**
     * Passed to the adapter. When false, each click also redraws row 0.
     */
    Boolean userChoice = false;
    /**
     * Each pair's first is the track key passed to setAudioTrack(String, boolean), and its second
     * is the label shown. It is null for instances made by newInstanceVideo.
     */
    List<SettingsPair> langSettingsData;
    List<String> videoSettingsData;
    /**
     * Starts from the argument but is replaced in setData by the service's position. After each
     * click it holds the clicked row, so the next click can redraw the old one.
     */
    int currentPosition = 0;
    TextView playerSettingsScreenBg;
    TextView playerSettingsScreenLabel;

    ConstraintLayout constraintLayout;

    RecyclerView playerSettingsScreenRecycler;
    ExoplayerSettingsFragment.SettingsAction settingsAction;
    private PlayerService playerService;
    private boolean isBound;
    private SimpleExoPlayer player;

    ImageView playerSettingsScreenClose;
    private Callback callback;
    /**
     * Full-screen view made visible after a close tap, so taps are absorbed for one second.
     */
    private View clickBlocker;
    private final Handler handler = new Handler();

    /**
     * Leaves "positions" unset, so videoSettingsData is null for this instance. The list fits in
     * the Bundle because SettingsPair is Parcelable.
     */
    public static ExoplayerSettingsScreenFragment newInstanceLang(String settings, String label, ArrayList<SettingsPair> positions, int currentPosition, boolean userChoice, int settingsHeight, String tag, ExoplayerSettingsFragment.SettingsAction callback){
        ExoplayerSettingsScreenFragment fragment = new ExoplayerSettingsScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("settings", settings);
        bundle.putString("label", label);
        bundle.putParcelableArrayList("lang_positions", positions);
        bundle.putInt("current_position", currentPosition);
        bundle.putBoolean("user_choice", userChoice);
        bundle.putInt("settings_height", settingsHeight);
        bundle.putString("tag", tag);
        // The callback is kept only on this instance, not in the bundle. A fragment rebuilt from
        // its arguments gets a new settingsAction from ExoplayerSettingsFragment.onAttachFragment.
        fragment.settingsAction = callback;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves "lang_positions" unset, so langSettingsData is null and settings should not be
     * "audio".
     */
    public static ExoplayerSettingsScreenFragment newInstanceVideo(String settings, String label, ArrayList<String> positions, int currentPosition, boolean userChoice, int settingsHeight, String tag, ExoplayerSettingsFragment.SettingsAction callback){
        ExoplayerSettingsScreenFragment fragment = new ExoplayerSettingsScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("settings", settings);
        bundle.putString("label", label);
        bundle.putStringArrayList("positions", positions);
        bundle.putInt("current_position", currentPosition);
        bundle.putBoolean("user_choice", userChoice);
        bundle.putInt("settings_height", settingsHeight);
        bundle.putString("tag", tag);
        fragment.settingsAction = callback;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = getArguments().getString("settings");
        label = getArguments().getString("label");
        langSettingsData = getArguments().getParcelableArrayList("lang_positions");
        videoSettingsData = getArguments().getStringArrayList("positions");
        currentPosition = getArguments().getInt("current_position");
        userChoice = getArguments().getBoolean("user_choice");
        settingsHeight = getArguments().getInt("settings_height");
        tag = getArguments().getString("tag");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.player_settings_screen_fragment, container, false);
        initUI(v);
        return v;
    }

    /**
     * Called only from onServiceConnected, so playerService is set before setData uses it.
     */
    private void bindPlayer() {
        player = playerService.getPlayer();
        setData();
    }

    /**
     * For audio, each pair becomes its label; for example ("a","English") and ("b","Русский") give
     * ["English","Русский"]. The marked row comes from the service rather than the argument, so it
     * follows the track actually playing.
     */
    private void setData() {
        playerSettingsScreenLabel.setText(label);
        List<String> audios;
        if (settings.equals("audio")) {
            audios = new ArrayList<>();
            for (SettingsPair audio: langSettingsData) {
                audios.add(audio.second);
            }
            currentPosition = playerService.currentAudioPosition;

        } else {
            audios = videoSettingsData;
            currentPosition = playerService.currentVideoPosition;
        }
        SettingsAdapter settingsAdapter = new SettingsAdapter(getContext(), audios, currentPosition, userChoice, new SettingsListener() {
            @Override
            public void clickPosition(int position) {
                if (settings.equals("audio")) {

                    SettingsPair pair = langSettingsData.get(position);
                    // For these three labels the track is first selected by key with true. The
                    // positional setAudioTrack below still runs for every audio row.
                    if(langSettingsData.get(position).second.equals("English")) {
                        playerService.setAudioTrack(pair.first, true);
                    }
                    if(langSettingsData.get(position).second.equals("Русский")) {
                        playerService.setAudioTrack(pair.first, true);
                    }
                    if(langSettingsData.get(position).second.equals("Українська")) {
                        playerService.setAudioTrack(pair.first, true);
                    }
                    playerService.setAudioTrack(position);
                    settingsAction.setCurrentAudio(position);
                }
                if (settings.equals("video")) {
                    settingsAction.setVideotrack(position);
                    playerService.setVideoTrack(position);
                    settingsAction.setCurrentVideo(position);
                }
                ((SettingsAdapter)playerSettingsScreenRecycler.getAdapter()).setCurrentPosition(position);
                if(!userChoice)
                    playerSettingsScreenRecycler.getAdapter().notifyItemChanged(0);
                playerSettingsScreenRecycler.getAdapter().notifyItemChanged(currentPosition);
                playerSettingsScreenRecycler.getAdapter().notifyItemChanged(position);
                currentPosition = position;
            }
        });

        playerSettingsScreenRecycler.setVisibility(View.VISIBLE);
        playerSettingsScreenRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        settingsAdapter.setCurrentPosition(currentPosition);
        playerSettingsScreenRecycler.setAdapter(settingsAdapter);
    }

    /**
     * Finds the views, then sizes the background to settingsHeight and sets the recycler's width
     * and position for the EPG or default layout before wiring the close button.
     */
    private void initUI(View v) {
        clickBlocker = v.findViewById(R.id.click_blocker);
        constraintLayout = v.findViewById(R.id.constraint_setting_screen_layout);
        playerSettingsScreenClose = v.findViewById(R.id.player_settings_screen_close);
        playerSettingsScreenBg = v.findViewById(R.id.player_settings_screen_bg);
        playerSettingsScreenLabel = v.findViewById(R.id.player_settings_screen_label);
        playerSettingsScreenRecycler = v.findViewById(R.id.player_settings_recycler_screen_view);
        if(tag.equals("EPG")) {
            PreferenceUtil.INSTANCE.getDensity();
            ViewGroup.LayoutParams bg = playerSettingsScreenBg.getLayoutParams();
            bg.height =  settingsHeight;
            playerSettingsScreenBg.setLayoutParams(bg);
            if(getResources().getBoolean(R.bool.isTablet)) {
                // The top margin is added only on tablets whose requested orientation is
                // SENSOR_LANDSCAPE or REVERSE_LANDSCAPE. At density 2 that is 80 px.
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE &&
                        getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                } else {
                    ConstraintLayout.LayoutParams label = (ConstraintLayout.LayoutParams) playerSettingsScreenLabel.getLayoutParams();
                    label.setMargins(0, (int) (40 * PreferenceUtil.INSTANCE.getDensity()), 0, 0);
                    playerSettingsScreenLabel.setLayoutParams(label);
                }
            }

            // Cloning copies the current constraints, so only the recycler's width, start and top
            // change when applyTo writes them back. At density 2 both offsets are 40 px.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.constrainWidth(R.id.player_settings_recycler_screen_view, requireContext().getResources().getDimensionPixelSize(R.dimen.epg_video_settings_fragment_width));
            constraintSet.connect(R.id.player_settings_recycler_screen_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int)(20*getContext().getResources().getDisplayMetrics().density));
            constraintSet.connect(R.id.player_settings_recycler_screen_view,ConstraintSet.TOP, R.id.player_settings_screen_label,ConstraintSet.BOTTOM, (int) (20*getContext().getResources().getDisplayMetrics().density));
            constraintSet.applyTo(constraintLayout);
        } else {
            ViewGroup.LayoutParams bg = playerSettingsScreenBg.getLayoutParams();
            bg.height = settingsHeight;
            playerSettingsScreenBg.setLayoutParams(bg);
            // The width is the screen width less 100 dp. For example, 1920 px at density 1.5 gives
            // 1920 - 150 = 1770 px.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.constrainWidth(R.id.player_settings_recycler_screen_view, screenWidth - Math.round(100 * PreferenceUtil.INSTANCE.getDensity()));
            constraintSet.applyTo(constraintLayout);
        }

        playerSettingsScreenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blocker goes up before closing, so taps during the transition hit it.
                // setCallback must have been called before this tap.
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                callback.closeExoplayerSettingsScreenFragment();
                settingsAction.setListeners();
            }
        });
    }

    /**
     * Pair made Parcelable so language lists can travel in the arguments Bundle.
     */
    public static class SettingsPair extends Pair<String, String> implements Parcelable {
        public SettingsPair(String first, String second) {
            super(first, second);
        }

        /**
         * Reads in the same order writeToParcel writes, first then second. Changing one order
         * without the other would swap key and label.
         */
        protected SettingsPair(Parcel in) {
            this(in.readString(), in.readString());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(first);
            dest.writeString(second);
        }

        @Override
        public int describeContents() {
            // Holds only strings, so there are no special contents to flag.
            return 0;
        }

        /**
         * Parcelable requires this field to rebuild pairs and arrays of pairs from a Parcel.
         */
        public static final Creator<SettingsPair> CREATOR = new Creator<SettingsPair>() {
            @Override
            public SettingsPair createFromParcel(Parcel in) {
                return new SettingsPair(in);
            }

            @Override
            public SettingsPair[] newArray(int size) {
                return new SettingsPair[size];
            }
        };
    }

    /**
     * The cast works only with the in-process binder that PlayerService returns. On disconnect
     * nothing is cleared, so playerService keeps its last reference.
     */
    private final ServiceConnection playerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Each connection rebuilds the adapter through bindPlayer, so the marked row is
            // refreshed on every resume.
            PlayerService.MyLocalBinder binder = (PlayerService.MyLocalBinder) service;
            playerService = binder.getService();
            isBound = true;

            bindPlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        clickBlocker.setVisibility(View.GONE);
        Intent playerServiceIntent = new Intent(requireContext(), PlayerService.class);
        requireContext().bindService(playerServiceIntent, playerServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending hide stops it from running after the fragment has paused.
        handler.removeCallbacks(clickBlockerCallback);
        requireContext().unbindService(playerServiceConnection);
    }

    private final Runnable clickBlockerCallback = new Runnable() {
        @Override
        public void run() {
            clickBlocker.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the blocker 1000 ms after the close tap unless onPause cancels it first.
     */
    private void clickBlockerGoneTimer() {
        handler.postDelayed(clickBlockerCallback, 1000);
    }

    /**
     * Implemented by the host that removes this screen when close is tapped.
     */
    public interface Callback {
        void closeExoplayerSettingsScreenFragment();
    }

    /**
     * Has to be set before the close button is used, because the click handler calls the callback
     * without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
