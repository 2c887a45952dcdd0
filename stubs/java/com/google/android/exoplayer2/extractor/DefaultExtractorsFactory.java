package com.google.android.exoplayer2.extractor;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): the container formats a progressive source reads. */
public final class DefaultExtractorsFactory {
}
