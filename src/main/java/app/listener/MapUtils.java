/*
 * Every method forwards its arguments unchanged, in the same order, to one FormUtils method and
 * returns that result, so the behaviour lives entirely in FormUtils. The class holds no state, so
 * its methods can be called in any order. Several names lead to the same helper, so changing that
 * helper changes all of them at once.
 */
package app.listener;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

/**
 * Map and StringBuilder helpers under the names some screens use: the same helpers as
 * FormUtils, one line each.
 */
public final class MapUtils {

    /**
     * The private constructor keeps the class from being instantiated, since it only groups static
     * forwarders.
     */
    private MapUtils() {
    }

    /**
     * These four names all call FormUtils.newStringBuilder, so a change there reaches
     * newStringBuilder, newBuilder, createBuilder and concat alike.
     */
    public static StringBuilder newStringBuilder(String first, String second) { return FormUtils.newStringBuilder(first, second); }
    public static StringBuilder newBuilder(String first, String second) { return FormUtils.newStringBuilder(first, second); }
    public static StringBuilder createBuilder(String first, String second) { return FormUtils.newStringBuilder(first, second); }
    public static StringBuilder concat(String first, String second) { return FormUtils.newStringBuilder(first, second); }

    public static String joinStrings(String first, String second, String third) { return FormUtils.concatStrings(first, second, third); }

    public static boolean isFieldEqual(HashMap map, String key, String expected) { return FormUtils.isFieldEqual(map, key, expected); }
    public static boolean isTextEqual(TextInputEditText text, String expected) { return FormUtils.isTextEqual(text, expected); }

    public static String getMapValue(Integer value, HashMap map, String unusedKey, String key) { return FormUtils.getMapValue(value, map, unusedKey, key); }

    /**
     * Both put names forward to FormUtils.putAndNewBuilder.
     */
    public static StringBuilder putAndNewBuilder(HashMap map, String key, String value, String start) { return FormUtils.putAndNewBuilder(map, key, value, start); }
    public static StringBuilder putAndCreateBuilder(HashMap map, String key, String value, String start) { return FormUtils.putAndNewBuilder(map, key, value, start); }

    /**
     * This forwards to FormUtils.logMapAppend, whose name differs from this one.
     */
    public static StringBuilder appendMapAndCreateBuilder(HashMap map, StringBuilder builder, String tag, String start) { return FormUtils.logMapAppend(map, builder, tag, start); }

    public static HashMap createSingletonMap(String prefix, String value, String tag, String key, String mapValue) { return FormUtils.createSingletonMap(prefix, value, tag, key, mapValue); }

    public static void copyValue(HashMap source, String sourceKey, HashMap target, String targetKey) { FormUtils.copyValue(source, sourceKey, target, targetKey); }
}
