package com.google.android.exoplayer2;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): the error a player reports to its listeners. */
public final class ExoPlaybackException extends Exception {
}
