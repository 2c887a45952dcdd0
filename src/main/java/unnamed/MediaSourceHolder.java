/*
 * Builds ExoPlayer media sources for a stream URI, using one of two header schemes. The plain
 * constructor sends a fixed user agent; the other sends a caller-given user agent and an optional
 * Referer. Both constructors resolve the stream type before building, and getSource hands out one
 * of the two prebuilt sources. DASH, SmoothStreaming, HLS and generic extractor streams are
 * supported, with rtmp URIs routed to the RTMP extension. Any other type fails construction with
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Holds two sources for one URI, both built in the constructor: one with noBandwidthMeter false and
 * one with true. The resolved type decides which source class both use.
 */
public class MediaSourceHolder {

    /**
     * context is used by DefaultDataSourceFactory and for the package-name user agent.
     */
    private Context context;
    /**
     * Holds the type after -1 has been resolved; getType returns it.
     */
    private int type;
    private MediaSource primarySource;
    private MediaSource secondarySource;
    private DefaultBandwidthMeter bandwidthMeter;
    /**
     * One Handler, created on the constructing thread, is passed to every source built here. new
     * Handler() needs that thread to have a Looper.
     */
    private Handler handler = new Handler();
    private int retryCount = 4;

    public MediaSourceHolder(Context context, Uri uri, int type) {
        this.context = context;
        this.bandwidthMeter = new DefaultBandwidthMeter();
        this.type = type;
        // A type of -1 means the caller left it open. It is then replaced by Util.inferContentType of the last
        // path segment, or by 2 when the URI has no path segment.
        if (this.type == -1) {
            if (uri.getLastPathSegment() == null) {
                this.type = C.TYPE_HLS;
            } else {
                // For example, a last segment ending in .m3u8 is inferred as HLS and one ending in
                // .mpd as DASH. Anything unrecognised becomes TYPE_OTHER.
                this.type = Util.inferContentType(uri.getLastPathSegment());
            }
        }
        // The false/true argument only chooses whether the factories get the bandwidth meter; both
        // sources use the same URI and type.
        primarySource = createSource(uri, this.type, false);
        secondarySource = createSource(uri, this.type, true);
    }

    /**
     * Same type resolution as the other constructor; a null userAgent or referer is handled in
     * createRefererFactory.
     */
    public MediaSourceHolder(Context context, Uri uri, int type, String userAgent, String referer) {
        this.context = context;
        this.bandwidthMeter = new DefaultBandwidthMeter();
        this.type = type;
        if (this.type == -1) {
            if (uri.getLastPathSegment() == null) {
                this.type = C.TYPE_HLS;
            } else {
                this.type = Util.inferContentType(uri.getLastPathSegment());
            }
        }
        primarySource = createSourceWithHeaders(uri, this.type, false, userAgent, referer);
        secondarySource = createSourceWithHeaders(uri, this.type, true, userAgent, referer);
    }

