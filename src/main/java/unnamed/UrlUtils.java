package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pages ViewActivity loads and the URL tests of its WebView client.
 */
public class UrlUtils {

    /** The desktop browser agent the channel pages are asked with. */
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:47.0) Gecko/20100101 Firefox/47.0";

    private static final Pattern MEDIA = Pattern.compile("\\.(m3u8|mp4|flv|mpd)(\\?.*)?$|^rtmp://");
    private static final Pattern MEDIA_IN_TEXT = Pattern.compile("(?:https?|rtmp)://[^\\s\"'<>\\\\]+?\\.(?:m3u8|mp4|flv|mpd)(?:\\?[^\\s\"'<>\\\\]*)?");
    private static final Pattern IMAGE = Pattern.compile("\\.(png|jpe?g|gif|webp|ico|svg)$");
    private static final Pattern BLOCKED = Pattern.compile("/(ads?|adv|banner|popup|popunder|vast|tracking)(/|\\.|$)");

    /** The blank page the WebView starts from. */
    public static String getStartUrl() {
        return "about:blank";
    }

    /** Second-stage pages: mode 2 loads getUrl2, modes 3 to 6 their page with "{id}" set from the link's params. */
    public static String getUrl2() {
        return "http://player.example/live/embed.html";
    }

    public static String getUrl3() {
        return "http://player.example/live/{id}.html";
    }

    public static String getUrl4() {
        return "http://player.example/live/{id}/player.html";
    }

    public static String getUrl5() {
        return "http://player.example/live/m/{id}.html";
    }

    public static String getUrl6() {
        return "http://player.example/live/tv.html?ch={id}";
    }

    /** A stream or video file (m3u8, mp4, flv, mpd, rtmp). */
    public static boolean isMediaUrl(String url) {
        return url != null && MEDIA.matcher(url.toLowerCase(Locale.US)).find();
    }

    /** Requests the WebView client never blocks: the media itself. */
    public static boolean isExcludedPath(String path) {
        return path == null || isMediaUrl(path);
    }

    public static boolean isImagePath(String path) {
        return path != null && IMAGE.matcher(path.toLowerCase(Locale.US)).find();
    }

    /** Ad and tracker paths. */
    public static boolean isBlockedPath(String path) {
        return path != null && BLOCKED.matcher(path.toLowerCase(Locale.US)).find();
    }

    /** The stream addresses written in a page or script, in order, each once. */
    public static List<String> findMediaUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher m = MEDIA_IN_TEXT.matcher(text.replace("\\/", "/"));
        while (m.find()) {
            if (!urls.contains(m.group())) {
                urls.add(m.group());
            }
        }
        return urls;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
