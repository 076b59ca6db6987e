/*
 * Caches catch-up playback positions by content id in a map shared across instances and backed by
 * preferences. The first instance in a process loads every saved entry. addBookmark updates the
 * map and persists the entry with commit, while getBookmarkPosition reads only the map.
 */
package com.pelratra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class CatchupBookmarks extends SPUser {

	private static final String CATCHUP_BOOKMARKS_DIRECTORY = "CatchupBookmarks";
	
	/**
	 * Static, so every instance shares the positions loaded once per process.
	 */
	private static HashMap<String, Long> sBookmarks;
	
	public static CatchupBookmarks getInstance(Context context) {
		return new CatchupBookmarks(context);
	}

	protected CatchupBookmarks(Context context) {
		super(context);

		if(sBookmarks == null) {
			sBookmarks = new HashMap<String, Long>();
			loadHistory();
		}
	}
	
	private void loadHistory() {

		Map<String, Long> result = (Map<String, Long>) getSharedPreferences().getAll();
		sBookmarks = (HashMap<String, Long>) result;
	}

	private SharedPreferences getSharedPreferences() {
		return getSharedPreferences(CATCHUP_BOOKMARKS_DIRECTORY);
	}
	
	public void addBookmark(String contentId, long mSeekPosition) {
		SharedPreferences sp = getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		
		if(!sBookmarks.containsKey(contentId)) {
			sBookmarks.put(contentId, 0L);
		}
		
		sBookmarks.put(contentId, mSeekPosition);
		
		editor.putLong(contentId, mSeekPosition).commit();
	
	}

	public long getBookmarkPosition(String id) {
		
		if(sBookmarks.containsKey(id)) {
			// Ids never bookmarked return 0, so playback starts from the beginning.
			return sBookmarks.get(id);
		} else {
			return 0L;
		}
	}
}
