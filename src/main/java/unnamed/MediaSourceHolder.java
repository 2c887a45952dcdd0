package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

/**
 * Holds two sources for one URI, both built in the constructor: one with disableAlloc false and
 * one with true. The resolved type decides which source class both use.
 */
public class MediaSourceHolder {

    private Context context;
    private int type;
    private azv primarySource;
    private azv secondarySource;
    private bev allocator;
    private Handler handler = new Handler();
    private int retryCount = 4;

    public MediaSourceHolder(Context context, Uri uri, int type) {
        this.context = context;
        this.allocator = new bev();
        this.type = type;
        // A type of -1 means the caller left it open. It is then replaced by bgc.i of the last
        // path segment, or by 2 when the URI has no path segment.
        if (this.type == -1) {
            if (uri.getLastPathSegment() == null) {
                this.type = 2;
            } else {
                this.type = bgc.i(uri.getLastPathSegment());
            }
        }
        // Both sources are built eagerly, so a type outside 0..3 throws IllegalStateException
        // here, in the constructor, rather than on first use.
        primarySource = createSource(uri, this.type, false);
        secondarySource = createSource(uri, this.type, true);
    }

    /**
     * Same type resolution as the other constructor, but requests carry the given user agent and,
     * when non-null, a Referer header.
     */
    public MediaSourceHolder(Context context, Uri uri, int type, String userAgent, String referer) {
        this.context = context;
        this.allocator = new bev();
        this.type = type;
        if (this.type == -1) {
            if (uri.getLastPathSegment() == null) {
                this.type = 2;
            } else {
                this.type = bgc.i(uri.getLastPathSegment());
            }
        }
        primarySource = createSourceWithHeaders(uri, this.type, false, userAgent, referer);
        secondarySource = createSourceWithHeaders(uri, this.type, true, userAgent, referer);
    }

    /**
     * With disableAlloc true, every factory built here gets null in place of the shared allocator.
     */
    private azv createSource(Uri uri, int type, boolean disableAlloc) {
        switch (type) {
            case 0:
                return new bat(uri,
                        new bex(context, /* listener */ null,
                                createUserAgentFactory(disableAlloc)),
                        new baw.a(createDataSourceFactory(disableAlloc)),
                        handler, /* eventListener */ null);
            case 1:
                return new bce(uri,
                        new bex(context, /* listener */ null,
                                createUserAgentFactory(disableAlloc)),
                        new bcb.a(createDataSourceFactory(disableAlloc)),
                        handler, /* eventListener */ null);
            case 2:
                return new bbr(uri, createDataSourceFactory(disableAlloc), handler,
                        /* eventListener */ null);
            case 3:
                if (uri.toString().startsWith("rtmp")) {
                    return new azt(uri, createRtmpFactory(disableAlloc),
                        new avj(),
                        handler, /* eventListener */ null);
                }
                return new azt(uri, createDataSourceFactory(disableAlloc),
                        new avj(),
                        handler, /* eventListener */ null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private azv createSourceWithHeaders(Uri uri, int type, boolean disableAlloc, String userAgent, String referer) {
        switch (type) {
            case 0:
                return new bat(uri,
                        new bex(context, /* listener */ null,
                                createRefererFactory(userAgent, referer, disableAlloc)),
                        new baw.a(createHeaderFactory(userAgent, referer, disableAlloc)),
                        handler, /* eventListener */ null);
            case 1:
                return new bce(uri,
                        new bex(context, /* listener */ null,
                                createRefererFactory(userAgent, referer, disableAlloc)),
                        new bcb.a(createHeaderFactory(userAgent, referer, disableAlloc)),
                        handler, /* eventListener */ null);
            case 2:
                return new bbr(uri, createHeaderFactory(userAgent, referer, disableAlloc), handler,
                        /* eventListener */ null);
            case 3:
                // The rtmp factory takes no arguments, so userAgent, referer and disableAlloc
                // never reach rtmp requests.
                if (uri.toString().startsWith("rtmp")) {
                    return new azt(uri, createRtmpFactory(disableAlloc),
                            new avj(),
                            handler, /* eventListener */ null);
                }
                return new azt(uri, createHeaderFactory(userAgent, referer, disableAlloc),
                        new avj(),
                        handler, /* eventListener */ null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    public azv getSource(boolean isPrimary) {
        return isPrimary ? secondarySource : primarySource;
    }

    private beq.a createDataSourceFactory(boolean disableAlloc) {
        return new bex(context, disableAlloc ? null : allocator,
                createUserAgentFactory(disableAlloc));
    }

    private beq.a createRtmpFactory(boolean disableAlloc) {
        return new avg();
    }

    /**
     * The user-agent string is a fixed literal, not derived from the app or the context.
     */
    private beq.a createUserAgentFactory(boolean disableAlloc) {
        return new bez("okhttp/3.8.1", disableAlloc ? null : allocator);
    }

    private beq.a createHeaderFactory(String userAgent, String referer, boolean disableAlloc) {
        return new bex(context, disableAlloc ? null : allocator,
                createRefererFactory(userAgent, referer, disableAlloc));
    }

    /**
     * A null userAgent is replaced by bgc.a's result for this package name. A null referer leaves
     * the Referer header unset.
     */
    private beq.a createRefererFactory(String userAgent, String referer, boolean disableAlloc) {
        if (userAgent == null)
            userAgent = bgc.a(context, context.getPackageName());
        bez httpDataSourceFactory = new bez(userAgent,
                disableAlloc ? null : allocator);
        if (referer != null)
            httpDataSourceFactory.a("Referer", referer);
        return httpDataSourceFactory;
    }

    public int getType() {
        return type;
    }

    public void release() {

    }
}
