/*
 * Only the manifest URI is kept; ExoPlayer's SsMediaSource fetches and parses that manifest
 * itself.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a SmoothStreaming source. */
public final class SsMediaSource extends BaseMediaSource {
    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory, DefaultSsChunkSource.Factory chunkSourceFactory,
                Handler eventHandler, AdaptiveMediaSourceEventListener eventListener) {
        super(manifestUri, C.TYPE_SS);
    }
}
