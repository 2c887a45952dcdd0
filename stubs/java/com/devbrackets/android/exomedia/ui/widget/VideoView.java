package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the ExoMedia VideoView (a video renderer that cannot run here). It draws nothing.
 * setVideoURI opens the address off the main thread and reads its first bytes, as a player loading
 * the stream would: an answer with content makes it prepared (and fully buffered), anything else
 * (an HTTP error, no connection, an empty body) reports an error; the listeners are called on the
 * main looper. A result for an address that was replaced meanwhile is dropped.
 */
public class VideoView extends RelativeLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnBufferUpdateListener bufferUpdateListener;
    private Uri videoUri;
    private int loadCount;
    private boolean playing;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        bufferUpdateListener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        playing = false;
        if (uri != null) load(uri);
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = videoUri != null;
    }

    /** Stops and forgets the video. */
    public void stopPlayback() {
        loadCount++;
        playing = false;
        videoUri = null;
    }

    /** Clears the video ahead of a new one. */
    public void reset() {
        stopPlayback();
    }

    /** Loads the current video again; false when there is none. */
    public boolean restart() {
        if (videoUri == null) return false;
        playing = false;
        load(videoUri);
        return true;
    }

    private void load(final Uri uri) {
        final int load = ++loadCount;
        new Thread(() -> {
            Exception failure = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() >= 400) throw new IOException("HTTP " + conn.getResponseCode() + " for " + uri);
                try (InputStream in = conn.getInputStream()) {
                    if (in.read(new byte[512]) <= 0) throw new IOException("empty stream " + uri);
                }
            } catch (Exception e) {
                failure = e;
            }
            final Exception error = failure;
            handler.post(() -> {
                if (load != loadCount) return;
                if (error != null) {
                    if (errorListener != null) errorListener.onError(error);
                    return;
                }
                if (preparedListener != null) preparedListener.onPrepared();
                if (bufferUpdateListener != null) bufferUpdateListener.onBufferUpdate(100);
            });
        }).start();
    }
}
