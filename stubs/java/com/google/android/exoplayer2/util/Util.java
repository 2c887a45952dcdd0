package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): helpers the app's player code calls. */
public final class Util {
    private Util() {
    }

    /** The stream type a file name implies: .mpd DASH, .ism(l)[/manifest] SmoothStreaming, .m3u8 HLS, else other. */
    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.endsWith(".ism") || fileName.endsWith(".isml") || fileName.matches(".*\\.ism(l)?/manifest(\\(.+\\))?")) {
            return C.TYPE_SS;
        } else if (fileName.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        return C.TYPE_OTHER;
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.6.0";
    }

    /** The default buffer size in bytes for a track type. */
    public static int getDefaultBufferSize(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_DEFAULT:
                return (200 + 54 + 2) * C.DEFAULT_BUFFER_SEGMENT_SIZE;
            case C.TRACK_TYPE_AUDIO:
                return 54 * C.DEFAULT_BUFFER_SEGMENT_SIZE;
            case C.TRACK_TYPE_VIDEO:
                return 200 * C.DEFAULT_BUFFER_SEGMENT_SIZE;
            case C.TRACK_TYPE_TEXT:
            case C.TRACK_TYPE_METADATA:
                return 2 * C.DEFAULT_BUFFER_SEGMENT_SIZE;
            default:
                throw new IllegalStateException();
        }
    }
}
