package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a selection over given tracks of a group. */
public abstract class BaseTrackSelection implements TrackSelection {
    protected final TrackGroup group;
    protected final int[] tracks;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
    }

    public final TrackGroup getTrackGroup() {
        return group;
    }
}
