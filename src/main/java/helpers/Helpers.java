package helpers;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import strings.StringHolder;

/**
 * Text helpers of a few screens (R8-outlined in the app): StringBuilder chains that build a
 * details text from a row, map values shown in views, and log-then-check of answers. The same
 * helpers as FormUtils/RequestParams under the names these callers use.
 */
public final class Helpers {

    private Helpers() {
    }

    /** A builder holding first followed by second (the next label). */
    public static StringBuilder builder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Appends the row's value for key to the builder and returns the text. */
    public static String appendValue(String key, StringBuilder builder, HashMap map) {
        return RequestParams.appendValue(key, builder, map);
    }

    public static String appendText(String key, StringBuilder builder, HashMap map) { return appendValue(key, builder, map); }

    /** Shows the map's value for key in the view. */
    public static void fillFromMap(HashMap map, String key, TextView view) {
        view.setText(StringUtils.asString(map.get(key)));
    }

    public static void setTextFromMap(TextView view, String key, HashMap map) { fillFromMap(map, key, view); }

    /** Adds the row's value for key to the list and returns index + step (the loop's next index). */
    public static int addValue(HashMap map, String key, ArrayList list, int index, int step) {
        return FormUtils.addValueToList(map, key, list, index, step);
    }

    /** Copies the value (as text) of source's sourceKey to target's targetKey. */
    public static void copyEntry(HashMap source, String sourceKey, HashMap target, String targetKey) {
        FormUtils.copyValue(source, sourceKey, target, targetKey);
    }

    public static float getFloat(String key, HashMap map) {
        return FormUtils.getFloatValue(key, map);
    }

    /** Logs prefix + value under tag and tells whether the answer reports success. */
    public static boolean logAndContains(String prefix, String value, String tag, String response) {
        return FormUtils.logAndCheck(prefix, value, tag, response);
    }

    /** Closes the progress dialog, then as logAndContains. */
    public static boolean dismissLogAndContains(Dialog dialog, String prefix, String value, String tag, String response) {
        return FormUtils.dismissAndCheck(dialog, prefix, value, tag, response);
    }

    public static void logMap(String tag, StringBuilder builder, HashMap map) {
        RequestParams.logMap(tag, builder, map);
    }

    /** Logs prefix + value under tag and returns the rows of json. */
    public static <T extends HashMap> ArrayList<T> logAndParse(String prefix, String value, String tag, String json) {
        Log.e(tag, prefix + value);
        return AppUtils.parseList(json);
    }

    /**
     * The value of a future that is already done, waiting through interrupts (Guava's
     * Futures.getDone, outlined here). A failed future throws its ExecutionException.
     */
    public static Object awaitDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        return app.runner.Futures.getResult(future);
    }

    /** The toString helper for object: its simple class name, then the values added (Guava's toStringHelper). */
    public static StringHolder describe(Object object) {
        return new StringHolder(object.getClass().getSimpleName());
    }
}
