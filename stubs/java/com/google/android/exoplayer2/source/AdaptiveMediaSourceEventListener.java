package com.google.android.exoplayer2.source;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): the event listener of the adaptive sources (the stand-ins send no events). */
public interface AdaptiveMediaSourceEventListener {
}
