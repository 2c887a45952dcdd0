package com.google.android.exoplayer2.upstream;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): hands out buffer memory. */
public interface Allocator {
}
