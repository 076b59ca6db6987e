package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.fragments.PinUnlockFragment;

import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Unlike Notifications, every construction reloads the PIN and both lock maps from shared
 * preferences.
 */
public class ParentalControl extends SPUser {
    private static final String PARENTAL_CONTROL_DIRECTORY = "PelratraParentalControl";
    private static final String VOD_PARENTAL_CONTROL_DIRECTORY = "PelratraVodParentalControl";
    private static final String PIN_NAME = "pin";
    /**
     * Each listener watches a single id. Registering it again replaces that id. Weak keys let
     * unreferenced listeners drop out.
     */
    private static final WeakHashMap<PinUnlockFragment.PinListener, String> sActionListeners =
            new WeakHashMap<PinUnlockFragment.PinListener, String>();
    private static String sPin;
    private static HashMap<String, Boolean> sLockedIds;
    private static HashMap<String, Boolean> sLockedVodIds;

    protected ParentalControl(Context context) {
        super(context);
        if (sLockedIds == null) {
            sLockedIds = new HashMap<String, Boolean>();
        }
        loadPin();
        loadLockedIds();
    }

    /**
     * Creates a new instance of the class
     *
     * @param context - context to work with
     *
     * @return parental control
     */
    public static ParentalControl getInstance(Context context) {
        return new ParentalControl(context);
    }

    /**
     * Adds a listener to notify on action
     *
     * @param listener - the listener to handle
     */
    public static void registerListener(PinUnlockFragment.PinListener listener, String id) {
        sActionListeners.put(listener, id);
    }

    /**
     * Removes a listener from inner collection
     *
     * @param listener - listener to remove
     */
    public static void unregisterListener(PinUnlockFragment.PinListener listener) {
        if (sActionListeners.containsKey(listener)) {
            sActionListeners.remove(listener);
        }
    }

    /**
     * Loads parent all locked stuff
     */
    private void loadLockedIds() {
        sLockedIds = (HashMap<String, Boolean>) getSharedPreferences(false).getAll();
        sLockedVodIds = (HashMap<String, Boolean>) getSharedPreferences(true).getAll();
    }

    /**
     * Loads the parent's current pin
     */
    private void loadPin() {
        // "0000" is used until a PIN has been stored.
        sPin = getSharedPreferences(false).getString(PIN_NAME, "0000");
    }

    /**
     * Gets inner shared preferences
     *
     * @return shared preferences for vod or regular content
     */
    private SharedPreferences getSharedPreferences(boolean fromVod) {
        return
                getSharedPreferences(
                        fromVod ? VOD_PARENTAL_CONTROL_DIRECTORY : PARENTAL_CONTROL_DIRECTORY
                );
    }

    /**
     * Checks the entered pin against the stored one
     */
    public boolean checkPin(String pin) {
        // A null argument returns false.
        return sPin.equals(pin);
    }

    /**
     * Sets the lock state of an id for parent control
     *
     * @param id            - id to lock
     * @param broadcastFlag - lock state to store and broadcast
     */
    public void setLock(String id, boolean broadcastFlag, boolean fromVod) {
        // The memory map is written first, then storage, then listeners, so listeners that query
        // isLocked see the new state.
        getMapByFlag(fromVod).put(id, broadcastFlag);
        getSharedPreferences(fromVod).edit().putBoolean(id, broadcastFlag).commit();
        notifyListeners(broadcastFlag, id);
    }

    private HashMap<String, Boolean> getMapByFlag(boolean fromVod) {
        return fromVod ? sLockedVodIds : sLockedIds;
    }

    private void notifyListeners(boolean broadcastFlag, String id) {
        for (PinUnlockFragment.PinListener listener : sActionListeners.keySet()) {
            // Only listeners registered for this exact id are called.
            if (sActionListeners.get(listener).equals(id)) {
                if (broadcastFlag) {
                    listener.onContentLocked();
                } else {
                    listener.onContentUnlocked();
                }
            }
        }
    }

    /**
     * Unlocks an id
     *
     * @param id - id to save without parental control
     */
    public void removeLock(String id, boolean fromVod) {
        HashMap<String, Boolean> map = getMapByFlag(fromVod);

        // Listeners are notified only when a stored entry was actually removed.
        if (!map.containsKey(id)) {
            return;
        }
        map.remove(id);
        getSharedPreferences(fromVod).edit().remove(id).commit();
        notifyListeners(false, id);
    }

    /**
     * Changes parent control pin with new one
     *
     * @param newPin - pin to substitute the old one
     */
    public void changePin(String newPin) {
        // commit writes synchronously, so the new PIN is on disk before this returns.
        sPin = newPin;
        getSharedPreferences(false).edit().putString(PIN_NAME, newPin).commit();
    }

    /**
     * Checks on whether id is locked
     *
     * @param id - id to check for lock
     *
     * @return is id locked
     */
    public boolean isLocked(String id, boolean fromVod) {
        HashMap<String, Boolean> LockedIds = getMapByFlag(fromVod);
        // An absent id and a stored false both mean unlocked.
        if (!LockedIds.containsKey(id)) {
            return false;
        }
        return LockedIds.get(id);
    }

    /**
     * Toggles the lock state
     *
     * @param id - id to toggle lock
     */
    public void toggleLock(String id, boolean fromVod) {
        // A stored false counts as unlocked, so toggling it stores true.
        if (isLocked(id, fromVod)) {
            removeLock(id, fromVod);
        } else {
            setLock(id, true, fromVod);
        }
    }

    /**
     * Public method to notify listeners outside
     *
     * @param state     - lock state to be broadcasted through
     * @param contentId - content identifier to broadcast state from
     */
    public void propagateState(boolean state, String contentId) {
        // Notifies listeners without changing any stored lock state.
        notifyListeners(state, contentId);
    }
}
