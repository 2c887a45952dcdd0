package com.google.android.exoplayer2.upstream;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): where media bytes are read from. */
public interface DataSource {
    /** Makes data sources (the stand-in player reads no bytes). */
    interface Factory {
    }
}
