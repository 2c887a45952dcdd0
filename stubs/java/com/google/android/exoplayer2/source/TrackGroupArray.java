package com.google.android.exoplayer2.source;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): the track groups of a source. */
public final class TrackGroupArray {
}
