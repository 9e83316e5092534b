/*
 * Gathers small static helpers that fold repeated steps into one call: logging a response and
 * testing it with AppUtils.isSuccess, closing a progress dialog first, reading HashMap rows as
 * text or numbers, building strings and Uris, and copying map values into maps or text views.
 * Several helpers append to a StringBuilder that the caller passes in, so that builder keeps the
 * added text after the call. Most methods after the first block are further names that delegate to
 * a first-block helper.
 */
package app.listener;

import B.A0_2;

import F.j_2;

import app.data.LabelIconPair;

import app.util.StringUtils;

import app.util.AppUtils;

import app.util.RippleDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Abstract and holding only static methods, so it is used without an instance.
 */
public abstract class FormUtils {
    /**
     * The returned flag depends only on response; value is only logged, after prefix, under tag at
     * error level.
     */
    public static boolean logAndCheck(String prefix, String value, String tag, String response) {
        Log.e(tag, prefix + value);
        return AppUtils.isSuccess(response);
    }

    /**
     * expected is the receiver of equals, so it must be non-null. The map value is first turned
     * into text by StringUtils.asString, so non-String values are compared by that text.
     */
    public static boolean isFieldEqual(HashMap map, String key, String expected) {
        return expected.equals(StringUtils.asString(map.get(key)));
    }

    /**
     * Returns config.P for the key j_2.H, cast to String; a result of another type throws
     * ClassCastException.
     */
    public static String getSessionValue(A0_2 config) {
        return (String) config.P(j_2.H);
    }

    /**
     * Works like getSessionValue but reads through config.U, passing defaultValue as the second
     * argument.
     */
    public static String getStoredValue(j_2 config, String defaultValue) {
        return (String) config.U(j_2.H, defaultValue);
    }

    public static float getFloatText(TextInputEditText text) {
        return StringUtils.toFloat(text.getText().toString());
    }

    /**
     * The map value is appended as String.valueOf would give it, with null as "null", and then the
     * builder's whole text is parsed. For example, an empty builder and the value 12.5 yield 12.5,
     * while a builder already holding "1" parses "112.5".
     */
    public static float appendAndParseFloat(String key, StringBuilder builder, HashMap map) {
        builder.append(map.get(key));
        return StringUtils.toFloat(builder.toString());
    }

    public static float getFloatValue(String key, HashMap map) {
        return StringUtils.toFloat(StringUtils.asString(map.get(key)));
    }

    /**
     * Works like appendAndParseFloat but parses with StringUtils.toInt. The appended text stays in
     * the caller's builder.
     */
    public static int appendAndParseInt(String key, StringBuilder builder, HashMap map) {
        builder.append(map.get(key));
        return StringUtils.toInt(builder.toString());
    }

    /**
     * Returns index plus step so a loop can add and advance in one expression; for example, index
     * 3 and step 1 give 4. The list grows by one on each call.
     */
    public static int addValueToList(HashMap map, String key, ArrayList list, int index, int step) {
        list.add(StringUtils.asString(map.get(key)));
        return index + step;
    }

    /**
     * The package name and suffix are appended to the caller's builder before parsing. For
     * example, a builder holding "package:" with an empty suffix gives a package: Uri for this
     * app.
     */
    public static Uri buildPackageUri(Context context, StringBuilder builder, String suffix) {
        builder.append(context.getPackageName());
        builder.append(suffix);
        return Uri.parse(builder.toString());
    }

    /**
     * value.getClass() throws NullPointerException when value is null, so a null value fails
     * before any lookup. Only the text for key is returned.
     */
    public static String getMapValue(Integer value, HashMap map, String unusedKey, String key) {
        value.getClass();
        StringUtils.asString(map.get(unusedKey));
        return StringUtils.asString(map.get(key));
    }

    /**
     * The StringBuilder constructor rejects a null first argument, while a null second or third
     * argument is appended as "null".
     */
    public static String concatStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Returns the builder's whole text, including whatever it held before; a missing key appends
     * "null".
     */
    public static String appendMapValue(String key, StringBuilder builder, HashMap map) {
        builder.append(map.get(key));
        return builder.toString();
    }

