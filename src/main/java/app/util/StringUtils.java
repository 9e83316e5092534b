package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Null-safe conversions of the values the screens read from maps, views and answers, the shared
 * number formats, and the app's folders. A null value reads as "" (text), 0 (numbers) or false.
 * Several names stand for one conversion; each is one line over it.
 */
public final class StringUtils {

    /** Quantities and rates: at most two fraction digits, no grouping ("5", "2.5"). */
    public static DecimalFormat numberFormat = new DecimalFormat("##.##");
    /** Amounts with two fixed fraction digits ("1234.50"). */
    public static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    public static DecimalFormat amountFormat = new DecimalFormat("0.00");
    public static DecimalFormat quantityFormat = new DecimalFormat("##.##");
    public static DecimalFormat format = new DecimalFormat("0.00");
    public static DecimalFormat formatter = new DecimalFormat("##.##");

    private StringUtils() {
    }

    /** The value as text: "" for null, else its toString(). */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String toText(Object value) { return asString(value); }
    public static String toStr(Object value) { return asString(value); }
    public static String toSafeString(Object value) { return asString(value); }
    public static String toStringSafe(Object value) { return asString(value); }
    public static String toStringValue(Object value) { return asString(value); }
    public static String nullToEmpty(Object value) { return asString(value); }
    public static String safeString(Object value) { return asString(value); }
    public static String nonNullString(Object value) { return asString(value); }
    public static String emptyIfNull(Object value) { return asString(value); }
    public static String orEmpty(Object value) { return asString(value); }
    public static String getString(Object value) { return asString(value); }
    public static String nullSafe(Object value) { return asString(value); }
    public static String asText(Object value) { return asString(value); }
    public static String nonNull(Object value) { return asString(value); }
    public static String getStringValue(Object value) { return asString(value); }
    public static String valueOf(Object value) { return asString(value); }
    public static String asIdString(Object value) { return asString(value); }
    public static String toIdValue(Object value) { return asString(value); }
    public static String toSafeId(Object value) { return asString(value); }

    /**
     * Answer text (an answer's Data or Message, a typed URL) made safe to parse or show: "" for
     * null, surrounding blanks removed. The names are the callers' several words for this step.
     */
    public static String clean(Object text) { return asString(text).trim(); }
    public static String normalize(Object text) { return clean(text); }
    public static String cleanString(Object text) { return clean(text); }
    public static String toCleanString(Object text) { return clean(text); }
    public static String cleanText(Object text) { return clean(text); }
    public static String trimText(Object text) { return clean(text); }
    public static String cleanResponse(Object text) { return clean(text); }

    public static String toDisplayText(Object text) { return asString(text); }

    /** The text without grouping commas ("1,234.5" gives "1234.5"). */
    public static String stripCommas(Object text) {
        return asString(text).replace(",", "");
    }

    public static String removeGrouping(Object text) { return stripCommas(text); }

    /** The comma-separated parts of the text; "" gives an empty list. */
    public static ArrayList splitList(Object text) {
        ArrayList list = new ArrayList();
        String value = asString(text);
        if (!value.equals("")) {
            for (String part : value.split(",")) {
                list.add(part);
            }
        }
        return list;
    }

    public static ArrayList asList(Object text) { return splitList(text); }
    public static ArrayList splitToList(Object text) { return splitList(text); }

