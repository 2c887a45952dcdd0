/*
 * Static helpers used across the app: they resolve a stream link, either directly or by scraping a
 * page, and format durations, timestamps and counts. They also turn drawables into bitmaps, shift
 * calendars between time zones, build intents for the store and the apk installer, and pick where
 * a download is saved. The class holds no state. The intent and path helpers read the application
 * context through AppContext.get(), so that context must exist before they run. extractSegment
 * performs a blocking network fetch, and Android refuses such fetches on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import org.jsoup.Jsoup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public final class AppUtils {
    /**
     * method for extract segment.
     * @param item item.
     * @return string for extract segment.
     */
    public static String extractSegment(StreamLinkResponse.StreamLink item) {
        // When isDirectLink is 1, no page is fetched. The link itself is returned, with every
        // occurrence of charReplace swapped for charWithReplace if charReplace is set.
        if (item.isDirectLink == 1) {
            return TextUtils.isEmpty(item.charReplace) ? item.link : item.link.replace(item.charReplace, item.charWithReplace);
        }

        boolean containReplace = !TextUtils.isEmpty(item.charReplace);
        try {
            // Otherwise the page is downloaded and its HTML is split on charSplit, which
            // String.split treats as a regular expression. The first piece containing textGet is
            // returned, with the same optional replacement. If no piece matches, or any exception
            // is logged, the method returns null.
            String html = Jsoup.connect(item.link).get().html();

            if (html.contains(item.textGet)) {
                String[] split = html.split(item.charSplit);
                for (String s : split) {
                    if (s.contains(item.textGet)) {
                        return containReplace ? s.replace(item.charReplace, item.charWithReplace) : s;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        return null;
    }

    /**
     * checks if string is blank.
     * @param s string.
     * @return true if string is blank.
     */
    public static boolean isNullOrBlank(String s) {
        // The literal text "null" counts as blank, just like null, empty or whitespace-only
        // strings.
        return s == null || s.trim().length() == 0 || s.equals("null");
    }

    public static String formatTimeLeft(Context context, long timeDelta) {
        // timeDelta is in milliseconds and is broken into whole days, leftover hours (0–23) and
        // leftover minutes (0–59). For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
        // second. The first branch prints that as days plus hours and drops the minutes.
        final long days = timeDelta / (1000 * 60 * 60 * 24);
        long hours = timeDelta % (1000 * 60 * 60 * 24);
        hours = hours / (1000 * 60 * 60);
        long minutes = timeDelta % (1000 * 60 * 60);
        minutes = minutes / (1000 * 60);
        final long second = (timeDelta % (60 * 1000)) / 1000;

        if (days > 0) {
            if (hours > 0) {
                return days + " " + context.getString(R.string.text_days) + " " + hours + " " + context.getString(R.string.text_hour);
            }
            return days + " " + context.getString(R.string.text_days);
        }

        if (hours > 0) {
            return hours + " " + context.getString(R.string.text_hour) + " " + minutes + " " + context.getString(R.string.text_minuts);
        }

        if (minutes > 0) {
            return minutes + " " + context.getString(R.string.text_minuts);
        }
        // Any delta under one minute, or a negative one, leaves days, hours and minutes all at
        // zero or below, so the result is an empty string.
        return "";
    }

    public static String formatTimestamp(long timestamp) {
        Calendar cal = Calendar.getInstance();
        // convert seconds to milliseconds
        cal.setTimeInMillis(timestamp * 1000L);
        // A 12-hour clock with an AM/PM marker, formatted in the device's default zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        return sdf.format(cal.getTime());

    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that already holds a bitmap hands that bitmap back instead of drawing a
        // new one.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size report a width or height of -1, so they are drawn into
        // a 1x1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            //Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the canvas size makes the drawable scale to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the calendar's time as wall-clock time in Asia/Ho_Chi_Minh and shifts it to the
     * device's zone. The passed calendar is modified and returned. For example, with a local zone
     * of UTC+1 and no DST, 20:00 becomes 20:00 − 7h + 1h = 14:00.
     */
    public static Calendar convertToLocalZone(Calendar cal) {
        TimeZone sourceZone = TimeZone.getTimeZone("Asia/Ho_Chi_Minh");
        TimeZone localZone = TimeZone.getDefault();

        cal.add(Calendar.MILLISECOND, sourceZone.getRawOffset() * -1);
        if (sourceZone.inDaylightTime(cal.getTime())) {
            cal.add(Calendar.MILLISECOND, cal.getTimeZone().getDSTSavings() * -1);
        }
        // The local DST check runs on the time after the source offset has been removed and the
        // local raw offset added.
        cal.add(Calendar.MILLISECOND, localZone.getRawOffset());
        if (localZone.inDaylightTime(cal.getTime())) {
            cal.add(Calendar.MILLISECOND, localZone.getDSTSavings());
        }

        return cal;
    }

    public static String padTwoDigits(int value) {
        // Only values below 10 get a leading zero: 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String formatFloat(float value) {
        // Whole values print without a decimal point (2.0 gives "2"); others use Float's own text
        // form (2.5 gives "2.5").
        if(value == (int) value)
            return String.format("%d", (long)value);
        else
            return String.format("%s", value);
    }

    /**
     * No rounding is done: 1500 gives "1.5K", 2,000,000 gives "2M", 1234 gives "1.234K", and 999
     * stays "999".
     */
    public static String formatCompactCount(int count) {
        String str = String.valueOf(count);
        if (count >= 1000000) {
            return formatFloat(count / 1000000f) + "M";
        } else if (count >= 1000) {
            return formatFloat(count / 1000f) + "K";
        } else {
            return str;
        }
    }

    /**
     * Opens the app's page in the store; newTask is set when the caller is not an activity.
     */
    public static void openStore(String packageName, boolean newTask) {
        // The market scheme is handled by a store app. If none is installed, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (newTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }

    /**
     * The installer screen for a downloaded apk, started from the application context; from API 24
     * the apk is handed over as a content URI of the app's FileProvider, readable by the installer.
     */
    public static Intent getInstallIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider registered as the package name plus
            // ".fileprovider", otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(AppContext.get(), AppContext.get().getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Where a download of the url is saved: the url's file name in the app's external cache folder,
     * or in its cache folder when there is no external one.
     */
    public static String getFilePath(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        File dir = AppContext.get().getExternalCacheDir();
        return new File(dir != null ? dir : AppContext.get().getCacheDir(), TextUtils.isEmpty(name) ? "update.apk" : name).getAbsolutePath();
    }
}
