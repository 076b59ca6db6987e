package com.pelratra.managers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelratra.models.Notification;
import com.pelratra.models.SerializableItem;
import com.pelratra.views.widgets.NotificationButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Notification state is static and shared by every instance. The stored start times are read from
 * shared preferences only once per process, by the first instance created; later instances reuse
 * the same map.
 */
public class Notifications extends SPUser {
    private static final String BOOK_MARKS_DIRECTORY = "PelratraBookmark";
    private static final String BOOK_MARKS_INFO_DIRECTORY = "PelratraBookmarksInfo";
    /**
     * A notification counts as soon when its start time is at most this much after currentTime.
     * For example, a start of 1,060,000 with a currentTime of 1,000,000 qualifies, and a start of
     * 1,060,001 does not.
     */
    public static final long SOON_MARK = 60000;
    private static HashMap<String, Long> sNotifications;
    /**
     * Buttons are weak keys, so a button no longer referenced elsewhere drops out without being
     * unregistered.
     */
    private static WeakHashMap<NotificationButton, String> sActiveButtons;

    public static interface NotificationListener {
        public void onNotificationSet();
    }

    private static final ArrayList<NotificationListener> sNotificationListeners =
            new ArrayList<NotificationListener>();

    /**
     * Adds new notification listener
     *
     * @param notificationListener - notification listener to notify on notification set action
     */
    public static void registerListener(NotificationListener notificationListener) {
        // Registering the same listener twice has no effect.
        if (!sNotificationListeners.contains(notificationListener)) {
            sNotificationListeners.add(notificationListener);
        }
    }

    /**
     * Removes a listener
     *
     * @param notificationListener - listener to remove from inner container
     */
    public static void unregisterListener(NotificationListener notificationListener) {
        sNotificationListeners.remove(notificationListener);
    }

    protected Notifications(Context context) {
        super(context);
        // Only the first construction loads from storage. Later constructions keep the in-memory
        // map, which already holds every change made through this class.
        if (sNotifications == null) {
            sNotifications = new HashMap<String, Long>();
            loadBookmarks();
        }
        if (sActiveButtons == null) {
            sActiveButtons = new WeakHashMap<NotificationButton, String>();
        }
    }

    /**
     * Creates a new instance
     *
     * @param context - inner application context to work with
     * @return notifications
     */
    public static Notifications getInstance(Context context) {
        return new Notifications(context);
    }

    /**
     * Returns the shared preferences holding the bookmarks
     */
    private SharedPreferences getSharedPreferences() {
        return getSharedPreferences(BOOK_MARKS_DIRECTORY);
    }

    /**
     * Load the values from inner shared preferences
     */
    private void loadBookmarks() {
        // Every entry in this file is written with putLong, so the values are Long.
        sNotifications = (HashMap<String, Long>) getSharedPreferences().getAll();
    }

