/*
 * Lists VOD items, picking a grid or horizontal row layout from the attached layout manager. It
 * appends lazily loaded pages after dropping items whose content id is already listed. Each row
 * shows a title (when its layout has one) and a thumbnail. A click forwards the row's item to the
 * base adapter's onClick with 0.
 */
package com.pelratra.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.managers.LazyLoadable;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.VodItem;
import com.pelratra.views.holders.PlayableItemViewHolder;
import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

import java.util.ArrayList;

public class VodItemsListAdapter extends PlayableItemAdapter<VodItemsListAdapter.ViewHolder, VodItem> implements LazyLoadable<VodItem> {
    private final static int VIEW_TYPE_ITEM = 1;
    private final static int VIEW_TYPE_LOADER = 2;
    /**
     * Set on attach. onCreateViewHolder reads its layout manager, so holders can only be created
     * after attach.
     */
    private RecyclerView mRecyclerView;
    protected boolean mShowLoader;
    private LayoutInflater mInflater;

    public VodItemsListAdapter(PlayableItemInteractable listener) {
        super(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is then reused.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mInflater
                .inflate(mRecyclerView.getLayoutManager() instanceof GridLayoutManager ?
                        R.layout.vod_list_item : R.layout.vod_list_item_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onLoaded(ArrayList<VodItem> items) {
        ArrayList<VodItem> newItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            boolean isAlreadyAdded = false;
            for (int j = 0; j < mItems.size(); j++) {
                if (mItems.get(j).getContentId().equals(items.get(i).getContentId())) {
                    isAlreadyAdded = true;
                    break;
                }
            }
            if (!isAlreadyAdded) {
                newItems.add(items.get(i));
            }
        }
        if (newItems.size() > 0) {
            int oldSize = mItems.size();
            mItems.addAll(newItems);
            notifyItemRangeInserted(oldSize, newItems.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the item type.
        return VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so ids move when the list shifts.
        return getYourItemId(position);
    }

    public long getYourItemId(int position) {
        return position;
    }

    public class ViewHolder extends PlayableItemViewHolder<VodItem> {
        public final AsyncImageView mThumbnailView;
        public final TextView mContentView;

        public ViewHolder(View view) {
            super(view);
            mThumbnailView = view.findViewById(R.id.iv_thumbnail);
            mContentView = view.findViewById(R.id.tv_title);
        }

        @Override
        public void bindView(final int position) {
            // The title view is optional because only some layouts have tv_title. The thumbnail
            // view is expected in every layout.
            if (mContentView != null) {
                mContentView.setText(mItem.getTitle());
            }

            mThumbnailView.setImageUrl(mItem.getImageUrl());

            mMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VodItemsListAdapter.this.onClick(mItem, 0);
                }
            });
        }
    }
}
