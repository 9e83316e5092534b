/*
 * Handles the replies to home screen web requests plus one retry action, with kind choosing how a
 * reply is handled: 0 passes the response to the logout and version check, 1 continues the day
 * start flow, and any other kind handles the pending popup data. Error code 999999999 logs the
 * user out for every kind; kinds other than 0 also close the progress dialog, and the default kind
 * offers a retry that CallbackRouter2 kind 19 turns into fetchAlerts. The pending popup success
 * path stores the data in preferences, starts a profile request and may show a pending plan
 * dialog. onRetry ignores kind and checks location settings instead.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.WorkSource;
import android.util.Log;

import app.request.RequestParams;
import app.dialog.ErrorDialog;
import app.dialog.MultiModeDialog;
import app.dialog.PlanActionCallback;
import app.dialog.ErrorDialogFactory;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.HomeActivity;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomePendingCallback implements ResultCallback, PlanActionCallback {
   public final HomeActivity activity;
   /**
    * 0, 1 or any other value, set by the creator; it selects the branch in onError and onSuccess2.
    */
   public final int kind;

   public HomePendingCallback(HomeActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void onDismiss4() {
   }

   @Override
   public void onError(int code, String message) {
      switch(this.kind) {
      case 0:
         // Kind 0 reacts only to code 999999999; any other error is ignored and no progress dialog
         // is touched.
         if (code == 999999999) {
            HomeActivity.logout(this.activity);
         }
         break;
      case 1: {
         HomeActivity home = this.activity;
         Dialog progress = home.progressDialog;
         if (progress != null && progress.isShowing()) {
            home.progressDialog.dismissProgress();
         }

         if (code == 999999999) {
            HomeActivity.logout(home);
         }
         break;
      }
      default: {
         HomeActivity home = this.activity;
         Dialog progress = home.progressDialog;
         if (progress != null && progress.isShowing()) {
            home.progressDialog.dismissProgress();
         }

         if (code == 999999999) {
            HomeActivity.logout(home);
         } else {
            CallbackRouter2 router = new CallbackRouter2(this, 19);
            HomeActivity errorHost = this.activity;
            (new ErrorDialog(errorHost, code, message, "Cancel", "Retry", router)).show();
         }
         break;
      }
      }

   }

   @Override
   public void onLater() {
   }

   @Override
   public void onRetry() {
      // One result callback, targeting the home activity, is shared by the success and failure
      // listeners below.
      SaveResultCallback resultCallback = new SaveResultCallback(3, false);
      Activity activity = this.activity;
      resultCallback.target = activity;
      LocationManager locationManager = (LocationManager)activity.getSystemService("location");
      zzda settingsClient = new zzda(activity);
      // High accuracy (priority 100), updates every 10 s, at most every 2 s.
      LocationRequest request = LocationRequest.create();
      request.setPriority(100);
      request.setInterval(10000L);
      request.setFastestInterval(2000L);
      ArrayList requests = new ArrayList<>();
      requests.add(request);
      LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
      ErrorDialogFactory dialogFactory = new ErrorDialogFactory(14);
      // Ask for the location settings only while GPS is off.
      if (!locationManager.isProviderEnabled("gps")) {
         // Both listeners are registered with the activity, so they are dropped when the activity
         // stops; success goes to MultiTaskHandler with the callback and dialog factory, failure
         // to PickerAction with kind 13.
         settingsClient.checkLocationSettings(settingsRequest).addOnSuccessListener(activity, new MultiTaskHandler(resultCallback, dialogFactory)).addOnFailureListener(activity, new PickerAction(resultCallback, 13));
      }

   }

   @Override
   public void onSuccess2(String response) {
      switch(this.kind) {
      case 0:
         this.activity.checkLogoutVersion(response);
         break;
      case 1: {
         int count = AppUtils.countRecords(response);
         HomeActivity home = this.activity;
         // A positive record count moves on to fetchDayStartInfo with the progress dialog still
         // open; otherwise progress is closed and the extracted error is toasted.
         if (count > 0) {
            home.fetchDayStartInfo();
         } else {
            home.progressDialog.dismissProgress();
            String error = StringUtils.cleanString(AppUtils.extractError(response));
            AppUtils.showToast(1, home.getApplicationContext(), error);
         }
         break;
      }
      default: {
         Log.e("PendingPopup", "=" + response);
         // The response counts as usable only if it contains "Data". Otherwise progress is closed
         // and the error is shown.
         boolean hasData = response.contains("Data");
         HomeActivity home = this.activity;
         if (hasData) {
            Dialog progress = home.progressDialog;
            if (progress != null && progress.isShowing()) {
               home.progressDialog.dismissProgress();
            }

            String data = StringUtils.cleanString(AppUtils.extractData(response));
            // The data is saved under PendingPopupResult and read back from there a few lines
            // below, so the plan check uses what was just stored.
            AppUtils.savePref(home.getApplicationContext(), data, "PendingPopupResult");
            HashMap params = new HashMap<>();
            params.put("Code", AppUtils.readPref(home.getApplicationContext(), "Username"));
            params.put("Pwd", AppUtils.readPref(home.getApplicationContext(), "Password"));
            String requestBody = AppUtils.buildRequest("MYEMPLOYEEPROFILE", params);
            HashMap headers = RequestParams.newParams("AuthKey", "");
            Context context = home.getApplicationContext();
            HomeLockCallback lockCallback = new HomeLockCallback(home);
            (new ApiRequest(context, "WSRest/KCaller.svc/InvokeSelSingle", headers, requestBody, lockCallback)).execute();
            ArrayList pendingList = AppUtils.parseList(AppUtils.readPref(home.getApplicationContext(), "PendingPopupResult"));
            if (pendingList.size() > 0) {
               HashMap pending = (HashMap)pendingList.get(0);
               String salePlanPending = StringUtils.toStringSafe(pending.get("IsSalePlanPending"));
               String collectionPlanPending = StringUtils.toStringSafe(pending.get("IsCollectionPlanPending"));
               String tourPlanPending = StringUtils.toStringSafe(pending.get("IsAdvanceTourPlanPending"));
               // The dialog appears when any of the three flags is exactly "1"; an empty list,
               // missing keys or any other values show nothing.
               if (salePlanPending.equals("1") || collectionPlanPending.equals("1") || tourPlanPending.equals("1")) {
                  HomeLockCallback dialogListener = new HomeLockCallback(home);
                  MultiModeDialog pendingDialog = new MultiModeDialog(home, 2131951908, 2);
                  // Transparent window background, and the dialog can be cancelled by back press
                  // or a touch outside it.
                  pendingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                  pendingDialog.setCanceledOnTouchOutside(true);
                  pendingDialog.setCancelable(true);
                  pendingDialog.getWindow().setSoftInputMode(2);
                  pendingDialog.activity = home;
                  pendingDialog.listener = dialogListener;
                  pendingDialog.show();
               }
            }
         } else {
            Dialog progress = home.progressDialog;
            if (progress != null && progress.isShowing()) {
               home.progressDialog.dismissProgress();
            }

            String error = StringUtils.cleanString(AppUtils.extractError(response));
            AppUtils.showToast(1, home.getApplicationContext(), error);
         }
         break;
      }
      }

   }
}
