package app.common;

import android.util.Log;

import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Logs a server answer under a tag and then reads it: the result code, the rows of a data list or
 * the rows of an order list. The log line is the prefix followed by the text, as the callbacks
 * write it elsewhere.
 */
public final class ResponseHelper {

    private ResponseHelper() {
    }

    /** Logs prefix + response under tag. */
    public static final void logResponse(String prefix, String response, String tag) {
        Log.e(tag, prefix + response);
    }

    /** Logs prefix + logged under tag and returns the result code of response. */
    public static final int parseCode(String prefix, String logged, String tag, String response) {
        Log.e(tag, prefix + logged);
        return AppUtils.getResultCode(response);
    }

    /** Logs prefix + logged under tag and returns the rows of the data list in data. */
    public static final ArrayList parseItems(String prefix, String logged, String tag, String data) {
        Log.e(tag, prefix + logged);
        return AppUtils.parseList(data);
    }

    /**
     * Logs prefix + logged under tag and returns the rows of the order list in data; key is
     * passed on to the list parser as the sibling callers do.
     */
    public static final ArrayList parseOrders(String prefix, String logged, String tag, String data, String key) {
        Log.e(tag, prefix + logged);
        return AppUtils.parseListData(data, key);
    }
}
