package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.runner.TaskRunner;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import auth.TokenRefresher;

import com.employee.tracker.Sync_Activity;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseNetworkException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One object for several replies, chosen by kind; dialog is what the kind acts on.
 * Kind 0: the CHANGEEMPLOYEEPASSWORD reply of a ChangePasswordDialog, value the new password.
 * Kind 3: the company list (company.txt) read again by Sync_Activity, value the package name;
 * kind 4 is the retry dialog of that read.
 * Kind 5: failure of a token refresh started by a TaskRunner.
 * Kind 16: the transport backend factories declared in the manifest, dialog the Context.
 */
public final class PasswordResponse implements ResultCallback, DialogCallback, OnFailureListener {
    public final int kind;
    public final Object dialog;
    public final String value;
    /**
     * Kind 16 only: backend name to factory class name, read from the manifest on first use.
     */
    public Map backendProviders;

    public PasswordResponse(int kind, Object dialog, String value) {
        this.kind = kind;
        this.dialog = dialog;
        this.value = value;
    }

    public PasswordResponse(Object target, int kind) {
        this.kind = kind;
        this.dialog = target;
        this.value = "";
    }

    @Override
    public final void onError(int code, String message) {
        switch (this.kind) {
            case 0: {
                ChangePasswordDialog passwordDialog = (ChangePasswordDialog) this.dialog;
                if (passwordDialog.session != null && passwordDialog.session.isShowing()) {
                    passwordDialog.session.dismissRipple();
                }
                // Retry sends the same change again through CallbackHandler kind 20.
                new ErrorDialog(passwordDialog.activity, code, message, "Cancel", "Retry", new CallbackHandler(this, 20)).show();
                return;
            }
            default: {
                Sync_Activity activity = (Sync_Activity) this.dialog;
                new ErrorDialog(activity, code, message, "Cancel", "Retry", new PasswordResponse(4, activity, this.value)).show();
                return;
            }
        }
    }

    @Override
    public final void onSuccess2(String response) {
        switch (this.kind) {
            case 0: {
                ChangePasswordDialog passwordDialog = (ChangePasswordDialog) this.dialog;
                Context context = passwordDialog.activity;
                // A positive count means the server changed the password. The stored password is
                // replaced, so the old-password check of the next change compares against it.
                if (RequestParams.dismissLogAndCount(passwordDialog.session, "=", response, "ChangePassword", response) > 0) {
                    AppUtils.savePreference(context.getApplicationContext(), this.value, "Password");
                    AppUtils.showToast(1, context.getApplicationContext(), context.getResources().getString(2131887254));
                    passwordDialog.dismiss();
                } else {
                    AppUtils.showToast(1, context.getApplicationContext(), StringUtils.clean(AppUtils.extractMessage(response)));
                }
                return;
            }
            default: {
                Sync_Activity activity = (Sync_Activity) this.dialog;
                Log.e("MainDomain", "=" + response);
                // Same rows as at login: only rows whose PackageName is this app's are applied,
                // and the last one wins.
                ArrayList<HashMap<String, Object>> rows = AppUtils.parseResponseList(response);
                for (HashMap<String, Object> row : rows) {
                    if (this.value.equals(StringUtils.asString(row.get("PackageName")))) {
                        String url = StringUtils.asString(row.get("URL"));
                        int logoutVersion = FormUtils.appendAndParseInt("LogoutVersion", new StringBuilder(""), row);
                        if (!url.equals("")) {
                            if (!url.endsWith("/")) {
                                url = url + "/";
                            }
                            AppUtils.saveBaseUrl(activity.getApplicationContext(), url);
                            SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("SessionLogoutVersion", Context.MODE_PRIVATE).edit();
                            editor.putInt("LogoutVersion", logoutVersion);
                            editor.apply();
                        }
                    }
                }
                // Next step of the sync: today's day-start info, answered to SyncActivityListener,
                // which goes on to the profile. Without a stored EmployeeID it goes on at once.
                SyncActivityListener next = new SyncActivityListener(activity);
                if (StringUtils.nullToEmpty(AppUtils.getPrefString(activity.getApplicationContext(), "EmployeeID")).equals("")) {
                    next.onSuccess2("");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("EMPLOYEEID", (int) AppUtils.getPrefObject(activity.getApplicationContext(), "EmployeeID"));
                params.put("TODAYDATE", AppUtils.formatDate(new Date()));
                String body = AppUtils.buildRequestJson("GETEMPLOYEEDAYSTARTINFO", params);
                HashMap<String, String> headers = RequestParams.createParams("AuthKey", "");
                new ApiRequest(activity.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, body, next).send();
                return;
            }
        }
    }

    /**
     * Kind 4: reads the company list again by starting the sync screen over.
     */
    @Override
    public final void onRetry() {
        ((Sync_Activity) this.dialog).recreate();
    }

    /**
     * Kind 4: without the company list there is no server to sync with, so the sync screen closes.
     */
    @Override
    public final void onDismiss4() {
        ((Sync_Activity) this.dialog).finish();
    }

    /**
     * Kind 5: only a network failure schedules another refresh; other failures are left alone.
     */
    @Override
    public final void onFailure(@NonNull Exception exception) {
        if (exception instanceof FirebaseNetworkException) {
            TokenRefresher.logger.debug("Failure to refresh token; scheduling refresh after failure");
            ((TokenRefresher) ((TaskRunner) this.dialog).owner).scheduleRefreshAfterFailure();
        }
    }

    /**
     * Kind 16: creates the backend factory registered for name, or returns null when none is
     * registered or it cannot be created.
     */
    public final CctBackendFactory findFactory(String name) {
        if (this.backendProviders == null) {
            this.backendProviders = discoverBackends((Context) this.dialog);
        }
        String className = (String) this.backendProviders.get(name);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e);
        } catch (Exception e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
        }
        return null;
    }

    /**
     * Reads the "backend:" entries of the TransportBackendDiscovery service's meta-data. Each
     * entry's value lists backend names, separated by commas, served by the factory class in the
     * key.
     */
    private static Map discoverBackends(Context context) {
        Bundle metadata = null;
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                ServiceInfo info = manager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                if (info != null) {
                    metadata = info.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
        }
        if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            return Collections.emptyMap();
        }
        HashMap<String, String> providers = new HashMap<>();
        for (String key : metadata.keySet()) {
            Object raw = metadata.get(key);
            if (raw instanceof String && key.startsWith("backend:")) {
                for (String backendName : ((String) raw).split(",", -1)) {
                    String trimmed = backendName.trim();
                    if (!trimmed.isEmpty()) {
                        providers.put(trimmed, key.substring("backend:".length()));
                    }
                }
            }
        }
        return providers;
    }
}