    /**
     * With noBandwidthMeter true, every factory built here gets null in place of the shared bandwidth meter.
     */
    private MediaSource createSource(Uri uri, int type, boolean noBandwidthMeter) {
        // DASH and SmoothStreaming each use two factories. The manifest gets a
        // DefaultDataSourceFactory whose own listener is null, wrapping the user agent factory.
        // The chunk source gets createDataSourceFactory.
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource(uri,
                        new DefaultDataSourceFactory(context, /* listener */ null,
                                createUserAgentFactory(noBandwidthMeter)),
                        new DefaultDashChunkSource.Factory(createDataSourceFactory(noBandwidthMeter)),
                        handler, /* eventListener */ null);
            case C.TYPE_SS:
                return new SsMediaSource(uri,
                        new DefaultDataSourceFactory(context, /* listener */ null,
                                createUserAgentFactory(noBandwidthMeter)),
                        new DefaultSsChunkSource.Factory(createDataSourceFactory(noBandwidthMeter)),
                        handler, /* eventListener */ null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, createDataSourceFactory(noBandwidthMeter), handler,
                        /* eventListener */ null);
            // TYPE_OTHER covers both progressive files and rtmp. The rtmp check is a plain prefix
            // test on the whole URI string, so it is case-sensitive.
            case C.TYPE_OTHER:
                if (uri.toString().startsWith("rtmp")) {
                    return new ExtractorMediaSource(uri, createRtmpFactory(noBandwidthMeter),
                        new DefaultExtractorsFactory(),
                        handler, /* eventListener */ null);
                }
                return new ExtractorMediaSource(uri, createDataSourceFactory(noBandwidthMeter),
                        new DefaultExtractorsFactory(),
                        handler, /* eventListener */ null);
            // Any type outside the four cases throws, so an unknown explicit type fails in the
            // constructor.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Mirrors createSource case for case. It swaps the fixed user agent factory for one that
     * carries the caller's user agent and Referer.
     */
    private MediaSource createSourceWithHeaders(Uri uri, int type, boolean noBandwidthMeter, String userAgent, String referer) {
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource(uri,
                        new DefaultDataSourceFactory(context, /* listener */ null,
                                createRefererFactory(userAgent, referer, noBandwidthMeter)),
                        new DefaultDashChunkSource.Factory(createHeaderFactory(userAgent, referer, noBandwidthMeter)),
                        handler, /* eventListener */ null);
            case C.TYPE_SS:
                return new SsMediaSource(uri,
                        new DefaultDataSourceFactory(context, /* listener */ null,
                                createRefererFactory(userAgent, referer, noBandwidthMeter)),
                        new DefaultSsChunkSource.Factory(createHeaderFactory(userAgent, referer, noBandwidthMeter)),
                        handler, /* eventListener */ null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, createHeaderFactory(userAgent, referer, noBandwidthMeter), handler,
                        /* eventListener */ null);
            case C.TYPE_OTHER:
                // The rtmp factory takes no arguments, so userAgent, referer and noBandwidthMeter
                // never reach rtmp requests.
                if (uri.toString().startsWith("rtmp")) {
                    return new ExtractorMediaSource(uri, createRtmpFactory(noBandwidthMeter),
                            new DefaultExtractorsFactory(),
                            handler, /* eventListener */ null);
                }
                return new ExtractorMediaSource(uri, createHeaderFactory(userAgent, referer, noBandwidthMeter),
                        new DefaultExtractorsFactory(),
                        handler, /* eventListener */ null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * false returns the source built with the bandwidth meter, and true returns the one built
     * without it.
     */
    public MediaSource getSource(boolean isPrimary) {
        return isPrimary ? primarySource : secondarySource;
    }

    /**
     * Wraps the user agent factory in DefaultDataSourceFactory, which also serves file, asset and
     * content URIs besides http.
     */
    private DataSource.Factory createDataSourceFactory(boolean noBandwidthMeter) {
        return new DefaultDataSourceFactory(context, noBandwidthMeter ? null : bandwidthMeter,
                createUserAgentFactory(noBandwidthMeter));
    }

    private DataSource.Factory createRtmpFactory(boolean noBandwidthMeter) {
        return new RtmpDataSourceFactory();
    }

    private DataSource.Factory createUserAgentFactory(boolean noBandwidthMeter) {
        // The user agent is the fixed string in this call, not one derived from the app.
        return new DefaultHttpDataSourceFactory("okhttp/3.8.1", noBandwidthMeter ? null : bandwidthMeter);
    }

    /**
     * Same wrapping as createDataSourceFactory, over the Referer-aware http factory.
     */
    private DataSource.Factory createHeaderFactory(String userAgent, String referer, boolean noBandwidthMeter) {
        return new DefaultDataSourceFactory(context, noBandwidthMeter ? null : bandwidthMeter,
                createRefererFactory(userAgent, referer, noBandwidthMeter));
    }

    /**
     * A null userAgent is replaced by Util.getUserAgent's result for this package name. A null referer leaves
     * the Referer header unset.
     */
    private DataSource.Factory createRefererFactory(String userAgent, String referer, boolean noBandwidthMeter) {
        if (userAgent == null)
            userAgent = Util.getUserAgent(context, context.getPackageName());
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent,
                noBandwidthMeter ? null : bandwidthMeter);
        // The Referer is set as a default request property, so it goes on every request made by
        // data sources from this factory.
        if (referer != null)
            httpDataSourceFactory.setDefaultRequestProperty("Referer", referer);
        return httpDataSourceFactory;
    }

    public int getType() {
        return type;
    }

    public void release() {

    }
}
