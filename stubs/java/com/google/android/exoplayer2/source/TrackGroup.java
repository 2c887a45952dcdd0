package com.google.android.exoplayer2.source;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a group of tracks of one kind; length is their number. */
public final class TrackGroup {
    public int length;
}
