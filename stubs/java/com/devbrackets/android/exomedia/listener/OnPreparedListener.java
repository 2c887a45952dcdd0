package com.devbrackets.android.exomedia.listener;

/* Stand-in for the ExoMedia listener that is told when the video is ready to start. */
public interface OnPreparedListener {
    void onPrepared();
}
