package app.access;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * Which modules open the camera directly for their photo instead of offering camera or gallery:
 * the comma-separated module codes (PARTYVISIT, EXPENSEBILLS, PAYMENT, FARMER, ...) of the
 * "CameraOnlyModules" setting (GETSETTING rows). The value is read once and kept in cachedValue;
 * Sync empties it and a settings refresh reads it again (update).
 */
public final class AccessControl {

    /** The setting's value as last read; "" until read. */
    public static String cachedValue = "";

    private AccessControl() {
    }

    /** Reads the setting again from the cached settings rows. */
    public static void update(Context context) {
        cachedValue = "";
        ArrayList<HashMap> settings = AppUtils.parseList(ApiClient.getSettings(context));
        for (HashMap row : settings) {
            if ("CameraOnlyModules".equals(StringUtils.asString(row.get("SettingKey")))) {
                cachedValue = "," + StringUtils.asString(row.get("SettingValue")).replace(" ", "") + ",";
                break;
            }
        }
    }

    /** True when the module takes its photos with the camera only. */
    public static boolean hasAccess(Context context, String module) {
        if (cachedValue.isEmpty()) {
            update(context);
        }
        return cachedValue.contains("," + module + ",");
    }

    public static boolean isEnabled(Context context, String module) { return hasAccess(context, module); }
    public static boolean isAllowed(Context context, String module) { return hasAccess(context, module); }
    public static boolean checkAccess(Context context, String module) { return hasAccess(context, module); }
}
