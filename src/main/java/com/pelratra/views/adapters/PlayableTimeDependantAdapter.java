package com.pelratra.views.adapters;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.PlayableItem;
import com.pelratra.views.holders.PlayableItemViewHolder;

/**
 * Represents any adapter that handles physical asset play with time involved.
 *
 * @param <T> ViewHolder type for rendering the items
 * @param <E> Type of the item to be renderer
 */
public abstract class PlayableTimeDependantAdapter<T extends PlayableItemViewHolder<E>, E extends PlayableItem>
        extends TimeDependantAdapter<T, E> {

    /**
     * Narrows items to PlayableItem and the listener to PlayableItemInteractable; adds no state of
     * its own.
     */
    public PlayableTimeDependantAdapter(PlayableItemInteractable<E> listener) {
        super(listener);
    }
}
