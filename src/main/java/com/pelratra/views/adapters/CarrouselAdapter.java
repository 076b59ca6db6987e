/*
 * Shows playable items in a RecyclerView, inflating a caller-chosen layout for each row, and can
 * filter them by title. setItems replaces the shown list. onLoaded appends a lazily loaded page
 * and then drops entries whose content id repeats. The optional injector has the last say on each
 * bound row. Filtering reads mBaseItems while publishResults swaps mItems for the matches.
 * hasFilter must be called before getFilter is used, because mBaseItems starts null and only
 * hasFilter, or setItems while filtering is on, fills it.
 */
package com.pelratra.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.pelratra.managers.LazyLoadable;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Channel;
import com.pelratra.models.PlayableItem;
import com.pelratra.views.holders.PlayableItemViewHolder;
import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.voliatv.R;

import java.util.ArrayList;

public class CarrouselAdapter
        extends PlayableItemAdapter<CarrouselAdapter.ViewHolder, PlayableItem>
        implements LazyLoadable<PlayableItem> {
    /**
     * Hook run at the end of every bindView, after the default title, number, thumbnail and click
     * wiring, so it can change or add to what the row shows.
     */
    public interface CarrouselAdapterCustomInjector {
        void onBindView(PlayableItem item, ViewHolder holder);
    }

    /**
     * Layout resource inflated for each row; subclasses reuse it in their own onCreateViewHolder.
     */
    protected int mLayoutId;

    protected CarrouselAdapterCustomInjector mCustomHandler;

    /**
     * Full list the filter searches. It can be the very same list object as mItems, so changes
     * made through one also show in the other.
     */
    private ArrayList<PlayableItem> mBaseItems = null;
    private boolean mHasFilter;

    public CarrouselAdapter(PlayableItemInteractable listener, int layoutId) {
        super(listener);

        mLayoutId = layoutId;
    }

    public CarrouselAdapter(PlayableItemInteractable listener, int layoutId, CarrouselAdapterCustomInjector customInjector) {
        super(listener);

        mCustomHandler = customInjector;
        mLayoutId = layoutId;
    }

    @Override
    public CarrouselAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(mLayoutId, viewGroup, false);
        return new CarrouselAdapter.ViewHolder(view);
    }

    @Override
    public void onLoaded(ArrayList<PlayableItem> items) {

        // Append the loaded items that are not already present
        for (int i = 0; i < items.size(); i++) {
            if (!mItems.contains(items.get(i))) {
                mItems.add(items.get(i));
            }
        }

        // Remove items sharing the same content id
        for (int i = 0; i < mItems.size(); i++) {
            for (int k = i + 1; k < mItems.size(); k++) {
                // Keeps the first item of each content id. With ids 1, 2, 1: i=0 matches at k=2
                // and removes it, and k steps back so the item that slides into that index is not
                // skipped, leaving 1, 2.
                if (mItems.get(i).getContentId().equals(mItems.get(k).getContentId())) {
                    mItems.remove(k);
                    k--;
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void setItems(ArrayList<PlayableItem> items) {
        // The new list becomes the filter source only while filtering is on; otherwise mBaseItems
        // keeps its previous list.
        if (mHasFilter) {
            mBaseItems = items;
        }

        super.setItems(items);
    }

    public void hasFilter(boolean filter) {
        mHasFilter = filter;
        // Takes the list shown at this moment as the filter source, whichever value is passed.
        mBaseItems = mItems;
    }

    public class ViewHolder extends PlayableItemViewHolder<PlayableItem> {
        public final TextView mTextView;
        public final TextView mItemIdView;
        public final AsyncImageView mThumbnailView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_title);
            mItemIdView = (TextView) view.findViewById(R.id.tv_item_id);
            mThumbnailView = (AsyncImageView) view.findViewById(R.id.iv_thumbnail);
        }

        @Override
        public void bindView(int position) {
            // The title and number views are null-checked so layouts may omit them; the thumbnail
            // is not checked, so every layout passed in needs iv_thumbnail.
            if (mTextView != null) {
                mTextView.setText(mItem.getTitle());
            }

            if (mItemIdView != null) {
                // Only Channel items set the number text, e.g. channel 7 shows "7".
                if (mItem instanceof Channel) {
                    String value = ""+((Channel)mItem).getChannelNumber();
                    mItemIdView.setText(value);
                }
            }

            mThumbnailView.setImageUrl(mItem.getImageUrl());
            mMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the bound item to the listener with action 0.
                    CarrouselAdapter.this.onClick(mItem, 0);
                }
            });

            if (mCustomHandler != null) {
                mCustomHandler.onBindView(mItem, this);
            }


        }

        @Override
        public String toString() {
            return super.toString();
        }
    }


    /**
     * Returns a Filter that filters based on the string
     */
    public Filter getFilter() {
        return new PlayableItemQueryFilter();
    }

    public class PlayableItemQueryFilter extends Filter {

        @SuppressWarnings("unchecked")
        protected FilterResults performFiltering(CharSequence query) {

            FilterResults filteredContacts = new FilterResults();

            // A null or empty query returns mBaseItems itself rather than a new list.
            if (query != null && query.length() > 0) {
                ArrayList<PlayableItem> items = new ArrayList<>();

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
            // Runs on the UI thread after performFiltering; the shown list becomes the result
            // list, which for an empty query is mBaseItems itself.
            mItems = (ArrayList<PlayableItem>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
    }
}
