package app.listener;

import B.A0_2;

import F.j_2;

import app.data.LabelIconPair;

import app.util.StringUtils;

import app.util.AppUtils;

import app.util.RippleDialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Small static helpers shared by the listeners. Several of them log with Log.e.
 */
public abstract class FormUtils {
    public static boolean logAndCheck(String prefix, String value, String tag, String response) {
        Log.e(tag, prefix + value);
        return AppUtils.isSuccess(response);
    }

    public static boolean isFieldEqual(HashMap map, String key, String expected) {
        return expected.equals(StringUtils.asString(map.get(key)));
    }

    public static String getSessionValue(A0_2 config) {
        return (String) config.P(j_2.H);
    }

    public static String getStoredValue(j_2 config, String defaultValue) {
        return (String) config.U(j_2.H, defaultValue);
    }

    public static float getFloatText(TextInputEditText text) {
        return StringUtils.toFloat(text.getText().toString());
    }

    /**
     * This appends to the caller's builder and parses its whole content. A builder holding "1"
     * with value "2.5" yields the text "12.5".
     */
    public static float appendAndParseFloat(String key, StringBuilder builder, HashMap map) {
        builder.append(map.get(key));
        return StringUtils.toFloat(builder.toString());
    }

    public static float getFloatValue(String key, HashMap map) {
        return StringUtils.toFloat(StringUtils.asString(map.get(key)));
    }

    public static int appendAndParseInt(String key, StringBuilder builder, HashMap map) {
        builder.append(map.get(key));
        return StringUtils.toInt(builder.toString());
    }

    /**
     * The value is added as a string. The returned index+step lets a caller advance its loop
     * counter in the same call.
     */
    public static int addValueToList(HashMap map, String key, ArrayList list, int index, int step) {
        list.add(StringUtils.asString(map.get(key)));
        return index + step;
    }

    /**
     * The builder supplies any prefix. A builder holding "package:" gives
     * "package:<packageName><suffix>".
     */
    public static Uri buildPackageUri(Context context, StringBuilder builder, String suffix) {
        builder.append(context.getPackageName());
        builder.append(suffix);
        return Uri.parse(builder.toString());
    }

    /**
     * Only the value for key is returned; the lookup of unusedKey is discarded. A null value
     * throws NullPointerException from getClass().
     */
    public static String getMapValue(Integer value, HashMap map, String unusedKey, String key) {
        value.getClass();
        StringUtils.asString(map.get(unusedKey));
        return StringUtils.asString(map.get(key));
    }

    public static String concatStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendMapValue(String key, StringBuilder builder, HashMap map) {
        builder.append(map.get(key));
        return builder.toString();
    }

    public static String formatAndAppend(DecimalFormat format, double number, StringBuilder builder) {
        builder.append(format.format(number));
        return builder.toString();
    }

    public static StringBuilder buildString(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * The map is changed as a side effect. The returned builder is fresh and does not hold value.
     */
    public static StringBuilder putAndNewBuilder(HashMap map, String key, String value, String start) {
        map.put(key, value);
        return new StringBuilder(start);
    }

    /**
     * Logs the builder's text followed by the map, then returns a new builder that starts with
     * start.
     */
    public static StringBuilder logMapAppend(HashMap map, StringBuilder builder, String tag, String start) {
        builder.append(map.toString());
        Log.e(tag, builder.toString());
        return new StringBuilder(start);
    }

    public static HashMap createSingletonMap(String prefix, String value, String tag, String key, String mapValue) {
        Log.e(tag, prefix + value);
        HashMap map = new HashMap();
        map.put(key, mapValue);
        return map;
    }

    /**
     * The string is read from resourceActivity's resources, while the toast is shown on context.
     * The two may be different activities.
     */
    public static void showStringResToast(Activity resourceActivity, int stringId, Activity context, int type) {
        AppUtils.showToast(type, context, resourceActivity.getResources().getString(stringId));
    }

    public static void setTextFromMap(TextInputEditText text, String key, HashMap map) {
        text.setText(StringUtils.asString(map.get(key)));
    }

    public static void addIndexPair(ArrayList list, int label, int icon) {
        list.add(new LabelIconPair(label, icon));
    }

    public static void setDropdownText(HashMap map, String key, MaterialAutoCompleteTextView view) {
        view.setText(StringUtils.asString(map.get(key)));
    }

    /**
     * Copies run in order. If toKey1 equals fromKey2, the second copy reads the value just
     * written.
     */
    public static void copyMapEntries(HashMap map, String fromKey1, String toKey1, String fromKey2, String toKey2) {
        map.put(toKey1, map.get(fromKey1));
        map.put(toKey2, map.get(fromKey2));
    }

    public static void appendAndSetText(HashMap map, String key, StringBuilder builder, TextInputEditText text) {
        builder.append(map.get(key));
        text.setText(StringUtils.clean(builder.toString()));
    }

    public static void copyValue(HashMap source, String sourceKey, HashMap target, String targetKey) {
        target.put(targetKey, StringUtils.asString(source.get(sourceKey)));
    }

    /**
     * The dialog is dismissed and the value logged whether or not the response reports success, so
     * the dialog must be non-null.
     */
    public static boolean dismissAndLog(RippleDialog dialog, String prefix, String value, String tag, String response) {
        dialog.dismissRipple();
        Log.e(tag, prefix + value);
        return AppUtils.isSuccess(response);
    }

    public static boolean isTextEqual(TextInputEditText text, String expected) {
        return text.getText().toString().equals(expected);
    }
}
