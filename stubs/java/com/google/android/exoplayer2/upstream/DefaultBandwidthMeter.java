package com.google.android.exoplayer2.upstream;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): estimates bandwidth from transfers. */
public final class DefaultBandwidthMeter implements TransferListener {
}
