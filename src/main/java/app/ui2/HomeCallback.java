/*
 * Home-screen callback that takes both a request result and a confirmation. An error code of
 * 999999999 logs out, code 0 starts a fresh request answered by HomePendingCallback with id 0, and
 * other codes do nothing. A success hands the text to checkLogoutVersion, and a confirm submits
 * attendance with false.
 */
package app.ui2;

import app.dialog.ConfirmCallback;
import app.net.ApiRequest;
import app.util.ResultCallback;

import com.employee.tracker.HomeActivity;

import java.util.HashMap;

public final class HomeCallback implements ResultCallback, ConfirmCallback {
    public final HomeActivity activity;

    public HomeCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onError(int i, String str) {
        HomeActivity homeActivity = this.activity;
        if (i == 999999999) {
            HomeActivity.logout(homeActivity);
        } else if (i == 0) {
            new ApiRequest(homeActivity.getApplicationContext(), "http://vendor.example/company.txt", new HashMap(), "", new HomePendingCallback(homeActivity, 0)).execute();
        }
    }

    @Override
    public void onSuccess2(String str) {
        this.activity.checkLogoutVersion(str);
    }

    @Override
    public void onConfirm() {
        this.activity.submitAttendance(false);
    }
}
