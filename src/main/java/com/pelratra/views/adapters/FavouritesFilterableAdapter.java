/*
 * Lists channels as "number. title" rows with thumbnails, filterable by title. The type fixed at
 * construction picks whether all channels, favourites or history are shown. setItems narrows the
 * incoming list into mBaseItems and shows it; the filter searches mBaseItems and publishes the
 * matches as mItems. setCurrentChannelId highlights one channel and records its index in
 * mBaseItems. onShow then clears the filter and scrolls to that index, so it needs the
 * RecyclerView attached.
 */
package com.pelratra.views.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Channel;
import com.pelratra.utils.Utils;
import com.pelratra.views.holders.PlayableItemViewHolder;
import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

import java.util.ArrayList;

public class FavouritesFilterableAdapter extends PlayableItemAdapter<FavouritesFilterableAdapter.ViewHolder, Channel>
        implements Filterable {

    public enum FilterableType {
        All,
        History,
        Favourites
    }

    /**
     * Chosen once; setItems uses it on every call to pick which subset becomes mBaseItems.
     */
    private final FilterableType mType;

    private ArrayList<Channel> mBaseItems;
    private String mContentId;
    /**
     * Index of the current channel within mBaseItems, read by onShow; 0 when no channel matches.
     */
    private int mScrollPosition;


    /**
     * Base class constructor. Sets the interaction listener.
     *
     * @param listener Interaction listener
     */
    public FavouritesFilterableAdapter(PlayableItemInteractable listener, FilterableType type) {
        super(listener);
        mType = type;
        mBaseItems = new ArrayList<Channel>();
    }

    /**
     * Remembers the current channel, redraws the shown rows and keeps its index for onShow; if it is not
     * found the index is 0.
     */
    public void setCurrentChannelId(String contentId) {
        mContentId = contentId;
        this.notifyDataSetChanged();

        mScrollPosition = 0;

        // The search runs over mBaseItems, not the filtered mItems, so the index holds once the
        // filter is cleared, as onShow does.
        for (int i = 0; i < mBaseItems.size(); i++) {
            if (mBaseItems.get(i).getContentId().equals(mContentId)) {
                mScrollPosition = i;
                break;
            }
        }
    }

    @Override
    public void setItems(ArrayList<Channel> items) {
        // All keeps the given list as is; Favourites and History pass it to Utils helpers and keep
        // what they return.
        switch (mType) {
            case All:
                mBaseItems = items;
                break;
            case Favourites:
                mBaseItems = Utils.getFavourites(items);
                break;
            case History:
                mBaseItems = Utils.getHistory(items);
                break;
        }

        // The shown list starts as the same object as mBaseItems, so the display and the filter
        // source agree until a filter result is published.
        super.setItems(mBaseItems);
    }

    /**
     * When the view is shown, then all channels are enumerated on the view and the
     * current channel is scrolled into.
     */
    public void onShow() {
        // An empty query makes the filter publish the whole of mBaseItems, the list in which
        // mScrollPosition was counted.
        this.getFilter().filter("");

        RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
        layoutManager.scrollToPosition(mScrollPosition);
    }

    @Override
    public FavouritesFilterableAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favourites_channel_item, viewGroup, false);
        return new FavouritesFilterableAdapter.ViewHolder(view);
    }

    public class ViewHolder extends PlayableItemViewHolder<Channel> {
        public final TextView mTextView;
        public final TextView mItemIdView;
        public final AsyncImageView mThumbnailView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_channel_info);
            mItemIdView = (TextView) view.findViewById(R.id.tv_item_id);
            mThumbnailView = (AsyncImageView) view.findViewById(R.id.iv_thumbnail);
        }

        @Override
        public void bindView(int position) {
            if (mTextView != null) {
                // E.g. channel 12 titled "News" shows "12. News".
                String title = mItem.getChannelNumber() + ". " + mItem.getTitle();
                mTextView.setText(title);

                // The colour is set in both branches because rows are reused; only the channel
                // matching mContentId gets the accent colour.
                if (mContentId != null && mContentId.equals(mItem.getContentId())) {
                    mTextView.setTextColor(mTextView.getResources().getColor(R.color.label_accent));
                } else {
                    mTextView.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            mThumbnailView.setImageUrl(mItem.getImageUrl());
            mMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavouritesFilterableAdapter.this.onClick(mItem, 0);
                }
            });
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }


    /**
     * Returns a Filter that filters based on the string
     */

    @Override
    public Filter getFilter() {
        return new ChannelsQueryFilter();
    }

    public class ChannelsQueryFilter extends Filter {

        @SuppressWarnings("unchecked")
        protected FilterResults performFiltering(CharSequence query) {

            FilterResults filteredContacts = new FilterResults();

            // A null or empty query returns mBaseItems itself, restoring the full list.
            if (query != null && query.length() > 0) {
                ArrayList<Channel> items = new ArrayList<>();

                for (int i = 0; i < mBaseItems.size(); i++) {
                    // Titles and the query are both lowercased, so matching ignores case.
                    if (mBaseItems.get(i).getTitle().toLowerCase().contains(query.toString().toLowerCase())) {
                        items.add(mBaseItems.get(i));
                    }
                }


                filteredContacts.count = items.size();
                filteredContacts.values = items;
            } else {
                filteredContacts.count = mBaseItems.size();
                filteredContacts.values = mBaseItems;
            }

            return filteredContacts;
        }

        //invoked in the UI and is used to display the results of the performed filtering.
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Runs on the UI thread after performFiltering and replaces the shown list with the
            // results.
            mItems = (ArrayList<Channel>) results.values;
            notifyDataSetChanged();
        }
    }

}
