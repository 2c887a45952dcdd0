package com.google.android.exoplayer2.trackselection;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): the selection of each renderer (null where it has none). */
public final class TrackSelectionArray {
    private final TrackSelection[] trackSelections;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
    }

    public TrackSelection get(int index) {
        return trackSelections[index];
    }
}
