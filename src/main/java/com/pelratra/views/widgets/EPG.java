/*
 * Draws a programme guide on a single scrolling view: content coordinates put channel i at a fixed
 * row and each time at a fixed x, and the canvas, shifted by the view's scroll, shows a window
 * over them. resetBoundaries and calculateMaxScroll set the scale and scroll limits from the view
 * size and channel count, and must run again when either changes. Touches go through a
 * GestureDetector that scrolls, flings through the Scroller and turns taps into channel or
 * programme selection. Selection is kept as content ids, and the EPGClickListener hears clicks,
 * time range changes, scroll ends and day switches.
 */
package com.pelratra.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.pelratra.managers.epg.EPGClickListener;
import com.pelratra.managers.epg.EPGData;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.voliatv.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * TV guide grid: one row per channel, with the channel cell fixed on the left and a time bar fixed
 * on top; programme cells are placed by their start and end times and the grid scrolls
 * horizontally in time and vertically over the channels. The time range is the one of the day
 * strip above it, from seven days back to seven days ahead.
 */
public class EPG extends View {
    /**
     * Two hours fill the programme area's width, and time labels come every 30 minutes.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long HOURS_IN_VIEWPORT_MILLIS = 2 * 60 * 60 * 1000L;
    private static final long TIME_LABEL_SPACING_MILLIS = 30 * 60 * 1000L;
    private static final int DAYS_BACK = 7;
    private static final int DAYS_FORWARD = 7;

    /**
     * Drives both animated jumps (startScroll) and flings; computeScroll applies its positions.
     */
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");

    private final int mChannelRowHeight;
    private final int mChannelColumnWidth;
    private final int mTimeBarHeight;
    private final int mMargin;
    private final int mTextPadding;
    private final int mActiveColor;
    private final int mInactiveColor;
    private final int mTimeTextColor;

    private EPGData mEpgData;
    private EPGClickListener mClickListener;

    private long mTimeLowerBoundary;
    private long mTimeUpperBoundary;
    /**
     * Never below 1, since xFrom, drawTimeBar and calculateMaxScroll divide by it.
     */
    private long mMillisPerPixel = 1;
    private int mMaxHorizontalScroll;
    private int mMaxVerticalScroll;
    /**
     * Set while a fling runs, so touch-up skips onScrollFinished and computeScroll reports the end
     * instead.
     */
    private boolean mFlinging;
    /**
     * Starts at -1 so the first finished scroll always reports a day.
     */
    private long mLastDay = -1;

    /**
     * Selection is kept by content id, so it survives new EPGData with the same ids.
     */
    private String mSelectedChannelId;
    private String mSelectedEventId;

    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mChannelRowHeight = dp(56);
        mChannelColumnWidth = dp(72);
        mTimeBarHeight = dp(32);
        mMargin = dp(1);
        mTextPadding = dp(6);
        mActiveColor = ContextCompat.getColor(context, R.color.epg_channel_active_bg);
        mInactiveColor = ContextCompat.getColor(context, R.color.epg_channel_inactive_bg);
        mTimeTextColor = ContextCompat.getColor(context, R.color.epg_channel_category_inactive);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        // The width is still 0 here, so the scale is 2 h per pixel until onSizeChanged recomputes
        // it.
        resetBoundaries();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setEPGClickListener(EPGClickListener listener) {
        mClickListener = listener;
    }

    public void setEPGData(EPGData data) {
        // Only stores the data; scroll limits follow at the next calculateMaxScroll and drawing at
        // the next redraw.
        mEpgData = data;
    }

    // region [ GEOMETRY ]

    private int getChannelCount() {
        // No data counts as no channels, which keeps the row loops and the selection searches
        // empty.
        return mEpgData == null ? 0 : mEpgData.getChannelCount();
    }

    private int getRowStride() {
        return mChannelRowHeight + mMargin;
    }

