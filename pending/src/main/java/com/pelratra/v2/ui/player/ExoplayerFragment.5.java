package com.pelratra.v2.ui.player;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;

import com.pelratra.managers.LanguageManager;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.TabsErrorHandler;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.utils.AnalyticsUtil;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

public class ExoplayerFragment extends Fragment implements ITabsError, OneButtonDialog.Callback, VpnDialog.VpnDialogListener {

    private Playable playable;
    private String currentVideo;
    private ArrayList<String> videotracks;
    private ArrayList<String> audiotracks;
    private ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> audiotracksToSettings;
    private ArrayList<String> videotracksToSettings;
    private String currentLanguage;
    private String userChoiceAudio;
    private int videoPosition;
    private long position;
    private int bookmarkSeconds;
    private long secondsToLiveCatchup;
    private long paused;
    private boolean afterPause;
    private String epgSeek = "NO_REQUIRED";
    private String eventType;
    private long requestLiveEpgPosition;
    private boolean requestLiveEpg;
    private boolean videoLoaded;
    private int video_autoposition;
    private boolean userChoice;
    private boolean startSeek;
    private int favoritesChannelId;

    // player
    private DefaultTrackNameProvider trackNameProvider;
    private DefaultTrackSelector trackSelector;
    private DataSource.Factory dataSourceFactory;
    private BandwidthMeter bandwidthMeter;
    private SimpleExoPlayer mPlayer;
    private PlayerView playerView;
    private ImageView playPauseButton, next;
    private boolean hls;
    private boolean liveInCatchupMode;
    private SeekBar seekBarLive;
    private View clickBlocker;

    private String videoType;

    private final TabsErrorHandler errorHandler;
    private DataRepository repository;
    private final CompositeDisposable cd;

    private EpgFragment.EpgAction epgAction;

    private ExoplayerViewModel mViewModel;

    private int actionMarker;
    private final int GET_FAVORITES_CHANNEL_LIST;
    private final int CHECK_AVAILABLE;
    private boolean isAdd;

