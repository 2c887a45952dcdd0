package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): http reads with a user agent and request properties. */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final Map<String, String> requestProperties = new HashMap<>();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    public void setDefaultRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }
}
