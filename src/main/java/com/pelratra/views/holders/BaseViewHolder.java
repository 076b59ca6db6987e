/*
 * Holds a row's root view as mMainView and its bound item mItem. Subclasses fill the views in
 * bindView(position).
 */
package com.pelratra.views.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public final View mMainView;
    public T mItem;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.mMainView = itemView;
    }

    public abstract void bindView(int position);
}