    private void prepareAndPlay() {

        renullPlayer(false);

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
                // stop(false) keeps the media and position and does not reset them.
                mPlayer.stop(false);

                Event.ERROR_PLAYER_ERROR.save(null, null, null, error.getMessage());
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                if (playbackState == Player.STATE_READY) {

                    clickBlocker.setVisibility(View.GONE);
                    playPauseButton.setImageResource(R.drawable.ic_pause);

                    if (afterPause) {

                        // afterPause is cleared only when paused is non-zero, so with paused at 0
                        // the flag stays set until a later READY.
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

                    if (startSeek) {

                        // Bookmarks are in seconds. A bookmark of 90 seeks to 90000 ms. A bookmark
                        // at or past the runtime is ignored and playback starts from the
                        // beginning.
                        if (bookmarkSeconds < playable.getRuntimeSeconds()) {

                            mPlayer.seekTo(bookmarkSeconds * 1000);
                        }
                    }

                    // Cleared on every READY, so the bookmark seek is tried at most once per
                    // prepare.
                    startSeek = false;

                    if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {

                        // If the EPG screen reports pause info, playback is stopped as soon as it
                        // becomes ready.
                        if (epgAction != null && epgAction.onPauseInfo())
                            if (mPlayer != null)
                                mPlayer.stop();

                        // epgSeek holds "REQUIRED" or "NO_REQUIRED". Setting it back after the
                        // seek keeps later READY events from jumping to the bookmark again.
                        if (playable.getBookmarkSeconds() > 0 && epgSeek.equals("REQUIRED")) {

                            mPlayer.seekTo((long) (playable.getBookmarkSeconds() * 1000));
                            epgSeek = "NO_REQUIRED";
                        }

                        if (liveInCatchupMode && requestLiveEpg && requestLiveEpgPosition != 0) {

                            mPlayer.seekTo(requestLiveEpgPosition);
                            // A value of 0 means no pending live-EPG seek.
                            requestLiveEpgPosition = 0;
                        }
                    }
                }

                // The screen stays on only while playback is wanted and the player is neither idle
                // nor ended.
                playerView.setKeepScreenOn(!(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED)
                        && playWhenReady);

                if (playbackState == Player.STATE_ENDED) {

                    if (videoType.equals("VOD")) {

                        // When a VOD ends, the player screen is popped off the back stack.
                        getLifecycleActivity().getSupportFragmentManager().popBackStack();

                    } else if (videoType.equals("TV_SERIES")) {

                        // When an episode ends, clicking next advances to the following item.
                        next.performClick();

                    } else if (videoType.equals("CATCHUP") && !liveInCatchupMode) {

                        next.performClick();

                    } else if (videoType.equals("CATCHUP") && liveInCatchupMode) {

                        // At the end of a live catch-up segment, if the seek bar is not yet at its
                        // max and no request is pending, the position is kept and the next EPG
                        // event is fetched. Otherwise playback goes back to the live channel.
                        if (!requestLiveEpg && seekBarLive.getProgress() < seekBarLive.getMax()) {

                            requestLiveEpg = true;
                            // The seek bar progress is kept here and later passed to seekTo as
                            // milliseconds once the next segment is READY.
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

                if ((playbackState == Player.STATE_READY) && playWhenReady) {

                    setDisableButtons(false);

                    if (getLifecycleActivity() != null)
                        AnalyticsUtil.INSTANCE.eventSelectContent(getLifecycleActivity());

                    if (videoType.equals("CATCHUP") && liveInCatchupMode && secondsToLiveCatchup > 0 && mPlayer != null) {

                        // secondsToLiveCatchup is in seconds and seekTo takes milliseconds. For
                        // example, 30 moves 30000 ms back from the current position. It is reset
                        // to 0 so the jump happens only once.
                        mPlayer.seekTo(mPlayer.getCurrentPosition() - (secondsToLiveCatchup * 1000));
                        secondsToLiveCatchup = 0;
                    }

                    // Rebuilt on every READY while playing. Only the first format of each group is
                    // read, and groups with no language are skipped. audiotracks and
                    // audiotracksToSettings are appended together, so their indexes line up.
                    audiotracks = new ArrayList<>();
                    audiotracksToSettings = new ArrayList<>();
                    for (int i = 0; i < mPlayer.getCurrentTrackGroups().length; i++) {

                        String mimeType = mPlayer.getCurrentTrackGroups().get(i).getFormat(0).sampleMimeType;
                        String language = mPlayer.getCurrentTrackGroups().get(i).getFormat(0).language;
                        String id = mPlayer.getCurrentTrackGroups().get(i).getFormat(0).id;

                        if (mimeType.contains("audio") && language != null) {

                            audiotracks.add(language);

                            // Labels match by prefix, so "en-US" shows as English while the pair
                            // keeps the full code.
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

                    // This keeps the settings list from being empty. audiotracks stays empty, so
                    // the language position falls back to 0, which is this entry.
                    if (audiotracksToSettings.size() == 0)
                        audiotracksToSettings.add(new ExoplayerSettingsScreenFragment.SettingsPair(getString(R.string.unidentified_language), getString(R.string.unidentified_language)));

                    TrackSelectionArray trackSelections = mPlayer.getCurrentTrackSelections();
                    for (int i = 0; i < trackSelections.length; i++) {

                        TrackSelection trackSelection = trackSelections.get(i);

                        if (trackSelection != null) {

                            // currentLanguage takes the last selection that has a language.
                            // currentVideo takes the video track's display name, which is later
                            // matched against videotracks.
                            if (trackSelection.getSelectedFormat().language != null) {

                                currentLanguage = trackSelection.getSelectedFormat().language;
                            }

                            String mimeType = trackSelection.getSelectedFormat().sampleMimeType;
                            if (mimeType.contains("video")) {

                                currentVideo = trackNameProvider.getTrackName(trackSelection.getSelectedFormat()); // get current quality
                            }
                        }
                    }

                    // auto select preferred language
                    if (userChoiceAudio == null) {

                        if (currentLanguage != null) {

                            String audioLocale = LanguageManager.getInstance(getContext()).getAudioLocale();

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

                                // When the locale is missing, the fallback order is: en tries uk
                                // then ru, ru tries uk then en, and uk tries ru then en. Other
                                // locales get no fallback.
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

                    // -1 means the automatic position is not yet known. It is filled once, with
                    // the last index matching currentVideo.
                    if (video_autoposition == -1)
                        for (int i = 0; i < videotracks.size(); i++)
                            if (videotracks.get(i).equals(currentVideo))
                                video_autoposition = i;

                    videoLoaded = true;
                }
            }
        });

        if (playable.getContentUrl() != null) {

            MediaSource mediaSource;

            // A URL containing ".m3u8" is played as HLS, and anything else as DASH ("mpd"). Both
            // use Widevine with the device id in the licence request, and hls later decides how
            // video tracks are chosen.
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

            // With no media source the controller is shown and the player is stopped instead of
            // playing.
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

    /**
     * Only a choice made by the user is stored in userChoiceAudio, and that turns off automatic
     * language selection on later READY events.
     */
    public void setAudioTrack(String audiotrack, boolean fromUser) {

        if (fromUser)
            userChoiceAudio = audiotrack;

        trackSelector.setParameters(trackSelector.getParameters().

                buildUpon().

                setPreferredAudioLanguage(audiotrack));
    }

    /**
     * Position 0 means automatic quality and restores video_autoposition. Other positions are user
     * choices. An index past the end leaves videoTrack empty, so no format matches and no override
     * is set.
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

            if (videotracks.size() - 1 >= video_autoposition) {

                userChoice = false;
                videoTrack = videotracks.get(video_autoposition);
                videoPosition = video_autoposition;
            }
        }

        int rendererIndex = -1;
        int trackGroupIndex = -1;
        int trackIndex = -1;

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        int rendererCount = mappedTrackInfo.getRendererCount();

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

        if (trackGroupIndex != -1 && trackIndex != -1 && rendererIndex != -1) {

            TrackGroupArray groups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
            TrackGroup trackGroup = groups.get(0);

            if (trackGroup != null && trackGroup.length > trackIndex) {

                DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                parameters.setSelectionOverride(rendererIndex, groups,
                        new DefaultTrackSelector.SelectionOverride(trackGroupIndex, trackIndex));
                // The renderer is enabled explicitly in case it was disabled earlier.
                parameters.setRendererDisabled(rendererIndex, false);
                trackSelector.setParameters(parameters);
            }
        }
    }

    public ArrayList<ExoplayerSettingsScreenFragment.SettingsPair> getAudioTracks() {

        return audiotracksToSettings;
    }

    public ArrayList<String> getVideotracks() {

        return videotracksToSettings;
    }

    public boolean getUserChoice() {

        return userChoice;
    }

    /**
     * The returned index is into audiotracks, which lines up with audiotracksToSettings. It is 0
     * when there are no tracks or no match.
     */
    public int getCurrentLanguagePositionToSettings() {

        if (audiotracks != null)
            for (int i = 0; i < audiotracks.size(); i++)
                if (audiotracks.get(i) != null && audiotracks.get(i).equals(currentLanguage))
                    return i;

        return 0;
    }

    /**
     * If currentVideo is not in the list, this falls back to the last position set by
     * setVideoTrack.
     */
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

        // TV_SERIES is reported as VOD. The asset id is the EPG event id for CATCHUP and the
        // channel id otherwise.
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

    /**
     * Cached favourites are emitted until the network emits its first item, and then only network
     * results pass through. Each non-empty list updates favoritesChannelId from its first entry.
     */
    private void setFavoritesChannelListAdded(boolean isAdd) {
        this.isAdd = isAdd;
        actionMarker = GET_FAVORITES_CHANNEL_LIST;
        // Added to cd so this subscription is disposed together with the fragment's other
        // subscriptions.
        cd.add(repository.getAllChannelFavoriteList()
                .publish(network -> Observable.merge(network, repository.getCachedFavoriteChannels().takeUntil(network)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<FavoriteChannelsResponse>>() {
                    @Override
                    public void onNext(List<FavoriteChannelsResponse> favoriteChannelsResponses) {
                        if(!favoriteChannelsResponses.isEmpty()) {
                            favoritesChannelId = favoriteChannelsResponses.get(0).getId();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        errorHandler.handleTabError(throwable);
                    }

                    // This runs only when no error occurred. With no known list id, adding creates
                    // a list and removing does nothing.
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

}
