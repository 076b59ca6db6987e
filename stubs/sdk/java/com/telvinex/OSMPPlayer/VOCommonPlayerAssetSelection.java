/*
 * Stand-in for the OSMP player SDK's track selection API (com.telvinex.OSMPPlayer), which no registry
 * serves. Written from PlayerFragment's audio/video/subtitle menus: a track is described by key/value
 * properties ("language" for audio and subtitles, "bitrate" for video); selectX stages a choice,
 * commitSelection applies it, clearSelection drops what is staged.
 */
package com.telvinex.OSMPPlayer;

import java.util.ArrayList;
import java.util.List;

public interface VOCommonPlayerAssetSelection {

    int getAudioCount();

    int getVideoCount();

    int getSubtitleCount();

    VOOSMPAssetProperty getAudioProperty(int index);

    VOOSMPAssetProperty getVideoProperty(int index);

    VOOSMPAssetProperty getSubtitleProperty(int index);

    /** Stages an audio track; -1 is not allowed (a source always plays one audio track when it has any). */
    VOOSMPType.VO_OSMP_RETURN_CODE selectAudio(int index);

    /** Stages a video track; -1 means automatic (the player picks by bandwidth). */
    VOOSMPType.VO_OSMP_RETURN_CODE selectVideo(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE clearSelection();

    VOOSMPType.VO_OSMP_RETURN_CODE commitSelection();

    /** The tracks in use now. */
    VOOSMPAssetIndex getPlayingAsset();

    /** Audio languages to prefer when a source is opened, best first. */
    VOOSMPType.VO_OSMP_RETURN_CODE setPreferredAudioLanguage(String[] languages);

    /** Ordered key/value description of one track. */
    class VOOSMPAssetProperty {
        private final List<String> keys = new ArrayList<>();
        private final List<Object> values = new ArrayList<>();

        public VOOSMPAssetProperty put(String key, Object value) {
            keys.add(key);
            values.add(value);
            return this;
        }

        public int getPropertyCount() {
            return keys.size();
        }

        public String getKey(int i) {
            return keys.get(i);
        }

        public Object getValue(int i) {
            return values.get(i);
        }
    }

    /** Indices of the tracks in use; -1 for none (video: automatic). */
    class VOOSMPAssetIndex {
        private final int videoIndex;
        private final int audioIndex;

        public VOOSMPAssetIndex(int videoIndex, int audioIndex) {
            this.videoIndex = videoIndex;
            this.audioIndex = audioIndex;
        }

        public int getVideoIndex() {
            return videoIndex;
        }

        public int getAudioIndex() {
            return audioIndex;
        }
    }
}
