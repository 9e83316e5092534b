/*
 * Gathers the static helpers the screens use around each server call. They start parameter and
 * header maps, optionally showing a progress dialog first, and move values between maps and views,
 * including a map value turned into a whole number. They also log, build Invoke* bodies, and turn
 * an answer into rows or a result code. No state is kept between calls: each helper works only on
 * the maps, builders, dialogs and views passed in. Every alias below the core helpers only
 * forwards its arguments, unchanged, to one core helper.
 */
package app.request;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The screens' small request helpers (R8-outlined in the app): the parameter/header maps every
 * call starts from ({"AuthKey": ""} and the like, often while showing the progress dialog), map
 * values shown in views and view text put in maps, copies between maps, log-then-parse of
 * answers and log-then-build of Invoke* bodies. Each helper stands under several names; the
 * further names are one line over it, grouped by shape.
 */
public final class RequestParams {

    /**
     * Only static helpers live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private RequestParams() {
    }

    /** A new map holding key -> value ({"AuthKey": ""} for most calls). */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> mapOf(String key, String value) {
        // The raw HashMap is returned under whatever K and V the caller's assignment infers, but
        // the stored entry is always a String key and a String value. Every call builds a new map,
        // so two calls never share entries.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * A RippleDialog is opened through its own showRipple rather than Dialog.show, so the choice
     * follows the runtime type of the argument; any other Dialog falls back to the standard show.
     */
    private static void show(Dialog dialog) {
        if (dialog instanceof RippleDialog) {
            ((RippleDialog) dialog).showRipple();
        } else {
            dialog.show();
        }
    }

    /**
     * Mirrors show: dismissRipple for a RippleDialog and the plain dismiss otherwise, so a dialog
     * opened by these helpers is closed the same way it was opened.
     */
    private static void dismiss(Dialog dialog) {
        if (dialog instanceof RippleDialog) {
            ((RippleDialog) dialog).dismissRipple();
        } else {
            dialog.dismiss();
        }
    }

    /** Shows the progress dialog and starts an empty parameter map. */
    public static <K, V> HashMap<K, V> newMap(Dialog dialog) {
        // The dialog is shown before the map is made, so it is already visible while the caller
        // fills parameters and sends the request. The caller must close it later, for example
        // through dismissAndGetResult. As with any Dialog.show, this belongs on the main thread.
        show(dialog);
        return new HashMap<>();
    }

    /** Shows the progress dialog and starts a map holding key -> value. */
    public static <K, V> HashMap<K, V> newMap(Dialog dialog, String key, String value) {
        // Same order as the empty form: the dialog is shown first, then the single entry comes
        // from mapOf, so the returned map is new on each call.
        show(dialog);
        return mapOf(key, value);
    }

    /** Shows the map's value for key in the view. */
    public static void setText(Map map, String key, TextView view) {
        // The value goes through StringUtils.asString rather than a cast, so a non-String value
        // such as a number is shown as the text that helper makes of it.
        view.setText(StringUtils.asString(map.get(key)));
    }

    /** Shows text in the view and returns the map's value for key (the next view's text). */
    public static String setTextAndGet(TextView view, String text, Map map, String key) {
        // The view gets text exactly as passed; only the returned value comes from the map. This
        // lets a caller fill one view and fetch the next view's text in a single step.
        view.setText(text);
        return StringUtils.asString(map.get(key));
    }

    /** Shows the map's value for key in the view and returns its value for nextKey. */
    public static String setTextAndGet(Map map, String key, TextView view, String nextKey) {
        // Makes two lookups in one map: the key value feeds the view and the nextKey value is
        // returned for the caller's next view. When both keys are equal, the shown and the
        // returned text are the same.
        view.setText(StringUtils.asString(map.get(key)));
        return StringUtils.asString(map.get(nextKey));
    }

    /** Puts the field's text under key. */
    @SuppressWarnings("unchecked")
    public static void putText(TextView field, String key, Map map) {
        // The text is stored as is, with no trimming, so an empty field still puts an empty string
        // and replaces any earlier value under key.
        map.put(key, field.getText().toString());
    }

    /** Puts the field's text under key when it is not empty. */
    @SuppressWarnings("unchecked")
    public static void putIfNotEmpty(TextView field, String key, Map map) {
        String text = field.getText().toString();
        // Only text that is exactly empty is skipped. A field holding only spaces is still put,
        // and when nothing is put, any earlier value under key stays in the map.
        if (!text.equals("")) {
            map.put(key, text);
        }
    }

    /** Puts two whole numbers under their keys. */
    @SuppressWarnings("unchecked")
    public static void putInts(int first, Map map, String firstKey, int second, String secondKey) {
        // Both values are boxed to Integer and put in this order, so if firstKey equals secondKey
        // only the second value is kept.
        map.put(firstKey, first);
        map.put(secondKey, second);
    }

    /** Puts value under key and starts a log line with start (the caller appends the map). */
    @SuppressWarnings("unchecked")
    public static StringBuilder putAndBuilder(Object value, Map map, String key, Object unused, String start) {
        // The map is changed before the builder exists, and the fourth argument is never read. For
        // example, putAndBuilder(5, map, "Id", null, "Params=") puts Id -> 5 and returns a builder
        // holding Params=, which logMap can later finish with the map.
        map.put(key, value);
        return new StringBuilder(start);
    }

    /**
     * Puts the whole number of from's fromKey value under toKey of to; the builder supplies any
     * prefix of the text parsed.
     */
    @SuppressWarnings("unchecked")
    public static void copyAsInt(String fromKey, String toKey, StringBuilder builder, Map from, Map to) {
        // The builder is changed in place, and a missing key appends the text null. The caller's
        // builder keeps the appended text, so reusing it would put the old text in front of the
        // next value. With an empty builder and from holding Id -> 12, the text 12 goes to
        // StringUtils.toInt and the result is stored under toKey.
        builder.append(from.get(fromKey));
        to.put(toKey, StringUtils.toInt(builder.toString()));
    }

    /** Appends the map's value for key to the builder and returns the text. */
    public static String appendValue(String key, StringBuilder builder, Map map) {
        // As in copyAsInt, the builder keeps the appended text after the call, and a missing key
        // appends the text null.
        builder.append(map.get(key));
        return builder.toString();
    }

    /** Logs the builder's text followed by the map under tag. */
    public static void logMap(String tag, StringBuilder builder, Map map) {
        // The map's toString is appended to the caller's builder before logging, so a builder
        // holding Params= and the map {Id=5} log Params={Id=5}. Every log in this class uses
        // Log.e, whatever the content.
        builder.append(map);
        Log.e(tag, builder.toString());
    }

    /** Logs prefix + value under tag. */
    public static void log(String prefix, String value, String tag) {
        // In this form the tag comes last, unlike logMap, where it comes first; the two orders are
        // easy to mix up when calling either.
        Log.e(tag, prefix + value);
    }

    /** Logs prefix + value under tag and returns the rows of json (the array under key when given). */
    public static <T extends HashMap> ArrayList<T> parseList(String prefix, String value, String tag, String json, String key) {
        // Logging comes before parsing, so the logged text is written even if AppUtils.parseList
        // then fails on the answer.
        Log.e(tag, prefix + value);
        return AppUtils.parseList(json, key);
    }

    /** Logs prefix + value under tag and returns the answer's ResultCode. */
    public static int logAndGetResultCode(String prefix, String value, String tag, String response) {
        // The log line is written before the code is read from response, which is a separate
        // argument from the logged value.
        Log.e(tag, prefix + value);
        return AppUtils.getResultCode(response);
    }

    /** Logs prefix + value under tag and returns value. */
    public static String logAndGet(String prefix, String value, String tag, String unused) {
        // Only value is returned, so the call is a pass-through with a log line on the way; the
        // fourth argument is never read.
        Log.e(tag, prefix + value);
        return value;
    }

    /** Closes the progress dialog, logs prefix + value under tag and returns the answer's ResultCode. */
    public static int dismissAndGetResult(Dialog dialog, String prefix, String value, String tag, String response) {
        // The dialog is closed before anything else, so it goes away even if reading the result
        // code afterwards throws.
        dismiss(dialog);
        return logAndGetResultCode(prefix, value, tag, response);
    }

    /**
     * Logs the start text (a builder or its text) and the header map under tag and returns the
     * Invoke* body of procedure.
     */
    public static String buildRequest(String tag, String procedure, CharSequence start, Map header, Map params) {
        // A StringBuilder start is reused, so the caller's builder ends up holding the header text
        // too; any other CharSequence is copied into a new builder. For example, start Header=
        // with the header {AuthKey=x} logs Header={AuthKey=x}.
        StringBuilder builder = start instanceof StringBuilder ? (StringBuilder) start : new StringBuilder(start);
        builder.append(header);
        Log.e(tag, builder.toString());
        // Only procedure and params reach AppUtils.buildRequest; no entry from header is merged
        // in, so the header map shows up only in the log.
        return AppUtils.buildRequest(procedure, params);
    }

    /** A new map holding the entries of map (the caller adds its own on top). */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> copyParams(Map map) {
        // The HashMap copy constructor copies the entries but not the objects they point at.
        // Putting new keys on the copy leaves map unchanged, while a shared mutable value stays
        // shared.
        return new HashMap<>(map);
    }

    /**
     * Returns a new Intent with only its action set; extras and a target are left for the caller
     * to add.
     */
    public static Intent newIntent(String action) {
        return new Intent(action);
    }

    /**
     * Each alias through 572 forwards to mapOf, so each call returns a new single-entry map. This
     * newMap is told apart from the dialog forms because its first argument is a String.
     */
    public static <K, V> HashMap<K, V> of(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> newMap(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> createParams(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> createHeaders(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> authParams(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> create(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> createAuthParams(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> createMap(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> newHeaderMap(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> newHeader(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> header(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> headerMap(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> getHeaderMap(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> buildHeaders(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> crateHeaderParam(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> newParams(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> newParamsWith(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> paramsWithKey(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> singleEntryMap(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> singleParam(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> createSimpleParams(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> createParamsWith(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> headerOf(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> buildParams(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> getParams(String key, String value) { return mapOf(key, value); }
    public static <K, V> HashMap<K, V> mapWith(String key, String value) { return mapOf(key, value); }

    /**
     * Each alias through 595 shows the dialog and returns an empty map, whatever its name says.
     * copyOf and copyParams with a Dialog copy nothing. copyParams(Map) among the core helpers is
     * a different overload, picked when a Map is passed.
     */
    public static <K, V> HashMap<K, V> createParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> newParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> createHeaderMap(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> base(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> baseParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> buildParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> buildSessionParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> copyOf(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> createBaseMap(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> createBaseParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> createMapShowingDialog(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> createParamMap(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> createParamsWithRipple(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> fromDialog(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> fromSession(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> newRequest(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> newRequestMap(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> prepareParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> showAndCreateMap(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> copyParams(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> showDialogAndNewMap(Dialog dialog) { return newMap(dialog); }
    public static <K, V> HashMap<K, V> startRequest(Dialog dialog) { return newMap(dialog); }

    /**
     * Each alias through 617 shows the dialog, then returns a new map holding key -> value.
     * Several share names with the map-only aliases above and are picked by the leading Dialog
     * argument.
     */
    public static <K, V> HashMap<K, V> createHeaderMap(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> createParams(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> authHeader(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> baseParamsWith(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> createAuthParamsFor(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> createHeaderWithRipple(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> createSessionMap(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> createWithDialog(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> fromSessionWith(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> getBaseParams(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> newHeader(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> newMapWith(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> newParams(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> newParamsFor(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> newParamsWith(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> newRequestWith(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> paramsWithDialogAndKey(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> prepareHeader(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> buildHeaders(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> createAuthParams(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }
    public static <K, V> HashMap<K, V> createParamsWith(Dialog dialog, String key, String value) { return newMap(dialog, key, value); }

    /**
     * Each alias through 630 shows the map's value for key in the view. bindText, bindField and
     * setTextFromMap here take three arguments; their four-argument forms below also return a
     * value.
     */
    public static void bindText(Map map, String key, TextView view) { setText(map, key, view); }
    public static void setMapText(Map map, String key, TextView view) { setText(map, key, view); }
    public static void setTextFrom(Map map, String key, TextView view) { setText(map, key, view); }
    public static void setTextFromBean(Map map, String key, TextView view) { setText(map, key, view); }
    public static void setTextFromMap(Map map, String key, TextView view) { setText(map, key, view); }
    public static void showValue(Map map, String key, TextView view) { setText(map, key, view); }
    public static void showMapValue(Map map, String key, TextView view) { setText(map, key, view); }
    public static void bindTextField(Map map, String key, TextView view) { setText(map, key, view); }
    public static void fillText(Map map, String key, TextView view) { setText(map, key, view); }
    public static void setFieldText(Map map, String key, TextView view) { setText(map, key, view); }
    public static void bindMapText(Map map, String key, TextView view) { setText(map, key, view); }
    public static void bindField(Map map, String key, TextView view) { setText(map, key, view); }

    /**
     * Each alias through 637 takes the view first, shows the given text and returns the map's
     * value for key. Passing the TextView first is what picks this overload over the Map-first one
     * below.
     */
    public static String bindText(TextView view, String text, Map map, String key) { return setTextAndGet(view, text, map, key); }
    public static String showTextAndGet(TextView view, String text, Map map, String key) { return setTextAndGet(view, text, map, key); }
    public static String setTextAndRead(TextView view, String text, Map map, String key) { return setTextAndGet(view, text, map, key); }
    public static String setAndRead(TextView view, String text, Map map, String key) { return setTextAndGet(view, text, map, key); }
    public static String bindField(TextView view, String text, Map map, String key) { return setTextAndGet(view, text, map, key); }
    public static String setTextAndGetNext(TextView view, String text, Map map, String key) { return setTextAndGet(view, text, map, key); }

    /**
     * Each alias through 647 takes the map first: the key value fills the view, and the nextKey
     * value is returned for the caller's next view.
     */
    public static String bindAndGet(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String bindPrimaryText(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String setFieldAndGet(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String showValueAndGet(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String setMapTextAndGet(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String setTextFromMap(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String bindAndRead(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String bindFirstField(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }
    public static String bindTextAndGet(Map map, String key, TextView view, String nextKey) { return setTextAndGet(map, key, view, nextKey); }

    /**
     * Each alias through 653 puts the field's text unchanged; putDateFromField does no date
     * parsing or checking either.
     */
    public static void putTextParam(TextView field, String key, Map map) { putText(field, key, map); }
    public static void addText(TextView field, String key, Map map) { putText(field, key, map); }
    public static void putField(TextView field, String key, Map map) { putText(field, key, map); }
    public static void putFieldValue(TextView field, String key, Map map) { putText(field, key, map); }
    public static void putDateFromField(TextView field, String key, Map map) { putText(field, key, map); }

    /**
     * Each alias through 665 puts two ints in order. The arguments run value, map, key, value,
     * key, so first goes under firstKey and second under secondKey. putParams has a second,
     * String-first form further down.
     */
    public static void putPair(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void putIds(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void putIdPair(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void putParams(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void putPaging(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void putIntPair(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void putTwoParams(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void addPaging(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void putIdAndStatus(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void addIds(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }
    public static void addMarketingFilter(int first, Map map, String firstKey, int second, String secondKey) { putInts(first, map, firstKey, second, secondKey); }

    /**
     * Each alias through 679 puts value under key and returns a new builder holding start.
     * appendParam also has a String-first form below that parses a number instead.
     */
    public static StringBuilder appendIdParam(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder appendParam(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putAndStartLog(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putEmployeeId(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putEntry(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putHeaderAndPrefix(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putWithBuilder(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putWithLogPrefix(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putIntAndAppend(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putIntAndCreateBuilder(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder addValue(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder appendEmployeeFilter(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }
    public static StringBuilder putAndStart(Object value, Map map, String key, Object unused, String start) { return putAndBuilder(value, map, key, unused, start); }

    /**
     * Each alias through 699 parses from's value into a whole number stored under toKey and leaves
     * the appended text in builder. putParams and appendParam here are overloads picked by the
     * String, String, StringBuilder, Map, Map arguments.
     */
    public static void putSelectedId(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void copyValue(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void copyKeyValue(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putMapped(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putMapValue(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putIdAndValue(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putValue(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putFromMap(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putIndexedField(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putParams(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putFormulaDetails(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void copyId(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void appendParam(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putMappedValue(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void addDepoId(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void addReturnToDealer(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void copyField(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putParsedInt(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }
    public static void putAppended(String fromKey, String toKey, StringBuilder builder, Map from, Map to) { copyAsInt(fromKey, toKey, builder, from, to); }

    /**
     * Each alias through 707 appends the map's value and returns the whole builder text.
     * buildPdfName builds its name only from what the caller put in the builder plus that value,
     * adding nothing else.
     */
    public static String appendMapValue(String key, StringBuilder builder, Map map) { return appendValue(key, builder, map); }
    public static String appendField(String key, StringBuilder builder, Map map) { return appendValue(key, builder, map); }
    public static String joinText(String key, StringBuilder builder, Map map) { return appendValue(key, builder, map); }
    public static String getNamedValue(String key, StringBuilder builder, Map map) { return appendValue(key, builder, map); }
    public static String appendBeanValue(String key, StringBuilder builder, Map map) { return appendValue(key, builder, map); }
    public static String appendAndBuild(String key, StringBuilder builder, Map map) { return appendValue(key, builder, map); }
    public static String buildPdfName(String key, StringBuilder builder, Map map) { return appendValue(key, builder, map); }

    /**
     * Each alias through 717 logs the builder text plus the map under tag. log and logValue also
     * have three-String forms, where the tag is the last argument rather than the first.
     */
    public static void logParams(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void logAppended(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void logDetails(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void logEntry(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void logValue(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void logWithMap(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void logSelection(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void appendAndLog(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }
    public static void log(String tag, StringBuilder builder, Map map) { logMap(tag, builder, map); }

    /**
     * Each alias through 727 logs prefix + value under tag, the last argument; by string
     * concatenation, a null part is written as the text null.
     */
    public static void logValue(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logResponse(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logResult(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logRequest(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logJoined(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logPair(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logWithPrefix(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logField(String prefix, String value, String tag) { log(prefix, value, tag); }
    public static void logTagged(String prefix, String value, String tag) { log(prefix, value, tag); }

    /**
     * Each alias through 740 forwards with an empty string as key. build and buildFilter also log
     * and parse rows here, rather than building a request.
     */
    public static <T extends HashMap> ArrayList<T> parseList(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> parseArray(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> parseLoggedList(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> logAndParse(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> logAndParseList(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> logParseList(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> logAndGetList(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> parseItems(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> parseRows(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> parseResponseList(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> build(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }
    public static <T extends HashMap> ArrayList<T> buildFilter(String prefix, String value, String tag, String json) { return parseList(prefix, value, tag, json, ""); }

    /**
     * Each alias through 748 forwards its key unchanged. logAndParseList differs from its
     * four-argument form only by that key, and buildParams here is picked over the map-starting
     * buildParams forms by its five Strings.
     */
    public static <T extends HashMap> ArrayList<T> parseListWithDefault(String prefix, String value, String tag, String json, String key) { return parseList(prefix, value, tag, json, key); }
    public static <T extends HashMap> ArrayList<T> parseWeekPlans(String prefix, String value, String tag, String json, String key) { return parseList(prefix, value, tag, json, key); }
    public static <T extends HashMap> ArrayList<T> extractList(String prefix, String value, String tag, String json, String key) { return parseList(prefix, value, tag, json, key); }
    public static <T extends HashMap> ArrayList<T> logAndParseList(String prefix, String value, String tag, String json, String key) { return parseList(prefix, value, tag, json, key); }
    public static <T extends HashMap> ArrayList<T> logAndParseTable(String prefix, String value, String tag, String json, String key) { return parseList(prefix, value, tag, json, key); }
    public static <T extends HashMap> ArrayList<T> logAndGetValue(String prefix, String value, String tag, String json, String key) { return parseList(prefix, value, tag, json, key); }
    public static <T extends HashMap> ArrayList<T> buildParams(String prefix, String value, String tag, String json, String key) { return parseList(prefix, value, tag, json, key); }

    /**
     * Each alias through 758 logs and then returns AppUtils.getResultCode(response), whatever the
     * name says. logAndCount, logAndParseInt and parseIntField all read that same result code, not
     * a count or another field.
     */
    public static int parseOrderResult(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int parseResult(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int parseResultCode(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int logAndParseCode(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int logAndCount(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int logAndGetStatus(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int logStatus(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int logAndParseInt(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }
    public static int parseIntField(String prefix, String value, String tag, String response) { return logAndGetResultCode(prefix, value, tag, response); }

    /**
     * Each alias through 770 closes the dialog first, then logs and returns the result code.
     * extractId and parseResultId return that same code, not an id read elsewhere.
     */
    public static int dismissAndCount(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int dismissAndGetStatus(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int dismissAndParse(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int dismissAndParseResult(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int dismissLogAndCount(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int dismissLogStatus(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int closeAndGetStatus(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int parseResultId(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int dismissAndParseCode(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int extractId(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }
    public static int checkStatus(Dialog dialog, String prefix, String value, String tag, String response) { return dismissAndGetResult(dialog, prefix, value, tag, response); }

    /**
     * Each alias through 785 logs the header and builds the body from procedure and params only,
     * so any value the server must receive has to be in params.
     */
    public static String buildLoggedSelectRequest(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildPara(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildPayload(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildProcedureParams(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildRequestString(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildSelectPayload(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildSelectRequest(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildParamString(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildParameter(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildBody(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildMultiRequest(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String logAndBuildBody(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String logAndBuildQuery(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }
    public static String buildAutoCompleteRequest(String tag, String procedure, CharSequence start, Map header, Map params) { return buildRequest(tag, procedure, start, header, params); }

    /**
     * Each alias through 789 joins two strings; by string concatenation, a null argument becomes
     * the text null, so concat("a", null) gives anull.
     */
    public static String concat(String first, String second) { return first + second; }
    public static String join(String first, String second) { return first + second; }
    public static String buildPath(String first, String second) { return first + second; }

    /**
     * Each alias through 794 joins three strings, overloaded by argument count with the two-string
     * forms. replaceAll only concatenates its arguments and replaces nothing: replaceAll("x", "y",
     * "z") gives xyz.
     */
    public static String concat(String first, String second, String third) { return first + second + third; }
    public static String join(String first, String second, String third) { return first + second + third; }
    public static String joinLines(String first, String second, String third) { return first + second + third; }
    public static String replaceAll(String first, String second, String third) { return first + second + third; }
}
