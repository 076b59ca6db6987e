/*
 * Persists up to 30 recently watched VOD content ids in shared preferences, under a name built
 * from the server and account. The ids live in a static Stack that is loaded only when the first
 * instance is created, and every later instance shares it. addHistory moves an id to the top and
 * rewrites every stored entry, each under an indexed key, plus a count key. getTop returns the
 * latest id.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.network.BaseServer;
import com.pelratra.utils.Utils;

import java.util.Stack;

public class VodHistory extends SPUser {

    private static final String VOD_HISTORY_DIRECTORY = "VodHistory";
    private static final int MAX_HISTORY = 30;
    private static Stack<String> sHistory;

    protected VodHistory(Context context) {
        super(context);
        if (sHistory == null) {
            sHistory = new Stack<String>();
            loadHistory();
        }
    }

    public static VodHistory getInstance(Context context) {
        return new VodHistory(context);
    }

    private String getFullKey() {
        // The server address loses its "://" and is joined with the username, so each server and
        // account pair reads its own preferences.
        return VOD_HISTORY_DIRECTORY + BaseServer.getServer().replace("://", "") + new AccountsManager(mContext).getUsername();
    }

    public String[] getHistory() {
        // toArray fills a 30-slot array and leaves the unused slots null before the array goes
        // through Utils.reverseStringArray.
        if (sHistory != null)
            return Utils.reverseStringArray(sHistory.toArray(new String[MAX_HISTORY]));
        else return new String[MAX_HISTORY];
    }

    private void loadHistory() {
        try {
            SharedPreferences sp = getSharedPreferences();
            sHistory = new Stack<String>();
            int max = sp.getInt(VOD_HISTORY_DIRECTORY + "_max", 0);
            for (int i = 0; i < max; i++) {
                String sp_item = sp.getString(VOD_HISTORY_DIRECTORY + "_" + i, null);
                if (sp_item != null) {
                    // older entries were stored as full item paths
                    if (sp_item.contains("/api/content/item/vod/")) {
                        sp_item = sp_item.replace("/api/content/item/vod/", "");
                    }
                    if (!sHistory.contains(sp_item)) {
                        sHistory.push(sp_item);
                    }
                }
            }
        } catch (Exception e) {
            // On any read failure the stored history is wiped and loaded again, which then yields
            // an empty stack.
            getSharedPreferences().edit().clear().commit();
            loadHistory();
        }
    }

    private SharedPreferences getSharedPreferences() {
        return getSharedPreferences(getFullKey());
    }

    public void addHistory(String contentId) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // At 30 entries the oldest entry, at index 0, is dropped before any duplicate is removed,
        // and the id is then pushed as the newest.
        if (sHistory.size() >= MAX_HISTORY) {
            sHistory.remove(0);
        }
        sHistory.remove(contentId);
        sHistory.push(contentId);
        editor.clear();
        editor.putInt(VOD_HISTORY_DIRECTORY + "_max", sHistory.size());
        for (int i = 0; i < sHistory.size(); i++) {
            editor.putString(VOD_HISTORY_DIRECTORY + "_" + i, sHistory.get(i));
        }
        editor.commit();
    }

    public String getTop() {
        return sHistory.size() > 0 ? sHistory.lastElement() : null;
    }
}
