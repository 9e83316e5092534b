/*
 * Handles the home screen's profile fetch result and its app-lock toggle. A successful profile
 * response whose data is a non-empty JSON array is saved to the ProfileData preference. An empty
 * array or unparsable data logs the user out. A further request with HomeCallbacks is then started
 * through ApiClient and ComplainListAdapter on every success path. onDismiss swaps AppLockType
 * between "1" and "0", toasts the new state and rebinds the home screen.
 */
package app.ui2;

import app.data.ComplainListAdapter;

import android.content.Context;
import android.widget.Toast;

import com.employee.tracker.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.ApiClient;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class HomeLockCallback implements ResultCallback, ItemActionListener2 {

    public final HomeActivity activity;

    public HomeLockCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
      // Only this single code leads to logout; any other error is ignored and no follow-up request
      // is started.
      if (errorCode == 999999999) {
        HomeActivity.logout(this.activity);
      }
    }

    @Override
    public void onSuccess2(String response) {
      // When this check fails the profile is neither saved nor does it trigger logout, yet the
      // follow-up request below still runs.
      if (FormUtils.logAndCheck("=", response, "EMPProfile", response)) {
        String resData = StringUtils.clean(AppUtils.extractData(response));
        try {
          if (new JSONArray(resData).length() > 0) {
            AppUtils.savePreference(this.activity.getApplicationContext(), resData, "ProfileData");
          } else {
            HomeActivity.logout(this.activity);
          }
        } catch (JSONException e) {
          HomeActivity.logout(this.activity);
        }
      }
      // Reached on every success path, including those that called logout just above.
      ApiClient apiClient = new ApiClient(6, this.activity.getApplicationContext(), new HomeCallbacks(this.activity));
      ComplainListAdapter masterDataLoader = new ComplainListAdapter(apiClient, 27);
      masterDataLoader.execute();
    }

    @Override
    public void onCancel() {}

    @Override
    public void onDismiss() {
      HomeActivity activity;
      Context appCtx;
      int messageResId;
      // "1" becomes "0"; any other stored value counts as the other state and becomes "1".
      if (AppUtils.getPreference(this.activity.getApplicationContext(), "AppLockType").equals("1")) {
        AppUtils.savePreference(this.activity.getApplicationContext(), "0", "AppLockType");
        activity = this.activity;
        appCtx = activity.getApplicationContext();
        messageResId = 2131886567;
      } else {
        AppUtils.savePreference(this.activity.getApplicationContext(), "1", "AppLockType");
        activity = this.activity;
        appCtx = activity.getApplicationContext();
        messageResId = 2131887253;
      }
      // Duration 0 is Toast.LENGTH_SHORT; the home screen is rebound after the preference is
      // saved, so it reads the new lock type.
      Toast.makeText(appCtx, activity.getResources().getString(messageResId), 0).show();
      HomeScreen.bindHome(activity);
    }
}
