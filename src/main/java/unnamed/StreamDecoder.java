package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Decodes the stream addresses of "path" links. An encoded address is URL-safe Base64 of the
 * address XORed with the key followed by the scheme version; the decoded address may hold the
 * placeholders {platform}, {device} and {app}, which are filled with the client's values.
 */
public class StreamDecoder {

    private static final String KEY = "xemtivi-path";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String getKey() {
        return KEY;
    }

    public static String decode(String data, String key, String version, String platform, String deviceId, String appVersion) {
        byte[] bytes = Base64.decode(data.trim(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        byte[] k = (key + version).getBytes(UTF8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= k[i % k.length];
        }
        return new String(bytes, UTF8)
                .replace("{platform}", platform)
                .replace("{device}", deviceId)
                .replace("{app}", appVersion);
    }
}
