/*
 * Keeps two lists of favourite content ids, one for regular content and one for VOD. The lists
 * live in static fields shared by every instance and are loaded only while still null, as JSON
 * arrays from SharedPreferences. Each change writes the whole list back. The storage name joins a
 * prefix, the server address with "://" removed and the account username, so each server and
 * account pair gets its own lists. Loading the VOD list also migrates an older layout where each
 * id was its own preference key. toggleFavourite tells registered listeners about the change;
 * setFavourite does not.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.network.BaseServer;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class FavouritesManager extends SPUser {

    private static final String FAVOURITES_DIRECTORY = "PelratraFavourites";
    private static final String FAVOURITES_KEY = "favourites";
    private static final String FAVOURITES_VOD_DIRECTORY = "PelratraVodFavourites";

    /**
     * Static list, so listeners registered through any instance all get notified, in the order
     * they were registered.
     */
    private static ArrayList<FavouritesListener> sFavouritesListeners = new ArrayList<>();
    private static ArrayList<String> sFavourites;
    private static ArrayList<String> sVodFavourites;

    /**
     * Only the first instance to find a list still null loads it from storage; later instances
     * reuse the loaded static lists.
     */
    protected FavouritesManager(Context context) {
        super(context);
        if (sFavourites == null) {
            sFavourites = new ArrayList<>();
            loadFavourites();
        }
        if (sVodFavourites == null) {
            sVodFavourites = new ArrayList<>();
            loadVodFavourites();
        }
    }

    public static FavouritesManager getInstance(Context context) {
        return new FavouritesManager(context);
    }

    public static void registerListener(FavouritesListener listener) {
        // contains() compares with equals(), so registering the same listener twice keeps a single
        // entry.
        if (!sFavouritesListeners.contains(listener)) {
            sFavouritesListeners.add(listener);
        }
    }

    public static void unregisterListener(FavouritesListener listener) {
        if (sFavouritesListeners.contains(listener)) {
            sFavouritesListeners.remove(listener);
        }
    }

    public static boolean isFavourited(String contentId) {
        return isFavourited(contentId, false);
    }

    /**
     * Returns false while the chosen list is still null, for example before any instance has been
     * built.
     */
    public static boolean isFavourited(String contentId, boolean isVod) {
        ArrayList<String> values = isVod ? sVodFavourites : sFavourites;
        if (values != null && values.indexOf(contentId) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new list and leaves the input unchanged; for example [a, b, c] gives [c, b, a].
     */
    private <T> ArrayList<T> reverse(ArrayList<T> inputArray) {
        ArrayList<T> out = new ArrayList<>();
        for (int i = inputArray.size() - 1; i >= 0; i--) {
            out.add(inputArray.get(i));
        }

        return out;
    }

    /**
     * setFavourite appends new ids at the end, so the reversed copy lists the most recently added
     * first.
     */
    public ArrayList<String> getIds(boolean isVod) {
        return reverse(isVod ? sVodFavourites : sFavourites);
    }

    private SharedPreferences getSharedPreferences() {
        return getSharedPreferences(FAVOURITES_DIRECTORY);
    }

    private void loadFavourites() {
        SharedPreferences preferences = getSharedPreferences(getFullKey(false));
        if (preferences.contains(FAVOURITES_KEY)) {
            // If the key is absent the list stays the empty one created in the constructor.
            sFavourites = new GsonBuilder().create().fromJson(preferences.getString(FAVOURITES_KEY, ""), ArrayList.class);
        }
    }

    private String getFullKey(boolean isVod) {
        String key;
        if (isVod) {
            key = FAVOURITES_VOD_DIRECTORY;
        } else {
            key = FAVOURITES_DIRECTORY;
        }
        return key + BaseServer.getServer().replace("://", "") + new AccountsManager(mContext).getUsername();
    }

    private void loadVodFavourites() {
        SharedPreferences preferences = getSharedPreferences(getFullKey(true));
        if (preferences.contains(FAVOURITES_KEY)) {
            sVodFavourites = new GsonBuilder().create().fromJson(preferences.getString(FAVOURITES_KEY, ""), ArrayList.class);
        } else {
            // Migrate entries stored in the older per-key format
            HashMap<String, ?> values = (HashMap<String, ?>) getSharedPreferences(getFullKey(true)).getAll();
            // If the per-account file holds no old per-key entries, the shared VOD file without a
            // server or user suffix is read instead.
            if (values.size() == 0)
                values = (HashMap<String, ?>) getSharedPreferences(FAVOURITES_VOD_DIRECTORY).getAll();

            try {
                ArrayList<String> keysOld = new ArrayList<>();
                for (String id : values.keySet()) {
                    // Keys containing "/" are collected so they can be removed below; a key with
                    // the VOD item path is re-added as its trailing id, so
                    // "/api/content/item/vod/42" becomes "42". Keys without "/" are added as they
                    // are.
                    if (id.contains("/")) {
                        keysOld.add(id);
                        if (id.contains("/api/content/item/vod/")) {
                            setFavourite(id.replace("/api/content/item/vod/", ""), true, true);
                        }
                    } else {
                        setFavourite(id, true, true);
                    }
                }
                for (int i = 0; i < keysOld.size(); i++) {
                    setFavourite(keysOld.get(i), false, true);
                }
                // When nothing was added, no save has run yet, so the empty list is saved here to
                // write the JSON key; without it the reload below would take this branch again and
                // recurse.
                if (sVodFavourites.size() == 0) {
                    saveFavourites(true);
                }
                // Clears the shared legacy file so its entries are not migrated again.
                getSharedPreferences(FAVOURITES_VOD_DIRECTORY).edit().clear().commit();
                // The reload now finds the JSON key that saveFavourites wrote and takes the first
                // branch.
                loadVodFavourites();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adding an id does not check for duplicates, and ArrayList.remove(Object) removes only its
     * first occurrence; toggleFavourite avoids duplicates by reading the current state first.
     */
    public void setFavourite(String contentId, boolean isFavourite, boolean isVod) {
        ArrayList<String> values;
        if (isVod) {
            values = sVodFavourites;
        } else {
            values = sFavourites;
        }
        if (isFavourite) {
            values.add(contentId);
        } else {
            values.remove(contentId);
        }
        // Every change rewrites the whole list; apply() writes to disk in the background.
        saveFavourites(isVod);
    }

    private void saveFavourites(boolean isVod) {
        ArrayList<String> arrayToSave;

        if (isVod) {
            arrayToSave = sVodFavourites;
        } else {
            arrayToSave = sFavourites;
        }

        String jsonValue = new GsonBuilder().create().toJson(arrayToSave);
        SharedPreferences sharedPreferences = this.getSharedPreferences(getFullKey(isVod));
        sharedPreferences.edit().putString(FAVOURITES_KEY, jsonValue).apply();
    }

    public void toggleFavourite(String contentId, boolean isVod) {
        // Listeners get only the id, with no flag saying whether it was a VOD item.
        setFavourite(contentId, !getFavourite(contentId, isVod), isVod);
        notifyButtons(contentId);
    }

    public void toggleFavourite(String contentId) {
        toggleFavourite(contentId, false);
    }

    public boolean getFavourite(String contentId, boolean isVod) {
        ArrayList<String> values;
        if (isVod) {
            values = sVodFavourites;
        } else {
            values = sFavourites;
        }
        // The constructor has already filled the lists, so unlike the static isFavourited this
        // does not check for null.
        return values.indexOf(contentId) >= 0;
    }

    public boolean getFavourite(String contentId) {
        return getFavourite(contentId, false);
    }

    private void notifyButtons(String contentId) {
        for (int i = 0; i < sFavouritesListeners.size(); i++) {
            sFavouritesListeners.get(i).onStateChange(contentId);
        }
    }

    public interface FavouritesListener {

        void onStateChange(String contentId);
    }
}
