package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a progressive (file or rtmp) source. */
public final class ExtractorMediaSource extends BaseMediaSource {
    /** The listener of this source (the stand-in sends no events). */
    public interface EventListener {
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        super(uri, C.TYPE_OTHER);
    }
}
