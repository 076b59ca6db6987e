/*
 * Narrows BaseViewHolder so the bound item must be a PlayableItem, without adding behaviour.
 */
package com.pelratra.views.holders;

import android.view.View;

import com.pelratra.models.PlayableItem;

public abstract class PlayableItemViewHolder<T extends PlayableItem> extends BaseViewHolder<T> {
    public PlayableItemViewHolder(View itemView) {
        super(itemView);
    }
}
