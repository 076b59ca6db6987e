package com.pelratra.views.adapters;

import com.pelratra.managers.Interactable;
import com.pelratra.views.holders.BaseViewHolder;

/**
 * InteractableBase class for all Pelratra view adapters, that supports interaction with the renderer.
 * This allows actions to be fired back to the fragment/activity that binded the object.
 *
 * @param <T> ViewHolder type
 * @param <E> Item type
 */
public abstract class InteractableBaseAdapter<T extends BaseViewHolder<E>, E>
        extends PelratraBaseAdapter<T, E>
        implements Interactable<E> {

    /**
     * Base Interactable listener
     */
    protected final Interactable<E> mListener;


    /**
     * The listener may be null; clicks are then dropped instead of forwarded.
     */
    protected InteractableBaseAdapter(Interactable<E> listener) {
        mListener = listener;
    }

    /**
     * Forwards any actions as they come. Interactions are propagated via the
     * Interactable listener.
     *
     * @param item   The item object on which the action occured
     * @param action Action id that is performed
     */
    @Override
    public void onClick(E item, int action) {
        // Item and action are passed on unchanged; the adapters here send action 0 for a row
        // click.
        if (mListener != null) {
            mListener.onClick(item, action);
        }
    }
}
