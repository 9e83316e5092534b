/*
 * Handles every click on the day-start screen with one listener class; the action number given at
 * construction picks the branch, and all data read or written sits in fields of the activity.
 * Action 0 gathers camera and storage permissions not yet granted and either requests them or
 * opens the camera screen through the activity's launcher. Actions 1 to 4 open selection dialogs
 * filled from the activity's lists, action 5 closes the screen, and any other value validates the
 * form in a fixed order before calling submitDayStart.
 */
package app.ui2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.SearchDialog;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Day_Start_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class DayStartClickListener implements View.OnClickListener {

    public final int action;
    public final Day_Start_Activity activity;

    public DayStartClickListener(Day_Start_Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Day_Start_Activity activity = this.activity;
        switch (action) {
            case 0: {
                int sdk = Build.VERSION.SDK_INT;
                // Collects only the permissions still missing; checkSelfPermission returns 0 when
                // granted, so any non-zero result adds the name.
                ArrayList<String> list = new ArrayList<>();
                // Storage permissions depend on the Android version; camera is always needed
                if (sdk < 33) {
                    // Each check has its own try, so an exception skips just that permission,
                    // leaving it out of the request instead of stopping the click.
                    try {
                        // Write access is checked only on API 28 or lower; on API 30, for example,
                        // just read storage and camera are checked.
                        if (sdk <= 28 && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            list.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                            list.add("android.permission.READ_MEDIA_IMAGES");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (activity.checkSelfPermission("android.permission.CAMERA") != 0) {
                        list.add("android.permission.CAMERA");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // requestPermissions takes an array, so the list is copied in order; request code
                // 7 tags the answer for the activity's permission result callback.
                if (list.size() > 0) {
                    String[] permissions = new String[list.size()];
                    for (int index = 0; index < list.size(); index++) {
                        permissions[index] = list.get(index);
                    }
                    activity.requestPermissions(permissions, 7);
                }
                // The camera opens only when nothing was missing; after a request, this click ends
                // without opening it.
                if (list.size() == 0) {
                    Intent intent = new Intent(activity, Camera_Activity.class);
                    activity.cameraLauncher.launch(intent);
                }
                return;
            }
            case 1:
                // Both dialogs get the current selectedDealers and a fresh empty map;
                // showCitySelection decides which dialog and which callback receive the choice.
                if (activity.showCitySelection) {
                    ActionCallback onEmployeesSelected = new ActionCallback(this, 15);
                    new EmployeeListDialog(activity, activity.selectedDealers, new HashMap(), onEmployeesSelected).show();
                    return;
                }
                new EmployeeSelectDialog(activity, true, false, activity.selectedDealers, new HashMap(), new ActionDispatcher(this, 13)).show();
                return;
            case 2:
                // Actions 2, 3 and 4 differ only in the title resource, the list shown and the
                // callback that receives the pick.
                new SearchDialog(activity, 2131887213, "Text", "", "", activity.cityList, new ActivityCallback2(this, 24)).show();
                return;
            case 3:
                new SearchDialog(activity, 2131887212, "Text", "", "", activity.vehicleTypes, new DispatchListener(this, 20)).show();
                return;
            case 4:
                new SearchDialog(activity, 2131887211, "Text", "", "", activity.headquarterList, new ActionCallback(this, 16)).show();
                return;
            case 5:
                activity.finish();
                return;
            default:
                if (!AppUtils.isClickBlocked(activity)) {
                    // Purpose ID 4 skips every check and submits straight away; any other purpose
                    // goes through the checks below, each showing a message and returning on the
                    // first failure.
                    if (StringUtils.toInt(activity.selectedPurpose.get("ID")) != 4) {
                        if (activity.selectedPurpose.size() == 0) {
                            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887207));
                            return;
                        }
                        int intValue = ((Integer) activity.selectedPurpose.get("ID")).intValue();
                        // Only purpose 5 keeps the text of headquarterEdit as the remark; any
                        // other purpose sets it to empty, so a value from an earlier click does
                        // not stay in purposeRemark.
                        if (intValue == 5) {
                            activity.purposeRemark = activity.headquarterEdit.getText().toString();
                        } else {
                            activity.purposeRemark = "";
                        }
                        // Checks run in a fixed order: vehicle, headquarter, plan text, photo,
                        // dealers, then opening km; only the first failure is reported.
                        if (activity.selectedVehicle.size() == 0) {
                            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887209));
                            return;
                        } else if (activity.selectedHeadquarter.size() == 0) {
                            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887208));
                            return;
                        } else {
                            // planPurpose is read from batteryEdit; an empty value puts an error
                            // and focus on that field rather than a toast.
                            activity.planPurpose = activity.batteryEdit.getText().toString();
                            if (activity.planPurpose.equals("")) {
                                activity.batteryEdit.setError(activity.getResources().getString(2131887201));
                                activity.batteryEdit.requestFocus();
                                return;
                            }
                            int intValue2 = ((Integer) activity.selectedVehicle.get("ID")).intValue();
                            // The photo toast appears only when the vehicle ID is not 5, 6 or 7,
                            // the purpose is not 4, dayPhotoPath is empty and isAttendanceImage is
                            // true; for example vehicle 3 with no photo stops here when attendance
                            // images are on.
                            if (!(intValue2 == 7 || intValue2 == 5 || intValue2 == 6 || intValue == 4 || !activity.dayPhotoPath.equals("") || !activity.isAttendanceImage)) {
                                AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887197));
                                return;
                            } else if (((Integer) activity.selectedPurpose.get("ID")).intValue() == 1 && activity.planCard.getVisibility() == 0 && activity.selectedDealers.size() == 0) {
                                AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887206));
                                return;
                            } else {
                                activity.openingKm = StringUtils.parseDouble(activity.kmEdit.getText().toString());
                                // The same vehicle and purpose exemptions waive the opening km:
                                // vehicle 7 with 0 km submits, while vehicle 2 with 0 km gets an
                                // error on kmEdit.
                                if (intValue2 == 7 || intValue2 == 5 || intValue2 == 6 || intValue == 4 || !(activity.openingKm <= 0.0d)) {
                                    activity.submitDayStart();
                                    return;
                                }
                                activity.kmEdit.setError(activity.getResources().getString(2131887200));
                                activity.kmEdit.requestFocus();
                                return;
                            }
                        }
                    }
                    activity.submitDayStart();
                    return;
                }
                return;
        }
    }
}
