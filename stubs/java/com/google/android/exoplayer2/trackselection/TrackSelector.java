package com.google.android.exoplayer2.trackselection;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): chooses the tracks a player renders. */
public abstract class TrackSelector {
}
