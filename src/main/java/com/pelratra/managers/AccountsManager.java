/*
 * Stores one user's login, device identity, server address and a few UI values as single keys,
 * each read by a getter that falls back to a default and written by a setter. String getters
 * return an empty string when a key is missing, except the server address and port, which fall
 * back to BaseServer. Most setters write with commit, which blocks until the file is saved;
 * setServerConfig and setInAppReviewTimer use apply, which updates memory at once and saves in the
 * background.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.PelratraApplication;
import com.pelratra.network.BaseServer;

/**
 * Reads and writes account, device and server settings in the "PelratraAccounts" preferences file.
 * Each getInstance call returns a new object, so every value lives only in the preferences.
 */
public class AccountsManager extends SPUser {
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String DRM_UUID_KEY = "drm_uuid";
    private static final String DEVICE_NAME_KEY = "device_name";
    private static final String PASSWORD_KEY = "user_password";
    private static final String USERNAME_KEY = "user_name";
    private static final String SERVER_IP_KEY = "serverIp";
    private static final String SERVER_PORT_KEY = "serverPort";
    private static final String SAVE_PASS_KEY = "savePassword";
    /**
     * Holds the number of the licence version that was accepted, not a yes/no flag.
     */
    private static final String LICENSE_ACCEPTED_KEY = "licence_accepted";
    private static final String LAST_SELECTED_TAB_KEY = "last_selected_tab";
    private static final String IN_APP_REVIEW_TIMER = "in_app_review_timer";

    private static final String ACCOUNTS_DIRECTORY = "PelratraAccounts";
    public static AccountsManager getInstance(Context context) {
		return new AccountsManager(context);
	}

	public AccountsManager(Context context) {
        super(context);
	}

	public String getPassword() {
		// Returns an empty string when no password was ever stored.
		return getSharedPreferences().getString(PASSWORD_KEY, "");
	}

    public void setPassword(String password) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(PASSWORD_KEY, password).commit();
    }

    public String getUsername() {
        // Passes the file name directly, so it reads the same file as the private no-argument
        // helper.
        return getSharedPreferences(ACCOUNTS_DIRECTORY).getString(USERNAME_KEY, "");
    }

    /**
     * Writes whatever getServerIp returns, so with no stored address it saves
     * BaseServer.getServer(). From then on hasServerConfig is true and later changes to that
     * default no longer apply.
     */
    public void setServerIpKey() {
        SharedPreferences.Editor editor = getSharedPreferences(ACCOUNTS_DIRECTORY).edit();
        editor.putString(SERVER_IP_KEY, getServerIp()).commit();
    }

    public void setUsername(String username) {
        SharedPreferences.Editor editor = getSharedPreferences(ACCOUNTS_DIRECTORY).edit();
        editor.putString(USERNAME_KEY, username).commit();
    }

    /**
     * Narrows the inherited lookup to the accounts file so that callers in this class need no file
     * name.
     */
    private SharedPreferences getSharedPreferences() {
        return getSharedPreferences(ACCOUNTS_DIRECTORY);
    }

    /**
     * All three values go through one editor, so they are saved together by a single apply.
     */
    public void setServerConfig(String serverIp, String port, boolean savePassword) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(SERVER_IP_KEY, serverIp);
            editor.putString(SERVER_PORT_KEY, port);
        editor.putBoolean(SAVE_PASS_KEY, savePassword);
            editor.apply();
    }

    public boolean hasServerConfig() {
        // Checks only the address key; a config saved by setServerConfig always includes the port
        // and flag as well.
        return getSharedPreferences().contains(SERVER_IP_KEY);
    }

    public String getServerIp() {
        return getSharedPreferences().getString(SERVER_IP_KEY,BaseServer.getServer());
    }

	public String getDRMUUID() {
		return getSharedPreferences().getString(DRM_UUID_KEY, "");
	}

    public void setDRMUUID(String drmUUID) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(DRM_UUID_KEY, drmUUID).commit();
    }

    public String getDeviceId() {
        return getSharedPreferences().getString(DEVICE_ID_KEY, "");
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(DEVICE_ID_KEY, deviceId).commit();
    }

    public String getDeviceName() {
        return getSharedPreferences().getString(DEVICE_NAME_KEY, "");
    }

    public void setDeviceName(String deviceName) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(DEVICE_NAME_KEY, deviceName).commit();
    }

    public String getServerPort() {
        // Falls back to BaseServer.PORT when no port was stored.
        return getSharedPreferences().getString(SERVER_PORT_KEY, BaseServer.PORT);
    }

    public boolean getPasswordSaved() {
        return getSharedPreferences().getBoolean(SAVE_PASS_KEY, false);
    }

	public boolean isLicenceAccepted() {
		// A missing key reads as -1. Raising LICENCE_VERSION makes an older acceptance fail:
		// stored 2 against a current 3 gives false until setLicenseAccepted stores 3.
		return getSharedPreferences().getInt(LICENSE_ACCEPTED_KEY, -1) >= PelratraApplication.LICENCE_VERSION;
	}

	public void setLicenseAccepted() {
		getSharedPreferences().edit().putInt(LICENSE_ACCEPTED_KEY, PelratraApplication.LICENCE_VERSION).commit();
	}

	public int getLastSelectedTab() {
		return getSharedPreferences().getInt(LAST_SELECTED_TAB_KEY, 0);
	}

	public void setLastSelectedTab(int lastSelectedTab) {
		getSharedPreferences().edit().putInt(LAST_SELECTED_TAB_KEY, lastSelectedTab).commit();
	}

	public long getInAppReviewTimer() {
		// Returns -1 when no timer was ever stored.
		return getSharedPreferences().getLong(IN_APP_REVIEW_TIMER, -1);
	}

	public void setInAppReviewTimer(long timer) {
		getSharedPreferences().edit().putLong(IN_APP_REVIEW_TIMER, timer).apply();
	}
}
