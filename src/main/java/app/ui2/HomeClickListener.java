/*
 * Routes clicks on the home screen's buttons, and the action code fixed at construction chooses
 * what each click does. Codes 0 to 3 open the barcode scanner or move HomeActivity's view pager.
 * Any other code runs the day start or day end flow. Most branches first pass HomeActivity's
 * location-permission check and AppUtils.isActionBlocked. Pager moves happen only after checking
 * that the adapter has enough pages, so a missing or short adapter makes the click do nothing.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.PowerManager;
import android.view.View;

import app.alert.AlertDialogBuilder;
import base.AlertParams;
import app.dialog.ActionDialog;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.BarcodeScannerActivity;
import com.employee.tracker.Day_End_Activity;
import com.employee.tracker.Day_Start_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: codes 0 to 3 each have a branch of their own, and every other
     * value falls to the day start and day end flow.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                HomeActivity home = activity;
                // The scanner opens only when the permission check passes and no action is
                // blocked; otherwise the click is dropped with no message.
                if (home.checkLocationPermissions(true)) {
                    if (!AppUtils.isActionBlocked(home)) {
                        home.startActivity(new Intent(home, BarcodeScannerActivity.class));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                HomeActivity home = activity;
                // Unlike the other branches, the first page needs no location permission. The
                // count check keeps setCurrentItem from targeting a page the adapter does not
                // have.
                if (AppUtils.isActionBlocked(home)) {
                    return;
                }
                if (home.pagerAdapter != null && home.pagerAdapter.getCount() > 0) {
                    home.viewPager.setCurrentItem(0);
                    return;
                }
                return;
            }
            case 2: {
                HomeActivity home = activity;
                if (home.checkLocationPermissions(true)) {
                    if (AppUtils.isActionBlocked(home)) {
                        return;
                    }
                    if (home.pagerAdapter != null && home.pagerAdapter.getCount() > 1) {
                        home.viewPager.setCurrentItem(1);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                HomeActivity home = activity;
                if (home.checkLocationPermissions(true)) {
                    if (AppUtils.isActionBlocked(home)) {
                        return;
                    }
                    // 0 is View.VISIBLE. With the feed shown, the target is index 2, which needs
                    // at least three pages. With the feed hidden, the target is index 1, which
                    // needs at least two.
                    if (home.feedLayout.getVisibility() == 0) {
                        if (home.pagerAdapter != null && home.pagerAdapter.getCount() > 2) {
                            home.viewPager.setCurrentItem(2);
                            return;
                        }
                        return;
                    } else if (home.pagerAdapter != null && home.pagerAdapter.getCount() > 1) {
                        home.viewPager.setCurrentItem(1);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            default: {
                HomeActivity home = activity;
                if (!home.checkLocationPermissions(true)) {
                    return;
                }

                // Only go on once the app is exempt from battery optimizations
                boolean allowStart = true;
                // If the app is not exempt, allowStart becomes false and a non-cancelable dialog
                // offers the system exemption screen through BatteryOptimizationListener. This
                // click then stops, so the user must tap again after granting.
                try {
                    String packageName = home.getPackageName();
                    PowerManager powerManager = (PowerManager) home.getSystemService(Context.POWER_SERVICE);
                    if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        allowStart = true;
                    } else {
                        allowStart = false;
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(home);
                        AlertParams params = (AlertParams) alertDialogBuilder.params;
                        params.cancelable = false;
                        params.title = "Permission Required";
                        params.message = "We require battery optimizations permission for tracking server in background.";
                        alertDialogBuilder.setPositiveButton("Ok, Let Me Check", new BatteryOptimizationListener(home, packageName));
                        alertDialogBuilder.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Both the exemption and HomeActivity's background-location check must pass before
                // the attendance logic runs. The AttendanceType preference then decides whether a
                // location dialog replaces the start or end activity.
                if (allowStart && home.checkBackgroundLocation()) {
                    String attendanceRaw = AppUtils.getPreference(home.getApplicationContext(), "AttendanceType");
                    String attendanceType = StringUtils.safeString(attendanceRaw);

                    if (AppUtils.isActionBlocked(home)) return;

                    if (home.dataStore.isAvailable()) {

                        // screenMode selects the step: 0 starts the day, and 1 and 2 end it, with
                        // 1 checking pending party visits first. Other values do nothing. With
                        // AttendanceType "2" the location dialog is shown instead, given true for
                        // day start and false for day end.
                        if (home.screenMode == 0) {
                            if (attendanceType.equals("2")) {
                                home.showLocationDialog(true);
                            } else {
                                home.startActivity(new Intent(home, Day_Start_Activity.class));
                            }
                        } else if (home.screenMode == 1) {
                            // The stored DayStartedResult is parsed into a list of maps, and only
                            // the first map is read. That map must hold Integer values under these
                            // keys, because the casts unbox them. An empty list counts as zero
                            // pending visits.
                            ArrayList list = AppUtils.parseList(AppUtils.getStoredData(home.getApplicationContext(), "DayStartedResult"));
                            int partyPending;

                            if (list.size() > 0) {
                                partyPending = (Integer) ((HashMap) list.get(0)).get("PartyVisitPending");
                                int partyVisited = (Integer) ((HashMap) list.get(0)).get("PartyVisited");
                                int partyCancelled = (Integer) ((HashMap) list.get(0)).get("PartyVisitCancel");
                            } else {
                                partyPending = 0;
                            }

                            // Any pending visit blocks ending the day. For example, 3 pending
                            // builds the message "3 " followed by the party_visit_pending text,
                            // which is shown in a dialog instead of opening Day_End_Activity.
                            if (partyPending > 0) {

                                String message = partyPending + " " + home.getResources().getString(R.string.party_visit_pending);
                                int extraText;

                                // An extraText of 0 means no extra line; the extra resource text
                                // is shown only when allowDayEndUpdate is set.
                                if (home.allowDayEndUpdate) {
                                    extraText = R.string.title_end_day_can_not_update;
                                } else {
                                    extraText = 0;
                                }

                                String title = home.getResources().getString(R.string.title_can_not_end_day);
                                // Button presses in the dialog go to this router, built with this
                                // listener and code 20.
                                CallbackRouter2 listenerEndDay = new CallbackRouter2(HomeClickListener.this, 20);

                                ActionDialog alert = new ActionDialog(home, R.style.Theme_Dialog_Translucent);
                                alert.title = "";
                                alert.message = "";
                                alert.positiveText = "";
                                alert.negativeText = "";
                                alert.extraText = "";

                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // Tapping outside and pressing back are both disabled, so the user
                                // must answer through the dialog's buttons.
                                alert.setCanceledOnTouchOutside(false);
                                alert.setCancelable(false);
                                alert.getWindow().setSoftInputMode(2);

                                alert.title = title;
                                alert.message = message;
                                alert.positiveText = home.getResources().getString(R.string.txt_ok);
                                alert.negativeText = home.getResources().getString(R.string.txt_cancel);

                                if (extraText == 0) {
                                    alert.extraText = "";
                                } else {
                                    alert.extraText = home.getResources().getString(extraText);
                                }

                                alert.iconRes = R.drawable.icon_info;
                                alert.listener = listenerEndDay;
                                alert.show();


                            } else if (attendanceType.equals("2")) {
                                home.showLocationDialog(false);
                            } else {
                                home.startActivity(new Intent(home, Day_End_Activity.class));
                            }
                        } else if (home.screenMode == 2) {
                            if (attendanceType.equals("2")) {
                                home.showLocationDialog(false);
                            } else {
                                home.startActivity(new Intent(home, Day_End_Activity.class));
                            }
                        }
                    } else {
                        // Without an available data store, nothing starts and a data server error
                        // toast is shown instead.
                        AppUtils.showToast(1, home.getApplicationContext(), home.getResources().getString(R.string.msg_err_data_server));
                    }


                }
            }
        }
    }
}
