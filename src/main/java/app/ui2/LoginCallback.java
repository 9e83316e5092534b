/*
 * Handles the domain lookup reply at login. It finds the entry whose "PackageName" matches the
 * package name given to the constructor, then saves its URL with a trailing "/" as the base URL
 * and stores its "LogoutVersion" in the "SessionLogoutVersion" preferences. Mode 0 then calls
 * `fetchCompanyInfoHttp` when no company info is saved, and otherwise closes the progress dialog.
 * Any other mode closes the dialog before parsing. On error, mode 0 continues the same way as
 * after success, while other modes show Cancel and Retry.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoginCallback implements ResultCallback {
    public final int mode;

    public final LoginActivity activity;
    /**
     * Package name compared with each reply entry's "PackageName" to pick this app's entry.
     */
    public final String packageName;

    public LoginCallback(LoginActivity activity, String str, int mode) {
        this.mode = mode;

        this.activity = activity;

        packageName = str;
    }

    @Override
    public void onError(int code, String error) {
        switch (mode) {

            default:


                // The click handler is given this callback, so a retry can rerun the lookup in the
                // same mode.
                ClickHandler alertDialogFactory = new ClickHandler(this, 5);

                new ErrorDialog(activity, code, error, "Cancel", "Retry", alertDialogFactory).show();

                break;

            case 0:

                // Mode 0 ignores the error: login goes on with whatever base URL is already saved.
                if (AppUtils.getCompanyInfo(activity.getApplicationContext()).equals("")) {
                    // Request For Company Info

                    activity.fetchCompanyInfoHttp();

                } else {
                    // Dismiss Dialog

                    activity.progressDialog.dismissDialog();
                }
        }
    }

    @Override
    public void onSuccess2(String result) {
        switch (mode) {

            default:

                activity.progressDialog.dismissDialog();

                // Log Result
                Log.e("MainDomain", "=" + result);

                ArrayList<HashMap<String, Object>> response = AppUtils.parseResponseList(result);

                // Every matching entry is applied in turn, so if several match, the last one's URL
                // and logout version are the ones kept.
                for (HashMap<String, Object> data : response) {

                    String sPackageName = StringUtils.asString(data.get("PackageName"));

                    if (packageName.equals(sPackageName)) {

                        String sURL = StringUtils.asString(data.get("URL"));
                        int nLogoutVersion = FormUtils.appendAndParseInt("LogoutVersion", new StringBuilder(""), data);

                        // An entry with an empty URL is skipped entirely, and its logout version
                        // is not stored either.
                        if (!sURL.equals("")) {

                            String sLastChar = "";

                            try {
                                sLastChar = sURL.substring(sURL.length() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (!sLastChar.contains("/")) {
                                sURL = sURL + "/";
                            }

                            AppUtils.saveBaseUrl(activity.getApplicationContext(), sURL);


                            SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("SessionLogoutVersion", Context.MODE_PRIVATE).edit();
                            editor.putInt("LogoutVersion", nLogoutVersion);
                            // `apply` writes in the background; the value is visible to later
                            // reads of these preferences straight away.
                            editor.apply();

                        }


                    }
                }

                break;

            case 0:

                // Log Result
                Log.e("MainDomain", "=" + result);

                // The same matching and saving as the other mode, but the progress dialog stays
                // open until after the company info check.
                ArrayList<HashMap<String, Object>> domainList = AppUtils.parseResponseList(result);

                for (HashMap<String, Object> data : domainList) {

                    String sPackageName = StringUtils.asString(data.get("PackageName"));

                    if (packageName.equals(sPackageName)) {

                        String sURL = StringUtils.asString(data.get("URL"));
                        int nLogoutVersion = FormUtils.appendAndParseInt("LogoutVersion", new StringBuilder(""), data);

                        if (!sURL.equals("")) {

                            String sLastChar = "";

                            try {
                                sLastChar = sURL.substring(sURL.length() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (!sLastChar.contains("/")) {
                                sURL = sURL + "/";
                            }

                            AppUtils.saveBaseUrl(activity.getApplicationContext(), sURL);


                            SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("SessionLogoutVersion", Context.MODE_PRIVATE).edit();
                            editor.putInt("LogoutVersion", nLogoutVersion);
                            editor.apply();

                        }


                    }
                }

                // Runs after the loop even when no entry matched, so company info is still
                // requested or the dialog is closed.
                if (AppUtils.getCompanyInfo(activity.getApplicationContext()).equals("")) {
                    // Request For Company Info

                    activity.fetchCompanyInfoHttp();

                } else {
                    // Dismiss Dialog

                    activity.progressDialog.dismissDialog();
                }

                break;

        }
    }
}
