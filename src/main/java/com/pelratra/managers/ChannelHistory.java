/*
 * Keeps the last ten channel ids watched, one list per server and username, in a static stack
 * backed by its own preferences file. Each constructor rebuilds the key and reloads the stack only
 * when the key differs from the loaded one. addHistory rewrites every slot on each change. getTop
 * and getHistory read the stack.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.network.BaseServer;

import java.util.ArrayList;
import java.util.Stack;

public class ChannelHistory extends SPUser {

	private static final int MAX_HISTORY = 10;

	private static final String CHANNEL_HISTORY_DIRECTORY = "ChannelHistory";
	private static Stack<String> sHistory;
	/**
	 * The key the static stack was loaded for; a change of server or user triggers a reload.
	 */
	private static String sHistoryKey;
	
	public static ChannelHistory getInstance(Context context) {
		return new ChannelHistory(context);
	}
	
	public static String[] getHistory() {
		if(sHistory != null) {
			// The stack never holds more than ten ids, so it fills this ten-slot array, oldest
			// first, and leaves the rest null.
			return sHistory.toArray(new String[MAX_HISTORY]); 
		} else {
			return new String[MAX_HISTORY];
		}
	}
	
	private String getFullKey() {
		// Built from the directory name, the server with "://" removed, and the stored username.
		// It names both the cache key and the preferences file.
		return CHANNEL_HISTORY_DIRECTORY + BaseServer.getServer().replace("://", "") + new AccountsManager(mContext).getUsername();
	}
	
	protected ChannelHistory(Context context) {
		super(context);
		
		String key = getFullKey();
		if(sHistory == null || !key.equals(sHistoryKey)) {
			sHistoryKey = key;
			sHistory = new Stack<String>();
			loadHistory();
		}
	}
	
	public void retainIds(ArrayList<String> ids) {
		// Removes ids missing from the given list from memory only; the stored file keeps them
		// until the next addHistory. The i-- rechecks the entry that shifts into the removed slot.
		for(int i =0; i < sHistory.size(); i++) {
			if(ids.indexOf(sHistory.get(i)) == -1) {
				sHistory.remove(i);
				i--;
			}
		}
	}

	private void loadHistory() {
		try {
			SharedPreferences sp = getSharedPreferences();

			sHistory = new Stack<String>();
			int maxCount = sp.getInt("ChannelHistory_max", 0);

			for (int i = 0; i < maxCount; i++) {
				String channelId = sp.getString("ChannelHistory_" + i,
						null);
				if (channelId != null) {
					sHistory.push(channelId);
				}
			} 
		} catch(Exception ex) {
			// On any read error the file is wiped and read again. An empty file gives a count of
			// 0, so the retry cannot fail the same way.
			getSharedPreferences().edit().clear().commit();
			loadHistory();
		}
	}
	
	private SharedPreferences getSharedPreferences() {
		return getSharedPreferences(getFullKey());
	}
	
	public void addHistory(String id) {
		SharedPreferences sp = getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		
		// Duplicates are removed before the oldest entry is dropped, so re-adding an id keeps the
		// stack full.
		sHistory.remove(id);

		if (sHistory.size() >= MAX_HISTORY) {
			// Index 0 is the bottom of the stack, the oldest entry.
			sHistory.remove(0);
		}
		
		sHistory.push(id);

		// Old slots are cleared so that none beyond the new count remain.
		editor.clear();

		editor.putInt("ChannelHistory_max", sHistory.size());
		for (int i = 0; i < sHistory.size(); i++) {
			editor.putString("ChannelHistory_" + i, sHistory.get(i));
		}
		
		
		editor.commit();
	}

	public String getTop() {
		if(sHistory.size() > 0) {
			// The last element pushed, the most recent channel.
			return sHistory.lastElement();			
		} else {
			return null;
		}
	}

	
}
