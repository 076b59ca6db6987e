package com.pelratra.views.adapters;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.PlayableItem;
import com.pelratra.views.holders.PlayableItemViewHolder;

/**
 * Represents a physical PlayableItem adapted for rendering via an Adapter.
 *
 * Any interactions with the related object(s) are forwarded via the implemented
 * Interactable listener.
 *
 */
public abstract class PlayableItemAdapter<T extends PlayableItemViewHolder<E>, E extends PlayableItem>
        extends InteractableBaseAdapter<T, E> {

    /**
     * Defines a new PlayableItemAdapter with an interaction listener.
     *
     * @param listener Interaction Listener
     */
    protected PlayableItemAdapter(PlayableItemInteractable listener) {
        // The PlayableItemInteractable becomes the base listener, so item clicks are forwarded to
        // it.
        super(listener);
    }
}
