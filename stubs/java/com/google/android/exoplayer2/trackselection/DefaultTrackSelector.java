package com.google.android.exoplayer2.trackselection;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): makes its selections with the given factory. */
public class DefaultTrackSelector extends TrackSelector {
    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
