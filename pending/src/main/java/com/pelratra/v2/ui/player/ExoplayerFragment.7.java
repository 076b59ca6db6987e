package com.pelratra.v2.ui.player;

import android.content.Context;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse;
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.v2.utils.EpgUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.BuildConfig;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class ExoplayerFragment extends Fragment implements ITabsError, OneButtonDialog.Callback, VpnDialog.VpnDialogListener {

    private ImageView fwd;
    private TextView fwdLabel;
    private OrientationEventListener listener;
    private SimpleExoPlayer mPlayer;
    private ExoplayerViewModel mViewModel;
    private ImageView next;
    private Playable playable;
    private ImageView playerBack;
    private ImageView rwd;
    private TextView rwdLabel;
    private TextView videoInfo;
    private TextView videoName;
    private long paused;
    private boolean afterPause;
    private boolean portrait;
    private final SimpleDateFormat outDateFormat;
    private final CompositeDisposable cd;
    private long position;
    private DisposableObserver rwdLabelDisposble;
    private DisposableObserver fwdLabelDisposble;
    private DisposableObserver rwdDisposble;
    private DisposableObserver fwdDisposble;
    private long secondsToLiveCatchup;
    private EpgFragment.EpgAction epgAction;
    private VideoAssetFragment.VideoAssetAction videoAssetAction;
    private boolean liveInCatchupMode;
    private SeekBar seekBarLive;
    private int currentTime;
    private boolean live;
    private View clickBlocker;
    private final Handler handler;
    private final Runnable clickBlockerCallback;
    private boolean isKeyboardVisible;

    /**
     * Restarts a single 250 ms ticker that moves the timeline. Any earlier ticker is disposed
     * first, so two tickers never advance currentTime at the same time.
     */
    private void moveSeekBarLive() {
        // The ticker counts forward from wherever the seek bar currently is, not from the player
        // position.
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
                        // Live channels move by the local clock: 250 ms are added each tick, to
                        // match the interval.
                        currentTime = currentTime + 250;

                        if (portrait) {
                            if (videoType.equals("CHANNEL")) {
                                // for portrait orientation
                                if (epgAction != null) {
                                    epgAction.setProgressEpg(currentTime);
                                }
                                seekBarLive.setProgress(currentTime);
                            } else if (videoType.equals("CATCHUP")) {
                                // Catch-up follows the real player position, and only while that
                                // position has not passed the duration.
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

                    // Errors from the ticker are dropped, so the timeline simply stops moving.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private int interval;
    private String videoType;
    private Disposable disposable;

    /**
     * Splits whole seconds into hours, minutes and seconds. For example, 3725 gives "01:02:05",
     * and 125 gives "02:05" because the hour part is dropped when it is zero.
     */
    private String seconds2Text(int s) {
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
        // TV_SERIES: with no previous episode, pressing back leaves the player.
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
            // Switching programme ends any catch-up offset taken from the live stream.
            secondsToLiveCatchup = 0;
            liveInCatchupMode = false;
            // A non-empty EPG list is stepped through locally. Otherwise a fresh playlist is
            // requested for the channel.
            if (playable.getListEpg() != null) {
                if (playable.getListEpg().size() != 0) {
                    getCatchup(false);
                } else {
                    getNewPlaylist(false);
                }
            } else {
                getNewPlaylist(false);
            }
            // Taps are blocked until the requested content arrives.
            clickBlocker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns {has previous episode, has next episode}.
     */
    private boolean[] checkNextPrevSeries() {
        if (videoAssetAction != null) {
            return new boolean[]{videoAssetAction.getPlaylistFromVodAsset(playable.getMetadata().getSeasonNumber(), playable.getMetadata().getEpisodeNumber(), false, false) != null, videoAssetAction.getPlaylistFromVodAsset(playable.getMetadata().getSeasonNumber(), playable.getMetadata().getEpisodeNumber(), true, false) != null};
        }

        return new boolean[]{false, false};
    }

    private boolean nextVisible;

    private void getNext() {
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

    /**
     * The channel is matched by comparing the id's int value with the playable's channel id. Only
     * the first match is used, and with no match nothing is requested.
     */
    private void getNewPlaylist(boolean next) {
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

    private boolean settingsShown;
    private ImageView more;

    public void setSettingsShown(boolean setting) {
        this.settingsShown = setting;
        more.setImageResource(R.drawable.ic_more);
        controllerHider(true);
    }

    private int rwdCount;
    private int fwdCount;

    /**
     * Each press adds 10 seconds to the pending rewind. For example, three quick presses show
     * "-30" and then seek 30000 ms back from the position read at the last press.
     */
    public void rewind() {
        rwdCount += 1;
        rwd.setImageResource(R.drawable.ic_rwd_orange);
        int seconds = rwdCount * 10;
        rwdLabel.setText("-" + seconds);
        rwdLabel.setVisibility(View.VISIBLE);
        if (mPlayer != null) {
            position = mPlayer.getCurrentPosition();
        }

        // The label is hidden 750 ms after the last press. Disposing the previous timer restarts
        // that wait.
        if (rwdLabelDisposble != null) {
            rwdLabelDisposble.dispose();
        }

        // The interval is used as a one-shot timer: onNext disposes the subscription after its
        // first tick.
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

        // Cancelling the pending seek on each press means only one seek happens. It runs 1 s after
        // the last press and carries the total count.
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
                        // seconds is the cumulative value captured by this press, so the whole
                        // rewind is applied at once.
                        position = position - (seconds * 1000);
                        // The seek target is clamped so it never goes below the start of the
                        // stream.
                        if (position < 0) {
                            position = 0;
                        }
                        if (videoType.equals("CATCHUP")) {

                            if (mPlayer != null) {
                                mPlayer.seekTo(position);
                                currentTime = (int)position;
                            }
                        } else if (videoType.equals("CHANNEL")) {
                            // Rewinding a live channel that has catch-up switches to catch-up
                            // mode. The offset is kept in secondsToLiveCatchup, and the EPG event
                            // is requested instead of seeking the live stream.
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

    /**
     * This mirrors rewind(). Presses accumulate 10 seconds each, the label hides after 750 ms, and
     * one seek runs 1 s after the last press.
     */
    public void forward() {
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
                        // The target is clamped to the duration, so it never jumps past the end of
                        // the content.
                        if (mPlayer != null && position > mPlayer.getDuration()) {
                            position = mPlayer.getDuration();
                        }
                        if (videoType.equals("CATCHUP")) {
                            // In catch-up mode, reaching the end of the recording returns to the
                            // live channel instead of seeking.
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


    /**
     * Timers, orientation callbacks and subscriptions are stopped here so none of them fire while
     * the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        EventManager.INSTANCE.endTimer("player", System.currentTimeMillis());

        // This removes a pending click-blocker hide that has not yet run.
        handler.removeCallbacks(clickBlockerCallback);
        listener.disable();
        cd.clear();
        mViewModel.clear();
        if (mPlayer != null) {
            afterPause = true;
            // For seekable content the position is saved in paused after stopping, so playback can
            // resume from the same point.
            if (videoType.equals("VOD") || videoType.equals("TV_SERIES") || videoType.equals("CATCHUP")) {
                mPlayer.stop();
                paused = mPlayer.getCurrentPosition();
            }
            // For the types stopped above, the player has already been stopped, so this STOP
            // report covers the remaining types such as CHANNEL. The position is reported in
            // seconds.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                checkAvailable("STOP", mPlayer.getCurrentPosition() / 1000);
            }
        }
    }

    /**
     * Hides the click blocker after 1 s, unless onPause removes the callback first.
     */
    private void clickBlockerGoneTimer() {
        handler.postDelayed(clickBlockerCallback, 1000);
    }

    private int channelId;

    /**
     * For a live channel, this finds the programme airing now and shows its title and time range.
     * For catch-up, it shows the recording's own times.
     */
    private void checkCurrentProgramm() {

        long currentDate = new Date().getTime();

        if (videoType != null) {
            if (videoType.equals("CHANNEL")) {

                live = true;

                // Without an EPG list, the playable's own start and end are used instead.
                if (playable.getListEpg() != null && playable.getListEpg().size() > 0) {
                    for (int i = 0; i < playable.getListEpg().size(); i++) {
                        EpgChannelResponse epgChannelResponse = (EpgChannelResponse) playable.getListEpg().get(i);

                        Date startDate = EpgUtils.INSTANCE.convertDurationToDate(epgChannelResponse.getStartTime());
                        Date endDate = EpgUtils.INSTANCE.convertDurationToDate(epgChannelResponse.getEndTime());

                        long start = startDate.getTime();
                        long end = endDate.getTime();

                        // Both bounds are exclusive, so a programme starting or ending at exactly
                        // this millisecond is not matched. The first match wins, and if nothing
                        // matches the labels stay unchanged.
                        if (currentDate > start && currentDate < end) {
                            playable.setProgrammPosition(i);
                            // The event id is stored so a later rewind into catch-up can request
                            // this programme.
                            playable.setEpgEventId(epgChannelResponse.getId().toString());
                            String title = epgChannelResponse.getTitle();
                            String subTitle = outDateFormat.format(startDate) + " - " + outDateFormat.format(endDate) + " / " + playable.getTitle();
                            videoName.setText(title);
                            videoInfo.setText(subTitle);
                            channelId = epgChannelResponse.getChannelId();

                            if (epgAction != null) {
                                epgAction.setEpgId(((EpgChannelResponse) playable.getListEpg().get(i)).getId());
                            }

                            // The timeline is only drawn when isPrivate() is true and isWa() is
                            // false. The same rule is used at every setLiveTimeline call below.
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
                    // The channel name may arrive as the literal text "null", which is treated the
                    // same as a missing name.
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

    /**
     * Either draws the live timeline or asks for the PIN, depending on the programme's age rating
     * and the parental setting.
     */
    private void checkForChannelEpg(EpgChannelResponse epgChannelResponse, Date startDate, Date endDate) {

        // 0 means the programme is restricted and needs the PIN
        int ageRestrictions = 1;

        if (!PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_off")) {

            // An unrecognised setting leaves age at 0, so any programme with a rating is then
            // restricted.
            int age = 0;

            if (PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_12")) {
                age = 12;
            } else if (PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_16")) {
                age = 16;
            } else if (PreferenceUtil.INSTANCE.getParentalControlAgeRestrictions().equals("age_restrictions_18")) {
                age = 18;
            }

            // A programme without a rating always plays. A rating with no minimum age always needs
            // the PIN. For example, with the 16 setting, an 18 rating needs the PIN while a 16
            // rating plays.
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

    /**
     * The keyboard state is tracked here because hideKeyboard() relies on it.
     */
    private void setKeyboardVisibilityListener() {
        KeyboardVisibilityEvent.setEventListener(
                getLifecycleActivity(),
                isOpen -> isKeyboardVisible = isOpen);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput would open a closed keyboard, so it is only called while the keyboard is
        // known to be open.
        if (isKeyboardVisible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The PIN dialog is added to the back stack, so Back closes it.
     */
    private void showPin(Date st, Date en) {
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
                    // With no programme dates, a successful PIN continues by checking the
                    // subscription or fetching a token instead of drawing a timeline.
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

        getLifecycleActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainer, pinDialogFragment, "Dialog")
                .addToBackStack(null)
                .commit();
    }
}
