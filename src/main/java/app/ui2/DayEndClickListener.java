/*
 * Handles the clicks on the day end screen, choosing the work by the action given at construction.
 * Action 0 checks photo and camera permissions and opens the camera screen. Actions 1 and 2 open
 * search dialogs for vehicle and headquarters, and action 3 closes the screen. Every other value
 * validates the day end form. The validated input is stored on the activity's fields before
 * submitAttendance or the confirmation dialog runs.
 */
package app.ui2;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.dialog.MessageDialog;
import app.dialog.SearchDialog;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Day_End_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.List;

public final class DayEndClickListener implements View.OnClickListener {
  public final Day_End_Activity activity;

  public final int action;
  public DayEndClickListener(Day_End_Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        Day_End_Activity activity = this.activity;
        activity.getClass();
        int sdk = Build.VERSION.SDK_INT;
        List<String> listPermissionsNeeded = new ArrayList<String>();
        // The storage permission asked for depends on the SDK. 33 and above needs
        // READ_MEDIA_IMAGES, 29 to 32 needs READ_EXTERNAL_STORAGE, and 28 and below needs both
        // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE. CAMERA is checked on every version.
        // For example, on SDK 30 with nothing granted, the list holds READ_EXTERNAL_STORAGE and
        // CAMERA.
        if (sdk >= 33) {
          try {
            // 0 is PackageManager.PERMISSION_GRANTED. If a check throws, the exception is printed
            // and that permission is left off the list.
            if (activity.checkSelfPermission(permission.READ_MEDIA_IMAGES)
                != 0) {
              listPermissionsNeeded.add(permission.READ_MEDIA_IMAGES);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          try {
            if (sdk <= 28
                && activity.checkSelfPermission(
                permission.WRITE_EXTERNAL_STORAGE) != 0) {
              listPermissionsNeeded.add(permission.WRITE_EXTERNAL_STORAGE);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          try {
            if (activity.checkSelfPermission(permission.READ_EXTERNAL_STORAGE)
                != 0) {
              listPermissionsNeeded.add(permission.READ_EXTERNAL_STORAGE);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        try {
          if (activity.checkSelfPermission(permission.CAMERA)
              != 0) {
            listPermissionsNeeded.add(permission.CAMERA);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        if (listPermissionsNeeded.size() > 0) {
          String[] newPermissionStr = new String[listPermissionsNeeded.size()];
          for (int i = 0; i < listPermissionsNeeded.size(); i++) {
            newPermissionStr[i] = listPermissionsNeeded.get(i);
          }
          // Request code 7 identifies this request to the activity's permission result handling.
          // The camera is not opened on this tap.
          activity.requestPermissions(newPermissionStr, 7);
        }

        // The camera opens only when every needed permission is already granted.
        if (listPermissionsNeeded.size() == 0) {
          Intent intent = new Intent(activity, Camera_Activity.class);
          activity.photoPickerLauncher.launch(intent);
        }
        return;
      case 1:
        activity = this.activity;
        ArrayList vehicleType = activity.vehicles;
        // The picked vehicle returns through DispatchListener action 19, and the headquarters
        // below returns through ActionCallback action 11.
        DispatchListener vehicleCallback = new DispatchListener(this, 19);
        new SearchDialog(activity, 2131887213, "Text", "", "", vehicleType, vehicleCallback).show();
        return;
      case 2:
        activity = this.activity;
        ArrayList headQuarters = activity.headQuarters;
        ActionCallback hqHandler = new ActionCallback(this, 11);
        new SearchDialog(activity, 2131887212, "Text", "", "", headQuarters, hqHandler).show();
        return;
      case 3:
        this.activity.finish();
        return;
      default:
        activity = this.activity;
        // Returns early when AppUtils.isClickBlocked says so, before any field is read.
        if (AppUtils.isClickBlocked(activity)) {
          return;
        }

        // Both readings are stored on the activity even if validation fails below.
        activity.openingKm = StringUtils.asDouble(activity.openingKmInput.getText().toString());
        activity.closingKm = StringUtils.asDouble(activity.closingKmInput.getText().toString());
        // A vehicle must be chosen before anything else is checked, because its ID decides which
        // checks follow.
        if (activity.selectedVehicle.size() == 0) {
          AppUtils.showToast(
              1,
              activity.getApplicationContext(),
              activity.getResources().getString(R.string.val_vehicle));
          return;
        }

        int depID = StringUtils.asInt(activity.selectedHeadQuarter.get("ID"));
        int vehicleID = (Integer) activity.selectedVehicle.get("ID");
        // Vehicle IDs 7, 5 and 6, and headquarters ID 5, skip the photo and odometer checks.
        // Vehicle 3 with headquarters 2 runs them all, while vehicle 5 goes straight to the text
        // fields.
        if (vehicleID != 7 && vehicleID != 5 && vehicleID != 6 && depID != 5) {
          // The day start photo is required only when the activity is set to show the attendance
          // image.
          if (activity.dayStartPhoto.isEmpty() && activity.showAttendanceImage) { AppUtils.showToast(1,
                activity.getApplicationContext(), activity.getResources().getString(R.string.val_photo));
            return;
          }

          if (activity.openingKm <= 0.0) {
            activity.openingKmInput.setError(activity.getResources().getString(R.string.val_km_open));
            activity.openingKmInput.requestFocus();
            return;
          }

          if (activity.closingKm <= 0.0) {
            activity.closingKmInput.setError(activity.getResources().getString(R.string.val_km_close));
            activity.closingKmInput.requestFocus();
            return;
          }

          // Equal readings pass; opening 120 with closing 100 fails here.
          if (activity.closingKm < activity.openingKm) {
            activity.closingKmInput.setError(activity.getResources().getString(R.string.val_km_close_open));
            activity.closingKmInput.requestFocus();
            return;
          }
        }

        // The visited places and remarks fields are required for every vehicle, exempt or not.
        activity.planningToVisit = activity.visitedPlacesInput.getText().toString();
        if (activity.planningToVisit.equals("")) {
          activity.visitedPlacesInput.setError(activity.getResources().getString(R.string.val_visit_places));
          activity.visitedPlacesInput.requestFocus();
          return;
        }

        activity.tourPurpose = activity.remarksInput.getText().toString();
        if (activity.tourPurpose.equals("")) {
          activity.remarksInput.setError(activity.getResources().getString(R.string.val_remark));
          activity.remarksInput.requestFocus();
          return;
        }

        // In update-only mode the day end is submitted at once, without the time confirmation.
        if (activity.updateDayEndOnly) {
          activity.submitAttendance();
          return;
        }

        // Otherwise the user first confirms the day end time, and what follows is left to
        // ActionDispatcher action 12.
        String message = activity.getResources().getString(R.string.label_day_end_time);
        ActionDispatcher cancelRetryCallback = new ActionDispatcher(this, 12);
        // The question is the title; its confirm button says Yes, Continue closes the dialog.
        new MessageDialog(this.activity, message, "", R.string.label_yes, cancelRetryCallback).show();
    }
  }
}
