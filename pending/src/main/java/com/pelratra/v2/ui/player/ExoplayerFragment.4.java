package com.pelratra.v2.ui.player;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import com.pelratra.v2.repository.content.common.EventManagerKt;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.v2.utils.AnalyticsUtil;
import com.pelratra.v2.utils.EpgUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.Date;

/**
 * Player screen for live channels, catchup, VOD, series and adverts. videoType picks the control
 * layout, and the portrait and locked flags decide whether that layout is rebuilt.
 */
public class ExoplayerFragment extends Fragment implements ITabsError, OneButtonDialog.Callback,
        VpnDialog.VpnDialogListener {

    private int video_autoposition;
    private Playable playable;
    private EpgFragment.EpgAction epgAction;
    private VideoAssetFragment.VideoAssetAction videoAssetAction;
    private PlayerView playerView;

    private ConstraintLayout constraintLayout;
    private TextView exoPosition;
    private DefaultTimeBar seekBar;
    private TextView exoDuration;
    private ImageView prev;
    private ImageView playPauseButton;

    private SeekBar seekBarLive;

    private ImageView next;
    private TextView exoPositionLive;
    private TextView exoDurationLive;
    private ImageView fullscreen;
    private ImageView playerBack;
    private ImageView fwd;
    private ImageView rwd;
    private ImageView programs;
    private ImageView tv;
    private ImageView favorites;


    private ImageView advert_pict;
    private TextView advert_wait;
    private TextView advert_goto;


    private ImageView more;
    private TextView videoName;
    private TextView videoInfo;

    private ImageView lock;
    private ExoplayerViewModel mViewModel;

    /**
     * Holds "NO_REQUIRED" or "REQUIRED". setInfo raises it when the item has bookmark seconds.
     */
    private String epgSeek = "NO_REQUIRED";
    private long secondsToLiveCatchup;
    private boolean locked;
    private boolean nextVisible;
    private boolean prevVisible;
    private boolean videoLoaded;
    private boolean liveInCatchupMode;

    private boolean userChoice;
    private boolean portrait;
    private String videoType;
    private boolean live;
    private int bookmarkSeconds;

    /**
     * Toggles the favorite state. Analytics and the stat event fire only when adding. Types other
     * than the four named change only the icon and the flag.
     */
    private void setFavoritesAdded() {
        if (playable.isFavorites()) {
            favorites.setImageResource(R.drawable.ic_favorites);
            playable.setFavorites(false);
            if (videoType.equals("CHANNEL") || videoType.equals("CATCHUP")) {
                setFavoritesChannelListAdded(false);
            } else if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
                setVodFavoriteAdded(false);
            }
        } else {
            if (getLifecycleActivity() != null)
                AnalyticsUtil.INSTANCE.eventAddToFavorites(getLifecycleActivity());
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

    /**
     * On adding, the flag and the icon are set together. On removing, the flag is cleared, but the
     * icon stays lit if the program-level flag is still set.
     */
    private void setFavoritesChannelAdded(boolean isAdded) {
        if (isAdded) {
            if (getLifecycleActivity() != null)
                AnalyticsUtil.INSTANCE.eventAddToFavorites(getLifecycleActivity());
            favorites.setImageResource(R.drawable.ic_favorites_on);
            playable.setFavorites(true);
            setFavoritesChannelListAdded(true);
        } else {
            // Removing the channel leaves the icon lit while the item's program-level flag is
            // still set, because the icon stands for both kinds of favorite.
            if (!playable.getIsFavorite()) {
                favorites.setImageResource(R.drawable.ic_favorites);
            }
            playable.setFavorites(false);
            setFavoritesChannelListAdded(false);
        }
    }

    private boolean setFavoritesProgramAdded(boolean isAdded) {
        boolean res;
        // Program favorites need an EPG program id, so only catchup content qualifies. Anything
        // else shows the failure message and returns false, and no flag changes.
        if (videoType.equals("CATCHUP") || videoType.equals("LIVE_CATCHUP") || playable.isCatchup()) {
            if (isAdded) {
                if (getLifecycleActivity() != null)
                    AnalyticsUtil.INSTANCE.eventAddToFavorites(getLifecycleActivity());
                favorites.setImageResource(R.drawable.ic_favorites_on);
                String programId = playable.getEpgVodAssetId();
                // String.valueOf turns a null id into the text "null" instead of throwing.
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

    /**
     * Portrait hides the landscape-only controls and lets the EPG screen show the seek bar
     * instead.
     */
    private void setChannelPortraitUI() {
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
        // In portrait, catchup hides its own seek bar as well, so no seek bar is shown inside the
        // player.
        if (videoType.equals("CATCHUP")) {
            seekBar.setVisibility(View.GONE);
            prev.setVisibility(View.INVISIBLE);
            hideButtonNext();
        } else {
            seekBarLive.setVisibility(View.GONE);
            prev.setVisibility(View.INVISIBLE);
            hideButtonNext();
            // Rewind, forward and pause are offered only when the channel supports catchup. A
            // plain live stream cannot be seeked.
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
        // The set is cloned from the current layout, so only the listed constraints change.
        // Margins are in dp times density, truncated to int: 20 dp at density 2.75 gives 55 px.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(R.id.fullscreen, ConstraintSet.BOTTOM, R.id.exo_position_live, ConstraintSet.BOTTOM, 0);
        set.connect(R.id.video_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (20.0f * PreferenceUtil.INSTANCE.getDensity()));
        set.connect(R.id.exo_position_live, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) (10.0f * PreferenceUtil.INSTANCE.getDensity()));
        set.applyTo(constraintLayout);
    }

    private void setChannelLandscapeUI() {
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

                // Each cloned set is applied before the next one is cloned, so the later shared
                // constraints build on these.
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
            // Shared by both catchup cases: position, duration and the advert timer line up with
            // the fullscreen button.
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
                // On a live catchup channel nothing follows the current program, so next stays
                // visible but disabled.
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
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            // 5 dp above the live position text, for example 15 px at density 3.0.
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
        // Applied last, after every branch, so the title always starts 5 dp after the back button
        // in landscape.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(R.id.video_name, ConstraintSet.START, R.id.player_back, ConstraintSet.END, (int) (5.0f * PreferenceUtil.INSTANCE.getDensity()));
        set.applyTo(constraintLayout);
        playerView.performClick();
    }

    /**
     * Rebuilds the controls for the current videoType. Both navigation flags start as true, and
     * each branch may lower them. An unknown type changes nothing but these flags.
     */
    private void recombineUI() {
        nextVisible = true;
        prevVisible = true;
        if (videoType.equals("CHANNEL")) {
            // Each branch hides the advert views first, so the visibility calls after it decide
            // the final state.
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
                // setChannelLandscapeUI has just shown next for the non-live case, so
                // live-in-catchup must hide it again afterwards, not before.
                if (liveInCatchupMode) {
                    hideButtonNext();
                    nextVisible = false;
                    seekBarLive.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.GONE);
                }
                // The last item in the catchup list has no previous item, so prev is hidden and
                // prevVisible is cleared.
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
            // Index 0 tells whether a previous episode exists and index 1 whether a next one does.
            // The buttons are enabled or disabled, but their visibility is not changed here.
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
            // Only the advert views are changed for adverts. All other controls keep the state set
            // by the previous call.
            showAdvertUi(true);
        }
    }

    /**
     * Same as the CATCHUP branch of recombineUI, but it uses the landscape variant that makes no
     * EPG calls.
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

    /**
     * Unlike setChannelLandscapeUI, this never calls epgAction and shows next without enabling it,
     * and it lays out only the CATCHUP case.
     */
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
        // INVISIBLE rather than GONE keeps the button's slot, so the neighbouring controls do not
        // shift when next comes and goes.
        next.setVisibility(View.INVISIBLE);
    }

    private void showAdvertUi(boolean isAdvertVisible) {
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
            // Only the advert views are hidden. The controls hidden for the advert come back only
            // when the caller shows them again.
            advert_wait.setVisibility(View.GONE);
            advert_pict.setVisibility(View.GONE);
            advert_goto.setVisibility(View.GONE);
        }
    }

    private void setInfo() {
        if (playable != null) {
            // epgSeek is only raised here and never lowered, so an item without a bookmark keeps
            // the value left by earlier code.
            if (playable.getBookmarkSeconds() > 0) {
                epgSeek = "REQUIRED";
            }
            // Per-item state is reset before the type is read, so a new item never inherits the
            // previous item's load flag, user choice or auto position (-1).
            userChoice = false;
            videoLoaded = false;
            video_autoposition = -1;
            videoType = playable.getVideoType();
            // A missing video type is treated as a live channel.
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
                // A CATCHUP item whose start is in the past and whose end is in the future is
                // airing now, so it is retyped as CHANNEL, marked live and set up again from the
                // top. The early return keeps this pass from applying the CATCHUP layout over the
                // one the nested call built. When liveInCatchupMode is already set, the item stays
                // CATCHUP.
                if (startInCatchup.before(now) && endInCatchup.after(now) && !liveInCatchupMode) {
                    playable.setVideoType("CHANNEL");
                    live = true;
                    setInfo();
                    return;
                } else {
                    checkCurrentProgramm();
                }
            } else if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
                // HLS details are requested only when the URL contains ".m3u8". Other VOD and
                // series URLs skip the request.
                if (playable.getContentUrl().contains(".m3u8"))
                    mViewModel.getHlsInfo(playable.getContentUrl());
                videoName.setText(playable.getTitle());
                videoInfo.setText(playable.getInfo());
            }
            if (videoType.equals("TV_SERIES") && playable != null
                    && playable.getMetadata() != null && playable.getMetadata().getSeasonNumber() != null
                    && playable.getMetadata().getEpisodeNumber() != null) {
                // Both numbers are known to be non-null here, but Integer.parseInt still throws
                // NumberFormatException for text such as "S1" or "".
                videoAssetAction.setSelectedSeriesFromPlayer(Integer.parseInt(playable.getMetadata().getSeasonNumber()), Integer.parseInt(playable.getMetadata().getEpisodeNumber()));
            }

            if (videoType != null) {
                if (!locked) {
                    // Fullscreen catchup inside the EPG takes the variant that leaves the EPG's
                    // seek bar and buttons alone.
                    if (isFullscreenInEpg() && videoType.equals("CATCHUP")) {
                        if (videoType.equals("CATCHUP")) {
                            recombineUIcatchup();
                        }
                    } else {
                        recombineUI();
                    }
                } else {
                    // While locked, no controls are rebuilt. Only a tablet held in one of the two
                    // requested landscape orientations hides the EPG seek bar.
                    if (epgAction != null && getResources().getBoolean(R.bool.isTablet) &&
                            (getLifecycleActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                                    getLifecycleActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                        epgAction.showSeekBarInEPG(false);
                    }
                }
            }
            // Either favorite flag is enough to light the icon, so a channel that is not a
            // favorite still shows as one when its program is.
            if (playable.isFavorites() || playable.getIsFavorite()) {
                favorites.setImageResource(R.drawable.ic_favorites_on);
            } else {
                favorites.setImageResource(R.drawable.ic_favorites);
            }
        }
        Log.d("ExoplayerFragment", "setInfo() called type: " + videoType);
    }

}
