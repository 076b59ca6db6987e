package com.pelratra.v2.ui.player;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;
import com.pelratra.v2.ui.common.ITabsError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.common.VpnDialog;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import io.reactivex.disposables.Disposable;

public class ExoplayerFragment extends Fragment implements ITabsError, OneButtonDialog.Callback, VpnDialog.VpnDialogListener {

    private SimpleExoPlayer mPlayer;
    private ExoplayerViewModel mViewModel;
    private DefaultTrackSelector trackSelector;
    private Disposable disposable;
    private Playable playable;

    // Deferred playable setup, used when setPlayable is called before the fragment is resumed
    private Runnable delayedInitialisation;
    private boolean portrait;

    private View clickBlocker;
    private boolean checkWa;
    private String videoType;


    private OrientationEventListener listener;

    private void settingsForPlayerWhenOnResumeOrWa() {
        clickBlocker.setVisibility(View.GONE);
        listener.enable();
        if (playable != null && videoType != null)
            if (videoType.equals("VOD") || videoType.equals("TV_SERIES")) {
                // VOD and series lock to sensor landscape, so the orientation listener is turned
                // off again right after being enabled.
                listener.disable();
                getLifecycleActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                getLifecycleActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                ((TabsActivity) getLifecycleActivity()).menuVisible(false);
            }
        // On the first run checkWa is false, so the start check happens here; later runs go
        // through mViewModel.checkWa instead.
        if (playable != null && !checkWa && !PreferenceUtil.INSTANCE.isWa()) {
            setInfo();
            checkAvailable("START", 0);
        }
        if (!portrait) {
            ((TabsActivity) getLifecycleActivity()).menuVisible(false);
        }
        if (!portrait)
            switchToLandscape();
        else if (!getResources().getBoolean(R.bool.isTablet)) {
            switchToPortait();
        }

        if (checkWa) {
            mViewModel.checkWa();
        }
        checkWa = true;
    }

    public void setPlayable(Playable playable) {

        if (isResumed()) {
            initPlayable(playable);
            // A pending deferred setup is dropped so it cannot later overwrite the playable set
            // here.
            delayedInitialisation = null;
        } else {
            // Only the last deferred call is kept; an earlier pending playable is replaced.
            delayedInitialisation = () -> initPlayable(playable);
        }
    }

    /**
     * Saving the stop event comes before renullPlayer because it reads the current position from
     * mPlayer; once released, the position would be recorded as 0.
     */
    private void initPlayable(Playable playable) {

        saveEpgStoppedEvent();

        if (mPlayer != null) {
            renullPlayer(false);
        }
        if (disposable != null) disposable.dispose();
        this.playable = playable;
        if (playable != null) {
            setInfo();

            if (PreferenceUtil.INSTANCE.isPrivate() && !PreferenceUtil.INSTANCE.isWa())
                checkAvailable("START", 0);
        }
    }

    public void updatePlayableVodAssetId(String vodAssetId) {
        // The asset id is replaced only while the EPG asset id is "0".
        if (playable != null && "0".equals(playable.getEpgVodAssetId())) {
            playable.setVodAssetId(vodAssetId);
        }
    }

    private void saveEpgStoppedEvent() {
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

    /**
     * The subscription is disposed along with an existing player; with no player it is disposed
     * only when isDisposeIfPlayNull is true.
     */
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
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void click() {

        TrackSelectionDialog.createForTrackSelector(
                        trackSelector,
                        dismissedDialog -> {
                        })
                .show(getLifecycleActivity().getSupportFragmentManager(), /* tag= */ null);
    }


}