    /**
     * The number is formatted with the caller's pattern before it is appended. For example,
     * pattern "0.00" and 3.14159 append "3.14".
     */
    public static String formatAndAppend(DecimalFormat format, double number, StringBuilder builder) {
        builder.append(format.format(number));
        return builder.toString();
    }

    /**
     * Returns the builder, not a String, so callers can keep appending. For example, 5, "Page "
     * and " of" give "Page 5 of".
     */
    public static StringBuilder buildString(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Two separate steps: the put into map, then a fresh builder seeded with start that has no
     * link to the map.
     */
    public static StringBuilder putAndNewBuilder(HashMap map, String key, String value, String start) {
        map.put(key, value);
        return new StringBuilder(start);
    }

    /**
     * The caller's builder ends up holding the map text, and its whole content is logged. A new
     * builder seeded with start is returned for the next message.
     */
    public static StringBuilder logMapAppend(HashMap map, StringBuilder builder, String tag, String start) {
        builder.append(map.toString());
        Log.e(tag, builder.toString());
        return new StringBuilder(start);
    }

    /**
     * The log line is written first. A new mutable HashMap with one entry is returned, so callers
     * may add further keys.
     */
    public static HashMap createSingletonMap(String prefix, String value, String tag, String key, String mapValue) {
        Log.e(tag, prefix + value);
        HashMap map = new HashMap();
        map.put(key, mapValue);
        return map;
    }

    /**
     * The text comes from resourceActivity's resources, while context only hosts the toast; both
     * may be the same activity.
     */
    public static void showStringResToast(Activity resourceActivity, int stringId, Activity context, int type) {
        AppUtils.showToast(type, context, resourceActivity.getResources().getString(stringId));
    }

    public static void setTextFromMap(TextInputEditText text, String key, HashMap map) {
        text.setText(StringUtils.asString(map.get(key)));
    }

    /**
     * Both ints go into one LabelIconPair, added at the end of the list.
     */
    public static void addIndexPair(ArrayList list, int label, int icon) {
        list.add(new LabelIconPair(label, icon));
    }

    public static void setDropdownText(HashMap map, String key, MaterialAutoCompleteTextView view) {
        view.setText(StringUtils.asString(map.get(key)));
    }

    /**
     * The copies run in order, so the second sees the result of the first. With {a=1, b=2},
     * copying a to b and then b to c leaves b=1 and c=1. A missing source key stores null.
     */
    public static void copyMapEntries(HashMap map, String fromKey1, String toKey1, String fromKey2, String toKey2) {
        map.put(toKey1, map.get(fromKey1));
        map.put(toKey2, map.get(fromKey2));
    }

    /**
     * The map value is appended to the caller's builder, and then the whole builder text, cleaned
     * by StringUtils.clean, replaces the field's text.
     */
    public static void appendAndSetText(HashMap map, String key, StringBuilder builder, TextInputEditText text) {
        builder.append(map.get(key));
        text.setText(StringUtils.clean(builder.toString()));
    }

    /**
     * Stores the text form of the source value, not the object itself.
     */
    public static void copyValue(HashMap source, String sourceKey, HashMap target, String targetKey) {
        target.put(targetKey, StringUtils.asString(source.get(sourceKey)));
    }

    /**
     * The ripple is dismissed before the response is examined, so it closes on failure as well as
     * on success; dialog must be non-null.
     */
    public static boolean dismissAndLog(RippleDialog dialog, String prefix, String value, String tag, String response) {
        dialog.dismissRipple();
        Log.e(tag, prefix + value);
        return AppUtils.isSuccess(response);
    }

    /**
     * An exact, case-sensitive match on the field's current text.
     */
    public static boolean isTextEqual(TextInputEditText text, String expected) {
        return text.getText().toString().equals(expected);
    }

    // ----- further names of the helpers above (one line each), as the callers name them -----

    public static String getSettingValue(Integer value, HashMap map, String unusedKey, String key) { return getMapValue(value, map, unusedKey, key); }
    /**
     * These names, like the one above, all call getMapValue and share its rule that value must be
     * non-null.
     */
    public static String settingValue(Integer value, HashMap map, String unusedKey, String key) { return getMapValue(value, map, unusedKey, key); }
    public static String readSetting(Integer value, HashMap map, String unusedKey, String key) { return getMapValue(value, map, unusedKey, key); }
    public static String readValue(Integer value, HashMap map, String unusedKey, String key) { return getMapValue(value, map, unusedKey, key); }

    /**
     * All seven return newStringBuilder's fresh builder, holding first and then second.
     */
    public static StringBuilder newBuilder(String first, String second) { return newStringBuilder(first, second); }
    public static StringBuilder startBuilder(String first, String second) { return newStringBuilder(first, second); }
    public static StringBuilder builderOf(String first, String second) { return newStringBuilder(first, second); }
    public static StringBuilder builderWith(String first, String second) { return newStringBuilder(first, second); }
    public static StringBuilder joinToBuilder(String first, String second) { return newStringBuilder(first, second); }
    public static StringBuilder joinBuilder(String first, String second) { return newStringBuilder(first, second); }
    public static StringBuilder concat(String first, String second) { return newStringBuilder(first, second); }

    public static String appendFormatted(DecimalFormat format, double number, StringBuilder builder) { return formatAndAppend(format, number, builder); }

    public static String appendValue(String key, StringBuilder builder, HashMap map) { return appendMapValue(key, builder, map); }
    public static String getStringFromValue(String key, StringBuilder builder, HashMap map) { return appendMapValue(key, builder, map); }

    /**
     * These five run appendAndParseInt, so they also append to the caller's builder.
     */
    public static int parseIntFromMap(String key, StringBuilder builder, HashMap map) { return appendAndParseInt(key, builder, map); }
    public static int getIntValue(String key, StringBuilder builder, HashMap map) { return appendAndParseInt(key, builder, map); }
    public static int getMapInt(String key, StringBuilder builder, HashMap map) { return appendAndParseInt(key, builder, map); }
    public static int getInt(String key, StringBuilder builder, HashMap map) { return appendAndParseInt(key, builder, map); }
    public static int parseIntValue(String key, StringBuilder builder, HashMap map) { return appendAndParseInt(key, builder, map); }

    public static float readFloatValue(String key, StringBuilder builder, HashMap map) { return appendAndParseFloat(key, builder, map); }
    public static float getFloatFrom(String key, StringBuilder builder, HashMap map) { return appendAndParseFloat(key, builder, map); }
    public static float getMapFloat(String key, HashMap map) { return getFloatValue(key, map); }
    /**
     * This overload takes a builder and appends before parsing, while the two-argument
     * getFloatValue(key, map) reads the map value directly. The number of arguments decides which
     * behaviour runs.
     */
    public static float getFloatValue(String key, StringBuilder builder, HashMap map) { return appendAndParseFloat(key, builder, map); }

    /**
     * Accepts any TextView, so EditText-based fields work too; getFloatText above is the
     * TextInputEditText form.
     */
    public static float getTextFloat(TextView text) { return StringUtils.toFloat(text.getText().toString()); }
    public static float readFloat(TextView text) { return getTextFloat(text); }

    public static void setText(TextView text, String key, HashMap map) { text.setText(StringUtils.asString(map.get(key))); }
    /**
     * For a TextInputEditText with a HashMap, Java picks the more specific setTextFromMap above;
     * both set the same text.
     */
    public static void setTextFromMap(TextView text, String key, HashMap map) { setText(text, key, map); }
    /** As setTextFromMap, for a row taken from an untyped list (a HashMap). */
    public static void setTextFromMap(TextView text, String key, Object row) { setText(text, key, (HashMap) row); }
    /** As appendAndParseInt, for a row taken from an untyped list (a HashMap). */
    public static int appendAndParseInt(String key, StringBuilder builder, Object row) { return appendAndParseInt(key, builder, (HashMap) row); }
    /** As addValueToList, for a row taken from an untyped list (a HashMap). */
    public static int addValueToList(Object row, String key, ArrayList list, int index, int step) { return addValueToList((HashMap) row, key, list, index, step); }
    public static void setMapText(TextView text, String key, HashMap map) { setText(text, key, map); }
    /**
     * Despite the names, any TextView is accepted; the text is the StringUtils.asString form of
     * the map value.
     */
    public static void setAutoCompleteText(HashMap map, String key, TextView view) { setText(view, key, map); }
    public static void setAutoCompleteFromMap(HashMap map, String key, TextView view) { setText(view, key, map); }

    public static void setInputFromMap(HashMap map, String key, StringBuilder builder, TextInputEditText text) { appendAndSetText(map, key, builder, text); }
    public static void setPrefixedText(HashMap map, String key, StringBuilder builder, TextInputEditText text) { appendAndSetText(map, key, builder, text); }

    /**
     * TextView form of isTextEqual, with the same exact match.
     */
    public static boolean textEquals(TextView text, String expected) { return text.getText().toString().equals(expected); }

    /**
     * All four delegate to isFieldEqual, so expected must be non-null.
     */
    public static boolean valueEquals(HashMap map, String key, String expected) { return isFieldEqual(map, key, expected); }
    public static boolean matches(HashMap map, String key, String expected) { return isFieldEqual(map, key, expected); }
    public static boolean hasValue(HashMap map, String key, String expected) { return isFieldEqual(map, key, expected); }
    public static boolean mapValueEquals(HashMap map, String key, String expected) { return isFieldEqual(map, key, expected); }

    /**
     * All four delegate to addValueToList and return index plus step.
     */
    public static int addMapValue(HashMap map, String key, ArrayList list, int index, int step) { return addValueToList(map, key, list, index, step); }
    public static int addFieldAndAdvance(HashMap map, String key, ArrayList list, int index, int step) { return addValueToList(map, key, list, index, step); }
    public static int addToList(HashMap map, String key, ArrayList list, int index, int step) { return addValueToList(map, key, list, index, step); }
    public static int addValueAndAdvance(HashMap map, String key, ArrayList list, int index, int step) { return addValueToList(map, key, list, index, step); }

    /**
     * All five delegate to putAndNewBuilder: the map gets the entry, and a new builder seeded with
     * start comes back.
     */
    public static StringBuilder putWithBuilder(HashMap map, String key, String value, String start) { return putAndNewBuilder(map, key, value, start); }
    public static StringBuilder putThenBuilder(HashMap map, String key, String value, String start) { return putAndNewBuilder(map, key, value, start); }
    public static StringBuilder putAndAppend(HashMap map, String key, String value, String start) { return putAndNewBuilder(map, key, value, start); }
    public static StringBuilder putAndBuilder(HashMap map, String key, String value, String start) { return putAndNewBuilder(map, key, value, start); }
    public static StringBuilder putValue(HashMap map, String key, String value, String start) { return putAndNewBuilder(map, key, value, start); }

    /** Puts value under key and returns start (the caller logs it with the map). */
    public static String appendParam(HashMap map, String key, String value, String start) { return putAndNewBuilder(map, key, value, start).toString(); }

    /**
     * All seven delegate to createSingletonMap, which logs first and then returns a new one-entry
     * map.
     */
    public static HashMap buildHeaders(String prefix, String value, String tag, String key, String mapValue) { return createSingletonMap(prefix, value, tag, key, mapValue); }
    public static HashMap buildHeader(String prefix, String value, String tag, String key, String mapValue) { return createSingletonMap(prefix, value, tag, key, mapValue); }
    public static HashMap createHeaders(String prefix, String value, String tag, String key, String mapValue) { return createSingletonMap(prefix, value, tag, key, mapValue); }
    public static HashMap logAndMapOf(String prefix, String value, String tag, String key, String mapValue) { return createSingletonMap(prefix, value, tag, key, mapValue); }
    public static HashMap logHeader(String prefix, String value, String tag, String key, String mapValue) { return createSingletonMap(prefix, value, tag, key, mapValue); }
    public static HashMap buildCrudParams(String prefix, String value, String tag, String key, String mapValue) { return createSingletonMap(prefix, value, tag, key, mapValue); }
    public static HashMap buildQueryParams(String prefix, String value, String tag, String key, String mapValue) { return createSingletonMap(prefix, value, tag, key, mapValue); }

    /**
     * Same ordered two-step copy as copyMapEntries.
     */
    public static void copyKeys(HashMap map, String fromKey1, String toKey1, String fromKey2, String toKey2) { copyMapEntries(map, fromKey1, toKey1, fromKey2, toKey2); }
    public static void copyValues(HashMap map, String fromKey1, String toKey1, String fromKey2, String toKey2) { copyMapEntries(map, fromKey1, toKey1, fromKey2, toKey2); }

    /**
     * Same as copyValue: the target gets the text form of the source value.
     */
    public static void copyField(HashMap source, String sourceKey, HashMap target, String targetKey) { copyValue(source, sourceKey, target, targetKey); }
    public static void copyKey(HashMap source, String sourceKey, HashMap target, String targetKey) { copyValue(source, sourceKey, target, targetKey); }

    /**
     * All seven delegate to logMapAppend. The passed builder keeps the logged text, and a new
     * builder is returned.
     */
    public static StringBuilder logAndReset(HashMap map, StringBuilder builder, String tag, String start) { return logMapAppend(map, builder, tag, start); }
    public static StringBuilder logAndReturn(HashMap map, StringBuilder builder, String tag, String start) { return logMapAppend(map, builder, tag, start); }
    public static StringBuilder appendMapText(HashMap map, StringBuilder builder, String tag, String start) { return logMapAppend(map, builder, tag, start); }
    public static StringBuilder appendLog(HashMap map, StringBuilder builder, String tag, String start) { return logMapAppend(map, builder, tag, start); }
    public static StringBuilder appendWithLabel(HashMap map, StringBuilder builder, String tag, String start) { return logMapAppend(map, builder, tag, start); }
    public static StringBuilder logParams(HashMap map, StringBuilder builder, String tag, String start) { return logMapAppend(map, builder, tag, start); }
    public static StringBuilder appendThenBuilder(HashMap map, StringBuilder builder, String tag, String start) { return logMapAppend(map, builder, tag, start); }

    /**
     * Both delegate to logAndCheck, so the result depends only on response.
     */
    public static boolean logIsSuccess(String prefix, String value, String tag, String response) { return logAndCheck(prefix, value, tag, response); }
    public static boolean checkLog(String prefix, String value, String tag, String response) { return logAndCheck(prefix, value, tag, response); }

    /** As dismissAndLog, for any dialog (a RippleDialog also stops its ripple). */
    public static boolean dismissAndCheck(Dialog dialog, String prefix, String value, String tag, String response) {
        // The type is checked on the object at run time, so a RippleDialog passed as a Dialog
        // still goes through dismissAndLog and dismissRipple instead of dismiss().
        if (dialog instanceof RippleDialog) {
            return dismissAndLog((RippleDialog) dialog, prefix, value, tag, response);
        }
        // Other dialogs are dismissed before logging, in the same order as dismissAndLog, and the
        // result again depends only on response.
        dialog.dismiss();
        return logAndCheck(prefix, value, tag, response);
    }

    /**
     * All three delegate to dismissAndCheck, so a RippleDialog argument takes the same
     * dismissRipple path.
     */
    public static boolean dismissLogAndCheck(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndCheck(dialog, prefix, value, tag, response); }
    public static boolean dismissLogIsSuccess(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndCheck(dialog, prefix, value, tag, response); }
    public static boolean checkResponse(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndCheck(dialog, prefix, value, tag, response); }
}
