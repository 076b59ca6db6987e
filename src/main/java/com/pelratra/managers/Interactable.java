/*
 * Callback that receives a clicked item and an action code.
 */
package com.pelratra.managers;

public interface Interactable<T> {

    int ACTION_OTHER = 0;
    int ACTION_PLAY = 1;
    int ACTION_FULLSCREEN = 2;
    int ACTION_RESTART_CURRENT = 3;

    void onClick(T param, int action);
}
