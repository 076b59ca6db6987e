package com.pelratra.v2.ui.player;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelratra.v2.repository.content.player.HeightsBitrates;
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.recovery.RecoveryFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.utils.LanguageUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Assertions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ExoplayerFragment extends Fragment implements ITabsError, OneButtonDialog.Callback, VpnDialog.VpnDialogListener {
    private ExoplayerViewModel mViewModel;

    private PlayerView playerView;
    private DefaultTrackSelector trackSelector;
    private ArrayList<String> videotracks;
    private ArrayList<String> videotracksToSettings;
    private ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> audiotracksToSettings;
    private DefaultTrackNameProvider trackNameProvider;
    private ImageView lock;
    private ImageView fullscreen;
    private ImageView more;
    private TextView videoName;
    private TextView videoInfo;

    private int currentPos;

    private boolean portrait;
    private boolean fullscreenInEpg;
    private boolean locked;
    private boolean liveInCatchupMode;
    private boolean disableButtons;
    private boolean settingsShown;

    private Playable playable;

    private EpgFragment.EpgAction epgAction;
    private String videoType;

    private long secondsToLiveCatchup;

    private boolean videoLoaded;


    private final SimpleDateFormat outDateFormat;

    private int userOrientation;

    private int orientationPos;

    private boolean orientationReverse;

    private class DRMException extends Exception {
    }


    private void replaceRecoveryFragment() {
        // Records that recovery was opened from the pin flow before showing it.
        PreferenceUtil.INSTANCE.setRecoveryModeOpen("open_from_pin");
        // The fragment is added over the container and put on the back stack, so Back returns to
        // the player.
        getLifecycleActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, RecoveryFragment.Companion.newInstance())
                .addToBackStack("recovery_backstack")
                .commit();
    }

    private void nextLive() {

        if (playable != null) {

            int nextPos = playable.getProgrammPosition() + 1;


            // At the last event there is no next one, and nothing changes.
            if (playable.getListEpg() != null && playable.getListEpg().size() - 1 >= nextPos) {
                // The position advances before the times are parsed. A parse failure therefore
                // still moves to the next event but leaves the titles and timeline unchanged.
                playable.setProgrammPosition(nextPos);
                EpgChannelResponse epgEvent = playable.getListEpg().get(nextPos);
                String startTime = epgEvent.getStartTime();
                String endTime = epgEvent.getEndTime();

                // The pattern has no zone, so times are read in the device's default time zone.
                SimpleDateFormat inDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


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
        List<EpgChannelResponse> list = playable.getListEpg();
        if (list == null || list.size() == 0) return;
        // If the current event id is not in the list, eventPos stays 0 and both directions request
        // the first event. For example, with ids 10, 11, 12 and current "11", next requests 12 and
        // previous requests 10. With current "12", next gives index 3 and nothing is requested.
        int eventPos = 0;
        if (next) {
            // The event id must be a numeric string, or parseInt throws NumberFormatException.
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

    /**
     * Maps two-letter app languages to three-letter audio track codes. Any other language leaves
     * the audio track unchanged.
     */
    private void prepareAudioTrack(String language) {
        if (language.equals("en")) {
            setAudioTrack("eng", false);
        } else if (language.equals("ru")) {
            setAudioTrack("rus", false);
        } else if (language.equals("uk")) {
            setAudioTrack("ukr", false);
        }
    }


    /**
     * Both modes use a 3-second timeout. Only live playback also hides the controller on tap.
     */
    private void controllerHider(boolean live) {
        if (live) {
            playerView.setControllerShowTimeoutMs(3000);
            playerView.setControllerHideOnTouch(true);
        } else {
            playerView.setControllerShowTimeoutMs(3000);
            playerView.setControllerHideOnTouch(false);
        }
    }

    /**
     * Resets the catchup offset. The EPG list is filled from the EPG screen only when the playable
     * has none, so an existing list is kept.
     */
    private void prepareToLiveWithCatchup() {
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

    /**
     * Goes through the button's own click handler so icon and layout state change the same way as
     * a user tap.
     */
    public void fullScreenDisable() {
        fullscreen.performClick();
    }

    public void unlockScreen() {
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
        int prev = currentPos;
        // Maps sensor degrees to a position: near 0 is 2, 60 to 120 is 1, 150 to 210 is 4, and 240
        // to 300 is 3. Angles in the gaps, such as 45, keep the previous position and act as a
        // dead zone against jitter.
        if (degrees > 330 || (degrees >= 0 && degrees < 30)) {
            currentPos = 2;
        } else if (degrees > 60 && degrees < 120) {
            currentPos = 1;
        } else if (degrees > 240 && degrees < 300) {
            currentPos = 3;
        } else if (degrees > 150 && degrees < 210) {
            currentPos = 4;
        }
        // Nothing happens unless the position actually changed.
        if (currentPos == prev) return;
        // Setting orientationPos and userOrientation to other values forces the checks below to
        // apply this landscape once. Clearing the flag stops it from repeating.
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

            if (getLifecycleActivity().getResources().getBoolean(R.bool.isTablet)) {


                // A rotation is applied only on a change from the last applied position. A
                // position equal to userOrientation is recorded but not rotated to.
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


                            // On phones, reverse portrait is applied only while orientationReverse
                            // is set.
                            if (orientationReverse) autorotateToPortrait(true);

                        }
                    }
                    orientationPos = currentPos;
                }
            }


        } else if (getLifecycleActivity().getResources().getBoolean(R.bool.isTablet)) {


            if (currentPos == 1 && orientationPos != 1) {


                getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                if (epgAction != null) epgAction.playerToLandscape(false);

                orientationPos = currentPos;


            } else if (currentPos == 2 && orientationPos != 2) {


                getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (epgAction != null) epgAction.playerToPortrait();

                orientationPos = currentPos;

            } else if (currentPos == 3 && orientationPos != 3) {


                if (epgAction != null) epgAction.playerToLandscape(false);

                getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                orientationPos = currentPos;

            } else if (currentPos == 4 && orientationPos != 4) {


                epgAction.playerToPortrait();

                getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

                orientationPos = currentPos;

            }

        }
    }

    private void autorotateToPortrait(boolean isReverse) {

        // Rotation is ignored until a video has loaded.
        if (videoLoaded) {

            // The settings overlay is removed before the layout changes, because settingsShown is
            // reset below.
            if (settingsShown) {
                ExoplayerSettingsFragment fragment = (ExoplayerSettingsFragment) getLifecycleActivity().getSupportFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS");
                if (fragment != null) {
                    getLifecycleActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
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

            ((TabsActivity) getLifecycleActivity()).menuVisible(true);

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
                ExoplayerSettingsFragment fragment = (ExoplayerSettingsFragment) getLifecycleActivity().getSupportFragmentManager().findFragmentByTag("EXOPLAYER_SETTINGS");
                if (fragment != null) {
                    getLifecycleActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }

            // On tablets, the landscape player stays in portrait layout while the EPG screen
            // reports it is in screen. On phones it always leaves portrait.
            if (getLifecycleActivity().getResources().getBoolean(R.bool.isTablet)) {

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

            // When the portrait layout is kept, window fullscreen is cleared so the system bars
            // stay visible.
            if (portrait) {
                getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            ((TabsActivity) getLifecycleActivity()).menuVisible(false);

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
        videotracks = new ArrayList<>();
        videotracksToSettings = new ArrayList<>();

        // Throws if no tracks have been mapped yet, so this must run only after the player has
        // selected tracks.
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
            // (1080, 4.0M), (360, 0.8M) becomes (360, 0.8M), (1080, 4.0M).
            Collections.sort(heightsBitratesArrayList, (h1, h2) -> Integer.compare(h1.getHeight(), h2.getHeight()));
            for (int i = 0; i < heightsBitratesArrayList.size(); i++) {
                int heightTemp = heightsBitratesArrayList.get(i).getHeight();
                int bitrateTemp = heightsBitratesArrayList.get(i).getBitrate();
                heights.add(heightTemp);
                bitrates.add(bitrateTemp);
            }
        }

        // Fallback for streams whose video formats report no height: bitrates are read again from
        // the playable tracks and heights are taken from the HLS manifest instead. The sort above
        // puts unknown heights first, so checking index 0 is enough.
        if (heights.size() > 0 && heights.get(0) == Format.NO_VALUE) { // in case no heights - try again
            heights = new ArrayList<>();
            bitrates = new ArrayList<>();

            MappingTrackSelector.MappedTrackInfo newMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            for (int rendererIndex = 0; rendererIndex < newMappedTrackInfo.length; rendererIndex++) {
                TrackGroupArray rendererTrackGroups = newMappedTrackInfo.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        // Only tracks the renderer reports as handled are counted, so unplayable
                        // variants never reach the settings list.
                        if (newMappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) != C.FORMAT_HANDLED) {
                            continue;
                        }

                        if (trackGroup.getFormat(trackIndex).bitrate != Format.NO_VALUE) {
                            bitrates.add(trackGroup.getFormat(trackIndex).bitrate);
                        }


                    }
                }
            }

            // Each manifest line is matched by its `BANDWIDTH=` value against a bitrate the player
            // reported.
            String[] manifestLines = mViewModel.hlsManifest.getValue().split("\n");

            // take the heights from the NAME attribute of the matching HLS variant
            for (int i = 0; i < bitrates.size(); i++) {
                int bitrateTemp = bitrates.get(i);

                for (int j = 0; j < manifestLines.length; j++) {
                    if (manifestLines[j].contains("BANDWIDTH=" + bitrateTemp) && manifestLines[j].contains("NAME=")) {
                        // Takes the text between `NAME="` and the last `p"` on the line. For
                        // example, `NAME="720p"` gives "720". A name that does not parse as a
                        // number is skipped, so heights can end up shorter than bitrates.
                        String name = manifestLines[j].substring(manifestLines[j].indexOf("NAME=") + 6, manifestLines[j].lastIndexOf("p\""));
                        try {
                            heights.add(Integer.parseInt(name));
                        } catch (NumberFormatException ignored) {

                        }

                    }
                }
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

        // Applies the app language before getString so the quality labels follow the user's
        // language.
        LanguageUtils.INSTANCE.applyLanguage(requireContext());

        // Bitrate bands are 1.1M or less for min, up to 1.7M for low, up to 2.5M for middle, up to
        // 3.6M for high, and max above that. For example, height 720 at 2,000,000 gives "720 "
        // followed by the middle label. Every bitrate falls into exactly one band, so this list
        // stays the same length as heights.
        for (int j = 0; j < heights.size(); j++) {
            int height = heights.get(j);
            int bitrate = bitrates.get(j);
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


        // "Auto" is inserted at index 0 in both lists, so a settings position of 0 means auto and
        // track i sits at position i + 1.
        videotracks.add(0, getString(R.string.videosettings_auto));
        videotracksToSettings.add(0, getString(R.string.videosettings_auto));

    }

    @Override
    public void showRecoverySessionProgress() {
    }

    /**
     * Callbacks between the player and its settings screens. Video positions follow the lists
     * built in recombineVideotracks, where 0 means auto.
     */
    public interface ExoplayerAction {

        void showElements(boolean showing);

        void disableButtons(boolean disabled);

        void settingsShow(boolean showing);

        void setVideotrack(int pos);

        void setAudiotrack(String language, boolean isAuto);

        ArrayList<String> getVideotracks();

        ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> getAudiotracks();

        int getCurrentVideoPosition();

        int getCurrentLanguagePosition();

        boolean getUserChoice();

    }

}
