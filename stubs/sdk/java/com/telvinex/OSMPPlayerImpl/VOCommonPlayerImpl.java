/*
 * Stand-in for the commercial OSMP player SDK's player (com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl),
 * which no registry serves. It decodes and renders nothing. It keeps the state the legacy player screen
 * reads and sends the events its listener handles:
 * - open() reads the source in the background: an HLS playlist (master or media) gives the audio, video and
 *   subtitle tracks and the length (on demand) or the window (live); any other source is taken as one
 *   on-demand video of unknown length. An unreachable, refused or unreadable source is reported through
 *   the matching event.
 * - start/pause/stop/close move the status; the position advances with the clock while playing and stays
 *   inside the seekable range.
 * - track selections are staged by selectAudio/selectVideo and applied by commitSelection.
 * Events reach the listener on the main thread.
 */
package com.telvinex.OSMPPlayerImpl;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PLAYER_ENGINE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FLAG;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATUS;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_ZOOM_MODE;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VOCommonPlayerImpl implements VOCommonPlayer {

    private static final int TIMEOUT_MS = 10000;
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean initialized;
    private VO_OSMP_STATUS status = VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
    private VOCommonPlayerListener listener;

    private SurfaceView view;
    private int viewWidth;
    private int viewHeight;
    private VO_OSMP_ZOOM_MODE zoomMode = VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_LETTERBOX;
    private String capabilityFile;
    private String licenseFilePath;
    private String drmLibrary;
    private String drmApi;
    private String drmFilePath;
    private VOOSMPVerificationInfo drmVerificationInfo;
    private String[] preferredAudioLanguages = new String[0];

    /** Bumped by every open/close, so a background read that finishes late is dropped. */
    private int openGeneration;
    private boolean opening;
    private boolean startWhenOpened;
    private String url;
    private Source source;

    private Integer stagedVideo;
    private Integer stagedAudio;
    private int videoIndex = -1;
    private int audioIndex = -1;

    /** Position (ms) at clockAtBase; while playing it advances with the clock. */
    private long basePosition;
    private long clockAtBase;
    /** Clock when the live source was opened: its live edge moves on from there. */
    private long liveClockOrigin;

    // ---- setup ----

    @Override
    public VO_OSMP_RETURN_CODE init(VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param) {
        if (engine == null || param == null) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_POINTER;
        initialized = true;
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_INITIALIZING;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setView(SurfaceView view) {
        this.view = view;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE setViewSize(int width, int height) {
        if (width < 0 || height < 0) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        viewWidth = width;
        viewHeight = height;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener) {
        this.listener = listener;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String path) {
        capabilityFile = path;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE setLicenseFilePath(String path) {
        licenseFilePath = path;
        return ok();
    }

    @Override
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMLibrary(String libraryName, String apiName) {
        drmLibrary = libraryName;
        drmApi = apiName;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMFilePath(String path) {
        drmFilePath = path;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info) {
        drmVerificationInfo = info;
        return ok();
    }

    // ---- source and lifecycle ----

    @Override
    public VO_OSMP_RETURN_CODE open(String url, VO_OSMP_SRC_FLAG flag, VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam param) {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        if (url == null || url.isEmpty()) return VO_OSMP_RETURN_CODE.VO_OSMP_SRC_ERR_OPEN_SRC_FAIL;
        releaseSource();
        this.url = url;
        opening = true;
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_LOADING;
        final int generation = ++openGeneration;
        final String address = url;
        Thread reader = new Thread(() -> {
            Source read;
            try {
                read = readSource(address);
            } catch (SourceException e) {
                mainHandler.post(() -> openFailed(generation, e));
                return;
            }
            mainHandler.post(() -> opened(generation, read));
        }, "osmp-open");
        reader.setDaemon(true);
        reader.start();
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    private void opened(int generation, Source read) {
        if (generation != openGeneration || !initialized) return;
        opening = false;
        source = read;
        stagedVideo = null;
        stagedAudio = null;
        videoIndex = -1;
        audioIndex = preferredAudioIndex(read);
        liveClockOrigin = now();
        basePosition = read.live ? read.windowMs : 0;
        clockAtBase = now();
        send(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue(), 0);
        if (startWhenOpened) {
            startWhenOpened = false;
            start();
        }
    }

    private void openFailed(int generation, SourceException e) {
        if (generation != openGeneration || !initialized) return;
        opening = false;
        startWhenOpened = false;
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
        send(e.event, e.httpStatus, 0);
    }

    @Override
    public VO_OSMP_RETURN_CODE updateSourceURL(String url) {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        if (url == null || url.isEmpty()) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_POINTER;
        if (source == null && !opening) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        this.url = url;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        if (opening) {
            // started before the source is read: playback begins once it is
            startWhenOpened = true;
            return ok();
        }
        if (source == null) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        if (status == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING) return ok();
        basePosition = clamp(basePosition);
        clockAtBase = now();
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING;
        send(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START, 0, 0);
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE pause() {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        if (status != VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        basePosition = getPosition();
        clockAtBase = now();
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_PAUSED;
        return ok();
    }

    @Override
    public boolean canBePaused() {
        return initialized && status == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING;
    }

    @Override
    public VO_OSMP_RETURN_CODE stop() {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        startWhenOpened = false;
        if (source != null) {
            // a later start() plays from the beginning (live: from the live edge)
            basePosition = source.live ? getMaxPosition() : 0;
            clockAtBase = now();
        }
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE close() {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        releaseSource();
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE destroy() {
        releaseSource();
        initialized = false;
        listener = null;
        view = null;
        status = VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    private void releaseSource() {
        openGeneration++;
        opening = false;
        startWhenOpened = false;
        source = null;
        url = null;
        stagedVideo = null;
        stagedAudio = null;
        videoIndex = -1;
        audioIndex = -1;
        basePosition = 0;
    }

    // ---- position and status ----

    @Override
    public VO_OSMP_STATUS getPlayerStatus() {
        return status;
    }

    @Override
    public long getPosition() {
        if (source == null) return 0;
        long position = basePosition;
        if (status == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING) position += now() - clockAtBase;
        return clamp(position);
    }

    @Override
    public long setPosition(long positionMs) {
        if (source == null) return 0;
        basePosition = clamp(positionMs);
        clockAtBase = now();
        return basePosition;
    }

    @Override
    public long getDuration() {
        return source == null || source.live ? 0 : source.durationMs;
    }

    @Override
    public long getMinPosition() {
        if (source == null) return 0;
        return source.live ? getMaxPosition() - source.windowMs : 0;
    }

    @Override
    public long getMaxPosition() {
        if (source == null) return 0;
        if (source.live) return source.windowMs + (now() - liveClockOrigin);
        if (source.durationMs > 0) return source.durationMs;
        // on-demand source of unknown length: everything played so far can be sought
        long position = basePosition;
        if (status == VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING) position += now() - clockAtBase;
        return Math.max(0, position);
    }

    private long clamp(long position) {
        long min = getMinPosition();
        long max = source.live || source.durationMs > 0 ? getMaxPosition() : Long.MAX_VALUE;
        return Math.max(min, Math.min(max, position));
    }

    // ---- display ----

    @Override
    public VO_OSMP_RETURN_CODE setZoomMode(VO_OSMP_ZOOM_MODE mode, Rect rect) {
        if (mode == null) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_POINTER;
        zoomMode = mode;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE setSurfaceChangeFinished() {
        return ok();
    }

    // ---- tracks ----

    @Override
    public int getAudioCount() {
        return source == null ? 0 : source.audio.size();
    }

    @Override
    public int getVideoCount() {
        return source == null ? 0 : source.video.size();
    }

    @Override
    public int getSubtitleCount() {
        return source == null ? 0 : source.subtitles.size();
    }

    @Override
    public VOOSMPAssetProperty getAudioProperty(int index) {
        return source == null || index < 0 || index >= source.audio.size() ? null : source.audio.get(index);
    }

    @Override
    public VOOSMPAssetProperty getVideoProperty(int index) {
        return source == null || index < 0 || index >= source.video.size() ? null : source.video.get(index);
    }

    @Override
    public VOOSMPAssetProperty getSubtitleProperty(int index) {
        return source == null || index < 0 || index >= source.subtitles.size() ? null : source.subtitles.get(index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectAudio(int index) {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        if (index < 0 || index >= getAudioCount()) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        stagedAudio = index;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE selectVideo(int index) {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        if (index < -1 || index >= getVideoCount()) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        stagedVideo = index;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE clearSelection() {
        stagedVideo = null;
        stagedAudio = null;
        return ok();
    }

    @Override
    public VO_OSMP_RETURN_CODE commitSelection() {
        if (!initialized) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        if (stagedVideo != null) videoIndex = stagedVideo;
        if (stagedAudio != null) audioIndex = stagedAudio;
        stagedVideo = null;
        stagedAudio = null;
        return ok();
    }

    @Override
    public VOOSMPAssetIndex getPlayingAsset() {
        return new VOOSMPAssetIndex(videoIndex, audioIndex);
    }

    @Override
    public VO_OSMP_RETURN_CODE setPreferredAudioLanguage(String[] languages) {
        if (languages == null) return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_POINTER;
        preferredAudioLanguages = languages.clone();
        return ok();
    }

    /** The first audio track whose language matches a preferred one ("en" matches "en-US"), else track 0. */
    private int preferredAudioIndex(Source read) {
        if (read.audio.isEmpty()) return -1;
        for (String wanted : preferredAudioLanguages) {
            if (wanted == null || wanted.isEmpty()) continue;
            for (int i = 0; i < read.audio.size(); i++) {
                String language = read.audioLanguages.get(i);
                if (language.equalsIgnoreCase(wanted) || language.toLowerCase(Locale.ROOT).startsWith(wanted.toLowerCase(Locale.ROOT) + "-")) {
                    return i;
                }
            }
        }
        return 0;
    }

    // ---- helpers ----

    private VO_OSMP_RETURN_CODE ok() {
        return initialized ? VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    private void send(VO_OSMP_CB_EVENT_ID id, int param1, int param2) {
        mainHandler.post(() -> {
            VOCommonPlayerListener l = listener;
            if (l != null && initialized) l.onVOEvent(id, param1, param2, null);
        });
    }

    /** What open() learned about a source. */
    private static final class Source {
        final List<VOOSMPAssetProperty> video = new ArrayList<>();
        final List<VOOSMPAssetProperty> audio = new ArrayList<>();
        final List<String> audioLanguages = new ArrayList<>();
        final List<VOOSMPAssetProperty> subtitles = new ArrayList<>();
        boolean live;
        long durationMs;
        long windowMs;
    }

    private static final class SourceException extends Exception {
        final VO_OSMP_CB_EVENT_ID event;
        final int httpStatus;

        SourceException(VO_OSMP_CB_EVENT_ID event, int httpStatus, String message) {
            super(message);
            this.event = event;
            this.httpStatus = httpStatus;
        }
    }

    // ---- reading the source (background thread) ----

    private static Source readSource(String address) throws SourceException {
        String text = fetch(address, VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL);
        Source source = new Source();
        boolean playlist = text.startsWith("#EXTM3U");
        if (!playlist) {
            if (address.toLowerCase(Locale.ROOT).contains(".m3u8")) {
                throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR, 0, "not a playlist: " + address);
            }
            // a single progressive file: one video track of unknown length
            source.video.add(new VOOSMPAssetProperty());
            return source;
        }
        String[] lines = text.split("\r?\n");
        String firstVariant = null;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String uri = nextUri(lines, i);
                if (uri == null) continue;
                if (firstVariant == null) firstVariant = uri;
                VOOSMPAssetProperty video = new VOOSMPAssetProperty();
                String bandwidth = attribute(line, "BANDWIDTH");
                if (bandwidth != null) video.put("bitrate", formatBitrate(bandwidth));
                String resolution = attribute(line, "RESOLUTION");
                if (resolution != null) video.put("resolution", resolution);
                source.video.add(video);
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = attribute(line, "TYPE");
                String language = attribute(line, "LANGUAGE");
                String name = attribute(line, "NAME");
                VOOSMPAssetProperty media = new VOOSMPAssetProperty();
                media.put("language", language == null ? "" : language);
                if (name != null) media.put("description", name);
                if ("AUDIO".equals(type)) {
                    source.audio.add(media);
                    source.audioLanguages.add(language == null ? "" : language);
                } else if ("SUBTITLES".equals(type)) {
                    source.subtitles.add(media);
                }
            }
        }
        String mediaPlaylist = text;
        if (firstVariant != null) {
            mediaPlaylist = fetch(resolve(address, firstVariant), VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DOWNLOAD_FAIL);
            if (!mediaPlaylist.startsWith("#EXTM3U")) {
                throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR, 0, "not a playlist: " + firstVariant);
            }
        } else {
            // a media playlist opened directly: one video track
            source.video.add(new VOOSMPAssetProperty());
        }
        double seconds = 0;
        boolean ended = false;
        for (String raw : mediaPlaylist.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                if (comma >= 0) value = value.substring(0, comma);
                try {
                    seconds += Double.parseDouble(value.trim());
                } catch (NumberFormatException e) {
                    throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR, 0, "bad segment length: " + line);
                }
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            }
        }
        long ms = Math.round(seconds * 1000);
        source.live = !ended;
        if (ended) source.durationMs = ms;
        else source.windowMs = ms;
        return source;
    }

    private static String nextUri(String[] lines, int from) {
        for (int j = from + 1; j < lines.length; j++) {
            String candidate = lines[j].trim();
            if (candidate.isEmpty() || candidate.startsWith("#")) continue;
            return candidate;
        }
        return null;
    }

    private static String attribute(String line, String name) {
        Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (m.find()) {
            if (m.group(1).equals(name)) {
                String value = m.group(2);
                return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static String formatBitrate(String bandwidth) {
        try {
            return (Long.parseLong(bandwidth.trim()) / 1000) + " kbps";
        } catch (NumberFormatException e) {
            return bandwidth;
        }
    }

    private static String resolve(String base, String uri) throws SourceException {
        try {
            return new URL(new URL(base), uri).toString();
        } catch (IOException e) {
            throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR, 0, "bad address: " + uri);
        }
    }

    private static String fetch(String address, VO_OSMP_CB_EVENT_ID failure) throws SourceException {
        URLConnection connection;
        try {
            connection = new URL(address).openConnection();
        } catch (IOException e) {
            throw new SourceException(failure, 0, e.toString());
        }
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code == 401 || code == 403) {
                    throw new SourceException(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_REJECTED, code, "refused: " + address);
                }
                if (code >= 400) throw new SourceException(failure, code, "HTTP " + code + ": " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // a playlist is text; of anything else the first bytes are enough to tell
                while ((n = in.read(buffer)) > 0 && out.size() < 1 << 20) out.write(buffer, 0, n);
                String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
                return text.startsWith("\uFEFF") ? text.substring(1) : text;
            }
        } catch (IOException e) {
            throw new SourceException(failure, 0, e.toString());
        } finally {
            if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
        }
    }
}
