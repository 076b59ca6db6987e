/*
 * Callback that reports which settings row was tapped, by its position.
 */
package com.pelratra.v2.ui.player;

public interface SettingsListener {
    void clickPosition(int position);
}
