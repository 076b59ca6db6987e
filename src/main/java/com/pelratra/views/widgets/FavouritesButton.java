/*
 * Star button that shows whether its content id is a favourite in FavouritesManager and toggles
 * that state. Every lookup and toggle passes the id together with the VOD flag. After any change,
 * the icon is re-read from the manager, so it follows the stored state.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelratra.managers.FavouritesManager;
import com.pelratra.voliatv.R;

public class FavouritesButton extends ContentRelevantButton {
    private boolean mIsVod = false;

    public FavouritesButton(Context context) {
        super(context);
    }

    public FavouritesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavouritesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        this.setBackgroundResource(R.drawable.ic_favourite);
    }

    protected void handleAction() {
        // Yellow star when the manager reports a favourite for this id and flag, otherwise the
        // plain icon.
        this.setBackgroundResource((FavouritesManager.getInstance(getContext()).getFavourite(mContentId, mIsVod) ? R.drawable.ic_star_yellow_24dp : R.drawable.ic_favourite));
    }

    @Override
    protected void clickAction(View view) {
        // Clicks before an id is set are ignored.
        if (mContentId != null) {
            FavouritesManager.getInstance(getContext()).toggleFavourite(mContentId, mIsVod);
            handleAction();
        }
    }

    public void refresh() {
        handleAction();
    }

    public void setContentId(String contentId) {
        super.setContentId(contentId);
    }

    /**
     * Changing the flag changes which favourite entry is read, so the icon is redrawn at once.
     */
    public void setIsVod(boolean isVod) {
        mIsVod = isVod;
        handleAction();
    }
}