    /**
     * Stores a notification with inner shared preferences and inner notifications collection
     *
     * @param id                        - id to set notification on
     * @param startTime                 - start time of the notification
     * @param currentNotificationButton - the button the notification was set from (unused)
     */
    public void setNotifications(final String id, long startTime,
                                 final NotificationButton currentNotificationButton) {
        // The in-memory map is updated before listeners run, so a listener that calls isSet sees
        // the new state.
        sNotifications.put(id, startTime);
        for (int i = 0; i < sNotificationListeners.size(); ++i) {
            sNotificationListeners.get(i).onNotificationSet();
        }

        // commit writes synchronously on the calling thread.
        getSharedPreferences().edit().putLong(id, startTime).commit();

        // NotificationScheduleService posts the programmes starting within SOON_MARK, so it is
        // started when this one is that near.
        AlarmManager alarms = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, startTime - SOON_MARK, PendingIntent.getService(mContext, id.hashCode(),
                new Intent(mContext, NotificationScheduleService.class), PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Gets the stored set notification from shared preferences
     *
     * @param id - id to get notification for
     * @return - the notification itself
     */
    public com.pelratra.models.Notification getInfo(String id) {
        // An unknown id still yields a notification. Its text fields are empty strings and
        // StartDateTime is left at the item's default.
        Long time = sNotifications.get(id);
        SharedPreferences sharedPreferences = getSharedPreferences(BOOK_MARKS_INFO_DIRECTORY);
        SerializableItem item = new SerializableItem();
        item.Description = sharedPreferences.getString("description_" + id, "");
        item.Title = sharedPreferences.getString("title_" + id, "");
        item.ContentId = id;
        if (time != null) {
            item.StartDateTime = time;
        }
        item.ChannelId = sharedPreferences.getString("channel_url_" + id, "");

        com.pelratra.models.Notification notification = new com.pelratra.models.Notification(item);
        notification.IsSelected = false;
        return notification;
    }

    /**
     * Toggles the state of the notification
     *
     * @param id                 - id to toggle notification for
     * @param startTime          - start time of the notification
     * @param notificationButton - the button to attach ui pick to
     */
    public void toggleNotification(String id, long startTime,
                                   NotificationButton notificationButton) {
        if (sNotifications.containsKey(id)) {
            removeNotification(id);
        } else {
            setNotifications(id, startTime, notificationButton);
        }
    }

    /**
     * Removes a set notification
     *
     * @param id          - content id to remove notification by id
     * @param keepPlaying - when true the id stays in the inner notifications collection
     */
    public void removeNotification(String id, boolean keepPlaying) {
        // isSet also matches channel ids, so this guard passes for an id that is the channel of
        // any stored notification.
        if (!isSet(id)) {
            return;
        }

        // getSoon passes true because it removes the key through its own iterator. Removing it
        // here during that iteration would throw ConcurrentModificationException.
        if (!keepPlaying) {
            sNotifications.remove(id);
        }

        // Buttons are matched through the channel url that getInfo reads from the info file, which
        // the next lines delete.
        notifyButtons(id);
        getSharedPreferences().edit().remove(id).commit();
        getSharedPreferences(BOOK_MARKS_INFO_DIRECTORY).edit().remove("channel_url_" + id).
                remove("description_" + id).remove("title_" + id).apply();
    }

    /**
     * Removes a set notification and notifies the registered listeners
     */
    public void removeNotification(String id) {
        // Listeners get onNotificationSet on removal as well, so it signals any change.
        removeNotification(id, false);
        for (int i = 0; i < sNotificationListeners.size(); ++i) {
            sNotificationListeners.get(i).onNotificationSet();
        }
    }

    /**
     * Checks on whether notification is set
     *
     * @param id                 notification id
     * @param notificationButton notification button
     *
     * @return whether there is a set notification or not
     */
    public boolean isSet(String id, NotificationButton notificationButton) {
        // A button keeps the first id it was checked with.
        if (!sActiveButtons.containsKey(notificationButton)) {
            sActiveButtons.put(notificationButton, id);
        }
        return isSet(id);
    }

    /**
     * Checks on whether notification is set
     *
     * @param id notification id
     *
     * @return whether there is a set notification or not
     */
    public boolean isSet(String id) {
        // A direct id match is checked first. Otherwise every stored notification is scanned, with
        // preference reads for each, to match the id as a channel id.
        if (sNotifications.containsKey(id)) {
            return true;
        }

        for (String key : sNotifications.keySet()) {
            if (getInfo(key).getChannelId().equals(id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the set notifications that go live soon, dropping the ones already past
     *
     * @param currentTime - current time
     *
     * @return ids of the upcoming notifications, sorted by time
     */
    public ArrayList<String> getSoon(long currentTime) {
        // Entries whose start time is at or before currentTime are treated as past. They are
        // deleted from both the map and storage.
        Iterator<String> iterator = sNotifications.keySet().iterator();
        ArrayList<String> soonAssets = new ArrayList<String>();
        while (iterator.hasNext()) {
            String id = iterator.next();
            long time = getNotificationTime(id);
            if (time > currentTime) {
                if (time - currentTime <= SOON_MARK) {
                    soonAssets.add(id);
                }
                continue;
            }
            // The map entry is removed by iterator.remove below; only storage and buttons are
            // handled here.
            removeNotification(id, true);
            iterator.remove();
        }

        // Ascending by start time, so the earliest upcoming notification comes first.
        Collections.sort(soonAssets, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                long left = getNotificationTime(lhs);
                long right = getNotificationTime(rhs);
                if (left == right) {
                    return 0;
                }
                if (left > right) {
                    return 1;
                }
                return -1;
            }
        });

        return soonAssets;
    }

    /**
     * Gets the notification time
     *
     * @param id - id for the notification
     *
     * @return notification time
     */
    public long getNotificationTime(String id) {
        // -1 marks an id with no stored notification.
        return !sNotifications.containsKey(id) ? -1 : sNotifications.get(id);
    }

    /**
     * Notifies buttons depending on the id passed
     *
     * @param id - id to notify buttons about
     */
    private void notifyButtons(final String id) {
        // Any exception while refreshing buttons is swallowed, so removal continues regardless.
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (NotificationButton notificationButton : sActiveButtons.keySet()) {
                        if (notificationButton != null &&
                                notificationButton.getContentId().equals(getInfo(id).getChannelId())) {
                            notificationButton.refresh();
                        }
                    }
                }
            };

            // Button refreshes touch views, so they are posted to the UI thread when an Activity
            // is available. Otherwise they run on the caller's thread.
            if (mContext instanceof Activity) {
                ((Activity) mContext).runOnUiThread(runnable);
            } else {
                runnable.run();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns collection of all notifications registered
     *
     * @return list of notifications
     */
    public ArrayList<Notification> getAll() {
        // Order follows HashMap iteration, not start time.
        Set<String> keys = sNotifications.keySet();
        ArrayList<Notification> notifications = new ArrayList<Notification>();
        for (String key : keys) {
            notifications.add(getInfo(key));
        }

        return notifications;
    }
}
