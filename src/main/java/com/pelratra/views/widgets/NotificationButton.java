/*
 * Bell button that shows and toggles a Notifications entry for its content id. The bookmark start
 * time is passed along when toggling. The icon is yellow when the manager reports the id as set,
 * and white otherwise. Clicks before an id is set do nothing.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelratra.managers.Notifications;
import com.pelratra.voliatv.R;

public class NotificationButton extends ContentRelevantButton {
    protected long mBookmarkStartTime;

    public NotificationButton(Context context) {
        super(context);
    }

    public NotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        this.setImageResource(R.drawable.ic_notifications_white_36dp);
    }

    public void setNotificationData(String contentId, long bookmarkStartTime) {
        // setContentId already redraws the icon. That redraw does not read the start time, so
        // storing the time afterwards is enough.
        setContentId(contentId);
        mBookmarkStartTime = bookmarkStartTime;
    }

    protected void handleAction() {
        // The button itself is passed with the id, both here and when toggling.
        setImageResource(Notifications.getInstance(getContext()).isSet(mContentId, this) ? R.drawable.ic_notifications_yellow_36dp : R.drawable.ic_notifications_white_36dp);
    }

    public void refresh() {
        handleAction();
    }

    @Override
    protected void clickAction(View view) {
        if (mContentId != null) {
            Notifications.getInstance(getContext()).toggleNotification(mContentId, mBookmarkStartTime, this);
            handleAction();
        }
    }
}