    /** The whole number in the value; 0 when it holds none (a decimal text gives its whole part). */
    public static int toInt(Object value) {
        String text = asString(value).trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return (int) toDouble(text);
        }
    }

    public static int parseInt(Object value) { return toInt(value); }
    public static int asInt(Object value) { return toInt(value); }
    public static int toInteger(Object value) { return toInt(value); }
    public static int toIntValue(Object value) { return toInt(value); }
    public static int toIntSafe(Object value) { return toInt(value); }
    public static int parseIntValue(Object value) { return toInt(value); }
    public static int parseIntSafe(Object value) { return toInt(value); }
    public static int parseId(Object value) { return toInt(value); }

    /** The number in the value; 0 when it holds none. */
    public static double toDouble(Object value) {
        try {
            return Double.parseDouble(asString(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(Object value) { return toDouble(value); }
    public static double parseDoubleSafe(Object value) { return toDouble(value); }
    public static double asDouble(Object value) { return toDouble(value); }

    public static float toFloat(Object value) { return (float) toDouble(value); }
    public static float parseFloat(Object value) { return toFloat(value); }
    public static float parseFloatSafe(Object value) { return toFloat(value); }
    public static float parseFloatValue(Object value) { return toFloat(value); }
    public static float parseNumber(Object value) { return toFloat(value); }
    public static float parseAmount(Object value) { return toFloat(value); }
    public static float toNumber(Object value) { return toFloat(value); }
    public static float toDecimal(Object value) { return toFloat(value); }

    /** True for true, 1, "true" (any case) and "1"; anything else is false. */
    public static boolean toBoolean(Object value) {
        String text = asString(value).trim();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    public static boolean asBoolean(Object value) { return toBoolean(value); }
    public static boolean isTrue(Object value) { return toBoolean(value); }
    public static boolean parseBoolean(Object value) { return toBoolean(value); }
    public static boolean parseFlag(Object value) { return toBoolean(value); }
    public static boolean isTruthy(Object value) { return toBoolean(value); }
    public static boolean toBool(Object value) { return toBoolean(value); }
    public static boolean isTrueString(Object value) { return toBoolean(value); }

    /** 1 for a true value (see toBoolean), else 0. */
    public static int toFlag(Object value) {
        return toBoolean(value) ? 1 : 0;
    }

    /** True when the value's text is neither "" nor "0" nor "false". */
    public static boolean isNotEmpty(Object value) {
        String text = asString(value).trim();
        return !text.equals("") && !text.equals("0") && !text.equalsIgnoreCase("false");
    }

    /** Hides the view when its text is empty and shows it otherwise. */
    public static void hideIfEmpty(TextView view) {
        view.setVisibility(view.getText().toString().trim().equals("") ? View.GONE : View.VISIBLE);
    }


    public static void logDebug(Object text) {
        Log.e("Debug", "=" + text);
    }

    /** The YouTube video id in a watch, short or embed link; "" when the link holds none. */
    public static String extractYoutubeId(Object link) {
        String url = asString(link);
        for (String marker : new String[]{"v=", "youtu.be/", "embed/", "shorts/"}) {
            int at = url.indexOf(marker);
            if (at >= 0) {
                String id = url.substring(at + marker.length());
                int end = id.indexOf('&') >= 0 ? id.indexOf('&') : id.indexOf('?');
                return end >= 0 ? id.substring(0, end) : id;
            }
        }
        return "";
    }

    public static String extractVideoId(Object link) { return extractYoutubeId(link); }

    /** The thumbnail picture of a YouTube video id. */
    public static String buildYoutubeUrl(Object videoId) {
        return "https://img.youtube.com/vi/" + asString(videoId) + "/0.jpg";
    }

    public static String getVideoThumbnailUrl(Object videoId) { return buildYoutubeUrl(videoId); }

    /** The app's folder Download/EmployeeTracker (where the "Saved To" messages point), made if missing. */
    public static String getAppDirectory(Context context) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EmployeeTracker");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static String getStoragePath(Context context) { return getAppDirectory(context); }
    public static String getStorageDir(Activity activity) { return getAppDirectory(activity); }

    /** A folder of the app's own storage, made if missing. */
    private static String folder(Context context, String name) {
        File folder = new File(context.getExternalFilesDir(null), name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static String getPdfFolderPath(Context context) { return folder(context, "Pdf"); }
    public static String getMediaFolderPath(Context context) { return folder(context, "Media"); }
    public static String getDataFolderPath(Context context) { return folder(context, "Data"); }
    public static String getCacheFolderPath(Context context) { return folder(context, "Cache"); }

    /** Root of downloaded files while they load; the callers append a path starting with "/". */
    public static String getCacheRoot(Activity activity) { return folder(activity, "Cache"); }

    /** Root of finished downloads; the callers append a path starting with "/". */
    public static String getDownloadRoot(Activity activity) { return getAppDirectory(activity); }

    /** Folder of the cached menu icons, with a trailing "/" (the callers append the file name). */
    public static String getImageDir(Context context) { return folder(context, "Images") + "/"; }

}
