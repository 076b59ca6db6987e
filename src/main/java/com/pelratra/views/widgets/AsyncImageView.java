/*
 * An ImageView that passes its URL to a Thumbnail service, which fills this view. The service is
 * created once, on first use, from the application context and kept in a static field that every
 * instance shares. Only the context-only constructor shows a placeholder drawable.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelratra.network.Thumbnail;

public class AsyncImageView extends ImageView {
    private static Thumbnail sThumbnail;
    private static final int PLACEHOLER_DRAWABLE = android.R.drawable.progress_horizontal;

    public AsyncImageView(Context context) {
        super(context);
        setImageResource(PLACEHOLER_DRAWABLE);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static Thumbnail getService(Context context) {
        if (sThumbnail == null) {
            sThumbnail = Thumbnail.getService(context);
        }
        return sThumbnail;
    }

    public void setImageUrl(final String imageUrl, int requestedThumbnailHeight, boolean isSmallSize) {
        // The application context is used so that the shared static service is not built from an
        // activity context.
        getService(getContext().getApplicationContext()).injectThumbnail(imageUrl, this, requestedThumbnailHeight, isSmallSize);
    }

    public void setImageUrl(final String imageUrl) {
        getService(getContext().getApplicationContext()).injectThumbnail(imageUrl, this);
    }
}
