package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.concurrent.CopyOnWriteArrayList;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here):
 * the player. It renders nothing: prepare takes the media source, tells the load control and the
 * listeners (buffering, then ready on the main looper) and keeps the source, so a run can read the
 * URI and type it would play (getPlayingUri, getPlayingType; stand-in only). */
public class SimpleExoPlayer implements Player {
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    SimpleExoPlayer(TrackSelector trackSelector, LoadControl loadControl) {
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource source) {
        final MediaSource prepared = source;
        mediaSource = source;
        loadControl.onPrepared();
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (mediaSource == prepared) setState(STATE_READY);
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    public void stop() {
        mediaSource = null;
        loadControl.onStopped();
        setState(STATE_IDLE);
    }

    public void release() {
        mediaSource = null;
        loadControl.onReleased();
        listeners.clear();
        state = STATE_IDLE;
    }

    /** Stand-in only: the URI the player would play now. */
    public Uri getPlayingUri() {
        return mediaSource == null ? null : mediaSource.getUri();
    }

    /** Stand-in only: the type (C.TYPE_DASH, TYPE_SS, TYPE_HLS, TYPE_OTHER) of what it would play. */
    public int getPlayingType() {
        return mediaSource == null ? -1 : mediaSource.getType();
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, newState);
    }
}
