/*
 * Stand-in for the timehop sticky-headers library (com.timehop.stickyheadersrecyclerview), which is served
 * only built against the old support-library RecyclerView. An item decoration for a vertical list: it leaves
 * room above the first item of each header group, draws that group's header there, and keeps the header of
 * the group at the top of the list pinned to the top edge until the next group's header pushes it up.
 */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyRecyclerHeadersAdapter adapter;
    /** Header views by header id, measured for the list's width; cleared by invalidateHeaders. */
    private final LongSparseArray<View> headers = new LongSparseArray<>();

    @SuppressWarnings("rawtypes")
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the header views, so they are created and bound again (call when the data changes). */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, 0);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = header(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        boolean pinnedDrawn = false;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) continue;
            View header = header(parent, position);
            int height = header.getMeasuredHeight();
            int top;
            if (!pinnedDrawn) {
                // the topmost group's header sticks to the top, but gives way to the next group's header
                pinnedDrawn = true;
                top = Math.max(parent.getPaddingTop(), child.getTop() - height);
                int next = nextGroupTop(parent, i, adapter.getHeaderId(position));
                if (next != Integer.MIN_VALUE) top = Math.min(top, next - 2 * height);
                if (!startsGroup(position) || child.getTop() - height < parent.getPaddingTop()) {
                    draw(canvas, header, parent.getPaddingLeft(), top);
                    continue;
                }
            }
            if (startsGroup(position)) {
                draw(canvas, header, parent.getPaddingLeft(), child.getTop() - height);
            }
        }
    }

    /** Top of the first visible item (after index i) that starts a different group, or MIN_VALUE. */
    private int nextGroupTop(RecyclerView parent, int i, long headerId) {
        for (int j = i + 1; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId && startsGroup(position)) {
                return child.getTop();
            }
        }
        return Integer.MIN_VALUE;
    }

    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        if (id < 0) return false;
        return position == 0 || adapter.getHeaderId(position - 1) != id;
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // before the list has its width the header is measured again next time
            if (width > 0) headers.put(id, header);
        }
        return header;
    }

    private static void draw(Canvas canvas, View header, int left, int top) {
        canvas.save();
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
    }
}
