package com.devbrackets.android.exomedia.listener;

/* Stand-in for the ExoMedia listener that is told how much of the video is buffered (0 to 100). */
public interface OnBufferUpdateListener {
    void onBufferUpdate(int percent);
}
