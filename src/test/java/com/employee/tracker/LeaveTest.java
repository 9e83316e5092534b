/*
 * Drives the leave screens through Robolectric as a user would. Helpers sign in and open the Leave
 * tile's list and its add form, pick dates and times in the pickers the fields open, submit, and
 * read the list back after restarting it. The tests check four things: an applied leave in the
 * list and in its type's summary, a manager's verification of it, the form's date and time checks,
 * and a failed save's error dialog whose Retry succeeds.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DateRangeDialog;
import app.dialog.ErrorDialog;
import app.ui2.GridFragment;
import app.util.AppUtils;

/**
 * The leave job: LeaveActivity (home tile "Leave") -> add button -> Leave_Add_Activity ->
 * ManageEmployeeLeave, back in the list with the per-type summary; a manager verifies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LeaveTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /**
     * Today shifted by fromToday days, keeping the current time of day; Calendar.add rolls over
     * month and year ends, and a negative count gives a past day, e.g. day(-1) is yesterday, which
     * the date check below refuses.
     */
    static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    /** Taps a date field and picks the day in the date picker it opens. */
    static void pickDate(View field, Calendar day) {
        AppRun.tap(field);
        // The latest dialog must be the date picker the tap opened; a field that opens any other
        // dialog fails here with a ClassCastException.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Drains the main looper so work the picker's listener posted has run before the caller
        // reads the field or a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a time field and picks the time in the time picker it opens. */
    static void pickTime(View field, int hour, int minute) {
        AppRun.tap(field);
        // As in pickDate, the tap must have opened a TimePickerDialog, or the cast fails.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of the toast that action causes; the reset first keeps an earlier toast
     * from being read as this one, and the idle lets a toast posted to the main looper show.
     */
    static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Submits the form and waits for the server's answer. */
    static void submit(Leave_Add_Activity form) {
        // Clears earlier toasts so the wait below ends only on this submit's toast or on an
        // ErrorDialog.
        ShadowToast.reset();
        AppRun.tap(form.getWindow().getDecorView(), "Submit");
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() instanceof ErrorDialog);
    }

    /**
     * The user comes back to the list screen (Android restarts it; the screen reloads in onStart)
     * and reads its newest leave.
     */
    static List<String> backToNewest(LeaveActivity list) {
        list.leaveList.setAdapter(null); // so that the wait below is for the reloaded list
        // onRestart then onStart, the order Android uses when a stopped activity comes back, which
        // triggers the screen's reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        return newest(list);
    }

    static List<String> newest(LeaveActivity list) {
        // Waits for a non-empty adapter, then idles so rows are laid out; child 0 is the newest
        // leave, so a recycled or empty first child would make this read the wrong row.
        AppRun.await("the list", () -> list.leaveList.getAdapter() != null && list.leaveList.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.texts(list.leaveList.getChildAt(0));
    }

    /** The summary row of a leave type: name, "Year", used/allowed this year, "Month", used/allowed this month. */
    static List<String> summary(LeaveActivity list, String type) {
        // Matches the row whose first text equals type; with no match an empty list comes back, so
        // a caller's get(2) then fails with an index error.
        for (int i = 0; i < list.summaryList.getChildCount(); i++) {
            List<String> row = AppRun.texts(list.summaryList.getChildAt(i));
            if (row.get(0).equals(type)) {
                return row;
            }
        }
        return List.of();
    }

    static int used(String counts) {
        // Takes the count before the slash, e.g. "3/12" gives 3; text without a leading number
        // throws NumberFormatException.
        return Integer.parseInt(counts.split("/")[0]);
    }

    static LeaveActivity openLeave(String user, String password) {
        DealersTest.tapTile(AppRun.signIn(user, password), "Leave");
        LeaveActivity list = AppRun.next(LeaveActivity.class);
        // The summary adapter being set means the list screen has its data; its rows may still be
        // binding, which is why callers idle before reading them.
        AppRun.await("the summary", () -> list.summaryList.getAdapter() != null);
        return list;
    }

    static Leave_Add_Activity openForm(LeaveActivity list) {
        AppRun.tap(list.btnAdd);
        Leave_Add_Activity form = AppRun.next(Leave_Add_Activity.class);
        // The form is usable only once selectedLeaveType has entries from the server; before that
        // the type field has nothing to show.
        AppRun.await("the leave types", () -> form.selectedLeaveType.size() > 0);
        return form;
    }

    @Test
    public void appliedLeaveShowsInTheListWithTheSummaryAndTheManagerApprovesIt() {
        LeaveActivity list = openLeave("9898054321", "amit@123");
        // Lays out the summary rows so their counts can be read as the baseline.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> before = summary(list, "Casual Leave");
        Leave_Add_Activity form = openForm(list);
        assertEquals("Casual Leave", form.txt_leave_date.getText().toString());
        // a single date asks for the leave date only
        assertFalse(form.txt_to_time.isShown() || form.txt_from_date.isShown() || form.txt_to_date.isShown() || form.txt_day_count.isShown());
        pickDate(form.txt_from_time, day(0));
        form.txt_purpose.setText("Family function");
        submit(form);
        assertEquals("Leave applied", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // formatDate gives the text the list shows, so the row is compared with the app's own
        // formatting of today.
        String today = AppUtils.formatDate(day(0).getTime());
        assertEquals(List.of("Amit Shah", "Casual Leave", today, "Family function", "Pending"), backToNewest(list));
        List<String> after = summary(list, "Casual Leave");
        assertEquals(List.of("Year", "Month"), List.of(after.get(1), after.get(3)));
        // A single-date leave adds one to both the year and the month counts, e.g. a year count of
        // 2/12 becomes 3/12.
        assertEquals(used(before.get(2)) + 1, used(after.get(2)));
        assertEquals(used(before.get(4)) + 1, used(after.get(4)));

        // Drops the first user's session so the manager signs in anew.
        AppUtils.clearSession(list.getApplicationContext());
        LeaveActivity team = openLeave("9824012345", "rajesh@123");
        AppRun.await("the own list", () -> team.leaveList.getAdapter() != null);
        // Cleared after the manager's own list arrives, so the wait in newest() is for the list
        // the team toggle loads.
        team.leaveList.setAdapter(null);
        AppRun.tap(team.findViewById(R.id.img_expand_collapse));
        assertEquals(List.of("Amit Shah", "Casual Leave", today, "Family function", "Pending"), newest(team));
        View row = team.leaveList.getChildAt(0);
        // the card shows whole above the summary
        assertTrue(row.getBottom() <= team.leaveList.getHeight());
        View menuIcon = row.findViewById(R.id.item_icon);
        assertEquals(View.VISIBLE, menuIcon.getVisibility());
        // The row's menu icon opens a popup whose first item asks to confirm the leave.
        AppRun.tap(menuIcon);
        ListPopupWindow menu = ShadowListPopupWindow.getLatestListPopupWindow();
        menu.performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).containsAll(List.of("Confirm leave", "Do you want to confirm this leave?")));
        ShadowToast.reset();
        AppRun.tap(confirm.getWindow().getDecorView(), "Yes");
        // Confirming goes to the server; its toast marks the answer.
        AppRun.await("the verification", () -> ShadowToast.getLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
        // The shown row changes before any reload; backToNewest then checks that the reloaded row
        // also carries the verifier's name and the new status.
        assertTrue(AppRun.texts(team.leaveList.getChildAt(0)).contains("Approved"));
        assertEquals(List.of("Amit Shah", "Casual Leave", today, "Family function", "Rajesh Patel", "Approved"), backToNewest(team));
        // the team panel opens the employee picker, the filter icon beside it the date filter
        AppRun.tap(team.findViewById(R.id.lyt_filter));
        assertTrue(PickerSteps.rows().contains("Amit Shah"));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(team.findViewById(R.id.filter_icon));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DateRangeDialog);
    }

    @Test
    public void dateChecksStopTheLeaveAndARangeIsSentAsChosen() {
        LeaveActivity list = openLeave("9898054321", "amit@123");
        Leave_Add_Activity form = openForm(list);
        // Submitting with no date stops at the date check.
        assertEquals("Invalid date", toast(() -> AppRun.tap(form.getWindow().getDecorView(), "Submit")));
        // A past date is refused and leaves the field empty.
        assertEquals("Past dates are not allowed", toast(() -> pickDate(form.txt_from_time, day(-1))));
        assertEquals("", form.txt_from_time.getText().toString());

        // In range mode txt_to_time holds the from date and txt_from_date the to date: from day(2)
        // and then to day(1) is refused.
        AppRun.tap(form.getWindow().getDecorView(), "Date range");
        assertFalse(form.txt_from_time.isShown());
        pickDate(form.txt_to_time, day(2));
        assertEquals("The to date must not be before the from date", toast(() -> pickDate(form.txt_from_date, day(1))));
        // The refused to date left its field empty, so submitting stops on it.
        assertEquals("Invalid to date", toast(() -> AppRun.tap(form.getWindow().getDecorView(), "Submit")));
        pickDate(form.txt_from_date, day(4));
        form.txt_purpose.setText("Trip home");
        submit(form);
        assertEquals("Leave applied", ShadowToast.getTextOfLatestToast());
        // The list joins a range's dates with " To ".
        String range = AppUtils.formatDate(day(2).getTime()) + " To " + AppUtils.formatDate(day(4).getTime());
        assertTrue(backToNewest(list).contains(range));
    }

    @Test
    public void aTimeRangeLeaveNeedsBothTimesAndAServerFailureIsShownWithRetry() {
        LeaveActivity list = openLeave("9898054321", "amit@123");
        Leave_Add_Activity form = openForm(list);
        // In part-day mode txt_from_time takes the day, txt_to_date the start time and
        // txt_day_count the end time, as the picks below show.
        AppRun.tap(form.getWindow().getDecorView(), "Part day");
        assertFalse(form.txt_to_time.isShown() || form.txt_from_date.isShown());
        pickDate(form.txt_from_time, day(1));
        pickTime(form.txt_to_date, 10, 0);
        assertEquals("Invalid to time", toast(() -> AppRun.tap(form.getWindow().getDecorView(), "Submit")));
        pickTime(form.txt_day_count, 13, 30);
        // 13:30 shows as 01:30 PM; upper-casing keeps the check from depending on how the locale
        // cases AM and PM.
        assertEquals("01:30 PM", form.txt_day_count.getText().toString().toUpperCase());

        // The session has expired on the server and the saved password no longer signs in: the
        // app's renewal fails and the save's error is shown with Retry.
        String password = AppUtils.getPrefString(form, "Password");
        AppUtils.saveValue(form, "expired", "Token");
        AppUtils.saveValue(form, "changed", "Password");
        AppRun.tap(form.getWindow().getDecorView(), "Submit");
        AppRun.await("the save's error", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ErrorDialog error = (ErrorDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the code and response of the failed renewal.
        assertEquals("Response Code: 999999999\n Response: Invalid username and password.", error.messageText.getText().toString());
        // The form stays open so the save can be retried.
        assertFalse(form.isFinishing());

        // Puts the real password back before Retry, so the renewal inside the retried save signs
        // in.
        AppUtils.saveValue(form, password, "Password");
        ShadowToast.reset();
        // The dialog's negative button is its Retry here.
        AppRun.tap(error.negativeButton);
        AppRun.await("the retried save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Leave applied", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
