/*
 * Stand-in for ExoPlayer's cast extension player (com.google.android.exoplayer2.ext.cast.CastPlayer), which
 * no registry serves. A cast device is not rebuilt: this is a thin player over the served Cast framework
 * with the members CastManager and CastHolderFragment call. It reports session start/end from the
 * CastContext's session manager and drives the current session's RemoteMediaClient; with no session it
 * plays nothing and reports position 0.
 */
package com.google.android.exoplayer2.ext.cast;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastPlayer {

    private final SessionManager sessionManager;
    private SessionAvailabilityListener availabilityListener;
    private boolean playWhenReady;

    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            available();
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            available();
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            unavailable();
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            unavailable();
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }
    };

    public CastPlayer(CastContext castContext) {
        sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
    }

    /** A session already running counts as available at once. */
    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        availabilityListener = listener;
        if (listener != null && client() != null) listener.onCastSessionAvailable();
    }

    public long getCurrentPosition() {
        RemoteMediaClient client = client();
        return client == null ? 0 : client.getApproximateStreamPosition();
    }

    public boolean isPlaying() {
        RemoteMediaClient client = client();
        return client != null && client.isPlaying();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        RemoteMediaClient client = client();
        if (client == null) return;
        if (playWhenReady) client.play();
        else client.pause();
    }

    public void seekTo(long positionMs) {
        RemoteMediaClient client = client();
        if (client != null) client.seek(positionMs);
    }

    /** Stops the receiver's playback; reset also forgets the wish to play. */
    public void stop(boolean reset) {
        if (reset) playWhenReady = false;
        RemoteMediaClient client = client();
        if (client != null) client.stop();
    }

    private RemoteMediaClient client() {
        CastSession session = sessionManager.getCurrentCastSession();
        return session == null || !session.isConnected() ? null : session.getRemoteMediaClient();
    }

    private void available() {
        if (availabilityListener != null) availabilityListener.onCastSessionAvailable();
    }

    private void unavailable() {
        if (availabilityListener != null) availabilityListener.onCastSessionUnavailable();
    }
}
