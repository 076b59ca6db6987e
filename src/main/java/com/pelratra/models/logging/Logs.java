/*
 * Groups log entries into four typed lists: ui, playback, power and settings. Each list starts as
 * an empty ArrayList. The getters hand out the live lists, so callers add entries to them directly
 * rather than through this class.
 */
package com.pelratra.models.logging;

import java.util.ArrayList;
import java.util.List;

public class Logs {
    private List<UILog> ui;
    private List<PlayLog> playback;
    private List<PowerLog> power;
    private List<SettingsLog> settings;

    public Logs() {
        ui = new ArrayList<>();
        playback = new ArrayList<>();
        power = new ArrayList<>();
        settings = new ArrayList<>();
    }

    public List<UILog> getUi() {
        return ui;
    }

    /**
     * Each setter replaces a whole list, null included, and the matching getter then returns
     * exactly what was stored.
     */
    public void setUi(List<UILog> ui) {
        this.ui = ui;
    }

    public List<PlayLog> getPlayback() {
        return playback;
    }

    public void setPlayback(List<PlayLog> playback) {
        this.playback = playback;
    }

    public List<PowerLog> getPower() {
        return power;
    }

    public void setPower(List<PowerLog> power) {
        this.power = power;
    }

    public List<SettingsLog> getSettings() {
        return settings;
    }

    public void setSettings(List<SettingsLog> settings) {
        this.settings = settings;
    }


}
