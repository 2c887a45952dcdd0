/*
 * Only the manifest URI is kept; ExoPlayer's DashMediaSource loads and parses that manifest
 * itself.
 */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a adaptive-streaming (DASH) source. */
public final class DashMediaSource extends BaseMediaSource {
    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory, DefaultDashChunkSource.Factory chunkSourceFactory,
                Handler eventHandler, AdaptiveMediaSourceEventListener eventListener) {
        super(manifestUri, C.TYPE_DASH);
    }
}
