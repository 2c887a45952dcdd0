package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a progressive (file or rtmp) source. */
public final class ExtractorMediaSource implements MediaSource {
    /** The listener of this source (the stand-in sends no events). */
    public interface EventListener {
    }

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int getType() {
        return C.TYPE_OTHER;
    }
}