    /**
     * The range starts at midnight seven days back and ends at midnight after the seventh day
     * ahead; the width of the programme area shows HOURS_IN_VIEWPORT_MILLIS.
     */
    private void resetBoundaries() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -DAYS_BACK);
        mTimeLowerBoundary = calendar.getTimeInMillis();
        // Adding 15 days to the lower midnight reaches the midnight after the seventh day ahead.
        calendar.add(Calendar.DATE, DAYS_BACK + DAYS_FORWARD + 1);
        mTimeUpperBoundary = calendar.getTimeInMillis();
        // Example: a width of 1080 px with a 216 px channel column leaves 864 px, so 7,200,000 /
        // 864 = 8333 ms per pixel (integer division).
        mMillisPerPixel = Math.max(1, HOURS_IN_VIEWPORT_MILLIS / Math.max(1, getWidth() - mChannelColumnWidth));
    }

    private void calculateMaxScroll() {
        // At 8333 ms per pixel, 15 days (1,296,000,000 ms) are 155,526 px wide; minus the 864 px
        // area this gives 154,662.
        mMaxHorizontalScroll = Math.max(0, (int) ((mTimeUpperBoundary - mTimeLowerBoundary) / mMillisPerPixel)
                - (getWidth() - mChannelColumnWidth));
        // Zero when all rows and the time bar fit in the height.
        mMaxVerticalScroll = Math.max(0, mTimeBarHeight + getChannelCount() * getRowStride() - getHeight());
    }

    /**
     * A content x that includes the channel column; the canvas shift by getScrollX turns it into a
     * screen position.
     */
    private int xFrom(long time) {
        return mChannelColumnWidth + (int) ((time - mTimeLowerBoundary) / mMillisPerPixel);
    }

    private long timeFrom(int x) {
        return mTimeLowerBoundary + (x - mChannelColumnWidth) * mMillisPerPixel;
    }

    private int topFrom(int channelPosition) {
        return mTimeBarHeight + channelPosition * getRowStride();
    }

    private long getLeftVisibleTime() {
        return timeFrom(getScrollX() + mChannelColumnWidth);
    }

    private long getRightVisibleTime() {
        return timeFrom(getScrollX() + getWidth());
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, mMaxHorizontalScroll));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, mMaxVerticalScroll));
    }

    /**
     * Scroll position that puts the time in the middle of the programme area.
     */
    private int getScrollXFor(long time) {
        // Subtracts half the viewport to centre the time, and the column width because xFrom adds
        // it.
        return clampX(xFrom(time - HOURS_IN_VIEWPORT_MILLIS / 2) - mChannelColumnWidth);
    }

    public int getFirstVisibleChannelPosition() {
        // A row partly hidden behind the time bar still counts as visible.
        return Math.max(0, getScrollY() / getRowStride());
    }

    public int getLastVisibleChannelPosition() {
        // The -1 keeps out a row that starts exactly at the bottom edge; with no channels this is
        // -1, so the loops do not run.
        return Math.min(getChannelCount() - 1,
                (getScrollY() + getHeight() - mTimeBarHeight - 1) / getRowStride());
    }

    private int getChannelPosition(int y) {
        // y is a content coordinate, so subtracting the scroll gives the screen row; taps on the
        // pinned time bar give -1.
        if (y - getScrollY() < mTimeBarHeight) {
            return -1;
        }
        int position = (y - mTimeBarHeight) / getRowStride();
        return position < getChannelCount() ? position : -1;
    }

    private int getEventPosition(int channelPosition, long time) {
        List<ChannelSchedule> events = mEpgData.getEvents(channelPosition);
        for (int i = 0; i < events.size(); i++) {
            ChannelSchedule event = events.get(i);
            // The start is inclusive and the end exclusive, so a time on a boundary belongs to the
            // later programme; gaps give -1.
            if (event.getStartTime() <= time && time < event.getEndTime()) {
                return i;
            }
        }
        return -1;
    }

    // endregion

    // region [ STATE ]

    public String getSelectedChannelId() {
        return mSelectedChannelId;
    }

    /**
     * Recomputes the time range and scroll limits and scrolls back to the current time, keeping
     * the vertical position; then reports the visible time range to the listener.
     */
    public void recalculateAndRedraw(boolean withAnimation) {
        resetBoundaries();
        calculateMaxScroll();
        int x = getScrollXFor(System.currentTimeMillis());
        int y = clampY(getScrollY());
        // Stops any running fling so the new scroll starts from the current position; with
        // duration 0, the next computeScroll jumps straight to the target.
        mScroller.forceFinished(true);
        mScroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), withAnimation ? 600 : 0);
        redraw();
        if (mClickListener != null) {
            // Reports the range at the target x, not at the position the animation starts from.
            mClickListener.onTimeBoundaryChanged(timeFrom(x + mChannelColumnWidth), timeFrom(x + getWidth()));
        }
    }

    public void redraw() {
        invalidate();
    }

    /**
     * Keeps the scroll position inside the limits after the number of channels changed, e.g. by
     * a filter.
     */
    public void refreshScroll() {
        // The limits come first, since clampX and clampY read them.
        calculateMaxScroll();
        scrollTo(clampX(getScrollX()), clampY(getScrollY()));
        redraw();
    }

    public void scrollToTime(long time) {
        mScroller.forceFinished(true);
        scrollTo(getScrollXFor(time), getScrollY());
        redraw();
    }

    /**
     * Selects the channel and its programme at the time, and scrolls so that both are in view.
     */
    public void selectChannelById(String id, long time) {
        mSelectedChannelId = id;
        // Cleared first so no programme of the previous channel stays highlighted; it remains null
        // when nothing airs at that time or no channel has the id, while the channel id is kept
        // either way.
        mSelectedEventId = null;
        for (int i = 0; i < getChannelCount(); i++) {
            if (TextUtils.equals(mEpgData.getChannel(i).getContentId(), id)) {
                int eventPosition = getEventPosition(i, time);
                if (eventPosition >= 0) {
                    mSelectedEventId = mEpgData.getEvent(i, eventPosition).getContentId();
                }
                scrollToChannel(i, time);
                break;
            }
        }
        redraw();
    }

    /**
     * Selects the programme with this id and its channel, and scrolls to it.
     */
    public void selectEventById(String id) {
        // The id is kept even with no match; the first programme with it wins, and its start time
        // is centred.
        mSelectedEventId = id;
        for (int i = 0; i < getChannelCount(); i++) {
            List<ChannelSchedule> events = mEpgData.getEvents(i);
            for (int j = 0; j < events.size(); j++) {
                if (TextUtils.equals(events.get(j).getContentId(), id)) {
                    mSelectedChannelId = mEpgData.getChannel(i).getContentId();
                    scrollToChannel(i, events.get(j).getStartTime());
                    redraw();
                    return;
                }
            }
        }
        redraw();
    }

    private void scrollToChannel(int channelPosition, long time) {
        // Limits are recomputed first because the channel count may have changed since the last
        // scroll.
        calculateMaxScroll();
        mScroller.forceFinished(true);
        int visibleRowsHeight = getHeight() - mTimeBarHeight;
        // Centres the row vertically: height 1000, bar 96 and row 168 leave (904 - 168) / 2 = 368
        // px above it, so scrollY = i * stride - 368, clamped at the top and bottom.
        scrollTo(getScrollXFor(time),
                clampY(topFrom(channelPosition) - mTimeBarHeight - (visibleRowsHeight - mChannelRowHeight) / 2));
    }

    // endregion

    // region [ DRAWING ]

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Read before resetBoundaries changes the scale, so the same time stays at the left edge
        // after a resize; the first sizing (oldw 0) centres the current time instead.
        long leftTime = getLeftVisibleTime();
        resetBoundaries();
        calculateMaxScroll();
        scrollTo(oldw == 0 ? getScrollXFor(System.currentTimeMillis())
                : clampX(xFrom(leftTime) - mChannelColumnWidth), clampY(getScrollY()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This order puts the pinned column and the time bar over the programmes; the time bar and
        // the now-line are drawn even without data.
        if (mEpgData != null && mEpgData.hasData()) {
            drawEvents(canvas);
            drawChannels(canvas);
        }
        drawTimeBar(canvas);
        drawTimeLine(canvas);
    }

    private void drawEvents(Canvas canvas) {
        int left = getScrollX() + mChannelColumnWidth;
        int right = getScrollX() + getWidth();
        long leftTime = getLeftVisibleTime();
        long rightTime = getRightVisibleTime();
        canvas.save();
        // These are content coordinates, since the canvas is already shifted by the scroll; the
        // clip keeps cells out of the channel column and the time bar.
        canvas.clipRect(left, getScrollY() + mTimeBarHeight, right, getScrollY() + getHeight());
        for (int i = getFirstVisibleChannelPosition(); i <= getLastVisibleChannelPosition(); i++) {
            int top = topFrom(i);
            for (ChannelSchedule event : mEpgData.getEvents(i)) {
                // Programmes wholly outside the visible time range are skipped.
                if (event.getEndTime() < leftTime || event.getStartTime() > rightTime) {
                    continue;
                }
                // Cutting the cell at the visible edges keeps the title starting at the visible
                // left edge; the margin leaves a gap before the next cell.
                int eventLeft = Math.max(xFrom(event.getStartTime()), left);
                int eventRight = Math.min(xFrom(event.getEndTime()), right) - mMargin;
                boolean active = event.isCurrent() || TextUtils.equals(event.getContentId(), mSelectedEventId);
                mPaint.setColor(active ? mActiveColor : mInactiveColor);
                canvas.drawRect(eventLeft, top, eventRight, top + mChannelRowHeight, mPaint);
                drawText(canvas, event.getTitle(), eventLeft, eventRight, top, Color.WHITE);
            }
        }
        canvas.restore();
    }

    private void drawChannels(Canvas canvas) {
        // At getScrollX, the column sits at the left of the screen whatever the horizontal scroll.
        int left = getScrollX();
        canvas.save();
        canvas.clipRect(left, getScrollY() + mTimeBarHeight, left + mChannelColumnWidth, getScrollY() + getHeight());
        for (int i = getFirstVisibleChannelPosition(); i <= getLastVisibleChannelPosition(); i++) {
            Channel channel = mEpgData.getChannel(i);
            int top = topFrom(i);
            boolean selected = TextUtils.equals(channel.getContentId(), mSelectedChannelId);
            mPaint.setColor(selected ? mActiveColor : mInactiveColor);
            canvas.drawRect(left, top, left + mChannelColumnWidth - mMargin, top + mChannelRowHeight, mPaint);
            drawText(canvas, channel.getChannelNumber() + " " + channel.getTitle(), left,
                    left + mChannelColumnWidth - mMargin, top, Color.WHITE);
        }
        canvas.restore();
    }

    private void drawTimeBar(Canvas canvas) {
        int left = getScrollX();
        int top = getScrollY();
        mPaint.setColor(mInactiveColor);
        canvas.drawRect(left, top, left + getWidth(), top + mTimeBarHeight, mPaint);
        canvas.save();
        canvas.clipRect(left + mChannelColumnWidth, top, left + getWidth(), top + mTimeBarHeight);
        // Rounds down to a multiple of 30 minutes since the epoch, so the first label starts at or
        // left of the edge and is clipped where needed.
        long time = getLeftVisibleTime() - getLeftVisibleTime() % TIME_LABEL_SPACING_MILLIS;
        for (; time <= getRightVisibleTime(); time += TIME_LABEL_SPACING_MILLIS) {
            int x = xFrom(time);
            // Each label cell spans one spacing; the top shift of (bar - row) / 2 makes drawText's
            // row centring land at the middle of the bar.
            drawText(canvas, mTimeFormat.format(new Date(time)), x, x + (int) (TIME_LABEL_SPACING_MILLIS / mMillisPerPixel),
                    top + (mTimeBarHeight - mChannelRowHeight) / 2, mTimeTextColor);
        }
        canvas.restore();
    }

    private void drawTimeLine(Canvas canvas) {
        // The now-line is two margins wide and is drawn only inside the programme area.
        int x = xFrom(System.currentTimeMillis());
        if (x >= getScrollX() + mChannelColumnWidth && x <= getScrollX() + getWidth()) {
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(x, getScrollY(), x + mMargin * 2, getScrollY() + getHeight(), mPaint);
        }
    }

    /**
     * Draws the text vertically centred in a row-high cell, cut to the width of the cell.
     */
    private void drawText(Canvas canvas, String text, int left, int right, int top, int color) {
        if (text == null) {
            return;
        }
        // Text padding goes on both sides; cells too narrow for it get no text.
        int width = right - left - 2 * mTextPadding;
        if (width <= 0) {
            return;
        }
        mPaint.setColor(color);
        // breakText gives the number of characters that fit, so long titles are cut without an
        // ellipsis.
        int count = mPaint.breakText(text, true, width, null);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Half of ascent plus descent offsets the baseline so the middle of the glyphs sits at the
        // middle of the row.
        float baseline = top + mChannelRowHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, 0, count, left + mTextPadding, baseline, mPaint);
    }

    // endregion

    // region [ SCROLLING AND CLICKS ]

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so an onFling on this ACTION_UP has already set mFlinging when
        // the check below reads it.
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mFlinging) {
            onScrollFinished();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Runs on every frame of a startScroll or fling; when the scroller stops after a fling,
        // the scroll end is reported once.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mFlinging) {
            mFlinging = false;
            onScrollFinished();
        }
    }

    /**
     * Tells the listener the right edge time after a scroll, and the day when the left edge moved
     * into another one.
     */
    private void onScrollFinished() {
        if (mClickListener == null) {
            return;
        }
        long leftTime = getLeftVisibleTime();
        // Whole days since the lower boundary: a left edge 8 days and 3 hours past it is day 8.
        long day = (leftTime - mTimeLowerBoundary) / DAY_MILLIS;
        if (day != mLastDay) {
            mLastDay = day;
            mClickListener.onDaySwitched(leftTime);
        }
        mClickListener.onScrollFinish(getRightVisibleTime());
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops a running fling on touch; returning true lets the detector see the rest of the
            // gesture.
            mScroller.forceFinished(true);
            mFlinging = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            calculateMaxScroll();
            // Positive distances mean the finger moved left or up, which moves the view to later
            // times or to channels further down.
            scrollTo(clampX(getScrollX() + (int) distanceX), clampY(getScrollY() + (int) distanceY));
            redraw();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            calculateMaxScroll();
            // Velocities are negated because a finger moving right scrolls to earlier times; the
            // scroller keeps the fling within the scroll limits.
            mScroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY,
                    0, mMaxHorizontalScroll, 0, mMaxVerticalScroll);
            mFlinging = true;
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Screen y plus the scroll gives the content y that getChannelPosition expects.
            int channelPosition = getChannelPosition((int) e.getY() + getScrollY());
            if (channelPosition < 0 || mClickListener == null) {
                return false;
            }
            Channel channel = mEpgData.getChannel(channelPosition);
            // A screen x, since the channel column is pinned to the left of the screen.
            if (e.getX() < mChannelColumnWidth) {
                mSelectedChannelId = channel.getContentId();
                redraw();
                mClickListener.onChannelClicked(channelPosition, channel);
                return true;
            }
            int eventPosition = getEventPosition(channelPosition, timeFrom((int) e.getX() + getScrollX()));
            if (eventPosition < 0) {
                // Taps on a gap between programmes select nothing and are not consumed.
                return false;
            }
            ChannelSchedule event = mEpgData.getEvent(channelPosition, eventPosition);
            mSelectedChannelId = channel.getContentId();
            mSelectedEventId = event.getContentId();
            redraw();
            mClickListener.onEventClicked(channelPosition, eventPosition, event);
            return true;
        }
    }

    // endregion
}
