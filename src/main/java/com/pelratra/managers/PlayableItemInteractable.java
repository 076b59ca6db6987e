/*
 * Restricts Interactable to PlayableItem element types without adding any members.
 */
package com.pelratra.managers;

import com.pelratra.models.PlayableItem;

public interface PlayableItemInteractable<E extends PlayableItem> extends Interactable<E> {

}
