package com.pelratra.views.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.views.holders.BaseViewHolder;

import java.util.ArrayList;

/**
 * Base abstract class for any Pelratra View Adapter.
 *
 * This class provides a data set for a RecyclerView object.
 */
public abstract class PelratraBaseAdapter<T extends BaseViewHolder<E>, E> extends RecyclerView.Adapter<T> {

    /**
     * Replaced wholesale by setItems and by the filters in subclasses, never copied, so callers
     * and the adapter share one list.
     */
    protected ArrayList<E> mItems = new ArrayList<E>();

    protected RecyclerView mRecycler;


    protected PelratraBaseAdapter() {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // mRecycler stays null until the adapter is attached; subclasses that scroll through it
        // need attachment to happen first.
        mRecycler = recyclerView;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(T viewHolder, int i) {
        // The item is stored on the holder before bindView, so bindView can read mItem.
        viewHolder.mItem = mItems.get(i);
        viewHolder.bindView(i);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Kicks of changes in the view's dataset and
     * notifies it for any unbinded items.
     *
     * @param items ArrayList of items
     */
    public void setItems(ArrayList<E> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }
}
