/*
 * Base for image buttons whose icon and click depend on a content id. Each constructor runs the
 * subclass's init and then routes clicks to clickAction. setContentId stores the id and calls
 * handleAction so the subclass can redraw for it. init runs inside the superclass constructor,
 * before subclass field initializers, so it must not rely on subclass fields.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public abstract class ContentRelevantButton extends ImageButton {
    protected String mContentId;
    /**
     * A single shared listener forwards every click, with the clicked view, to the subclass's
     * clickAction.
     */
    protected View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clickAction(view);
        }
    };

    public ContentRelevantButton(Context context) {
        super(context);
        init();
        setupEvents();
    }

    public ContentRelevantButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setupEvents();
    }

    public ContentRelevantButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setupEvents();
    }

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
        handleAction();
    }

    private void setupEvents() {
        setOnClickListener(mClickListener);
    }

    protected abstract void init();

    protected abstract void clickAction(View view);

    protected abstract void handleAction();

}
