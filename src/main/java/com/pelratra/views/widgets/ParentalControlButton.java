/*
 * Lock button for a content id that either asks for a PIN through PinUnlockFragment or locks and
 * unlocks directly, and shows a closed or open lock. In normal mode the state is read from and
 * written to ParentalControl. In soft mode the icon follows mIsLocked, and unlocking calls
 * propagateState instead of toggleLock. The button acts as the PIN dialog's listener and passes
 * each result on to an optional registered listener. Every ParentalControl call also passes
 * whether the context is a PlayerActivity.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.fragments.PinUnlockFragment;
import com.pelratra.managers.ParentalControl;
import com.pelratra.models.PlayableItem;
import com.pelratra.network.LiveTv;
import com.pelratra.utils.Utils;
import com.pelratra.voliatv.PlayerActivity;
import com.pelratra.voliatv.R;

public class ParentalControlButton extends ContentRelevantButton implements PinUnlockFragment.PinListener {
    private PinUnlockFragment.PinListener mPinListener;
    /**
     * In soft mode the icon and getState use mIsLocked instead of ParentalControl.
     */
    private boolean mIsSoft = false;
    private boolean mIsLocked = false;
    /**
     * When true, clicks open the PIN dialog; when false, they lock or unlock directly.
     */
    private boolean mAskForPin = true;

    public ParentalControlButton(Context context) {
        super(context);
    }

    public ParentalControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentalControlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        this.setBackgroundResource(R.drawable.ic_lock_open_white_24dp);
    }

    @Override
    protected void clickAction(View view) {
        if (mContentId != null) {
            ParentalControl parentalControl = ParentalControl.getInstance(getContext());
            if (mAskForPin) {
                PlayableItem itemObj = LiveTv.getService(getContext()).getById(mContentId);
                // a loaded item that is itself locked is not toggled from here
                if (itemObj != null && itemObj.getIsLocked()) {
                    return;
                }
                // The dialog is only shown from a FragmentActivity when no "pinFragment" dialog is
                // already showing, so repeated taps open one dialog. It receives the current lock
                // state: mIsLocked in soft mode, ParentalControl's otherwise.
                if (getContext() instanceof FragmentActivity && !Utils.dialogFragmentShown((FragmentActivity)getContext(), "pinFragment")) {
                    PinUnlockFragment fragment = PinUnlockFragment.newInstance(isSoft() ? mIsLocked : parentalControl.isLocked(mContentId, getContext() instanceof PlayerActivity));
                    fragment.setListener(this);
                    Utils.showDialogFragment(fragment, "pinFragment", (FragmentActivity)getContext());
                }
            } else {
                // Without a PIN, a locked id is unlocked and an unlocked one is locked, through
                // the same callbacks the dialog uses, so the registered listener is still
                // notified.
                if (parentalControl.isLocked(mContentId, getContext() instanceof PlayerActivity)) {
                    onContentUnlocked();
                } else {
                    onContentLocked();
                }
            }
        }
    }

    @Override
    protected void handleAction() {
        this.setBackgroundResource((isSoft() ? mIsLocked : ParentalControl.getInstance(getContext()).isLocked(mContentId, getContext() instanceof PlayerActivity)) ? R.drawable.ic_lock_closed : R.drawable.ic_lock_open);
    }

    @Override
    public void onContentUnlocked() {
        if (!isSoft()) {
            // toggleLock flips the stored state instead of writing false; soft mode only
            // propagates false.
            ParentalControl.getInstance(getContext()).toggleLock(mContentId, getContext() instanceof PlayerActivity);
        } else {
            ParentalControl.getInstance(getContext()).propagateState(false, mContentId);
        }
        if (mPinListener != null) {
            mPinListener.onContentUnlocked();
        }
        mIsLocked = false;
        handleAction();
    }

    @Override
    public void onContentLocked() {
        // Writes true to ParentalControl in soft mode as well as normal mode.
        ParentalControl.getInstance(getContext()).setLock(mContentId, true, getContext() instanceof PlayerActivity);
        if (mPinListener != null) {
            mPinListener.onContentLocked();
        }
        mIsLocked = true;
        handleAction();
    }

    public void setIsSoft(boolean soft) {
        this.mIsSoft = soft;
    }

    public boolean isSoft() {
        return this.mIsSoft;
    }

    public boolean getState() {
        return isSoft() ? mIsLocked : ParentalControl.getInstance(getContext()).isLocked(mContentId, getContext() instanceof PlayerActivity);
    }

    /**
     * Changes only the local flag, so the icon shows it only in soft mode; in normal mode
     * handleAction reads ParentalControl.
     */
    public void setState(boolean isLocked) {
        mIsLocked = isLocked;
        handleAction();
    }

    public void setContentId(String contentId) {
        super.setContentId(contentId);
        // The redraw made by super runs before this line. Seeding mIsLocked from ParentalControl
        // and redrawing lets soft mode start from the stored state.
        mIsLocked = ParentalControl.getInstance(getContext()).isLocked(mContentId, getContext() instanceof PlayerActivity);
        handleAction();
    }

    public void setAskForPin(boolean isAskForPin) {
        mAskForPin = isAskForPin;
    }

    public void registerListener(PinUnlockFragment.PinListener listener) {
        this.mPinListener = listener;
    }
}
