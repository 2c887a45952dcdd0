package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmebex.MyAdsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's server-data decoding, image loading and interstitial pacing.
 * <p>
 * Encodings: {@link #decode} reads Base64 text (UTF-8); {@link #decryptWithKey} reads Base64 of
 * AES/ECB/PKCS5Padding data, the key being the UTF-8 bytes of the key text (16 for AES-128).
 * The data file (data.json) is Base64 of a JSON object whose "apps" array names the packages it
 * serves: once it is decoded the decoder is ready, and valid when this app's package is named.
 * <p>
 * The interstitial is shown through {@link MyAdsActivity}, with the "ad_type" the config names
 * (ads.interstitial), at the moments the config switches on.
 */
public class DataDecoder {
    private static final String COVER_TAG = "ad_cover";

    private static volatile boolean ready;
    private static volatile boolean valid;

    private static int viewCount;
    private static boolean backPressAdShown;
    private static WeakReference<Activity> adOpenedFrom = new WeakReference<>(null);
    private static final Map<Activity, Boolean> startedOnce = new WeakHashMap<>();

    /** Forgets the data file and the ad state of an earlier run. */
    static void clear() {
        ready = false;
        valid = false;
        viewCount = 0;
        backPressAdShown = false;
        adOpenedFrom = new WeakReference<>(null);
        startedOnce.clear();
    }

    /** Decodes the data file's text. */
    static void load(String body) throws Exception {
        JSONArray apps = new JSONObject(decode(body.trim())).getJSONArray("apps");
        boolean named = false;
        for (int i = 0; i < apps.length(); i++) {
            named |= AppContext.get().getPackageName().equals(apps.getString(i));
        }
        valid = named;
        ready = true;
    }

    /** True once the data file is decoded. */
    public static boolean isReady() {
        return ready;
    }

    /** True when the decoded data file serves this app. */
    public static boolean isValid() {
        return ready && valid;
    }

    /** Base64 text to its UTF-8 string; null stays null. */
    public static String decode(String text) {
        if (text == null) return null;
        return new String(Base64.decode(text, Base64.DEFAULT), Charset.forName("UTF-8"));
    }

    /** Base64 of AES/ECB/PKCS5Padding data, decrypted with the key's UTF-8 bytes. */
    public static String decryptWithKey(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "AES"));
            return new String(cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT)), Charset.forName("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot decrypt", e);
        }
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImageResource(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).into(view);
    }

    private static RemoteConfig.Interstitial interstitial() {
        RemoteConfig config = RemoteConfig.load();
        return config == null || config.ads.interstitial == null || config.ads.interstitial.type == 0 ? null : config.ads.interstitial;
    }

    /**
     * The start form: when the config asks for the ad at start (or force is set), opens it after
     * delayMs, unless the activity is closing by then. With cover, the activity's content is
     * covered with the image until then.
     */
    public static void showAd(Activity activity, int imageRes, long delayMs, boolean cover, boolean force) {
        RemoteConfig.Interstitial ad = interstitial();
        if (ad == null || !(ad.start || force)) return;
        if (cover) addCover(activity, imageRes, android.R.color.black);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            removeCover(activity);
            if (!activity.isFinishing()) openAd(activity, ad.type);
        }, delayMs);
    }

    /**
     * The return form, run at each start of the activity: the first start is no return and shows
     * nothing, nor does coming back from this decoder's own ad. Otherwise, when the config asks for
     * the ad on return, the content is covered with the image on the colour and the ad opened;
     * the cover goes at the next start.
     */
    public static void showAd(Activity activity, int imageRes, int colorRes) {
        removeCover(activity);
        if (startedOnce.put(activity, true) == null) return;
        if (adOpenedFrom.get() == activity) {
            adOpenedFrom = new WeakReference<>(null);
            return;
        }
        RemoteConfig.Interstitial ad = interstitial();
        if (ad == null || !ad.resume) return;
        addCover(activity, imageRes, colorRes);
        openAd(activity, ad.type);
    }

    /** Takes the back press, once per run, to show the ad when the config asks for it. */
    public static boolean handleBackPress(Activity activity) {
        RemoteConfig.Interstitial ad = interstitial();
        if (ad == null || !ad.backPress || backPressAdShown) return false;
        backPressAdShown = true;
        openAd(activity, ad.type);
        return true;
    }

    /** Counts a viewed content; every ads.interstitial.every views the ad is shown. */
    public static void trackView() {
        RemoteConfig.Interstitial ad = interstitial();
        if (ad == null || ad.every <= 0) return;
        if (++viewCount >= ad.every) {
            viewCount = 0;
            openAd(null, ad.type);
        }
    }

    /** Starts the view count afresh. */
    public static void reset() {
        viewCount = 0;
    }

    /** Before a long load: the ad covers it when the config asks for that. */
    public static void showLoading() {
        RemoteConfig.Interstitial ad = interstitial();
        if (ad == null || !ad.loading) return;
        viewCount = 0;
        openAd(null, ad.type);
    }

    private static void openAd(Activity activity, int type) {
        if (activity != null) {
            adOpenedFrom = new WeakReference<>(activity);
            activity.startActivity(new Intent(activity, MyAdsActivity.class).putExtra("ad_type", type));
        } else {
            ActivityLauncher.launch(new Intent(AppContext.get(), MyAdsActivity.class).putExtra("ad_type", type));
        }
    }

    private static void addCover(Activity activity, int imageRes, int colorRes) {
        ImageView cover = new ImageView(activity);
        cover.setTag(COVER_TAG);
        cover.setImageResource(imageRes);
        cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cover.setBackgroundResource(colorRes);
        cover.setClickable(true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void removeCover(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View cover = content == null ? null : content.findViewWithTag(COVER_TAG);
        if (cover != null) content.removeView(cover);
    }
}
