package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): reads rtmp:// streams. */
public final class RtmpDataSourceFactory implements DataSource.Factory {
}
