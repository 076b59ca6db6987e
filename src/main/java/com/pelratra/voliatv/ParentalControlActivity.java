/*
 * Shows a parental-control menu with two entries and swaps it for a fragment page when one is
 * chosen. A click stores the chosen tag in mActionTag and calls onContentUnlocked directly, which
 * builds the matching fragment, inserts it into the fragment holder and hides the menu. Back
 * reverses that: while the menu is hidden it removes whichever of the two fragments it finds and
 * shows the menu again, otherwise it defers to the normal back handling. Between them these two
 * methods keep the menu and the fragment holder in opposite visibility states.
 */
package com.pelratra.voliatv;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.fragments.LockedChannelsFragment;
import com.pelratra.fragments.PinChangeFragment;
import com.pelratra.fragments.PinUnlockFragment;

public class ParentalControlActivity extends AuthDrawerActivity implements PinUnlockFragment.PinListener , View.OnTouchListener {

    public final static String ACTIVITY_TAG = "ParentalControlActivity";

    private View mChangePin;
    private View mFragmentHolder;
    private View mMenuHolder;
    private String mActionTag;
    private float xStart;
    private View mLockedChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control);
        mChangePin = findViewById(R.id.ll_change_pin);
        mFragmentHolder = findViewById(R.id.rl_fragment_holder);
        mMenuHolder = findViewById(R.id.ll_menu_holder);
        mLockedChannels = findViewById(R.id.ll_locked_channels);

        // The tag string must match the one checked in onContentUnlocked and looked up in
        // onBackPressed, or the wrong fragment is built and Back cannot find it to remove it.
        mLockedChannels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionTag = "LockedChannelsFragment";
                onContentUnlocked();
            }
        });

        mChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tag other than the locked-channels one makes onContentUnlocked build a
                // PinChangeFragment.
                mActionTag = "PinChangeFragment";
                onContentUnlocked();
            }
        });
        initDrawer();
    }

    @Override
    protected void onAuthenticatedAction() {}

    @Override
    public void onBackPressed() {
        // A GONE menu means a fragment page is open; the change-PIN tag is looked up first, then
        // the locked-channels one.
        if(mMenuHolder.getVisibility() == View.GONE) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("PinChangeFragment");
            if(fragment == null)
                fragment = getSupportFragmentManager().findFragmentByTag("LockedChannelsFragment");

            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved, at the cost of that change not being restored.
            if(fragment != null)
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();

            mFragmentHolder.setVisibility(View.GONE);
            mMenuHolder.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }

    /**
     * Inserts the fragment under the given tag unless one with that tag is already attached, in
     * which case nothing changes and the new instance is dropped. When the manager already holds
     * any fragment, replace swaps out whatever sits in the holder; with none, add is used.
     */
    private void insertFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager.findFragmentByTag(tag) == null) {
            if(fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0)
                fragmentManager.beginTransaction().replace(R.id.rl_fragment_holder, fragment, tag).commitAllowingStateLoss();
            else
                fragmentManager.beginTransaction().add(R.id.rl_fragment_holder, fragment, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void onContentLocked() {

    }

    @Override
    public void onContentUnlocked() {
        // mActionTag must be set before this runs, since equals is called on it and a null tag
        // throws NullPointerException.
        insertFragment(mActionTag.equals("LockedChannelsFragment") ?
                LockedChannelsFragment.newInstance(this) :
                PinChangeFragment.newInstance(),
                mActionTag);

        mFragmentHolder.setVisibility(View.VISIBLE);
        mMenuHolder.setVisibility(View.GONE);
    }


    /**
     * Records where a touch went down and measures the horizontal distance when it lifts, but
     * nothing depends on that distance; the value returned is always the superclass's.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                xStart = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float xEnd = event.getX();
                if((Math.abs(xStart - xEnd)) > 150.0F) {
                    // swipes are not acted upon
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Lets this activity act as a view's touch listener by passing the event on to onTouchEvent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return onTouchEvent(event);
    }
}
