package app.order.ui;

import android.content.Context;
import android.widget.TextView;

import app.util.AppUtils;

import java.util.HashMap;

/**
 * Small helpers the screens share (R8-outlined code): whether a search box is empty, whether a
 * menu label is the text of a string resource, the Invoke* body of a procedure without
 * parameters, a profile value shown in a field, and the report-URL concatenation.
 */
public final class ActionMatcher {

    private ActionMatcher() {
    }

    /** Whether the box holds no text (spaces count as none): the list is then reloaded whole. */
    public static boolean isEmpty(TextView view) {
        return view.getText().toString().trim().length() == 0;
    }

    /** Same as {@link #isEmpty}. */
    public static boolean isBlank(TextView view) {
        return isEmpty(view);
    }

    /** Whether label is the text of the string resource resId. */
    public static boolean matchesLabel(Context context, int resId, String label) {
        return context.getResources().getString(resId).equals(label);
    }

    /** Same as {@link #matchesLabel}. */
    public static boolean matches(Context context, int resId, String label) {
        return matchesLabel(context, resId, label);
    }

    /** Same as {@link #matchesLabel}. */
    public static boolean isMatching(Context context, int resId, String label) {
        return matchesLabel(context, resId, label);
    }

    /** The Invoke* body that runs procedure without parameters (AppUtils.buildRequest). */
    public static String buildRequest(String procedure) {
        return AppUtils.buildRequest(procedure, new HashMap());
    }

    /** Same as {@link #buildRequest}. */
    public static String procedureBody(String procedure) {
        return buildRequest(procedure);
    }

    /** Same as {@link #buildRequest}. */
    public static String queryFor(String procedure) {
        return buildRequest(procedure);
    }

    /** Shows the stored profile value of key in view. */
    public static void setPreferenceText(Context context, String key, TextView view) {
        view.setText(AppUtils.getPrefString(context, key));
    }

    /** Appends base, path, id and suffix to builder and gives the text. */
    public static String appendQuery(StringBuilder builder, Object base, String path, Object id, String suffix) {
        builder.append(base);
        builder.append(path);
        builder.append(id);
        builder.append(suffix);
        return builder.toString();
    }

    /** Same as {@link #appendQuery}. */
    public static String appendParts(StringBuilder builder, Object base, String path, Object id, String suffix) {
        return appendQuery(builder, base, path, id, suffix);
    }
}
