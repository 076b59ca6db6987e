/*
 * Plays one VOD item full screen, gated by parental control. onResume checks whether the content
 * id is locked: if so it shows the PIN dialog and keeps playback off, otherwise it marks the
 * content unlocked. onAuthenticatedAction then fetches the item and preloads it when allowed, and
 * onPlayerLoaded starts playback once the player is ready. onContentLocked and onContentUnlocked,
 * the PinListener callbacks, stop or restart that flow, and mContentUnlocked is the flag all of
 * these share. A vertical drag on the right third of the screen sets the media volume, and a tap
 * toggles the toolbar and player controls.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelratra.fragments.PinUnlockFragment;
import com.pelratra.managers.ParentalControl;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.managers.PlayerControlCenter;
import com.pelratra.managers.VodHistory;
import com.pelratra.models.PlayableItem;
import com.pelratra.models.VodItem;
import com.pelratra.network.BaseServer;
import com.pelratra.network.Vod;
import com.pelratra.utils.Utils;

public class PlayerActivity extends ToolbarPlayerActivity implements PlayerControlCenter.PlayerControlCenterListener, PinUnlockFragment.PinListener, PlayableItemInteractable<PlayableItem> {

    private VodItem mAsset;
    private int mFromMinute = 0;
    private String mContentId;
    private View mToolbar;
    private boolean mContentUnlocked;
    private View mFragmentHolder;
    private int maxVolume;
    private float mXStart;
    private float mYStart;
    private int initialVolume;
    /**
     * True once a move in the current gesture has changed the volume; reset on each ACTION_DOWN
     * and returned on ACTION_UP.
     */
    private boolean swipeHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player);
        initDrawer();
        mFragmentHolder = findViewById(R.id.rl_fragment_holder);
        // The player fragment is inserted before touch handling is set up, since swipeAction reads
        // volumes from it.
        mPlayerControlCenter = new PlayerControlCenter(R.id.rl_fragment_holder, this);
        mPlayerControlCenter.insertPlayer();

        mToolbar = findViewById(mToolbarId);
        View contentHolder = findViewById(R.id.rl_content_holder);

        contentHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowMenu();
            }
        });

        // While the screen is locked the listener returns false, so touches fall through to the
        // view's own handling and no volume drag happens.
        contentHolder.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(mScreenLocked)
                {
                    return false;
                }
                else
                {
                    return swipeAction(view, motionEvent);
                }
            }
        });

        mContentId = getIntent().getStringExtra("contentId");
        // from_minute only works as a flag: any non-zero value makes playback start from the
        // item's bookmark, not from that minute.
        mFromMinute = getIntent().getIntExtra("from_minute", 0);

        // Phones are held in sensor landscape; tablets keep their orientation settings.
        if(!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Turns a vertical drag into a media volume change. ACTION_DOWN stores the start point and the
     * current and maximum volume; each ACTION_MOVE sets the volume from that start value plus the
     * total drag, so dragging back undoes the change instead of adding to it.
     */
    private boolean swipeAction(View view, MotionEvent motionEvent)
    {
        switch(motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mYStart = motionEvent.getY();
                mXStart = motionEvent.getX();
                initialVolume = mPlayerControlCenter.getPlayerFragment().getCurrentMediaVolume();
                maxVolume = mPlayerControlCenter.getPlayerFragment().getMaxMediaVolume();
                swipeHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:


                // Drags that began within the status bar height of the top are not turned into
                // volume changes.
                if (mYStart > Utils.getStatusBarHeight(this))
                {
                    float y = motionEvent.getY();
                    float X_diff = y - mYStart;

                    // Only a pointer now on the right third of the holder's width counts; for
                    // example, with a width of 1800 x must exceed 1200.
                    if(motionEvent.getX() > 2 * mFragmentHolder.getWidth() / 3)
                    {


                        float mFirstX = mXStart;
                        float mFirstY = mYStart;
                        // With several pointers down, the direction test compares against the
                        // second-to-last pointer's current position rather than the gesture's
                        // start point.
                        if(motionEvent.getPointerCount() > 1)
                        {
                            mFirstX = motionEvent.getX(motionEvent.getPointerCount() -2);
                            mFirstY = motionEvent.getY(motionEvent.getPointerCount() -2);
                        }


                        // The drag must be more vertical than horizontal, so sideways swipes leave
                        // the volume alone.
                        if(Math.abs(motionEvent.getY() - mFirstY) > Math.abs(motionEvent.getX() - mFirstX))
                        {

                            // The change is scaled so a drag over the full holder height spans the
                            // whole range: with max 15, height 1000 and X_diff -200 (an upward
                            // drag), the new value is initial minus round(-3), that is initial
                            // plus 3.
                            mPlayerControlCenter.getPlayerFragment().showHideVolume(View.VISIBLE);
                            // Swiping up raises the volume, swiping down lowers it.
                            mPlayerControlCenter.getPlayerFragment().setMediaVolume(initialVolume - Math.round((X_diff * maxVolume) / mFragmentHolder.getHeight()));
                            mPlayerControlCenter.getPlayerFragment().updateVolume();
                            swipeHandled = true;
                            return true;
                        }

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Returning true after a volume drag consumes the release, so the click listener
                // does not also toggle the menu; otherwise the view handles the release as usual.
                return swipeHandled;
        }
        // Events not consumed above get the result of the activity's own onTouchEvent; when that
        // is false the view keeps processing them.
        return super.onTouchEvent(motionEvent);
    }

    /** Loads the item of the content id once; unless it is locked it opens, and onPlayerLoaded plays it. */
    @Override
    protected void onAuthenticatedAction() {
        if (mAsset != null) return;
        // On failure the error is only printed and mAsset stays null, so the next call fetches
        // again.
        Vod.getService(this).getById(mContentId).subscribe(item -> {
            mAsset = item;
            // When the content is still locked the asset is stored but not preloaded;
            // onContentUnlocked preloads it after unlocking.
            if (mContentUnlocked || !ParentalControl.getInstance(this).isLocked(mContentId, true)) mPlayerControlCenter.preloadAsset(mAsset);
        }, Throwable::printStackTrace);
    }

    @Override
    protected PlayableItem getCurrentAsset() {
        return mAsset;
    }

    /**
     * mMenuShown holds the state to move to: true shows the toolbar, controls and lock button,
     * then the flag flips, so after the call false means the controls are on screen and the hide
     * timer runs. While the screen is locked only the lock button is toggled.
     */
    @Override
    public void hideShowMenu() {
        if(mScreenLocked)
        {
            hideShowLockButton();
            return;
        }
        mPlayerControlCenter.showHideControls(mMenuShown);
        mToolbar.setVisibility(mMenuShown ? View.VISIBLE :View.GONE );
        mPlayerControlCenter.getPlayerView(R.id.btn_lock_screen).setVisibility(!mMenuShown ? View.INVISIBLE : View.VISIBLE);
        mMenuShown = !mMenuShown;
        if(!mMenuShown)
        { //visible
            startTimer();
            interruptDecorViewTimeout();
        }
        else
        { // hidden
            stopTimer();
            startDecorViewTimer();
        }
    }

    @Override
    public void hideShowMenu(boolean menuShown) {
        mMenuShown = menuShown;
        hideShowMenu();
    }

    @Override
    public boolean isFullscreen() {
        // Always reports full screen, matching the window flags set in onCreate.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retVal = super.onCreateOptionsMenu(menu);
        // The options action is dropped from the menu the superclass builds.
        menu.removeItem(R.id.btn_action_options);
        return retVal;
    }

    @Override
    public void onPlayerLoaded() {

        // Playback starts only once the content is unlocked; a locked item stays loaded but idle
        // until onContentUnlocked plays it.
        if(mContentUnlocked) {
            // The bookmark position is multiplied by 1000 before it reaches play; for example a
            // bookmark of 90 gives 90000.
            if(mFromMinute != 0)
                mPlayerControlCenter.play(mAsset.getBookmarkPosition() * 1000);
            else
                mPlayerControlCenter.play();

            // A history entry is added each time playback starts here.
            VodHistory.getInstance(this).addHistory(mAsset.getContentId());
        }
    }

    @Override
    public void onFullScreenClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped and the parental-control listener dropped on every pause; onResume
        // registers it again.
        mPlayerControlCenter.isStopped();
        mPlayerControlCenter.onPause();
        ParentalControl.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDecorViewShown = false;
        // check if the asset is with parental control.
        if(ParentalControl.getInstance(this).isLocked(mContentId, true)) {
            // The dialog is shown only if one with this tag is not already up, so repeated resumes
            // do not stack PIN dialogs; when it is up, mContentUnlocked keeps its current value.
            if(!Utils.dialogFragmentShown(this, "pinFragment"))
            {
                mContentUnlocked = false;
                Utils.showDialogFragment(PinUnlockFragment.newInstance(true), "pinFragment", this);
            }
        }
        else {
            mContentUnlocked = true;
        }
        // Registering with the content id pairs with the unregister call in onPause.
        ParentalControl.registerListener(this, mContentId);
        mPlayerControlCenter.onResume();
    }

    @Override
    public boolean onRestartClicked(int playbackTime, int duration) {
        return false;
    }

    @Override
    public void onOpenComplete() {
    }

    @Override
    public void onLivePaused() {
    }

    @Override
    public void onLiveReached() {
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the screen lock is on.
        if(mScreenLocked)
            return;
        super.onBackPressed();
    }

    @Override
    public void onContentLocked() {
        // Clearing the flag makes onPlayerLoaded skip playback and lets a later onContentUnlocked
        // get past its early return.
        mContentUnlocked = false;
        enforceLockState(true);
        mPlayerControlCenter.stopPlayer();
    }

    @Override
    public void onContentUnlocked() {
        // Repeated unlock calls return here, so playback is not restarted and history is not
        // logged twice.
        if(mContentUnlocked)
            return;
        mContentUnlocked = true;
        enforceLockState(false);
        // Without the asset yet, the load callback preloads it because the unlocked flag is set.
        if(mAsset == null)
            return;
        // A loaded player plays at once, using the same bookmark rule as onPlayerLoaded; otherwise
        // the asset is preloaded and playback waits for onPlayerLoaded.
        if(mPlayerControlCenter.isPlayerLoaded())
        {
            if(mFromMinute != 0)
                mPlayerControlCenter.play(mAsset.getBookmarkPosition() * 1000);
            else
                mPlayerControlCenter.play();

            VodHistory.getInstance(this).addHistory(mAsset.getContentId());
        } else
            mPlayerControlCenter.preloadAsset(mAsset);
    }

    // a clicked item is opened fullscreen in the Live TV activity
    @Override
    public void onClick(PlayableItem item, int position) {
        Intent intent = new Intent(this, LiveTvActivity.class);
        intent.putExtra("channel_url", item.getUrl());
        intent.putExtra("is_fullscreen", true);

        Utils.startActivity(this, intent);
        // Finishing this player means going back from the live screen does not return to it.
        finish();
    }

    /**
     * Reports under the VOD type with the content id parsed as an int, so a non-numeric id throws
     * NumberFormatException; eventType is passed through as given.
     */
    public int checkStream(String eventType, int progress, int id) {
       return BaseServer.checkStream(this, eventType, progress, Integer.parseInt(mContentId), "VOD");
    }

    @Override
    public boolean isEpgShown() {
        return false;
    }
}
