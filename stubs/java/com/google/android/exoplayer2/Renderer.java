package com.google.android.exoplayer2;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a renderer of one track type. */
public interface Renderer {
    int getTrackType();
}
