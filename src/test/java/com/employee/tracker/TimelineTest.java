/*
 * Signs a manager in, starts the day, opens the attendance list and drives the started row's popup
 * menu into the timeline screen, then checks that the first timeline row is the day start. The
 * start hook resets the app, grants location, camera and media permissions, enables GPS and marks
 * the app as exempt from battery optimizations before any screen opens. A second pass checks in at
 * a dealer and reopens the timeline, expecting both the start and the visit there. The row-menu
 * helper finds the popup's list by a depth-first search of its content view.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A manager's attendance list: a started day's row menu opens that day's timeline, read from the
 * server, with the day start on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TimelineTest {

    @Before
    public void start() {
        AppRun.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The exemption is keyed by this app's package name, so only this app is reported as
        // ignoring battery optimizations.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when none exists;
     * the loop test re-checks instanceof, so a leaf view ends the loop at once.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the attendance row menu of the employee's day and taps the entry. */
    static void rowMenu(Attandence_Activity list, String employee, String entry) {
        View row = AttendanceTest.row(list.expandableList, employee);
        // The found view may sit deeper than the row; climbing until the parent is the expandable
        // list yields the whole row, in which imgVerify is then looked up.
        while (row.getParent() != list.expandableList) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(R.id.imgVerify));

        // Reads the popup opened by the tap just above, so the tap must have shown a popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = listIn(popup.getContentView());
        List<String> entries = new ArrayList<>();
        int found = -1;
        // Each row is built fresh through getView(i, null, menu) instead of read from the list's
        // children, so entries count even before layout; found keeps the last matching row, and
        // every text is kept for the failure message.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            List<String> texts = AppRun.texts(menu.getAdapter().getView(i, null, menu));
            entries.addAll(texts);
            found = texts.contains(entry) ? i : found;
        }
        assertTrue(entries.toString(), found >= 0);
        // Clicks a freshly built row view at the matched position, passing the position as the id
        // too.
        menu.performItemClick(menu.getAdapter().getView(found, null, menu), found, found);
    }

    @Test
    public void theRowMenuOpensTheDaysTimeline() {
        HomeActivity home = AppRun.signIn("9824012345", "rajesh@123");
        AttendanceTest.startDay(home);
        HomeSessionTest.drawer(home, "Attendance", null);
        Attandence_Activity list = AppRun.next(Attandence_Activity.class);
        rowMenu(list, "Rajesh Patel", "Timeline");

        Timeline_Activity screen = AppRun.next(Timeline_Activity.class);
        assertEquals("Rajesh Patel", screen.employeeNameText.getText().toString());
        // The timeline is loaded from the server after the screen opens, so the check waits until
        // the adapter exists and holds at least one row.
        AppRun.await("the timeline", () -> screen.timelineList.getAdapter() != null && screen.timelineList.getAdapter().getCount() > 0);
        List<String> first = AppRun.texts(screen.timelineList.getAdapter().getView(0, null, screen.timelineList));
        assertTrue(first.toString(), first.contains("START") && !first.toString().contains("null"));
        // its end, its start and the time between them (none for the day's start), not the start again
        int type = first.indexOf("START");
        assertEquals("00:00", first.get(type + 1));
        // The regex's \1 forces the end time to repeat the start exactly before "= 00:00", and
        // (?s) lets the trailing .* run past the newline into the rest of the cell.
        assertTrue(first.toString(), first.get(type + 2).matches("(?s)(\\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d [AP]M) - \\1 = 00:00\n.*"));

        // Again from the home screen, after a check-in at a dealer: the timeline lists the day
        // start and the visit, the visit's badge naming its kind; the employee's name heads the list.
        DealersTest.tapTile(home, "Dealers");
        DealerListActivity dealers = AppRun.next(DealerListActivity.class);
        Party_Visit_Details_Activity visit = VisitsTest.visitScreen(dealers);
        AppRun.tap(visit.checkInLayout);
        // The check-in has finished when the visit screen's button label turns to "Check out".
        AppRun.await("the check-in", () -> visit.dealerCityText.getText().toString().equals("Check out"));
        HomeSessionTest.drawer(home, "Attendance", null);
        // A new attendance screen is opened by the drawer, so the helper gets the fresh activity
        // rather than the first one.
        rowMenu(AppRun.next(Attandence_Activity.class), "Rajesh Patel", "Timeline");
        Timeline_Activity again = AppRun.next(Timeline_Activity.class);
        // Waits on the list's own texts, since the visit row appears only after the reload.
        AppRun.await("the visit", () -> AppRun.texts(again.timelineList).contains("VISIT"));
        List<String> shown = AppRun.texts(again.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Rajesh Patel", "START", "VISIT")) && !shown.contains("MOREINFO"));
        // The name appearing before START in the decor view's text order shows it sits above the
        // timeline rows.
        assertTrue(shown.toString(), shown.indexOf("Rajesh Patel") < shown.indexOf("START"));
    }
}
