package com.google.android.exoplayer2.source;

import android.net.Uri;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): a source of media. The stand-in sources
 * report the URI and the type (C.TYPE_*) they would play; getUri and getType are stand-in only. */
public interface MediaSource {
    Uri getUri();

    int getType();
}
