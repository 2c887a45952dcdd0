package com.google.android.exoplayer2.source;

import android.net.Uri;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): the part the stand-in sources share,
 * the URI and the type (C.TYPE_*) they would play. */
public abstract class BaseMediaSource implements MediaSource {
    private final Uri uri;
    private final int type;

    protected BaseMediaSource(Uri uri, int type) {
        this.uri = uri;
        this.type = type;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int getType() {
        return type;
    }
}
