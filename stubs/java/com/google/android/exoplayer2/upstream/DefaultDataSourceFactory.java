package com.google.android.exoplayer2.upstream;

import android.content.Context;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): reads file, asset and http URIs through a base (http) factory. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }
}
