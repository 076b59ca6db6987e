package com.pelratra.views.adapters;

import com.pelratra.managers.Interactable;
import com.pelratra.views.holders.BaseViewHolder;

import java.util.ArrayList;

/**
 * Time Dependent Adapter related classes.
 * This contains classes rendering items based on timestamps or classes that require
 * the timestamp to be referenced in its items.
 *
 * @param <T> ViewHolder type for rendering the items
 * @param <E> Type of the item to be renderer
 */
public abstract class TimeDependantAdapter<T extends BaseViewHolder<E>, E>
        extends InteractableBaseAdapter<T, E> {

    /**
     * Timestamp for the Channels's start time.
     */
    protected long mStartTime;


    /**
     * Creates a new instance of this class with the specified interaction listener.
     */
    public TimeDependantAdapter(Interactable<E> listener) {
        super(listener);
    }

    /**
     * Sets the timestamp to be referenced by this adapter.
     *
     * @param startTime Start time of the channel
     */
    public void setStartTime(long startTime) {
        // Every row may depend on the time, so any change rebinds the whole list.
        this.mStartTime = startTime;
        notifyDataSetChanged();
    }

    /**
     * Sets the items for the source DataSet in the adapter.
     * Notifies the adapter for any unbound elements of the list.
     *
     * @param items ArrayList of items to be rendered
     */
    public void setData(ArrayList<E> items, long timeStamp) {
        // Items and time are replaced together with one full refresh; the list is kept by
        // reference and setItems overrides are not called.
        mItems = items;
        mStartTime = timeStamp;

        notifyDataSetChanged();
    }
}
