/*
 * Adds a navigation drawer on top of the login-gated base. Subclasses call initDrawer once their
 * layout exists, which wires the toolbar toggle and registers this class as a drawer listener. A
 * click on a drawer item only records the clicked view id and closes the drawer. The recorded
 * action then runs in onDrawerClosed, which logs the choice to LoggingUtils and Firebase Analytics
 * and opens the matching screen. The VOD item instead shows or hides a group in the drawer header
 * without closing it.
 */
package com.pelratra.voliatv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelratra.fragments.ProfileFragment;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.utils.Utils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.views.widgets.PelratraNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AuthDrawerActivity extends AuthActivity implements DrawerLayout.DrawerListener, View.OnClickListener {

    protected DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle mToggle;

    /**
     * Layout ids looked up by initDrawer; a subclass can assign different ids before that call.
     */
    protected int mDrawerId = R.id.drawer_layout;
    protected int mNavigationViewId = R.id.nav_view;
    protected int mToolbarId = R.id.toolbar;

    /**
     * Id of the clicked drawer item that waits to run when the drawer closes; 0 means nothing is
     * pending.
     */
    protected int mDrawerActionId;

    /**
     * Logs a SELECT_CONTENT event with category as the content type and label as the item id, e.g.
     * ("click_home", "22") for the home item.
     */
    public void setFireBaseAnalytics(String category, String label) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, label);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Logs a SEARCH event that carries the given term.
     */
    public void setFireBaseSearchAnalytics(String term) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, term);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }


    /**
     * Mutable static shared by all instances; its current value is sent as contentId when the
     * football item is picked.
     */
    public static String FOOTBALL_CATEGORY_ID = "";




    protected PelratraNavigationView mNavigationView;
    protected View mToolbar;

    /**
     * Needs the drawer layout in the content view, because mDrawerLayout is used without a null
     * check. With a Toolbar, the toggle is bound to it and the title is hidden. With no toolbar,
     * or a view of another type, the toggle is built without one.
     */
    protected void initDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(mDrawerId);
        mNavigationView = (PelratraNavigationView) findViewById(mNavigationViewId);
        mToolbar = findViewById(mToolbarId);
        if (mToolbar != null && mToolbar instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) mToolbar;
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToggle = new ActionBarDrawerToggle(
                    this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        } else {
            mToggle = new ActionBarDrawerToggle(
                    this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        }
        mDrawerLayout.addDrawerListener(mToggle);
        mDrawerLayout.addDrawerListener(this);
        // Matches the toggle indicator to the drawer's current open or closed state.
        mToggle.syncState();
    }

    /**
     * Shows the up arrow and unhooks the toggle from drawer events, so the navigation icon
     * finishes this activity instead of opening the drawer. Does nothing without a support action
     * bar.
     */
    public void setToggleToBack() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mDrawerLayout.removeDrawerListener(mToggle);
            Toolbar mToolbar = findViewById(mToolbarId);
            if (mToolbar != null) {
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * Hides the soft keyboard whenever the drawer finishes opening.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                drawerView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Collapses the VOD group on every close, so it starts hidden the next time the drawer
        // opens.
        showVod(false);
        // Runs the item recorded by onClick. A click on the VOD item records its id without
        // closing the drawer, so a later swipe close falls into the nav_vod case, which only logs.
        if (mDrawerActionId != 0) {
            switch (mDrawerActionId) {
                case R.id.nav_home:
                    LoggingUtils.logUI(this, "menu_home");
                    setFireBaseAnalytics("click_home", "22");
                    // Home is started only from other screens, and this activity finishes after
                    // starting it.
                    if (!(this instanceof HomeScreenActivity)) {
                        Utils.startActivity(this, HomeScreenActivity.class);
                        finish();
                    }
                    break;
                case R.id.nav_profile:
                    LoggingUtils.logUI(this, "menu_profile");
                    setFireBaseAnalytics("click_profile", "21");
                    ProfileFragment fragment = new ProfileFragment();
                    Utils.showDialogFragment(fragment, "profileDialog", this);
                    break;
                // 2338 and 1337 are matched as literal view ids. Inside VodActivity the list is
                // switched in place; elsewhere a new VodActivity gets the same number as its
                // contentId string.
                case 2338:
                    LoggingUtils.logUI(this, "menu_favorites");
                    setFireBaseAnalytics("click_vod_category", "24");
                    if (this instanceof VodActivity) {
                        ((VodActivity) this).selectFavourites();
                    } else {
                        Intent favorites = new Intent(this, VodActivity.class);
                        favorites.putExtra("contentId", "2338");
                        startActivity(favorites);
                    }
                    break;
                case 1337:
                    LoggingUtils.logUI(this, "menu_history");
                    setFireBaseAnalytics("click_vod_category", "24");
                    if (this instanceof VodActivity) {
                        ((VodActivity) this).selectHistory();
                    } else {
                        Intent history = new Intent(this, VodActivity.class);
                        history.putExtra("contentId", "1337");
                        startActivity(history);
                    }
                    break;
                case R.id.nav_epg:
                    LoggingUtils.logUI(this, "menu_tvgrid");
                    setFireBaseAnalytics("click_tv_grid", "23");
                    if (!(this instanceof LiveTvActivity)) {
                        Utils.startActivity(this, LiveTvActivity.class);
                    }
                    break;
                case R.id.nav_vod:
                    LoggingUtils.logUI(this, "menu_vod");
                    setFireBaseAnalytics("click_vod", "24");
                    break;
                case R.id.nav_football:
                    LoggingUtils.logUI(this, "menu_football");
                    setFireBaseAnalytics("click_football", "click_football");
                    Intent vod = new Intent(this, VodActivity.class);
                    vod.putExtra("contentId", FOOTBALL_CATEGORY_ID);
                    startActivity(vod);
                    break;
                case R.id.nav_settings:
                    LoggingUtils.logUI(this, "menu_settings");
                    setFireBaseAnalytics("click_settings", "25");
                    if (!(this instanceof SettingsActivity)) {
                        Utils.startActivity(this, SettingsActivity.class);
                    }
                    break;
                case R.id.nav_help:
                    LoggingUtils.logUI(this, "menu_help");
                    setFireBaseAnalytics("click_help", "26");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/kiev/uk/faq"));
                    startActivity(browserIntent);
                    break;
                // The stored token and both credential pairs are cleared before the server logout,
                // which opens StartActivity when it completes.
                case R.id.nav_logout:
                    LoggingUtils.logUI(this, "menu_logout");
                    setFireBaseAnalytics("click_logout", "27");
                    PreferenceUtil.INSTANCE.setToken("");
                    PreferenceUtil.INSTANCE.setLoginCraft("");
                    PreferenceUtil.INSTANCE.setPasswordCraft("");
                    PreferenceUtil.INSTANCE.setLoginWeiss("");
                    PreferenceUtil.INSTANCE.setPasswordWeiss("");
                    logout();
                    break;
                default:
                    // Any other id is a VOD category id
                    setFireBaseAnalytics("click_vod_category", "24");
                    // A running VodActivity finishes before a new one starts, so category screens
                    // do not pile up. The id becomes the contentId text, e.g. 57 becomes "57".
                    if (this instanceof VodActivity) {
                        finish();
                    }
                    Intent vodCategory = new Intent(this, VodActivity.class);
                    vodCategory.putExtra("contentId", "" + mDrawerActionId);
                    startActivity(vodCategory);
            }
        }
        // Reset after every close, so a close without a new click repeats nothing.
        mDrawerActionId = 0;
    }

    private boolean vodVisible;

    /**
     * Reads header view 0 of the navigation view, so initDrawer must have run first; vodVisible
     * mirrors the group's visibility so clicks can toggle it.
     */
    private void showVod(boolean visible) {
        mNavigationView.getHeaderView(0).findViewById(R.id.vod_group).setVisibility(visible ? View.VISIBLE : View.GONE);
        vodVisible = visible;
    }


    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Every click is recorded. The VOD item toggles its header group and keeps the drawer
        // open, while any other item closes the drawer and its action runs in onDrawerClosed.
        mDrawerActionId = v.getId();
        if (mDrawerActionId == R.id.nav_vod) {
            setFireBaseAnalytics("click_vod", "24");
            showVod(!vodVisible);
        } else {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }


}
